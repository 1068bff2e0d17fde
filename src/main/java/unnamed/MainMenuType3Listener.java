/*
 * Mode 3 toggle listener; on press it switches the main menu to mode 3 unless already selected.
 */
package unnamed;

final class MainMenuType3Listener implements ButtonListener {

	private MainMenuScreen mainMenu;

	MainMenuType3Listener(MainMenuScreen mainMenu) {
		this.mainMenu = mainMenu;
	}

	public final void onReleased() {
	}

	public final void onPressed() {
		if (mainMenu.mode != 3) {
			mainMenu.setMode(3);
		}
	}
}
