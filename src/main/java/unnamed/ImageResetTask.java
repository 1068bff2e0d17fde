/*
 * A timer task that sets the buttonImages entry on the highlighted button only, then clears
 * flashing and highlightIndex, so the AnswerAction listeners respond again.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

final class ImageResetTask extends TimerTask {

    private QuizScreen screen;

    ImageResetTask(QuizScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Sprite selectedSprite = screen.buttons[screen.highlightIndex];
        selectedSprite.setImage(screen.board.buttonImages[screen.highlightIndex], screen.board.buttonImages[screen.highlightIndex].getWidth(), screen.board.buttonImages[screen.highlightIndex].getHeight());
        QuizScreen.setFlashing(screen, false);
        screen.highlightIndex = 0;
    }
}
