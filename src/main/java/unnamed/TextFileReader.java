/*
 * Reads a classpath text resource into one string through a lazily created singleton, joining
 * lines with no separator. readLine reads one char at a time, drops '\r', and shifts codes
 * 192..255 up by 848, so 192 becomes 1040 and 255 becomes 1103.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/** Szoveges eroforras beolvaso */
final public class TextFileReader {

    /** TextFileReader sajat peldanya */
    private static TextFileReader instance;

    /** Singleton pattern */
    public static TextFileReader getInstance() {
        if (instance == null) {
            instance = new TextFileReader();
        }

        return instance;
    }

    /** Beolvassa a megadott path-on levo szoveges allomanyt, a sorokat elvalaszto nelkul fuzi ossze */
    public final String readText(String path) {
        String text = "";
        InputStream resourceStream = this.getClass().getResourceAsStream(path);
        InputStreamReader reader = new InputStreamReader(resourceStream);
        String line = null;
        try {
            while ((line = readLine(reader)) != null) {
                // Each line is added by copying all the text so far into a new buffer. An empty
                // line adds nothing, and after a read error the text gathered up to then is
                // returned.
                text = new StringBuffer(text).append(line).toString();
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        }
        try {
            reader.close();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
        return text;
    }

    /** Sort olvas be a streambol */
    private static String readLine(Reader reader) throws IOException {
        int theChar;
        // Null is returned only when the stream ends before any char is read. A final '\n'
        // therefore yields no extra empty line, while a blank line in the middle yields "".
        if ((theChar = reader.read()) == -1) {
            return null;
        }

        int currentChar;
        StringBuffer stringBuffer = new StringBuffer("");

        // The '\n' that ends a line is consumed but not kept.
        while ((currentChar = theChar) != -1 && currentChar != '\n') {
            if (currentChar != '\r') {
                char character;
                //cp1251 cirill betuk (192-255) atkepezese Unicode-ra
                if (currentChar >= 192 && currentChar <= 255) {
                    character = (char) (currentChar + 848);
                } else {
                    character = (char) currentChar;
                }

                stringBuffer.append(character);
            }
            theChar = reader.read();
        }
        return stringBuffer.toString();
    }
}
