package unnamed;

import java.util.TimerTask;

/**
 * Timer task that calls nextQuestion on the quiz screen.
 */
final class NextQuestionTask extends TimerTask {

    private QuizScreen screen;

    NextQuestionTask(QuizScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // Runs on the Timer's thread, not on the UI thread.
        screen.nextQuestion();
    }
}
