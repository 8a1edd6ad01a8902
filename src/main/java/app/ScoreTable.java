package app;

import java.util.Vector;

/**
 * Holds the online score list last fetched for the ScoreCanvas.
 */
final class ScoreTable {

    /**
     * Static. parse replaces each list whole and never edits one in place.
     */
    public static Vector names = new Vector(), scores = new Vector(), countries = new Vector();

    private ScoreCanvas canvas;

    ScoreTable(ScoreCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Replaces the lists with the rows of a reply of the form
     * Root, then Row elements each holding Name, Score and Country. Ends the fetch and repaints.
     */
    void parse(String response) {
        // After parse the three lists have one entry per row each. A reply with no Row gives three
        // empty lists.
        Vector newNames = new Vector(), newScores = new Vector(), newCountries = new Vector();
        int row = response.indexOf("<Row>");
        while (row >= 0) {
            int end = response.indexOf("</Row>", row);
            // A last Row with no closing tag is dropped.
            if (end < 0) {
                break;
            }
            String fields = response.substring(row, end);
            newNames.addElement(field(fields, "Name"));
            newScores.addElement(field(fields, "Score"));
            newCountries.addElement(field(fields, "Country"));
            row = response.indexOf("<Row>", end);
        }
        names = newNames;
        scores = newScores;
        countries = newCountries;
        // Cleared only after the lists are replaced, so whoever waits on the flag then finds the
        // new rows.
        ScoreCanvas.fetching = false;
        canvas.repaint();
    }

    /** The text of one element of a row, with the XML escapes of &amp;, &lt; and &gt; undone */
    private static String field(String row, String tag) {
        int start = row.indexOf("<" + tag + ">");
        // Only the first element of the tag counts. A missing or misordered tag gives "".
        int end = row.indexOf("</" + tag + ">");
        if (start < 0 || end < start) {
            return "";
        }
        // "+ 2" skips the angle brackets: "<Name>" is 4 + 2 = 6 characters.
        String text = row.substring(start + tag.length() + 2, end);
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            if (text.startsWith("&lt;", i)) {
                b.append('<');
                // With the loop's own step this passes all 4 characters of "&lt;". Escapes other
                // than these three stay as they are.
                i += 3;
            } else if (text.startsWith("&gt;", i)) {
                b.append('>');
                i += 3;
            } else if (text.startsWith("&amp;", i)) {
                b.append('&');
                i += 4;
            } else {
                b.append(text.charAt(i));
            }
        }
        return b.toString();
    }
}
