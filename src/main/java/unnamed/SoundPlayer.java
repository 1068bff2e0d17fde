/*
 * Plays queued sounds on one background thread that starts when the class loads. Every 100 ms,
 * while enabled, run empties the shared pending vector under its lock. For each entry it closes
 * whatever player occupies the next of four ring slots, stores the entry there, then creates and
 * starts an audio/mp3 player for it. setEnabled drops queued entries, stopAllPlayers closes the
 * player in every slot, and playerUpdate rewinds and restarts a player that reports end of media.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * The <code>SoundPlayer</code> class plays sounds - uses a pool of 4 players;
 * the player in a reused slot is closed before a new sound starts.
 * 
 */
public class SoundPlayer extends Thread implements PlayerListener {

	private static SoundPlayer instance;

	private static final Vector pending = new Vector();

	private boolean busy;

	/**
	 * Ring of four slots; nextSlot wraps, so the fifth sound reuses slot 0 and closes the first
	 * sound's player.
	 */
	private PlayerHolder[] players = new PlayerHolder[4];
	private int nextSlot = 0;
	private static boolean enabled = true;

	// Start the playing thread when the class is loaded
	static {
		(instance = new SoundPlayer()).start();
	}

	public static SoundPlayer getInstance() {
		if (instance == null)
			instance = new SoundPlayer();
		return instance;
	}

	/**
	 * Constructor of <code>SoundPlayer</code>.
	 * 
	 */
	public SoundPlayer() {

		busy = false;
	}

	public final void stopAllPlayers() {

		for (int i = 0; i < this.players.length; i++) {
			if (this.players[i] != null) {
				PlayerHolder pH = this.players[i];
				SoundPlayer.closePlayer(pH.player);

			}
		}
	}

	/**
	 * Stop is tried only on a started player and its errors are ignored, so close still runs.
	 */
	private static void closePlayer(Player plr) {
		// A slot whose player was never created holds null and has nothing to close.
		if (plr == null) {
			return;
		}
		if (plr.getState() == Player.STARTED) {
			try {
				plr.stop();
			} catch (Exception ex) {

			}
		}
		plr.close();
	}

	/**
	 * @see javax.microedition.media.PlayerListener#playerUpdate(Player, String,
	 *      Object)
	 */
	public void playerUpdate(Player player, String event, Object eventData) {
		if (event.equals(PlayerListener.END_OF_MEDIA)) {
			try {
				player.setMediaTime(0L);
				player.start();
			} catch (MediaException me) {
				me.printStackTrace();
			}
		}
	}

	public void run() {

		while (true) {

			// While disabled, entries left in pending stay queued and the thread only sleeps.
			if (enabled) {
				PlayerHolder[] currentPending;
				// Entries are copied out under the lock so that player creation runs without
				// blocking threads that use pending.
				synchronized (pending) {
					currentPending = new PlayerHolder[pending.size()];
					Enumeration clbox = pending.elements();
					for (int i = 0; i < pending.size(); i++) {
						currentPending[i] = (PlayerHolder) clbox.nextElement();
					}
					pending.removeAllElements();

				}
				for (int i = 0; i < currentPending.length; i++) {
					PlayerHolder pH = currentPending[i];

					// Close the existing player if there is one.
					if (this.players[this.nextSlot] != null) {
						PlayerHolder pHOld = this.players[this.nextSlot];
						SoundPlayer.closePlayer(pHOld.player);

					}

					this.players[this.nextSlot] = pH;
					this.nextSlot++;
					if (this.nextSlot >= 4) {
						this.nextSlot = 0;
					}

					try {
						Player player;
						Class cls;
						// The class is looked up once and cached in the static playerClass field.
						if (playerClass == null) {
							try {
								playerClass = Class.forName("s");
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex
										.getMessage());
							}
						}
						cls = playerClass;
						player = Manager.createPlayer(cls.getResourceAsStream(null), "audio/mp3");
						pH.player = player;

						pH.player.start();

					} catch (IOException ex) {
						ex.printStackTrace();

					} catch (MediaException ex) {
						ex.printStackTrace();

					} catch (RuntimeException rex) {
						String msg = rex.getMessage();
						rex.printStackTrace();

					}
				}

			}
			try {
				Thread.sleep(100);

			} catch (InterruptedException ex) {
				ex.printStackTrace();

			}

		}

	}

	private static Class playerClass;

	public static void setEnabled(boolean state) {

		synchronized (pending) {
			pending.removeAllElements();
		}
		enabled = state;
	}
}
