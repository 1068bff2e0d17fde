/*
 * Listener for the about screen's exit button; a release asks that screen's manager to navigate to
 * state 12.
 */
package unnamed;

final class AboutExitListener implements ButtonListener {

	private AboutScreen aboutScreen;

	AboutExitListener(AboutScreen aboutScreen) {
		this.aboutScreen = aboutScreen;
	}

	public final void onReleased() {
		AboutScreen.getScreenManager(aboutScreen).navigate(12);
	}

	public final void onPressed() {
	}
}
