/*
 * Pause menu that draws a centred background image and three centred text buttons, resume, menu
 * and exit, stacked vertically. setResources must run before paint or any touch, because it stores
 * the resources and creates and places the buttons. Every press and release goes to all three
 * buttons, and their listeners navigate through getScreenManager.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;

public final class PauseScreen extends LayerManager implements Screen {

	/**
	 * Screen manager reference
	 */
	private GameStateListener screenManager;

	/**
	 * Resources holding the background image
	 */
	private Resources resources;

	/**
	 * Screen dimensions
	 */
	private int width, height;

	/**
	 * Buttons
	 */
	private Button resumeButton;
	private Button menuButton;
	private Button exitButton;

	public PauseScreen(GameStateListener screenManager, int width, int height) {
		this.screenManager = screenManager;

		this.width = width;
		this.height = height;
	}

	public final void paint(Graphics g, int dx, int dy) {
		g.drawImage(resources.background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);

		super.paint(g, dx, dy);
	}

	public final void setResources(Resources resources) {
		this.resources = resources;

		resumeButton = new Button(ImageLoader.createTextImage(120, 35, "RESUME GAME", null, 0xFFFFFF, 0),
				new PauseResumeListener(this));
		menuButton = new Button(ImageLoader.createTextImage(120, 35, "MENU", null, 0xFFFFFF, 0),
				new PauseMenuListener(this));
		exitButton = new Button(ImageLoader.createTextImage(60, 35, "EXIT", null, 0xFFFFFF, 0),
				new PauseExitListener(this));

		append(resumeButton);
		append(menuButton);
		append(exitButton);

		// Resume's top sits at mid-height, menu ends 30 pixels above it, and exit begins 65 pixels
		// below it, leaving a 30-pixel gap because both are 35 tall. With a height of 320 the tops
		// are at 95, 160 and 225.
		resumeButton.setPosition(width / 2 - resumeButton.getWidth() / 2, height / 2);
		menuButton.setPosition(width / 2 - menuButton.getWidth() / 2, height / 2 - menuButton.getHeight() - 30);
		exitButton.setPosition(width / 2 - exitButton.getWidth() / 2, height / 2 + menuButton.getHeight() + 30);
	}

	public final boolean handlePress(int x, int y) {
		resumeButton.press(x, y);
		menuButton.press(x, y);
		exitButton.press(x, y);

		return false;
	}

	public final boolean handleRelease(int x, int y) {
		resumeButton.release(x, y);
		menuButton.release(x, y);
		exitButton.release(x, y);

		return false;
	}

	public final void update() {
	}

	static GameStateListener getScreenManager(PauseScreen pauseScreen) {
		return pauseScreen.screenManager;
	}

}
