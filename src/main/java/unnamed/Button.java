package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Grafikus vezerlogomb komponens */
public final class Button extends Sprite {

    /** Engedelyezett-e a gomb */
    private boolean enabled = true;
    /** Nyomva tart-e a felhasznalo */
    private boolean pressed = false;
    /** Gombhoz tartozo esemenykezelo */
    private ButtonListener listener;

    /** Letrehoz egy uj gombot a megadott keppel */
    public Button(Image iconNormal, ButtonListener listener) {
        super(iconNormal);
        this.listener = listener;
    }

    public final boolean press(int x, int y) {
        // A press fires the listener's onPressed at once, so the action happens on touch-down, not
        // on release.
        if (isVisible() && enabled && contains(x, y)) {
            pressed = true;
            listener.onPressed();
            return true;
        } else {
            return false;
        }
    }

    public final boolean release(int x, int y) {
        // Release only fires onReleased if this same button saw the press; any other release just
        // clears the pressed flag.
        if (pressed && isVisible() && enabled && contains(x, y)) {
            pressed = false;
            listener.onReleased();
            return true;
        } else {
            pressed = false;
            return false;
        }
    }

    /** Visszaadja, hogy a koord. a gombon belul vannak-e
     * @return igaz, ha a pont a gombon belul van
     * @param x koord.
     * @param y koord.
     */
    private boolean contains(int x, int y) {
        // Both edges are inclusive, so a point at x + width or y + height counts as inside, one
        // pixel past the image.
        if ((x >= getX()) && (x <= getX() + getWidth()) &&
                (y >= getY()) && (y <= getY() + getHeight())) {
            return true;
        } else {
            return false;
        }
    }
}
