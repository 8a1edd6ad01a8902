package unnamed;

import javax.microedition.lcdui.Form;

import app.MainMenuCanvas;

/**
 * The settings screen the main menu's last item opens when there are settings.
 */
public final class OptionsScreen extends Form {

    /** Whether there are settings; without them the last main menu item exits */
    public static boolean hasSettings = false;

    public OptionsScreen(MainMenuCanvas menu) {
        // The form has an empty title and no items.
        super("");
    }
}
