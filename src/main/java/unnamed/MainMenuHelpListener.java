/*
 * Main menu help button listener; on release the menu's screen manager navigates to state 11.
 */
package unnamed;

final class MainMenuHelpListener implements ButtonListener {

	private MainMenuScreen mainMenu;

	MainMenuHelpListener(MainMenuScreen mainMenu) {
		this.mainMenu = mainMenu;
	}

	public final void onReleased() {
		MainMenuScreen.getScreenManager(mainMenu).navigate(11);
	}

	public final void onPressed() {
	}
}
