package unnamed;

import javax.microedition.lcdui.Image;

// ============================================================================

/** ImageConsumer applies loaded image to some visual object */
public interface ImageConsumer {
    /**
     *
     * @param image image to apply
     */
    public void applyImage(Image image);
}
