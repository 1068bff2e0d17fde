/*
 * Makes the retry button ask the game listener to navigate to 12, only on press and only while the
 * owner's state is 111.
 */
package unnamed;

/** Az ujrajatszas gombhoz kapcsolodó esemenykezelõ */
final class RetryListener implements ButtonListener {

    private QuizScreen owner;

    RetryListener(QuizScreen owner) {
        this.owner = owner;
    }

    public final void onReleased() {
    }

    public final void onPressed() {
        if (QuizScreen.getState(owner) == 111) {
            QuizScreen.getGameListener(owner).navigate(12);
        }
    }
}
