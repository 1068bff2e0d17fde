/*
 * Listener for the help screen's exit button; a release makes that screen's manager navigate to
 * state 12.
 */
package unnamed;

final class HelpExitListener implements ButtonListener {

	private HelpScreen helpScreen;

	HelpExitListener(HelpScreen helpScreen) {
		this.helpScreen = helpScreen;
	}

	public final void onReleased() {
		HelpScreen.getScreenManager(helpScreen).navigate(12);
	}

	public final void onPressed() {
	}
}
