package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;

import com.am.football_quiz.MainCanvas;

/** A kviz fo kepernyoje: pontszamlalo, valaszgombok es ujrajatszas gomb
 * Allapotok: 0 kezdo, 13 jatek, 111 jatek vege
 * */
public final class QuizScreen extends LayerManager implements Screen {

    private Resources resources;
    private GameStateListener gameListener;
    private int state = 0;
    private int width, height;
    public QuizRound board = null;
    public int answerIndex = 0;
    public int lives = 3; //3 próbálkozás
    public int highlightIndex = 0; //A kiemelt gomb indexe
    private boolean flashing = false;
    public boolean paused = true;
    public Font smallFont;
    private Font largeFont;
    private Timer timer = null;
    private TimerTask flashOnTask = null;
    private TimerTask flashOffTask = null;
    private int highlightColor = 0x00FF00;
    private int points = 0;
    public Button[] buttons = new Button[5]; //A gombokat egy tömbben veszi fel
    /** Playagain */
    private Button retryButton;

    /** Letrehozza a kepernyot
     * @param width Szelesseg
     * @param height Magassag
     */
    public QuizScreen(GameStateListener gameListener, int width, int height) {
        this.gameListener = gameListener;
        this.width = width;
        this.height = height;

        // The result is not kept.
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
        smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);  //kicsi
        largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
        //timerhez
        timer = new Timer();
    }

    /** Rajzolja az alapot: hatteret, fokepernyot
     * @param g Grafikus context
     */
    public final void paint(Graphics g, int x, int y) {

        //Reseteli a hatteret
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        g.drawImage(ImageLoader.getCachedImage("/fon/bg2.jpg"), width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        //Reseteli a fokepernyot
        super.paint(g, x, y);

        //Ha van mit
        switch (state) {
            case 13: // jatek
                board.paint(g);
                //Pontszamlálo
                g.setColor(0xFFFFFF);
                g.drawString("Points:" + Integer.toString(points), 3, 2, Graphics.LEFT | Graphics.TOP);
                //Talan villogjon
                flashing = (highlightIndex != 0);
                if (flashing) {
                    drawSelection(g, highlightIndex, highlightColor);
                }

                break;
            case 111: // jatek vege
                //Elrejti a gombokat
                for (int i = 1; i < buttons.length; i++) {
                    buttons[i].setVisible(false);
                }

                g.setColor(0xFFFFFF);
                g.setFont(largeFont);
                g.drawString("GAME OVER", width / 2, retryButton.getY() - 45, Graphics.HCENTER | Graphics.BASELINE);
                g.drawString("Points: " + Integer.toString(points), width / 2, retryButton.getY() - 15, Graphics.HCENTER | Graphics.BASELINE);

                break;
        }
    }

    /** Letrehozza a tablat es a gombokat
     * @param resources A szovegeket betolto eroforras
     */
    public final void setResources(Resources resources) {
        this.resources = resources;
        // One blank 110x38 image shared as the frame of all four answer buttons.
        Image blankButtonImage = ImageLoader.createTextImage(110, 38, " ", null, 0, 0);

        //Beteszi az adatokat
        this.board = new QuizRound(this, width, height);
        resources.loadTexts(10);
        //Oda adja a listenert
        Image img = ImageLoader.createTextImage(width, 45, "Tap if you want to Play again!", this.largeFont, 0xFFFFFF, 0x8E8E8E);
        ButtonListener listener = new RetryListener(this);
        this.retryButton = new Button(img, listener);
        //Hozzáadja a gombot
        this.append(retryButton);
        buttons[1] = new Button(blankButtonImage, new AnswerAction1(this));
        this.append(buttons[1]);
        buttons[2] = new Button(blankButtonImage, new AnswerAction2(this));
        this.append(buttons[2]);
        buttons[3] = new Button(blankButtonImage, new AnswerAction3(this));
        //Hozzáadja a gombot
        this.append(buttons[3]);
        buttons[4] = new Button(blankButtonImage, new AnswerAction4(this));
        //Hozzáadja a gombot
        this.append(buttons[4]);
        //Beallitja a pozíciókat
        for (int i = 1; i < buttons.length; i++) {
            buttons[i].setVisible(false);
        }
        retryButton.setVisible(false);
        retryButton.setPosition(0, height / 2);
        // Two-by-two grid, 10 px gap, bottom row 45 px above height - 40; every row offset uses
        // the height of buttons[1].
        buttons[1].setPosition((width / 2) - buttons[1].getWidth() - 5, (height - 40) - (buttons[1].getHeight() << 1) - 10);
        buttons[2].setPosition((width / 2) + 5, (height - 40) - (buttons[1].getHeight() << 1) - 10);
        buttons[3].setPosition((width / 2) - buttons[3].getWidth() - 5, (height - 40) - buttons[1].getHeight() - 5);
        buttons[4].setPosition((width / 2) + 5, (height - 40) - buttons[1].getHeight() - 5);
    }

    /** Metodus a gombnyomasok eseten /LISTENER
     * @param x koordinata
     * @param y koordinata
     */
    public final boolean handlePress(int x, int y) {
        // Every button gets the press; each one checks its own visibility and bounds.
        retryButton.press(x, y);
        buttons[1].press(x, y);
        buttons[2].press(x, y);
        buttons[3].press(x, y);
        buttons[4].press(x, y);
        //Menu kezelese
        switch (state) {
            case 13:
                //a gombok feletti teruletre koppintva
                if (y < buttons[1].getY() - 40) {
                    gameListener.navigate(2);
                }
                break;
        }
        // Always false, whatever was hit.
        return false;
    }

    /** A felengedest nem kezeli */
    public final boolean handleRelease(int x, int y) {
        return false;
    }

    /** Nem csinal semmit */
    public final void update() {
    }

    /** Lets the round run again
     */
    public final void resume() {
        this.paused = false;
    }

    /** Holds the round still
     */
    public final void pause() {
        this.paused = true;
    }

    /** Elrejti a gombokat es uj jatekot indit
     */
    public final void reset() {
        paused = false;
        for (int i = 1; i < buttons.length; i++) {
            buttons[i].setVisible(false);
        }
        retryButton.setVisible(false);
        setState(10);
    }

    /** Advances the board while the round runs
     */
    public final void updateBoard() {
        // The board only advances while not paused and in play.
        if (!paused) {
            switch (this.state) {
                case 13:
                    board.update(MainCanvas.frameDelta);
                    break;
            }
        }
    }

    /** Allapotvalto
     */
    public final void setState(int state) {
        switch (state) {
            case 10: // uj jatek
                points = 0;
                lives = 3;
                // The inner switch always runs its case 0, so the screen passes through state 0
                // into 13 straight away.
                this.state = 0;
                switch (this.state) {
                    case 0:
                        flashing = false;
                        board.init(resources);
                        board.start();
                        this.state = 13;
                        break;
                }
                // Overwritten on the next paint in state 13, where flashing is recomputed from
                // highlightIndex.
                flashing = true;
                break;
            case 11: // jo valasz
                highlightIndex = this.answerIndex;
                highlightColor = 0x00FF00;
                points += 150;
                // Two one-shot tasks: one at 500 ms, one at 1000 ms after the answer.
                flashOnTask = new ImageResetTask(this);
                timer.schedule(flashOnTask, 500);
                flashOffTask = new NextQuestionTask(this);
                timer.schedule(flashOffTask, 1000);
                break;
            case 15:
                flashOnTask = new GameOverTask(this);
                timer.schedule(flashOnTask, 500);
                break;
            case 12: // rossz valasz
                highlightColor = 0xFF0000;
                highlightIndex = this.answerIndex;
                // A wrong answer can take the score below zero.
                points -= 150;
                lives--;
                flashOnTask = new ImageResetPairTask(this);
                timer.schedule(flashOnTask, 500);
                flashOffTask = new NextQuestionTask(this);
                timer.schedule(flashOffTask, 1000);
                break;
        }
    }

    /** Tovabblep a tablan
     */
    public final void nextQuestion() {
        switch (this.state) {
            case 13:
                board.next();
                break;
        }
    }

    /** Valaszt kezel, amikor leker ellenorzest
     * @param i Valaszt index
     */
    public final void checkAnswer(int i) {
        boolean correctAnswer = false;
        switch (this.state) {
            case 13:
                // The index passed in is not used; the board alone decides whether the answer is
                // correct.
                correctAnswer = board.isShowingCorrect();
                break;
        }

        if (correctAnswer) {
            setState(11);
        } else {
            setState(12);
        }
    }

    public final void showGameOver() {

        retryButton.setVisible(true);

        // Only modes 1..3 keep a high score, and only a strictly higher one is saved.
        switch (QuizRound.mode) {
            case 1:
                //ha ez a record
                if (points > BannerManager.readRecord(1)) {
                    BannerManager.saveRecord(points, 1);
                }
                break;
            case 2:
                //ha ez a record
                if (points > BannerManager.readRecord(2)) {
                    BannerManager.saveRecord(points, 2);
                }
                break;
            case 3:
                //ha ez a record
                if (points > BannerManager.readRecord(3)) {
                    BannerManager.saveRecord(points, 3);
                }
                break;
        }
        System.out.println("RMS 1 " + BannerManager.readRecord(1));
        System.out.println("RMS 2 " + BannerManager.readRecord(2));
        System.out.println("RMS 3 " + BannerManager.readRecord(3));
    }

    /** Keretet rajzol a megadott gomb kore
     * @param g Grafikus context
     * @param index Gomb indexe
     * @param color Keret szine
     */
    private void drawSelection(Graphics g, int index, int color) {

        // Five nested rectangles, each 1 px further out, make a 5 px frame.
        for (int i = 0; i < 5; i++) {
            g.setColor(color);
            g.drawRect(buttons[index].getX() - i, buttons[index].getY() - i, buttons[index].getWidth() + (i << 1), buttons[index].getHeight() + (i << 1));
        }
    }

    static int getState(QuizScreen screen) {
        return screen.state;
    }

    static GameStateListener getGameListener(QuizScreen screen) {
        return screen.gameListener;
    }

    static boolean isFlashing(QuizScreen screen) {
        return screen.flashing;
    }

    static void setFlashing(QuizScreen screen, boolean flashing) {
        screen.flashing = flashing;
    }

    /** Jatek vege allapotba allit, a parametert nem hasznalja */
    static void setGameOver(QuizScreen screen, int state) {
        screen.state = 111;
    }
}
