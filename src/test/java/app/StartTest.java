/*
 * Starts the phone once for the whole class, then drives the main menu through Phone. Each test
 * waits for the MainMenuCanvas, sends pointer presses and releases to the display, and calls sync
 * before reading menuRenderer.selectedItem or the current screen.
 */
package app;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class StartTest {

    /** Centre of the main menu's items, Play to Exit, on the 240x320 screen */
    static final int ITEM_X = 120, PLAY_Y = 92, SCORE_Y = 126;

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void theStartOpensTheMainMenuInEnglish() {
        MainMenuCanvas menu = Phone.waitFor(MainMenuCanvas.class);
        assertArrayEquals(new String[] {"Play", "Score", "More Apps", "Option", "Exit"}, Strings.mainMenuItems);
        assertEquals(0, menu.menuRenderer.selectedItem);
        Phone.run(() -> menu.paint(Phone.screen()));
    }

    @Test
    public void theMenuActsOnlyOnAReleaseOverThePressedItem() {
        MainMenuCanvas menu = Phone.waitFor(MainMenuCanvas.class);
        Phone.display().pointerPressed(ITEM_X, PLAY_Y);
        Phone.sync();
        assertEquals(0, menu.menuRenderer.selectedItem);
        Phone.display().pointerReleased(ITEM_X, SCORE_Y);
        Phone.sync();
        // A release over Score after a press on Play clears the selection to -1, not 1.
        assertEquals(-1, menu.menuRenderer.selectedItem);

        // between two bars, and beside them, there is no item
        Phone.display().pointerPressed(ITEM_X, PLAY_Y + 16);
        Phone.sync();
        assertEquals(-1, menu.menuRenderer.selectedItem);
        Phone.display().pointerPressed(10, SCORE_Y);
        Phone.sync();
        assertEquals(-1, menu.menuRenderer.selectedItem);
        Phone.display().pointerReleased(10, SCORE_Y);
        Phone.sync();
        // A press and release off every item leave the menu current.
        assertSame(menu, Phone.current());

        Phone.display().pointerPressed(ITEM_X, SCORE_Y);
        Phone.sync();
        assertEquals(1, menu.menuRenderer.selectedItem);
    }
}
