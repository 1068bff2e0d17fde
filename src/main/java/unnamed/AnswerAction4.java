/*
 * Handles presses on answer button 4. Unless the screen is flashing or in state 111, it starts the
 * flash and runs checkAnswer(1) with answerIndex 4, then sets answerIndex to 0.
 */
package unnamed;

final class AnswerAction4 implements ButtonListener {

    private QuizScreen screen;

    AnswerAction4(QuizScreen screen) {
        this.screen = screen;
    }

    public final void onReleased() {
    }

    public final void onPressed() {
        if (!QuizScreen.isFlashing(screen) & QuizScreen.getState(screen) != 111) {
            QuizScreen.setFlashing(screen, true);
            screen.answerIndex = 4;
            screen.checkAnswer(1);
            screen.answerIndex = 0;
        }
    }
}
