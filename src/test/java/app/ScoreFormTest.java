/*
 * Plays a game to 2000 points, leaves it through the pause menu's Home button and accepts the
 * offer to submit, which opens the score form. The form's command is then fired directly. A name
 * is saved in the local score store and sent to Phone's local server, while a one-letter name is
 * refused with an alert.
 */
package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScoreFormTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Only the server starts here; Phone.play starts the phone when it is first needed.
        Phone.serve();
    }

    @Test
    public void aSubmittedScoreIsSavedAndSent() {
        ScoreForm form = submission();
        name(form).setString("ann");
        submit(form);
        Phone.waitFor(MainMenuCanvas.class);

        // The store is loaded again so that the static arrays show what was saved.
        Phone.menu.scoreStore.loadScores();
        assertEquals("ann", ScoreStore.names[0]);
        assertEquals(2000, ScoreStore.scores[0]);
        // Polls up to five seconds, since the score is sent on its own thread.
        for (int i = 0; i < 100 && Phone.requests.isEmpty(); i++) {
            Phone.sleep(50);
        }
        // The request line carries the full URL because the request goes through the proxy.
        assertEquals("http://www.publisher.example/misc/SubScore.aspx?name=ann&score=2000&Pid=YOUR_APP_ID",
                Phone.requests.get(0));
    }

    @Test
    public void aOneLetterNameIsRefused() {
        ScoreForm form = submission();
        name(form).setString("a");
        submit(form);
        Alert alert = Phone.waitFor(Alert.class);
        assertEquals("Please enter your name", alert.getString());
        Phone.menu.scoreStore.loadScores();
        for (int i = 0; i < ScoreStore.names.length; i++) {
            assertFalse("a".equals(ScoreStore.names[i]));
        }

        // Dismissing the alert returns to the form with the refused name still in it, and no
        // request carries name=a.
        Phone.display().commandAction(Alert.DISMISS_COMMAND, alert);
        assertEquals("a", name(Phone.waitFor(ScoreForm.class)).getString());
        for (String request : Phone.requests) {
            assertFalse(request.contains("name=a&"));
        }
    }

    /** Plays to 2000 points, leaves through Home and says Yes to the submission */
    private static ScoreForm submission() {
        GameCanvas game = Phone.play();
        // Twenty pops make 2000 points. The following 30 frames pass the level-up banner, which
        // needs 25 in GameTest.
        for (int i = 0; i < 20; i++) {
            Phone.pop(game);
        }
        Phone.frames(game, 30);
        Phone.tap(GameTest.PAUSE_X, GameTest.PAUSE_Y);
        Phone.tap(GameTest.HOME_X, GameTest.MENU_Y);
        assertTrue((Boolean) Phone.field(game, "scoreSubmit"));
        Phone.tap(GameTest.YES_X, GameTest.DIALOG_Y);
        return Phone.waitFor(ScoreForm.class);
    }

    private static TextField name(ScoreForm form) {
        // The name field is the form's first item.
        return (TextField) form.get(0);
    }

    private static void submit(ScoreForm form) {
        // The private submit command is read by reflection and fired on the event thread.
        Phone.run(() -> form.commandAction((Command) Phone.field(form, "submitCommand"), form));
    }
}
