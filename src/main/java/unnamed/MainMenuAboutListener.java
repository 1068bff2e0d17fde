/*
 * Main menu about button listener; on release the menu's screen manager navigates to state 10.
 */
package unnamed;

final class MainMenuAboutListener implements ButtonListener {

	private MainMenuScreen mainMenu;

	MainMenuAboutListener(MainMenuScreen mainMenu) {
		this.mainMenu = mainMenu;
	}

	public final void onReleased() {
		MainMenuScreen.getScreenManager(mainMenu).navigate(10);
	}

	public final void onPressed() {
	}
}
