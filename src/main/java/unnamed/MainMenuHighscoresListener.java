/*
 * Main menu highscores button listener; it acts on press, making the menu's screen manager
 * navigate to state 13.
 */
package unnamed;

final class MainMenuHighscoresListener implements ButtonListener {

	private MainMenuScreen mainMenu;

	MainMenuHighscoresListener(MainMenuScreen mainMenu) {
		this.mainMenu = mainMenu;
	}

	public final void onReleased() {
	}

	public final void onPressed() {
		MainMenuScreen.getScreenManager(mainMenu).navigate(13);
	}
}
