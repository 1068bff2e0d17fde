/*
 * Pause screen exit button listener; on release the pause screen's manager navigates to state 20.
 */
package unnamed;

final class PauseExitListener implements ButtonListener {

	private PauseScreen pauseScreen;

	PauseExitListener(PauseScreen pauseScreen) {
		this.pauseScreen = pauseScreen;
	}

	public final void onReleased() {
		PauseScreen.getScreenManager(pauseScreen).navigate(20);
	}

	public final void onPressed() {
	}
}
