package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Renders a scrollable text page. The text breaks into lines at each ">" marker,
 * and its words wrap to the width.
 */
public final class HelpRenderer {

    /** Margin left and right of the text */
    private static final int MARGIN = 4;

    /** Scroll position in pixels; the menu resets it before each new text */
    public static int offsetX = 0, offsetY = 0;

    /**
     * The wrapped lines in display order; a blank line is an empty string.
     */
    private Vector lines = new Vector();
    private int width;
    private int height;
    private Font font = Strings.fontSmallPlain;

    public HelpRenderer(String text, int width, int height) {
        this.width = width;
        this.height = height;
        int start = 0;
        int end;
        // A do-while, so text with no ">" still becomes one paragraph. A trailing ">" adds an
        // empty paragraph, and ">>" a blank line between two.
        do {
            end = text.indexOf('>', start);
            wrap(end < 0 ? text.substring(start) : text.substring(start, end));
            start = end + 1;
        } while (end >= 0);
    }

    /**
     * Adds one paragraph to the lines, word by word, starting a new line where the next word
     * would pass the width.
     */
    private void wrap(String paragraph) {
        String line = "";
        int start = 0;
        // "<=" lets the last word, which ends at the length, be taken. Start then passes the
        // length and the loop stops.
        while (start <= paragraph.length()) {
            int end = paragraph.indexOf(' ', start);
            if (end < 0) {
                end = paragraph.length();
            }
            String word = paragraph.substring(start, end);
            start = end + 1;
            // Double spaces and an empty paragraph give empty words, which are skipped; an empty
            // paragraph still adds one empty line below.
            if (word.length() == 0) {
                continue;
            }
            // The first word of a line is always placed, so a word wider than the width gets a
            // line of its own.
            if (line.length() > 0 && font.stringWidth(line + " " + word) > width - 2 * MARGIN) {
                lines.addElement(line);
                line = word;
            } else {
                line = line.length() > 0 ? line + " " + word : word;
            }
        }
        lines.addElement(line);
    }

    public void draw(Graphics g) {
        g.setClip(0, 0, width, height);
        g.setFont(font);
        g.setColor(0xFFFFFF);
        int lineHeight = font.getHeight();
        for (int i = 0; i < lines.size(); i++) {
            // The offsets are static, so every renderer scrolls by the same values.
            g.drawString((String) lines.elementAt(i), MARGIN - offsetX, i * lineHeight - offsetY, Graphics.TOP | Graphics.LEFT);
        }
    }

    /** Key -1 scrolls up a line and -2 down a line, within the text */
    public void handleKey(int keyCode) {
        int lineHeight = font.getHeight();
        // The whole text may scroll past the top, but no further. For example, 30 lines of 13
        // pixels in a 320 pixel area give 70. Text shorter than the area gives 0.
        int maxOffset = Math.max(0, lines.size() * lineHeight - height);
        if (keyCode == -1) {
            offsetY = Math.max(0, offsetY - lineHeight);
        } else if (keyCode == -2) {
            offsetY = Math.min(maxOffset, offsetY + lineHeight);
        }
    }
}
