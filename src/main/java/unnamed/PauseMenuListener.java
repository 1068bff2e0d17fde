/*
 * Pause screen menu button listener; on release the pause screen's manager navigates to state 12.
 */
package unnamed;

final class PauseMenuListener implements ButtonListener {

	private PauseScreen pauseScreen;

	PauseMenuListener(PauseScreen pauseScreen) {
		this.pauseScreen = pauseScreen;
	}

	public final void onReleased() {
		PauseScreen.getScreenManager(pauseScreen).navigate(12);
	}

	public final void onPressed() {
	}
}
