/*
 * Mode 2 toggle listener; on press it switches the main menu to mode 2 unless already selected.
 */
package unnamed;

final class MainMenuType2Listener implements ButtonListener {

	private MainMenuScreen mainMenu;

	MainMenuType2Listener(MainMenuScreen mainMenu) {
		this.mainMenu = mainMenu;
	}

	public final void onReleased() {
	}

	public final void onPressed() {
		if (mainMenu.mode != 2) {
			mainMenu.setMode(2);
		}
	}
}
