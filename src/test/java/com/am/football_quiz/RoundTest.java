/*
 * Plays quiz rounds with taps on the shared emulator and answers through the buttons array the
 * game screen exposes. The helpers poll fields for up to 5 s in 50 ms steps and read the answer
 * frames from painted pixels. The end of each round is checked through the screen's state field
 * and the record store.
 */
package com.am.football_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Before;
import org.junit.Test;

import unnamed.BannerManager;
import unnamed.QuizRound;
import unnamed.QuizScreen;

/** A quiz round from Play to game over, the high scores it leaves, and the pause screen. */
public class RoundTest {

    private MainCanvas canvas;
    private Object menu;
    private QuizScreen game;

    @Before
    public void atMenu() throws Exception {
        canvas = Emulator.start();
        canvas.navigate(12);
        menu = Emulator.get(canvas, "menuScreen");
        game = (QuizScreen) Emulator.get(canvas, "gameScreen");
    }

    /**
     * Taps the mode button and then play, and waits until the state is 13, the value the tests
     * keep while a round goes on.
     */
    private void play(int mode) throws Exception {
        Emulator.tap(canvas, menu, "type" + mode + "Button");
        Emulator.tap(canvas, menu, "playButton");
        assertSame(game, Emulator.get(canvas, "currentScreen"));
        Emulator.waitFor(game, "state", Integer.valueOf(13));
        // answers count from the first frame painted
        Emulator.waitFor(game, "flashing", Boolean.FALSE);
    }

    /** Taps answer i and returns the picture that was showing. */
    private Object answer(int i) throws Exception {
        // The picture is read before the tap, so the caller can wait for it to be replaced.
        Object picture = Emulator.get(game.board, "questionImage");
        Layer button = game.buttons[i];
        Emulator.tap(canvas, button.getX() + 20, button.getY() + 10);
        return picture;
    }

    private void waitForNextQuestion(Object picture) throws Exception {
        // Compares by identity: the next question is there once the board holds another image
        // object, and the test fails after 5 s if it never does.
        for (int i = 0; i < 100 && Emulator.get(game.board, "questionImage") == picture; i++) {
            Thread.sleep(50);
        }
        assertNotSame(picture, Emulator.get(game.board, "questionImage"));
    }

    private int frameColour(int i) {
        // Samples 2 px up and to the left of the button's corner, just outside the button, where
        // the tests expect the answer frame.
        return Emulator.pixel(canvas, game.buttons[i].getX() - 2, game.buttons[i].getY() - 2);
    }

    @Test
    public void rightAnswerFramesGreenAddsPointsAndNextQuestionFollows() throws Exception {
        play(2);
        for (int i = 1; i <= 4; i++) {
            assertTrue(game.buttons[i].isVisible());
        }
        // Waiting for 179 seconds left makes sure the round clock has started before the answer.
        Emulator.waitFor(game.board, "secondsLeft", Integer.valueOf(179));

        int right = game.board.correctButton;
        Object picture = answer(right);
        assertEquals(150, Emulator.get(game, "points"));
        assertEquals(0x00FF00, frameColour(right));
        waitForNextQuestion(picture);
    }

    @Test
    public void wrongAnswerTakesPointsAndLifeAndShowsRightOne() throws Exception {
        play(3);
        int right = game.board.correctButton;
        // Buttons are numbered 1 to 4, so right % 4 + 1 always picks another button: 4 gives 1,
        // and 2 gives 3.
        int wrong = right % 4 + 1;
        Object picture = answer(wrong);
        assertEquals(-150, Emulator.get(game, "points"));
        assertEquals(2, game.lives);
        assertEquals(0xFF0000, frameColour(wrong));

        // After the red frame, the right and wrong answers show inside their buttons in green and
        // red, while the state stays 13.
        Emulator.waitFor(game, "highlightIndex", Integer.valueOf(0));
        Layer shown = game.buttons[right];
        assertEquals(0x00FF00, Emulator.pixel(canvas, shown.getX() + 2, shown.getY() + 2));
        shown = game.buttons[wrong];
        assertEquals(0xFF0000, Emulator.pixel(canvas, shown.getX() + 2, shown.getY() + 2));
        assertEquals(13, Emulator.get(game, "state"));
        waitForNextQuestion(picture);
    }

