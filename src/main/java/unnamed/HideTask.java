package unnamed;

import java.util.TimerTask;

/**
 * Timer task that calls revealAnswer on the quiz screen.
 */
final class HideTask extends TimerTask {

    private QuizScreen screen;

    HideTask(QuizScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.revealAnswer();
    }
}
