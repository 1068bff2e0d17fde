/*
 * Info screen that shows the MIDlet name, version and vendor from the application properties, plus
 * a feedback contact, on a black background. The constructor reads the strings and the line
 * height. setResources must run before paint or any touch, because it lays out the five text rows
 * and creates the exit button. Touches go only to that button, and its listener reaches the screen
 * manager through getScreenManager.
 */
package unnamed;

import com.am.football_quiz.MainMID;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Handles screen for displaying basic info about the game
 */
public final class AboutScreen extends AnchoredLayerManager implements Screen {

	private String appName;
	private String appVersion;
	private String appVendor;
	private String feedbackLabel;
	private String feedbackEmail;

	private int textX;
	private int firstLineY;
	private int secondLineY;
	private int thirdLineY;
	private int fourthLineY;
	private int fifthLineY;

	private Button exitButton;

	private GameStateListener screenManager;

	/**
	 * Height of a small italic proportional font, used only as the spacing between text rows.
	 */
	private final int lineHeight;

	public AboutScreen(GameStateListener screenManager) {
		// Initialize strings
		appName = MainMID.getInstance().getAppProperty("MIDlet-Name");
		appVersion = " v " + MainMID.getInstance().getAppProperty("MIDlet-Version");
		appVendor = "Developer: " + MainMID.getInstance().getAppProperty("MIDlet-Vendor");
		feedbackLabel = "Feedback and bugreports:";
		feedbackEmail = "feedback@studio.example";

		lineHeight = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL).getHeight();

		this.screenManager = screenManager;
	}

	public final void setResources(Resources resources) {
		textX = 10;
		firstLineY = 60;

		// Rows are stacked one font height apart: with a line height of 15 they sit at 60, 75, 90,
		// 105 and 120.
		secondLineY = firstLineY + lineHeight;
		thirdLineY = secondLineY + lineHeight;
		fourthLineY = thirdLineY + lineHeight;
		fifthLineY = fourthLineY + lineHeight;

		exitButton = new Button(ImageLoader.createTextImage(50, 30, "EXIT", null, 0xFFFFFF, 0), new AboutExitListener(
				this));
		// AnchoredLayerManager ignores both arguments and places the button in its top-right row,
		// so each setResources call inserts one more layer.
		anchorLayer(exitButton, 0, 2);
	}

	public final void paint(Graphics g, int dx, int dy) {
		// Draw background
		g.setColor(0);
		g.fillRect(0, 0, 240,400);

		super.paint(g, 0, 0);

		g.setColor(0xffffff);

		g.drawString(appName, textX, firstLineY, Graphics.TOP | Graphics.LEFT);
		g.drawString(appVersion, textX, secondLineY, Graphics.TOP | Graphics.LEFT);
		g.drawString(appVendor, textX, thirdLineY, Graphics.TOP | Graphics.LEFT);

		g.drawString(feedbackLabel, textX, fourthLineY, Graphics.TOP | Graphics.LEFT);
		g.drawString(feedbackEmail, textX, fifthLineY, Graphics.TOP | Graphics.LEFT);

	}

	public final boolean handlePress(int x, int y) {
		return exitButton.press(x, y);
	}

	public final boolean handleRelease(int x, int y) {
		return exitButton.release(x, y);
	}

	public final void update() {
	}

	static GameStateListener getScreenManager(AboutScreen aboutScreen) {
		return aboutScreen.screenManager;
	}
}
