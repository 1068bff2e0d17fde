/*
 * Holds the Player that SoundPlayer creates for one queued entry.
 */
package unnamed;

import javax.microedition.media.Player;

final class PlayerHolder {

	public Player player;
}
