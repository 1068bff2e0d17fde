/*
 * Main menu play button listener; on release the menu's screen manager navigates to state 1.
 */
package unnamed;

final class MainMenuPlayListener implements ButtonListener {

	private MainMenuScreen mainMenu;

	MainMenuPlayListener(MainMenuScreen mainMenu) {
		this.mainMenu = mainMenu;
	}

	public final void onReleased() {
		MainMenuScreen.getScreenManager(mainMenu).navigate(1);
	}

	public final void onPressed() {
	}
}
