/*
 * The contract MainCanvas uses for every screen: each screen takes resources, paints at the
 * origin, receives pointer presses and releases, and refreshes when update is called.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Screen {

    void setResources(Resources resources);

    void paint(Graphics g, int x, int y);

    boolean handlePress(int x, int y);

    boolean handleRelease(int x, int y);

    void update();
}
