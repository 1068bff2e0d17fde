/*
 * Handles presses on answer button 3. Unless the screen is flashing or in state 111, it starts the
 * flash and runs checkAnswer(1) with answerIndex 3, then sets answerIndex to 0.
 */
package unnamed;

final class AnswerAction3 implements ButtonListener {

    private QuizScreen screen;

    AnswerAction3(QuizScreen screen) {
        this.screen = screen;
    }

    public final void onReleased() {
    }

    public final void onPressed() {
        if (!QuizScreen.isFlashing(screen) & QuizScreen.getState(screen) != 111) {
            QuizScreen.setFlashing(screen, true);
            screen.answerIndex = 3;
            screen.checkAnswer(1);
            screen.answerIndex = 0;
        }
    }
}
