/*
 * Checks that tapping the main menu item at height 228 ends the game's MIDlet, so that
 * MicroEmulator's launcher is the current MIDlet again.
 */
package app;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

public class ExitTest {

    @Test
    public void exitDestroysTheMidlet() {
        StartMidlet midlet = Phone.start();
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        // the destroyed MIDlet's event thread stops, so the tap is not waited for
        Phone.display().pointerPressed(StartTest.ITEM_X, 228);
        Phone.display().pointerReleased(StartTest.ITEM_X, 228);
        // Polls up to five seconds, 100 times 50 ms, because the taps are sent without a sync and
        // the MIDlet goes away on the phone's side.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Phone.sleep(50);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertEquals("org.microemu.app.launcher.Launcher", MIDletBridge.getCurrentMIDlet().getClass().getName());
    }
}
