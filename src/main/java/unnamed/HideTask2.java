package unnamed;

import java.util.TimerTask;

/**
 * Timer task that calls revealAnswer on the quiz screen.
 */
final class HideTask2 extends TimerTask {

    private QuizScreen screen;

    HideTask2(QuizScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.revealAnswer();
    }
}
