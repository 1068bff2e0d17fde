/*
 * Main menu: a background image, play and highscores buttons near the bottom, three mode toggles
 * below the top row, and help, about and exit buttons at the top. setResources must run before
 * paint or any touch, since it keeps the resources and creates and places every button. Presses go
 * to all eight buttons, but releases go only to play, help, about and exit, because the highscores
 * and mode listeners act on press. The public mode field starts at 1, which matches the default
 * description and the type1_on image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;

public final class MainMenuScreen extends LayerManager implements Screen {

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
	private Button playButton;
	private Button highscoresButton;
	private Button type1Button;
	private Button type2Button;
	private Button type3Button;
	private Button aboutButton;
	private Button helpButton;
	private Button exitButton;

	/**
	 * Mode description
	 */
	private String modeDescription = "3 min - No mistakes";

	/**
	 * Main menu mode
	 */
	public int mode = 1;

	public MainMenuScreen(GameStateListener screenManager, int width, int height) {
		this.screenManager = screenManager;

		this.width = width;
		this.height = height;
	}

	public final void paint(Graphics g, int dx, int dy) {
		// Draw the background image
		g.drawImage(resources.background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);

		super.paint(g, dx, dy);

		// Each label is centred horizontally on its button, with its baseline 5 pixels below the
		// button's vertical middle.
		g.drawString("Play", playButton.getRefPixelX() + (playButton.getWidth() / 2), playButton.getRefPixelY()
				+ (playButton.getHeight() / 2) + 5, Graphics.HCENTER | Graphics.BASELINE);
		g.drawString("Highscores", highscoresButton.getRefPixelX() + (highscoresButton.getWidth() / 2),
				highscoresButton.getRefPixelY() + (highscoresButton.getHeight() / 2) + 5, Graphics.HCENTER
						| Graphics.BASELINE);

		g.setColor(0xFFFFFF);
		// The description sits with its baseline 5 pixels above the play button's top.
		g.drawString(modeDescription, 5, playButton.getRefPixelY() - 5, Graphics.LEFT | Graphics.BASELINE);
	}

	public final void setResources(Resources resources) {
		this.resources = resources;
		playButton = new Button(ImageLoader.getCachedImage("/buttons/but_start.png"), new MainMenuPlayListener(this));
		highscoresButton = new Button(ImageLoader.getCachedImage("/buttons/but_highscores.png"),
				new MainMenuHighscoresListener(this));

		type1Button = new Button(ImageLoader.getCachedImage("/buttons/type1_on.png"), new MainMenuType1Listener(this));
		type2Button = new Button(ImageLoader.getCachedImage("/buttons/type2_off.png"), new MainMenuType2Listener(this));
		type3Button = new Button(ImageLoader.getCachedImage("/buttons/type3_off.png"), new MainMenuType3Listener(this));

		helpButton = new Button(ImageLoader.getCachedImage("/buttons/help.png"), new MainMenuHelpListener(this));
		aboutButton = new Button(ImageLoader.getCachedImage("/buttons/about.png"), new MainMenuAboutListener(this));

		exitButton = new Button(ImageLoader.createTextImage(50, 30, "EXIT", null, 0xFFFFFF, 0),
				new MainMenuExitListener(this));

		// Add the buttons in the layer manager
		append(playButton);
		append(highscoresButton);

		append(type1Button);
		append(type2Button);
		append(type3Button);

		append(exitButton);
		append(aboutButton);
		append(helpButton);

		// Set up the positions
		playButton.setPosition(2, height - playButton.getHeight() - 40 - 2);
		highscoresButton.setPosition(playButton.getRefPixelX() + playButton.getWidth() + 4,
				height - playButton.getHeight() - 40 - 2);

		exitButton.setPosition(width - exitButton.getWidth(), 2);
		aboutButton.setPosition(2, 2);
		helpButton.setPosition(aboutButton.getWidth() + 10, 2);

		// The three mode toggles form a row 4 pixels below the exit button: type1 at the left
		// edge, type2 just right of it, and type3 flush with the right edge.
		type1Button.setPosition(2, exitButton.getHeight() + 4);
		type2Button.setPosition(5 + type1Button.getWidth(), exitButton.getHeight() + 4);
		type3Button.setPosition(width - 1 - type3Button.getWidth(), exitButton.getHeight() + 4);
	}

	public final boolean handlePress(int x, int y) {
		playButton.press(x, y);
		highscoresButton.press(x, y);

		type1Button.press(x, y);
		type2Button.press(x, y);
		type3Button.press(x, y);

		helpButton.press(x, y);
		aboutButton.press(x, y);

		exitButton.press(x, y);

		return false;
	}

	/**
	 * Highscores and the mode toggles are left out here because their listeners do their work on
	 * press.
	 */
	public final boolean handleRelease(int x, int y) {
		playButton.release(x, y);

		helpButton.release(x, y);
		aboutButton.release(x, y);

		exitButton.release(x, y);

		return false;
	}

	/**
	 * Switches among modes 1 to 3 and ignores any other value. Each case updates the mode field
	 * that the toggle listeners compare against, the description, and QuizRound's mode. It also
	 * swaps all three toggle images so only the chosen one shows its on image; every swap takes
	 * its frame width and height from type1_on.png. The toggles exist only after setResources has
	 * run.
	 */
	public final void setMode(int newMode) {
		switch (newMode) {
		case 2:
			mode = 2;

			modeDescription = "3 min - Infinite mistakes";

			QuizRound.setMode(2);

			type1Button.setImage(ImageLoader.getCachedImage("/buttons/type1_off.png"), ImageLoader
					.getCachedImage("/buttons/type1_on.png").getWidth(), ImageLoader.getCachedImage(
					"/buttons/type1_on.png").getHeight());
			type2Button.setImage(ImageLoader.getCachedImage("/buttons/type2_on.png"), ImageLoader
					.getCachedImage("/buttons/type1_on.png").getWidth(), ImageLoader.getCachedImage(
					"/buttons/type1_on.png").getHeight());
			type3Button.setImage(ImageLoader.getCachedImage("/buttons/type3_off.png"), ImageLoader
					.getCachedImage("/buttons/type1_on.png").getWidth(), ImageLoader.getCachedImage(
					"/buttons/type1_on.png").getHeight());

			break;

		case 3:
			mode = 3;

			modeDescription = "Up to 3 mistakes";

			QuizRound.setMode(3);

			type1Button.setImage(ImageLoader.getCachedImage("/buttons/type1_off.png"), ImageLoader
					.getCachedImage("/buttons/type1_on.png").getWidth(), ImageLoader.getCachedImage(
					"/buttons/type1_on.png").getHeight());
			type2Button.setImage(ImageLoader.getCachedImage("/buttons/type2_off.png"), ImageLoader
					.getCachedImage("/buttons/type1_on.png").getWidth(), ImageLoader.getCachedImage(
					"/buttons/type1_on.png").getHeight());
			type3Button.setImage(ImageLoader.getCachedImage("/buttons/type3_on.png"), ImageLoader
					.getCachedImage("/buttons/type1_on.png").getWidth(), ImageLoader.getCachedImage(
					"/buttons/type1_on.png").getHeight());

			break;

		case 1:
			mode = 1;

			modeDescription = "3 min - No mistakes";

			QuizRound.setMode(1);

			type1Button.setImage(ImageLoader.getCachedImage("/buttons/type1_on.png"), ImageLoader
					.getCachedImage("/buttons/type1_on.png").getWidth(), ImageLoader.getCachedImage(
					"/buttons/type1_on.png").getHeight());
			type2Button.setImage(ImageLoader.getCachedImage("/buttons/type2_off.png"), ImageLoader
					.getCachedImage("/buttons/type1_on.png").getWidth(), ImageLoader.getCachedImage(
					"/buttons/type1_on.png").getHeight());
			type3Button.setImage(ImageLoader.getCachedImage("/buttons/type3_off.png"), ImageLoader
					.getCachedImage("/buttons/type1_on.png").getWidth(), ImageLoader.getCachedImage(
					"/buttons/type1_on.png").getHeight());

			break;
		default:
			// No op
		}
	}

	public final void update() {
	}

	static GameStateListener getScreenManager(MainMenuScreen mainMenu) {
		return mainMenu.screenManager;
	}
}
