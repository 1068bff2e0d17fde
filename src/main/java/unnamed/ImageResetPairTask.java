/*
 * A timer task that sets the buttonImages entry on the highlighted button and on the
 * correct-answer button. It then clears flashing and highlightIndex, so the AnswerAction
 * listeners, which ignore presses while flashing, respond again.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

final class ImageResetPairTask extends TimerTask {

    private QuizScreen screen;

    ImageResetPairTask(QuizScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Sprite sprite = screen.buttons[screen.highlightIndex];
        sprite.setImage(screen.board.buttonImages[screen.highlightIndex], screen.board.buttonImages[screen.highlightIndex].getWidth(), screen.board.buttonImages[screen.highlightIndex].getHeight());

        Sprite selected = screen.buttons[screen.board.correctButton];
        selected.setImage(screen.board.buttonImages[screen.board.correctButton], screen.board.buttonImages[screen.board.correctButton].getWidth(), screen.board.buttonImages[screen.board.correctButton].getHeight());

        QuizScreen.setFlashing(screen, false);
        screen.highlightIndex = 0;
    }
}
