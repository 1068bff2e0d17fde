/*
 * Handles presses on answer button 1 and ignores them while flashing or in state 111. answerIndex
 * is 1 only during checkAnswer and is then set to 0, which never equals QuizRound.correctButton.
 */
package unnamed;

final class AnswerAction1 implements ButtonListener {

    private QuizScreen screen;

    AnswerAction1(QuizScreen screen) {
        this.screen = screen;
    }

    public final void onReleased() {
    }

    public final void onPressed() {
        if (!QuizScreen.isFlashing(screen) & QuizScreen.getState(screen) != 111) {
            QuizScreen.setFlashing(screen, true);
            screen.answerIndex = 1;
            screen.checkAnswer(1);
            screen.answerIndex = 0;
        }
    }
}
