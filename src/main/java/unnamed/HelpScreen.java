/*
 * Scrollable help page. setResources loads the help text, word-wraps it into lines that fit the
 * text column, and sizes the scroll bar and exit button. paint draws the app name, then the lines
 * inside a clipped window shifted by scrollPosition, then the bar. Scrolling happens once per
 * touch: handlePress records the pointer y, and handleRelease moves the text by the distance
 * dragged and clamps it.
 */
package unnamed;

import com.am.football_quiz.MainCanvas;
import com.am.football_quiz.MainMID;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends AnchoredLayerManager implements Screen {

	// ------------------- Paint parameters
	private String helpTextPath;

	private String appName;

	private int scrollBarWidth;
	private int scrollBarHeight;
	private int scrollBarY;
	private int scrollBarColor;

	private int padding;
	private int textOffset;
	private int contentOffset;

	private Font textFont;
	private int textColor;

	private int innerPadding;
	private int lineSpacing;

	// Dimensions
	private int panelWidth, panelHeight;
	private int textWidth, textHeight;
	/**
	 * Pixel offset subtracted from each line's y. Its rest value of -30 pushes the first line down
	 * to the clip's top edge at y 30.
	 */
	private int scrollPosition;
	private int contentHeight;

	private int lastPointerY;

	private String[] lines;
	private Button exitButton;
	private GameStateListener screenManager;
	private TextFileReader resourceLoader;

	public HelpScreen(GameStateListener screenManager) {
		// Initialize attributes
		helpTextPath = "/text/help.txt";

		appName = MainMID.getInstance().getAppProperty("MIDlet-Name");

		scrollBarWidth = 4;
		scrollBarHeight = 0;
		scrollBarY = 0;
		scrollBarColor = 0xFFFFFF;

		padding = 1;
		textOffset = 0;
		contentOffset = 0;

		textFont = Font.getDefaultFont();
		textColor = 0xFFFFFF;

		innerPadding = 10;
		lineSpacing = 2;

		panelWidth = 0;
		panelHeight = 0;
		textWidth = 0;
		textHeight = 0;

		scrollPosition = 0;
		contentHeight = 0;

		lastPointerY = 0;

		lines = null;

		this.screenManager = screenManager;
	}

	public final void setResources(Resources resources) {
		resourceLoader = TextFileReader.getInstance();

		panelHeight = MainCanvas.screenHeight - 40;
		panelWidth = 240;

		// With the fixed panel width of 240 this is 240 - 2 - 20 - 4 = 214 pixels for text beside
		// the scroll bar.
		textWidth = panelWidth - 2 * padding - 2 * innerPadding - scrollBarWidth;
		textHeight = panelHeight - 2 * padding - 2 * innerPadding;

		String text = resourceLoader.readText(helpTextPath);

		Vector lines = new Vector();
		StringBuffer lineBuffer = new StringBuffer();

		int spaceWidth = textFont.stringWidth(" ");

		// Find first space/separator in the text (begin text)
		int wordStart = 0;
		int wordEnd = text.indexOf(' ');
		if (wordEnd == -1) {
			wordEnd = text.length();
		}

		int currentLineWidth = 0;
		// Only single spaces separate words, so newlines stay inside words and two spaces in a row
		// give an empty word. The loop always leaves through the break below, since wordEnd is
		// replaced by the text length instead of staying -1.
		while (wordEnd != -1) {
			// Read the next word
			String word = text.substring(wordStart, wordEnd);
			int wordWidth = textFont.stringWidth(word);
			currentLineWidth += wordWidth;

			// Add a space if not the first word
			if (lineBuffer.length() > 0) {
				currentLineWidth += spaceWidth;
			}

			// A word that pushes the width past textWidth starts a new line, but on an empty line
			// it is kept even when it alone is too wide. For example, a line at 200 plus a 4-pixel
			// space and a 20-pixel word gives 224 > 214, so the word wraps.
			if (lineBuffer.length() > 0 && currentLineWidth > textWidth) {
				// This word needs to go to the next line
				lines.addElement(lineBuffer.toString());
				lineBuffer.setLength(0);
				lineBuffer.append(word);
				currentLineWidth = wordWidth;
			} else {
				// Separate from the previous word
				if (lineBuffer.length() > 0) {
					lineBuffer.append(' ');
				}
				// Append current (next) word
				lineBuffer.append(word);
			}

			if (wordEnd == text.length()) {
				// No more words, jump out of the loop
				break;
			} else {
				// Find ending space/separator of the next word
				wordStart = wordEnd + 1;
				wordEnd = text.indexOf(' ', wordStart);

				// End of the text?
				if (wordEnd == -1) {
					wordEnd = text.length();
				}
			}
		}

		// Last line added
		if (lineBuffer.length() > 0) {
			lines.addElement(lineBuffer.toString());
		}

		String[] result = new String[lines.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((String) lines.elementAt(i));
		}

		this.lines = result;

		contentHeight = this.lines.length * (lineSpacing + textFont.getHeight());
		// The bar's share of the track equals the visible share of the content. textHeight 258 and
		// contentHeight 516 give 129, and content shorter than the window gives the full track.
		scrollBarHeight = Math.min(textHeight, textHeight * textHeight / contentHeight);
		scrollBarY = 0;
		scrollPosition = -30;

		exitButton = new Button(ImageLoader.createTextImage(50, 30, "EXIT", null, 0xFFFFFF, 0),
				new HelpExitListener(this));

		anchorLayer(exitButton, 0, 2);
	}

	public final void paint(Graphics g, int dx, int dy) {
		// Draw background
		g.setColor(0);
		g.fillRect(0, 0, 240, 400);
		g.setColor(0xFFFFFF);

		// Draw panel
		g.setColor(0x000000);
		g.fillRect(0, 0, panelWidth, panelHeight);
		g.setColor(0x000000);
		g.fillRect(padding, padding, panelWidth - 2 * padding, panelHeight - 2 * padding);

		super.paint(g, 0, 0);

		g.setColor(textColor);
		g.setFont(textFont);

		// Translate panel coordinates
		int translateX = padding + innerPadding;
		int translateY = padding + innerPadding;
		// Moves the origin to the inner panel corner, 11 pixels in, so the clip and line positions
		// below are relative to it; it is undone at the end of paint.
		g.translate(translateX, translateY);

		g.drawString(appName, 100, 5, Graphics.HCENTER | Graphics.TOP);

		// Set clip
		int clipX = 0;
		int clipY = 30;
		int clipWidth = textWidth;
		int clipHeight = textHeight;
		g.setClip(clipX, clipY, clipWidth, clipHeight);

		// Draw lines
		if (lines != null) {
			for (int i = 0; i < lines.length; i++) {
				int lineX = 0;
				int lineY = i * (textFont.getHeight() + lineSpacing) - scrollPosition;
				g.drawString(lines[i], lineX, lineY, Graphics.TOP | Graphics.LEFT);
			}
		}

		// Widen the clip to the whole panel
		g.setClip(0, 30, panelWidth, panelHeight);
		// Draw scroll bar
		int scrollX = textWidth;
		int scrollY = scrollBarY;
		int scrollW = scrollBarWidth;
		int scrollH = scrollBarHeight;

		g.setColor(scrollBarColor);
		g.fillRect(scrollX, scrollY, scrollW, scrollH);

		// Undo translation
		g.translate(-translateX, -translateY);
	}

	public final boolean handlePress(int x, int y) {
		lastPointerY = y;

		exitButton.press(x, y);

		return false;
	}

	public final boolean handleRelease(int x, int y) {
		// Dragging up gives a positive jump that moves the text up: a press at y 200 and a release
		// at 150 scroll by 50.
		int scrollJump = lastPointerY - y;

		scrollPosition += scrollJump;

		// Apply limits
		if (scrollPosition < 0) {
			scrollPosition = -30;
		} else if (scrollPosition > contentHeight - textHeight) {
			scrollPosition = Math.max(0, contentHeight - textHeight);
		}

		// Update scroll bar position
		scrollBarY = textHeight * scrollPosition / contentHeight;

		exitButton.release(x, y);

		return false;
	}

	public final void update() {

	}

	static GameStateListener getScreenManager(HelpScreen helpScreen) {
		return helpScreen.screenManager;
	}
}
