package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Loads the texts of the language chosen on the LevelScreen, English until one
 * is chosen, from a UTF-8 file of "Section.Key=text" lines.
 */
public final class Localizer {

    /** The language files, in the order of Strings.languageNames */
    private static final String[] FILES = {"en", "fr", "de", "pt", "ru", "es"};

    /**
     * Replaced whole by each constructor, never changed in place.
     */
    private static Hashtable texts = new Hashtable();

    public Localizer(LevelScreen screen) {
        Hashtable loaded = new Hashtable();
        try {
            // language must be an index into FILES, 0 to 5.
            InputStream is = getClass().getResourceAsStream("/lang/" + FILES[screen.language] + ".txt");
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            StringBuffer line = new StringBuffer();
            int ch;
            do {
                ch = reader.read();
                // -1 ends the last line even without a final newline. Dropping '\r' lets CRLF
                // files read the same.
                if (ch == '\n' || ch == -1) {
                    String text = line.toString();
                    int eq = text.indexOf('=');
                    // Lines without "=", or starting with it, are skipped. The text may hold more
                    // "=", and a repeated key keeps its last text.
                    if (eq > 0) {
                        loaded.put(text.substring(0, eq), text.substring(eq + 1));
                    }
                    line.setLength(0);
                } else if (ch != '\r') {
                    line.append((char) ch);
                }
            } while (ch != -1);
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException, the keys read before it are all that is loaded.
        texts = loaded;
    }

    /** The text for a "Section.Key" key in the loaded language */
    public static String getText(String key) {
        // An unknown key gives null.
        return (String) texts.get(key);
    }
}