    @Test
    public void gameOverKeepsBestScoreShownByHighscores() throws Exception {
        // The store is deleted first so the records read below come only from this round; a store
        // that does not exist yet is ignored.
        try {
            RecordStore.deleteRecordStore("My RMS");
        } catch (RecordStoreNotFoundException e) {
        }
        play(1);
        waitForNextQuestion(answer(game.board.correctButton));
        waitForNextQuestion(answer(game.board.correctButton));
        // Two right answers and one wrong one: 150 + 150 - 150 leaves 150 points, and in mode 1
        // the wrong answer ends the round with state 111.
        answer(game.board.correctButton % 4 + 1);

        Emulator.waitFor(game, "state", Integer.valueOf(111));
        assertEquals(150, Emulator.get(game, "points"));
        // The record read with 1 keeps that score, the record read with 2 stays 0, and the high
        // scores screen shows the score as noMistakesPoints.
        assertEquals(150, BannerManager.readRecord(1));
        assertEquals(0, BannerManager.readRecord(2));

        Emulator.tap(canvas, game, "retryButton");
        assertSame(menu, Emulator.get(canvas, "currentScreen"));
        Emulator.tap(canvas, menu, "highscoresButton");
        Object highscores = Emulator.get(canvas, "currentScreen");
        assertSame(Emulator.get(canvas, "highscoresScreen"), highscores);
        assertEquals(150, Emulator.get(highscores, "noMistakesPoints"));
        Emulator.tap(canvas, highscores, "exitButton");
        assertSame(menu, Emulator.get(canvas, "currentScreen"));
        // the frames before the first game-over task ran queued more, which run out within 500 ms
        Thread.sleep(600);
    }

    @Test
    public void eachModeEndsOnItsOwnCondition() throws Exception {
        // mode, lives, seconds left, whether the round ends
        int[][] cases = {{1, 2, 100, 1}, {1, 3, 0, 1}, {2, 0, 100, 0}, {2, 3, 0, 1}, {3, 1, 0, 0}, {3, 0, 100, 1}};
        // For each case the mode is set, navigate codes 1 and 2 are sent, lives and seconds are
        // overwritten, and one board update with 0 runs on them. Mode 1 must end on a lost life or
        // on time, mode 2 only on time, and mode 3 only on lives.
        for (int i = 0; i < cases.length; i++) {
            QuizRound.setMode(cases[i][0]);
            canvas.navigate(1);
            canvas.navigate(2);
            game.lives = cases[i][1];
            Emulator.set(game.board, "secondsLeft", Integer.valueOf(cases[i][2]));
            game.board.update(0f);
            if (cases[i][3] == 1) {
                Emulator.waitFor(game, "state", Integer.valueOf(111));
            } else {
                // A case that must not end waits 700 ms, giving a game over time to appear, before
                // asserting that the state is still 13.
                Thread.sleep(700);
                assertEquals("case " + i, 13, Emulator.get(game, "state"));
            }
        }
    }

    @Test
    public void pauseFreezesRoundAndResumeContinuesIt() throws Exception {
        Object pause = Emulator.get(canvas, "pauseScreen");
        play(2);
        Emulator.waitFor(game.board, "secondsLeft", Integer.valueOf(179));
        Object picture = Emulator.get(game.board, "questionImage");

        // A tap at (120, 40), near the top of the screen, is expected to open the pause screen.
        Emulator.tap(canvas, 120, 40);
        assertSame(pause, Emulator.get(canvas, "currentScreen"));
        // From 179, at least 178 seconds must remain after 1.2 s on the pause screen, so the clock
        // has ticked at most once.
        Thread.sleep(1200);
        int seconds = ((Integer) Emulator.get(game.board, "secondsLeft")).intValue();
        assertTrue(seconds >= 178);

        Emulator.tap(canvas, pause, "resumeButton");
        assertSame(game, Emulator.get(canvas, "currentScreen"));
        // Resuming keeps the same question picture, and the clock counts on from where it stopped.
        assertSame(picture, Emulator.get(game.board, "questionImage"));
        Emulator.waitFor(game.board, "secondsLeft", Integer.valueOf(seconds - 1));

        Emulator.back(canvas);
        assertSame(pause, Emulator.get(canvas, "currentScreen"));
        Emulator.tap(canvas, pause, "menuButton");
        assertSame(menu, Emulator.get(canvas, "currentScreen"));

        play(2);
        Display display = Display.getDisplay(MainMID.getInstance());
        // Showing another displayable sets the game's paused flag, and showing the canvas again
        // brings up the pause screen instead of the round.
        display.setCurrent(new Form("away"));
        Emulator.waitFor(game, "paused", Boolean.TRUE);
        display.setCurrent(canvas);
        Emulator.waitFor(canvas, "currentScreen", pause);
    }
}
