/*
 * Highscores page that shows the best points for three game modes as centred title and points
 * rows. update reloads the three values through BannerManager.readRecord with keys 1 to 3, so the
 * figures shown come from the last update call and are 0 before the first. setResources must run
 * before paint or any touch, since it computes the row positions and creates the exit button,
 * which is the only thing that receives touches.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;

public final class HighscoresScreen extends LayerManager implements Screen {

	/**
	 * Screen manager reference
	 */
	private GameStateListener screenManager;

	/**
	 * Width and height of the screen
	 */
	private int width, height;

	/**
	 * Top 1 points for all types
	 */
	private int noMistakesPoints = 0;
	private int infiniteMistakesPoints = 0;
	private int upTo3MistakesPoints = 0;

	/**
	 * Text spacing
	 */
	private final int lineHeight;

	/**
	 * Exit to menu button
	 */
	private Button exitButton;

	/**
	 * Used for centering the strings
	 */
	private int centerX;

	/**
	 * Top 1 all mode records titles y coordinates
	 */
	private int noMistakesTitleY;
	private int infiniteTitleY;
	private int upTo3TitleY;

	/**
	 * Top 1 all mode records y coordinates
	 */
	private int noMistakesPointsY;
	private int infinitePointsY;
	private int upTo3PointsY;

	public HighscoresScreen(GameStateListener screenManager, int width, int height) {
		this.screenManager = screenManager;

		this.width = width;
		this.height = height;

		lineHeight = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL).getHeight();
	}

	public final void paint(Graphics g, int dx, int dy) {
		/**
		 * Fill the background
		 */
		g.setColor(0);
		g.fillRect(0, 0, width, height);

		/**
		 * Paint LayerManager objects
		 */
		super.paint(g, dx, dy);

		/**
		 * Paint the strings
		 */
		g.setColor(0xFFFFFF);

		g.drawString("HIGHSCORES:", centerX, noMistakesTitleY - 50, Graphics.HCENTER | Graphics.TOP);
		g.drawString("3 min - No mistakes", centerX, noMistakesTitleY, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Points: " + Integer.toString(noMistakesPoints), centerX, noMistakesPointsY, Graphics.HCENTER
				| Graphics.TOP);

		g.drawString("3 min - Infinite mistakes", centerX, infiniteTitleY, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Points: " + Integer.toString(infiniteMistakesPoints), centerX, infinitePointsY, Graphics.HCENTER
				| Graphics.TOP);

		g.drawString("Up to 3 mistakes", centerX, upTo3TitleY, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Points: " + Integer.toString(upTo3MistakesPoints), centerX, upTo3PointsY, Graphics.HCENTER
				| Graphics.TOP);
	}

	public final void setResources(Resources resources) {
		centerX = width / 2;

		// The title and description coordinates
		noMistakesTitleY = 100;
		// Each title has its points one line below, and the next title comes one line plus 10
		// pixels after that. With a line height of 15 the rows sit at 100, 115, 140, 155, 180 and
		// 195, with the header above at 50.
		noMistakesPointsY = noMistakesTitleY + lineHeight;

		infiniteTitleY = noMistakesPointsY + lineHeight + 10;
		infinitePointsY = infiniteTitleY + lineHeight;

		upTo3TitleY = infinitePointsY + lineHeight + 10;
		upTo3PointsY = upTo3TitleY + lineHeight;

		// Add buttons
		exitButton = new Button(ImageLoader.createTextImage(50, 30, "EXIT", null, 0xFFFFFF, 0),
				new HighscoresExitListener(this));

		append(exitButton);
		// Puts the button's right edge on the screen's right edge, 2 pixels from the top.
		exitButton.setPosition(width - exitButton.getWidth(), 2);
	}

	public final boolean handlePress(int x, int y) {
		exitButton.press(x, y);

		return false;
	}

	public final boolean handleRelease(int x, int y) {
		exitButton.release(x, y);

		return false;
	}

	public final void update() {
		// Reload records
		noMistakesPoints = BannerManager.readRecord(1);
		infiniteMistakesPoints = BannerManager.readRecord(2);
		upTo3MistakesPoints = BannerManager.readRecord(3);
	}

	static GameStateListener getScreenManager(HighscoresScreen highscoresScreen) {
		return highscoresScreen.screenManager;
	}
}
