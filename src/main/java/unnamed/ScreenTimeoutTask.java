package unnamed;

import java.util.TimerTask;

/**
 * Timer expiry: stops the round and enters the game-over state 111.
 */
final class ScreenTimeoutTask extends TimerTask {

    private QuizScreen screen;

    ScreenTimeoutTask(QuizScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.board.stop();

        int state = 111;
        QuizScreen.setGameOver(screen, state);
        System.out.println("snova");
        screen.showGameOver();
    }
}
