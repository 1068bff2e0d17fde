package unnamed;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

/**
 * This class manages anchored layers. Layers can be
 * stacked in rows along the top and bottom edges or
 * in columns along the left and right edges.
 * 
 * Any number of layers can be attached to the
 * corners
 */
public class AnchoredLayerManager extends LayerManager {
	
	/**
	 * Width of the screen
	 */
	private static int screenWidth = 400;
	
	/**
	 * Height of the screen
	 */
	private static int screenHeight = 240;

	/**
	 * Space used by layers stacked in columns
	 */
	private int bottomLeftUsed = 0, bottomRightUsed = 0, leftTopUsed = 0, rightTopUsed = 0;
	
	/**
	 * Row anchor sizes
	 */
	private int bottomLeftRowUsed = 0, bottomRightRowUsed = 0, topLeftRowUsed = 0, topRightRowUsed = 0;
	
	/**
	 * Sets the default screen size
	 * 
	 * @param width the width of the screen
	 * @param height the height of the screen
	 */
	public static final void setScreenSize(int width, int height) {
		// Static, so it changes placement for every manager created afterwards, not ones already
		// laid out.
		screenWidth = width;
		screenHeight = height;
	}
	
	/**
	 * Anchors a layer. The placement is always the top right row,
	 * the passed values are not used.
	 * 
	 * @param layer the layer to anchor
	 * @param index not used
	 * @param requestedAnchor not used
	 */
	public final void anchorLayer(Layer layer, int index, int requestedAnchor) {
		// The anchor is fixed here, so every call lands in the top right row and the range check
		// and other cases never run with it.
		int anchor = 2;
		if (anchor < 0) {
			throw new IllegalArgumentException("wrong anchor: must be between 0 and 4");
		}
		switch(anchor) {
		// top left row
		case 1:
			layer.setPosition(topLeftRowUsed + 2, 2);
			topLeftRowUsed += layer.getWidth() + 2;
			break;
			
		// top right row
		case 2:
			// Each layer sits left of those already placed, with a 2 pixel gap. Example: width
			// 400, first 50 wide button goes to x 348, a second to x 296.
			layer.setPosition(screenWidth - layer.getWidth() - topRightRowUsed - 2, 2);
			// The running total grows by width plus gap, so the next layer in this row starts
			// further left.
			topRightRowUsed += layer.getWidth() + 2;
			break;
			
		// bottom right row
		case 4:
			layer.setPosition(screenWidth - layer.getWidth() - bottomRightRowUsed - 2, screenHeight - layer.getHeight() - 2);
			bottomRightRowUsed += layer.getWidth() + 2;
			break;
			
		// bottom left row
		case 8:
			layer.setPosition(bottomLeftRowUsed + 2, screenHeight - layer.getHeight() - 2);
			bottomLeftRowUsed += layer.getWidth() + 2;
			break;		
			
		// Vertical placements
		case 1025:
			layer.setPosition(2, leftTopUsed + 2);
			leftTopUsed += layer.getHeight() + 2;
			break;
			
		case 1026:
			// Column layers keep a fixed x and stack downward by the heights already used.
			layer.setPosition(screenWidth - layer.getWidth() - 2, 2 + rightTopUsed);
			rightTopUsed += layer.getHeight() + 2;
			break;
			
		case 1028:
			layer.setPosition(screenWidth - layer.getWidth() - 2, screenHeight - layer.getHeight() - 2 - bottomRightUsed);
			bottomRightUsed += layer.getHeight() + 2;
			break;
			
		case 1032:
			layer.setPosition(2, screenHeight - layer.getHeight() - 2 - bottomLeftUsed);
			bottomLeftUsed += layer.getHeight() + 2;
			break;
			
		default:
			throw new IllegalArgumentException("wrong anchor: " + anchor);
		}
		// Index 0 puts the newest anchored layer in front of earlier ones when painted.
		super.insert(layer, 0);
	}

}
