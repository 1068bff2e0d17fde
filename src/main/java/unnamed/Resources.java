/*
 * Loads the background image and the question text from jar resources. loadTexts reads the text
 * file with readLine and splits each line on ':' into a String array kept in questions, the vector
 * QuizRound draws its rows from.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Resources {

    /**
     * Per instance, so each instance loads its own background once.
     */
    private boolean loaded = false;
    public Image background = null;
    private Vector lines = new Vector();
    public Vector questions = new Vector();

    public final void loadBackground() {
        if (!loaded) {
            try {
                background = Image.createImage("/fon/bg.jpg");
            } catch (IOException ex) {
                System.out.println("Resources, image not load");
                ex.printStackTrace();
            }

            // Set even when loading failed, so a missing image is not retried and background stays
            // null.
            loaded = true;
        }
    }

    public final void loadTexts(int mode) {
        // Only a call made while the line list is empty reads the file; later calls keep the
        // questions already parsed.
        if (lines.isEmpty()) {
            try {
                String file;
                file = "/text/text_en.txt";
                InputStream input = getClass().getResourceAsStream(file);
                Reader source = new InputStreamReader(input);

                for (String line = readLine(source); line != null; line = readLine(source)) {
                    // The newline is added back, so the last field of each row ends in a newline:
                    // a:b:c becomes a, b and c plus the newline.
                    lines.addElement(line + "\n");
                }

                source.close();

                for(int i = 0; i < lines.size(); i++) {
                    String line = (String)lines.elementAt(i);
                    String[] questionData = split(line, ":");
                    questions.addElement(questionData);
                }

            } catch (IOException ex) {
                System.out.println("Text are not load");
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns null only when the stream is already at its end. Otherwise it reads up to a line
     * feed and drops carriage returns, so an empty line gives an empty string. Character codes 192
     * to 255 are raised by 848, so 192 becomes 1040.
     */
    private static String readLine(Reader input) throws IOException {
        int i = input.read();
        if (i == -1)  {
            return null;
        }
        StringBuffer local = new StringBuffer("");
        while ((i != -1) && (i != 10)) {
            if (i != 13) {
                if ((i >= 192) && (i <= 255)) {
                    i += 848;
                }
                local.append((char) i);
            }
            i = input.read();
        }
        return local.toString();
    }

    /**
     * Splits on every occurrence of splitter, so n separators give n+1 parts, with empty strings
     * where separators touch: a::b gives a, an empty string and b.
     */
    private static String[] split(String s, String splitter) {
        Vector v = new Vector();
        int offset;
        while ((offset = s.indexOf(splitter)) >= 0) {
            v.addElement(s.substring(0, offset));
            s = s.substring(offset + splitter.length());
        }
        v.addElement(s);

        String[] parts = new String[v.size()];
        if (v.size() > 0) {
            for (int i = 0; i < v.size(); i++) {
                parts[i] = (String) v.elementAt(i);
            }
        }
        return parts;
    }
}
