/*
 * Runs one quiz round for QuizScreen. start picks a random question and shows buttons 1 to 4, and
 * loadQuestion puts the question image and answer texts on them. update counts the clock down and
 * sets state 15 when the current mode's end rule is met, and paint draws the clock or lives and
 * the image. Rows come from Resources.questions, which must be non-empty before start or next,
 * since Random.nextInt(0) throws. mode is static, so every round shares it.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class QuizRound {

    private QuizScreen screen;
    private Resources resources;
    private int width;
    private int height;
    private int maxImageHeight;
    private Image questionImage;
    private int questionIndex;
    public int correctButton;
    /**
     * loadQuestion fills entries from 1 upward, one per button; entry 0 is not written here.
     */
    public Image[] buttonImages = new Image[5];
    private ImageLoader imageLoader;

    private Random random = new Random();
    private boolean active = false;
    private int fadeFrames = 0;
    /**
     * Modes 1 and 2 show a countdown clock and mode 3 shows lives; update gives each mode its own
     * end rule.
     */
    public static int mode = 1;
    private int secondsLeft;
    private float elapsed = 0.f;

    public QuizRound(QuizScreen screen,int width, int height) {
        this.screen = screen;
        this.width = width;
        this.height = height;
    }

    public final void init(Resources resources) {
        imageLoader = ImageLoader.getInstance();
        this.resources = resources;
    }

    public final void start() {
        secondsLeft = 180;
        active = true;
        fadeFrames = 0;
        // The question image may use the space above the first answer button, less 30 pixels.
        maxImageHeight = screen.buttons[1].getY() - 30;

        questionIndex = random.nextInt(resources.questions.size());

        loadQuestion(questionIndex);

        for (int i = 1; i < 5; i++) {
            screen.buttons[i].setVisible(true);
        }
    }

    public final void next() {
        if(active) {
            questionIndex = random.nextInt(resources.questions.size());
            loadQuestion(questionIndex);
        }
    }

    public final boolean isShowingCorrect() {
        if (active && screen.answerIndex == correctButton) {
            return true;
        }

        return false;
    }

    public final void stop() {
        active = false;
    }

    public final void paint(Graphics g) {
        if (active) {
            if (mode == 1 | mode == 2) {
                g.setColor(0xffffff);

                String leadingZero = "";
                int sec = secondsLeft % 60;
                // Prints minutes:seconds, so 65 seconds left shows 1:05 and the start value 180
                // shows 3:00.
                int min = (secondsLeft / 60) % 60;

                if (sec < 10) {
                    leadingZero = "0";
                }

                g.drawString(Integer.toString(min) + ":" + leadingZero + Integer.toString(sec), width / 2, 2, Graphics.TOP | Graphics.HCENTER);
            }

            if (mode == 3) {
                g.setColor(0xffffff);
                g.drawString("Lives: " + Integer.toString(screen.lives), width - 2, 2, Graphics.TOP | Graphics.RIGHT);
            }

            // The image is drawn centred 50 pixels above the screen centre.
            g.drawRegion(questionImage, 0, 0, questionImage.getWidth(), questionImage.getHeight(), 0, width / 2, height / 2 - 20 - 30, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    public static void setMode(int x) {
        mode = x;
    }

    public final void update(float delta) {
        if (fadeFrames < 51) {
            fadeFrames++;
        }

        elapsed += delta;

        // Once more than a second has built up, one second comes off secondsLeft and elapsed drops
        // to 0, so the excess over a second is discarded.
        if (elapsed > 1) {
            secondsLeft--;
            elapsed = 0;
        }

        switch (mode) {
            case 1:
                // Mode 1 ends when lives equals 2 or time is up, mode 2 only when time is up, and
                // mode 3 when lives reaches 0; each update repeats the check while the condition
                // holds.
                if (screen.lives == 2 | secondsLeft == 0) {

                    screen.setState(15);
                }
                break;
            case 2:
                if (secondsLeft == 0) {
                    screen.setState(15);
                }
                break;
            case 3:
                if (screen.lives == 0) {
                    screen.setState(15);
                }
        }
    }

    private void loadQuestion(int question) {
        String[] questionData = (String[]) resources.questions.elementAt(question);
        // Field 0 names the image, field 1 is the correct answer, and wrong answers are taken in
        // order from field 2.
        int nextAnswer = 2;

        for (int i = 0; i < questionData.length; i++) {
            System.out.println(questionData[i]);
        }

        Image image = imageLoader.loadImage("/level_1/" + questionData[0] + ".jpg");
        // Only images shorter than maxImageHeight are kept as they are. Others go through
        // scaleImage, so an image 200 high with a limit of 170 scales by 0.85.
        float scale = (float) maxImageHeight / (float) image.getHeight();
        if (scale > 1) {
            questionImage = image;
        } else {
            questionImage = ImageLoader.scaleImage(image, scale);
        }

        correctButton = random.nextInt(4) + 1;

        // Each answer gets two images: the sprite shows one built with 0xffffff. buttonImages
        // keeps one built with 0xff00 for the correct answer or 0xff0000 for a wrong one, and the
        // image-reset tasks later set those on the sprites.
        buttonImages[correctButton] = ImageLoader.createTextImage(110, 38, questionData[1], screen.smallFont, 0, 0xff00);
        screen.buttons[correctButton].setImage(ImageLoader.createTextImage(110, 38, questionData[1], screen.smallFont, 0, 0xffffff), 110, 38);

        // With correctButton 3, buttons 1, 2 and 4 get fields 2, 3 and 4 in that order.
        for (int i = 1; i < screen.buttons.length; i++) {
            if (i != correctButton) {
                System.out.println("button");
                buttonImages[i] = ImageLoader.createTextImage(110, 38, questionData[nextAnswer], screen.smallFont, 0, 0xff0000);
                screen.buttons[i].setImage(ImageLoader.createTextImage(110, 38, questionData[nextAnswer], screen.smallFont, 0, 0xffffff), 110, 38);
                nextAnswer++;
            }
        }
    }
}
