/*
 * Mode 1 toggle listener; on press it switches the main menu to mode 1 unless already selected.
 */
package unnamed;

final class MainMenuType1Listener implements ButtonListener {

	private MainMenuScreen mainMenu;

	MainMenuType1Listener(MainMenuScreen mainMenu) {
		this.mainMenu = mainMenu;
	}

	public final void onReleased() {
	}

	public final void onPressed() {
		if (mainMenu.mode != 1) {
			mainMenu.setMode(1);
		}
	}
}
