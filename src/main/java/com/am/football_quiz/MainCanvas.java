/*
 * Hosts every screen of the game on one full-screen canvas and routes painting, pointer input and
 * navigation to whichever screen is current, then draws the ad banner over it. On the first
 * showNotify the shared Resources, the screens and the GameLoop are built, and each later call
 * reuses them. hideNotify pauses the game, sound, ad timers and loop. Screens send user choices
 * back as navigate codes, and setScreen is the one place currentScreen changes. GameLoop reaches
 * lastFrameTime, frameDelta and the game screen through the static members here.
 */
package com.am.football_quiz;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AboutScreen;
import unnamed.AnchoredLayerManager;
import unnamed.BannerAds;
import unnamed.BannerSprite;
import unnamed.GameStateListener;
import unnamed.HelpScreen;
import unnamed.HighscoresScreen;
import unnamed.MainMenuScreen;
import unnamed.PauseScreen;
import unnamed.QuizScreen;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.SoundPlayer;

public final class MainCanvas extends GameCanvas implements GameStateListener,
        CommandListener {

    private MainMID midlet;
    private Command backCommand;
    private GameLoop gameLoop;
    private Resources resources;

    private QuizScreen gameScreen;
    private Screen currentScreen;
    private Screen menuScreen;
    private Screen pauseScreen;
    private Screen aboutScreen;
    private Screen helpScreen;
    private Screen highscoresScreen;

    private SoundPlayer soundPlayer;
    private boolean soundOn = true;

    private BannerAds ads;
    private BannerSprite bannerLayer;

    /**
     * Shared with GameLoop, which rewrites it every frame; the value is in milliseconds from
     * System.currentTimeMillis.
     */
    public static long lastFrameTime = 0;
    /**
     * Seconds between the last two frames, written by GameLoop before each updateBoard.
     */
    public static float frameDelta = 0.0F;

    private static int screenWidth;
    public static int screenHeight;

    public MainCanvas(MainMID midlet) {
        super(true);
        setFullScreenMode(true);
        this.midlet = midlet;
        soundPlayer = SoundPlayer.getInstance();
        resources = new Resources();
        // The size is read once here and passed on to BannerAds, AnchoredLayerManager and each
        // screen built in showNotify.
        screenWidth = getWidth();
        screenHeight = getHeight();
        // BannerAds.create builds with this appId on its first call.
        ads = BannerAds.create(midlet, 2265, screenWidth, screenHeight);

        backCommand = new Command("Back", Command.BACK, 0);
        addCommand(backCommand);

        setCommandListener(this);

        AnchoredLayerManager.setScreenSize(screenWidth, screenHeight);
    }

    public final void refresh() {
        paint(getGraphics());
        flushGraphics();
    }

    protected final void showNotify() {
        resources.loadBackground();
        bannerLayer = ads.getBannerLayer();
        ads.showBanner();

        // Each null check builds a screen only on the first showNotify; all screens share the one
        // Resources instance.
        if (highscoresScreen == null) {
            highscoresScreen = new HighscoresScreen(this, screenWidth, screenHeight);
            highscoresScreen.setResources(resources);
        }

        if (menuScreen == null) {
            menuScreen = new MainMenuScreen(this, screenWidth, screenHeight);
            menuScreen.setResources(resources);
        }

        if (gameScreen == null) {
            gameScreen = new QuizScreen(this, screenWidth, screenHeight);
            gameScreen.setResources(resources);
        }

        if (aboutScreen == null) {
            aboutScreen = new AboutScreen(this);
            aboutScreen.setResources(resources);
        }

        if (helpScreen == null) {
            helpScreen = new HelpScreen(this);
            helpScreen.setResources(resources);
        }

        if (pauseScreen == null) {
            pauseScreen = new PauseScreen(this, screenWidth, screenHeight);
            pauseScreen.setResources(resources);
        }

        if (gameLoop == null) {
            gameLoop = new GameLoop(this);
        }

        // The first show lands on the main menu. Coming back while the game was current lands on
        // the pause screen, so play does not continue until the user resumes.
        if (currentScreen == null) {
            setScreen(menuScreen);
        }
        if (currentScreen == gameScreen) {
            setScreen(pauseScreen);
        }

        // Starts the loop thread on the first call and wakes it on later calls.
        gameLoop.resumeLoop();
    }

    protected final void hideNotify() {
        gameScreen.pause();
        soundPlayer.stopAllPlayers();
        ads.stopTimers();
        // This only pauses GameLoop; the thread stays alive, and the resumeLoop call in showNotify
        // wakes it.
        stopLoop();
    }

    private void stopLoop() {
        if (currentScreen == gameScreen) {
            gameScreen.pause();
        }

        gameLoop.pause();
    }


    public final void commandAction(Command command, Displayable displayable) {
        // Back moves up one level: from the game screen to the pause screen, from the pause screen
        // to the main menu. On any other screen, the main menu included, it exits the MIDlet.
        if (command == backCommand) {

            // Uses non-short-circuit & so gameScreen.paused is read even when another screen is
            // current.
            if (currentScreen == gameScreen & !gameScreen.paused) {
                gameScreen.pause();
                setScreen(pauseScreen);
            }

            else if (currentScreen == gameScreen & gameScreen.paused) {
                setScreen(pauseScreen);
            } else if (currentScreen == pauseScreen) {
                setScreen(menuScreen);
            }
            else
            {
                midlet.exit();
            }
        }
    }

    /**
     * Leaving the game screen always calls gameScreen.pause() first.
     */
    private void setScreen(Screen s) {
        if (currentScreen == gameScreen && s != gameScreen) {
            gameScreen.pause();
        }
        currentScreen = s;
    }

    public final void paint(Graphics g) {
        // setColor ignores the top byte, so this sets black.
        g.setColor(0xff000000);
        try {
            if (currentScreen != null) {
                currentScreen.paint(g, 0, 0);
            }
        } catch (NullPointerException nu) {
            nu.printStackTrace();
        }
        // The banner is painted last, on top of the screen; bannerLayer is assigned in showNotify.
        bannerLayer.paint(g);
    }

    /**
     * Codes: 1 start, 2 in-game menu, 3 resume, 4 game lost, 10 about, 11 help, 12 menu, 13
     * highscores, 20 quit, 21 sound toggle. Unknown codes do nothing.
     */
    public final void navigate(int command) {
        switch (command) {
            case 10: // about
                gameScreen.pause();
                setScreen(aboutScreen);
                return;
            case 11: // help
                gameScreen.pause();
                setScreen(helpScreen);
                return;
            case 21: // toggle sound
                soundOn = !soundOn;
                SoundPlayer.setEnabled(soundOn);
                menuScreen.update();
                pauseScreen.update();
                return;
            case 13: // highscores from main menu
                gameScreen.pause();
                highscoresScreen.update();
                setScreen(highscoresScreen);
                return;
            case 12: // main menu
                gameScreen.pause();
                setScreen(menuScreen);
                return;
            case 20: // quit
                gameScreen.pause();
                // The stopped flag ends run() after its current pass; the game screen is paused
                // before that.
                gameLoop.stopLoop();
                midlet.exit();
                return;
            case 3: // resume game
                gameScreen.resume();
                setScreen(gameScreen);
                return;
            case 4: // game lost
                // 15 is the state QuizRound.update sets when its mode's end rule is met; resume
                // then lets the game screen act on it.
                gameScreen.setState(15);
                gameScreen.resume();
                setScreen(gameScreen);
                return;
            case 1: // start game
                setScreen(gameScreen);
                gameScreen.reset();
                return;
            case 2: // in-game menu
                gameScreen.pause();
                setScreen(pauseScreen);
                return;

        }
    }

    public final void pointerPressed(int x, int y) {
        // Every press goes to the current screen and to the banner, whatever the screen returns.
        currentScreen.handlePress(x, y);
        bannerLayer.pressAt(x, y);
    }

    public final void pointerReleased(int x, int y) {
        currentScreen.handleRelease(x, y);

        // When the banner reports the release as a hit, the loop is paused first, and the game too
        // if it is current. Then openLink passes the ad link to platformRequest.
        if(bannerLayer.releaseAt(x, y)) {
            stopLoop();
            ads.openLink();
        }
    }

    /**
     * Static accessor that lets GameLoop reach the private game screen.
     */
    static QuizScreen getGameScreen(MainCanvas canvas) {
        return canvas.gameScreen;
    }
}
