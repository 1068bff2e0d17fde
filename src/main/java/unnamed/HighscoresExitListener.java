/*
 * Listener for the highscores screen's exit button; releasing it asks that screen's manager to
 * navigate to state 12.
 */
package unnamed;

final class HighscoresExitListener implements ButtonListener {

	private HighscoresScreen highscoresScreen;

	HighscoresExitListener(HighscoresScreen highscoresScreen) {
		this.highscoresScreen = highscoresScreen;
	}

	public final void onReleased() {
		HighscoresScreen.getScreenManager(highscoresScreen).navigate(12);
	}

	public final void onPressed() {
	}
}
