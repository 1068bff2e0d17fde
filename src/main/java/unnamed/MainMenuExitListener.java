/*
 * Main menu exit button listener; on release the menu's screen manager navigates to state 20.
 */
package unnamed;

final class MainMenuExitListener implements ButtonListener {

	private MainMenuScreen mainMenu;

	MainMenuExitListener(MainMenuScreen mainMenu) {
		this.mainMenu = mainMenu;
	}

	public final void onReleased() {
		MainMenuScreen.getScreenManager(mainMenu).navigate(20);
	}

	public final void onPressed() {
	}
}
