/*
 * Drives the main menu's Option screen: choosing a language reloads every text, and the help
 * screen scrolls within its text. Each language is reached through the main menu, the Option item,
 * the Language item and a tap on that language's row. The phone starts once for the class, so
 * every test begins by showing the main menu again.
 */
package app;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.LevelScreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class OptionsTest {

    /** The main menu's Option item; the settings menu's Language, About and Help items */
    static final int OPTION_Y = 194, LANGUAGE_Y = 126, HELP_Y = 194;

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void choosingFrenchTurnsTheMainMenuFrench() {
        // Index 1 is French, the second file in Localizer's list.
        chooseLanguage(1);
        // The same main menu canvas is shown again rather than a new one.
        assertSame(Phone.menu, Phone.waitFor(MainMenuCanvas.class));
        assertArrayEquals(new String[] {"Jouer", "Scores", "Plus d'applis", "Options", "Quitter"}, Strings.mainMenuItems);
    }

    @Test
    public void everyLanguageHasEveryText() throws Exception {
        // Counts down from 5, so English, index 0, is left loaded at the end, as the check on
        // "Play" confirms.
        for (int language = 5; language >= 0; language--) {
            chooseLanguage(language);
            // Every public String and String[] field of Strings must be set. A key missing from a
            // language file would give null, since Localizer.getText returns what Hashtable.get
            // finds.
            for (Field field : Strings.class.getFields()) {
                if (field.getType() == String.class) {
                    assertNotNull(language + ": " + field.getName(), field.get(null));
                } else if (field.getType() == String[].class) {
                    for (String text : (String[]) field.get(null)) {
                        assertNotNull(language + ": " + field.getName(), text);
                    }
                }
            }
        }
        assertEquals("Play", Strings.mainMenuItems[0]);
    }

    @Test
    public void helpScrollsWithinItsTextAndBackReturns() {
        Phone.run(Phone.menu::showMainMenu);
        Phone.tap(StartTest.ITEM_X, OPTION_Y);
        Phone.tap(StartTest.ITEM_X, HELP_Y);
        HelpCanvas help = Phone.waitFor(HelpCanvas.class);
        Phone.run(() -> help.paint(Phone.screen()));
        int line = Strings.fontSmallPlain.getHeight();
        assertEquals(0, HelpRenderer.offsetY);
        // Key -1 at the top leaves the offset at 0, because handleKey clamps it there.
        Phone.key(-1);
        assertEquals(0, HelpRenderer.offsetY);
        // Two hundred presses of -2 pass the end of the text. The offset then rests at the clamp,
        // the lines' total height minus the screen height, which is less than 200 lines.
        for (int i = 0; i < 200; i++) {
            Phone.key(-2);
        }
        int end = HelpRenderer.offsetY;
        assertTrue(end > 0 && end < 200 * line);
        for (int i = 0; i < 200; i++) {
            Phone.key(-1);
        }
        assertEquals(0, HelpRenderer.offsetY);
        // Steps down again line by line: after n presses the offset is n lines, capped at the end.
        // With a 15-pixel line and an end of 40, three presses give 15, 30 and 40.
        for (int n = 1; n <= end / line + 1; n++) {
            Phone.key(-2);
            assertEquals(Math.min(n * line, end), HelpRenderer.offsetY);
        }
        Phone.key(-2);
        assertEquals(end, HelpRenderer.offsetY);
        Phone.key(-1);
        assertEquals(Math.max(0, end - line), HelpRenderer.offsetY);

        // Key -7 leaves help for the main menu.
        Phone.key(-7);
        Phone.waitFor(MainMenuCanvas.class);
    }

    /** Main menu, Option, Language, and a tap on the language at the index */
    private static void chooseLanguage(int index) {
        Phone.run(Phone.menu::showMainMenu);
        Phone.tap(StartTest.ITEM_X, OPTION_Y);
        Phone.tap(StartTest.ITEM_X, LANGUAGE_Y);
        Phone.waitFor(LevelScreen.class);
        // Language rows begin at y 75 and lie 34 pixels apart, so index 1 is tapped at 109.
        Phone.tap(StartTest.ITEM_X, 75 + 34 * index);
        Phone.waitFor(MainMenuCanvas.class);
    }
}
