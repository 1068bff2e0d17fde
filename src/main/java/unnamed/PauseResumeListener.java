/*
 * Pause screen resume button listener; on release the pause screen's manager navigates to state 3.
 */
package unnamed;

final class PauseResumeListener implements ButtonListener {

	private PauseScreen pauseScreen;

	PauseResumeListener(PauseScreen pauseScreen) {
		this.pauseScreen = pauseScreen;
	}

	public final void onReleased() {
		PauseScreen.getScreenManager(pauseScreen).navigate(3);
	}

	public final void onPressed() {
	}
}
