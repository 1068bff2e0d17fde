/*
 * Draws a banner as a game sprite, rotated by Position_p (0, 90, 180 or 270) and placed from two
 * alignment tags against the screen size Width_p by Height_p and the banner size held in
 * BannerAds. A downloaded image can later replace the frame through applyImage. pressAt and
 * releaseAt together form a tap: a release counts only after a press on the visible sprite, and
 * only when the release also lands inside.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// ============================================================================

public final class BannerSprite extends Sprite implements ImageConsumer {
	// Rotates the sprite by the given angle and places it according to the
	// alignment tags and the screen size
	protected BannerSprite(Image Image_p, int Position_p, String Tag_p, String Other_Tag_p, int Width_p, int Height_p) {
		super(Image_p);

		switch(Position_p) {
            // Any other position leaves the sprite unrotated.
            case 90: this.setTransform(TRANS_ROT90); break;
            case 180: this.setTransform(TRANS_ROT180); break;
            case 270: this.setTransform(TRANS_ROT270); break;
			case 0: break;
		}
		// An unmatched tag or position leaves the coordinate at 0.
		int x = 0, y = 0;

        // At 0 degrees Tag_p sets x and Other_Tag_p sets y; at 90 and 270 the roles swap and
        // bannerHeight takes the place of bannerWidth. Example: position 0, Tag_p center, screen
        // 240 wide, banner 200 wide gives x = (240 - 200) / 2 = 20.
        if(Position_p == 0)
            if (Tag_p.equals("center"))
            	x = (Width_p - BannerAds.bannerWidth) / 2;
          else if (Tag_p.equals("right"))
    			x = Width_p - BannerAds.bannerWidth;
    		else
    			x = 0;
        else if (Position_p == 90)
             if (Other_Tag_p.equals("top"))
    			x = Width_p ;
            else if (Other_Tag_p.equals("center"))
    			x = (Width_p + BannerAds.bannerHeight) / 2;
    		else if (Other_Tag_p.equals("bottom"))
    			x = BannerAds.bannerHeight;
    		else
    			x = 0;
        else if (Position_p == 180)
             if (Tag_p.equals("left"))
    			x = Width_p;
            else if (Tag_p.equals("center"))
    			x = (Width_p + BannerAds.bannerWidth) / 2;
    		else if (Tag_p.equals("right"))
    			x = BannerAds.bannerWidth;
    		else
    			x = 0;
        else if (Position_p == 270)
             if (Other_Tag_p.equals("center"))
    			x = (Width_p - BannerAds.bannerHeight) / 2;
            else if (Other_Tag_p.equals("bottom"))
    			x = Width_p - BannerAds.bannerHeight;
    		else
    			x = 0;


        // Example: position 0, Other_Tag_p bottom, screen 320 high, banner 50 high gives y = 320 -
        // 50 = 270; at 270 degrees with Tag_p center and a banner 200 wide, y = (320 + 200) / 2 =
        // 260.
        if(Position_p == 0)
            if (Other_Tag_p.equals("center"))
            	y = (Height_p - BannerAds.bannerHeight) / 2;
          else if (Other_Tag_p.equals("bottom"))
    			y = Height_p - BannerAds.bannerHeight;
    		else
    			y = 0;
        else if (Position_p == 90)
             if (Tag_p.equals("center"))
    			y = (Height_p - BannerAds.bannerWidth) / 2;
            else if (Tag_p.equals("right"))
    			y = Height_p - BannerAds.bannerWidth;
    		else
    			y =0;
        else if (Position_p == 180)
             if (Other_Tag_p.equals("top"))
    			y = Height_p;
            else if (Other_Tag_p.equals("center"))
    			y = (Height_p + BannerAds.bannerHeight) / 2;
    		else if (Other_Tag_p.equals("bottom"))
    			y = BannerAds.bannerHeight;
    		else
    			y = 0;
        else if (Position_p == 270)
             if (Tag_p.equals("left"))
    			y = Height_p;
            else if (Tag_p.equals("center"))
				y = (Height_p + BannerAds.bannerWidth) / 2;
            else if (Tag_p.equals("right"))
				y = BannerAds.bannerWidth;
    		else
    			y = 0;

        this.setPosition(x, y);
		}

    private boolean pressed = false;

    /** Applies asynchronously loaded image to this sprite
     *
     * @param image image to be applied
     */
    public final void applyImage(Image image) {
        // Uses the whole image as a single frame; on any failure the sprite keeps its previous
        // image.
        try {
           this.setImage(image, image.getWidth(), image.getHeight());
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Bounds are strict: with x at 20 and width 200, only 21 to 219 count as inside.
     */
    private boolean containsPoint(int x, int y) {
        if (x > this.getX() && x < this.getX() + getWidth() &&
            y > this.getY() && y < this.getY() + getHeight())
        {
            return true;
        }
        return false;
    }

    public final boolean pressAt(int x, int y) {
        boolean tapped = false;
        if (this.isVisible() && containsPoint(x, y)) {
            pressed = true;
            tapped  = true;
        }
        return tapped;
    }

    /**
     * The press flag is cleared on every release, so a second release without a new press returns
     * false.
     */
    public final boolean releaseAt(int x, int y) {
        boolean handled = false;
        if (pressed) {
            pressed = false;
            if (this.isVisible() && containsPoint(x, y)) {
                handled = true;
            }
        }
        return handled;
    }

}
