/*
 * Opens the score screen from the main menu and fetches today's online list from Phone's local
 * HTTP server, which the game reaches through the JVM's proxy setting. Each test sets Phone.reply
 * before the fetch. A helper waits until the static ScoreCanvas.fetching flag clears, which ends
 * each fetch. The tests cover the local list, a parsed online list, a reply without a list, and
 * taps made while a fetch is still under way.
 */
package app;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScoreCanvasTest {

    /** The score menu's Local and Today's items, and the right soft key */
    static final int LOCAL_Y = 109, TODAY_Y = 143, BACK_X = 180, SOFT_KEY_Y = 310;

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
        Phone.start();
    }

    @Test
    public void scoreShowsLocalScoresThenTodaysOnlineList() {
        // The saved score is listed first, and the tenth slot, still empty, holds 0.
        Phone.menu.scoreStore.saveScore("ann", 2500);
        ScoreCanvas scores = open();
        assertEquals("ann", ScoreStore.names[0]);
        assertEquals(2500, ScoreStore.scores[0]);
        assertEquals(0, ScoreStore.scores[9]);

        // The rows are kept in reply order, 100 before 900, not sorted. The &amp; in the second
        // name must come back as a plain &, as ScoreTable.field unescapes it.
        Phone.reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Root>"
                + "<Row><Name>zed</Name><Score>100</Score><Country>N/A</Country></Row>"
                + "<Row><Name>amy &amp; co</Name><Score>900</Score><Country>N/A</Country></Row></Root>";
        fetchToday();
        assertEquals(1, scores.mode);
        assertEquals(Arrays.asList("zed", "amy & co"), ScoreTable.names);
        assertEquals(Arrays.asList("100", "900"), ScoreTable.scores);
        assertEquals(Arrays.asList("N/A", "N/A"), ScoreTable.countries);
        LocalDate today = LocalDate.now();
        // The date is written without leading zeros, because the month and day ints are joined as
        // they are: month 3 appears as 3, not 03.
        assertTrue(Phone.requests.get(Phone.requests.size() - 1).endsWith("/misc/getscore.aspx?date=" + today.getYear()
                + "-" + today.getMonthValue() + "-" + today.getDayOfMonth() + "&Pid=327&sort=day&totalRec=10"));
        // The online list is painted once to check that drawing it throws nothing.
        Phone.run(() -> scores.paint(Phone.screen()));

        Phone.tap(BACK_X, SOFT_KEY_Y);
        Phone.waitFor(MainMenuCanvas.class);
    }

    @Test
    public void aReplyWithoutAScoreListFallsBackToLocalScores() {
        ScoreCanvas scores = open();
        // With no Root in the reply, the screen stays in mode 0 and an alert says that no record
        // was found.
        Phone.reply = "Nodata";
        fetchToday();
        assertEquals(0, scores.mode);
        assertEquals("No record found. Please try again later", Phone.waitFor(Alert.class).getString());
    }

    @Test
    public void aTapOnTheMenuWaitsForTheFetchUnderWay() {
        ScoreCanvas scores = open();
        // The held latch keeps the server from answering. The taps on Today and Local made
        // meanwhile leave the fetch running and the mode at 1.
        Phone.reply = "<Root></Root>";
        Phone.held = new CountDownLatch(1);
        Phone.key(-6);
        Phone.tap(StartTest.ITEM_X, TODAY_Y);
        Phone.tap(StartTest.ITEM_X, LOCAL_Y);
        assertTrue(ScoreCanvas.fetching);
        assertEquals(1, scores.mode);
        Phone.held.countDown();
        awaitReply();
        // An empty Root still counts as a list, so the mode stays 1 once the reply arrives.
        assertEquals(1, scores.mode);
    }

    private static ScoreCanvas open() {
        Phone.run(Phone.menu::showMainMenu);
        Phone.tap(StartTest.ITEM_X, StartTest.SCORE_Y);
        return Phone.waitFor(ScoreCanvas.class);
    }

    /** Option, then today's top scores, and waits for the reply */
    private static void fetchToday() {
        Phone.key(-6);
        Phone.tap(StartTest.ITEM_X, TODAY_Y);
        awaitReply();
    }

    private static void awaitReply() {
        // Polls up to ten seconds for the fetch flag to clear.
        for (int i = 0; i < 200 && ScoreCanvas.fetching; i++) {
            Phone.sleep(50);
        }
        assertFalse(ScoreCanvas.fetching);
    }
}
