package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.Assets;
import app.MenuRenderer;
import app.SplashCanvas;
import app.Strings;

/**
 * The language chooser. It shows the main menu's renderer, which the caller lays
 * out with the language names.
 */
public final class LevelScreen extends Canvas {

    private SplashCanvas splash;

    /** Index of the chosen language in Strings.languageNames, read by Localizer */
    int language = 0;

    public LevelScreen(SplashCanvas splash) {
        this.splash = splash;
        setFullScreenMode(true);
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(Assets.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        splash.mainMenu.menuRenderer.paint(g);
    }

    protected void pointerPressed(int x, int y) {
        splash.mainMenu.menuRenderer.pointerDown(x, y);
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        MenuRenderer menu = splash.mainMenu.menuRenderer;
        menu.pointerUp(x, y);
        // After a release off the pressed item, selectedItem is -1 and choose does nothing.
        choose(menu.selectedItem);
        repaint();
    }

    protected void keyPressed(int keyCode) {
        // left soft key and select key
        if (keyCode == -5 || keyCode == -6) {
            choose(splash.mainMenu.menuRenderer.selectedItem);
        }
    }

    /**
     * Loads the texts of the language at the index, as LoaderTask does, and shows the main menu
     * in it. An index of -1, no selection, does nothing.
     */
    private void choose(int index) {
        if (index < 0) {
            return;
        }
        // The order matters: Localizer reads language, and Strings is built after the texts are
        // loaded.
        language = index;
        new Localizer(this);
        new Strings();
        splash.mainMenu.showMainMenu();
    }
}
