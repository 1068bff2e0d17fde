/*
 * A timer task that stops the QuizRound, passes 111 to setGameOver and shows the game-over
 * display.
 */
package unnamed;

import java.util.TimerTask;

final class GameOverTask extends TimerTask {

    private QuizScreen screen;

    GameOverTask(QuizScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.board.stop();

        QuizScreen.setGameOver(screen, 111);
        System.out.println("snova");
        screen.showGameOver();
    }
}
