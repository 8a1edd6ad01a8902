/*
 * Full-screen canvas that shows help text drawn by a HelpRenderer, with a Back label in a bottom
 * soft key bar. loadHelp must run before the first paint, drag or key event, because those
 * dereference helpPage. Touches become key codes: drags send -1 or -2 to the renderer, and
 * releases in the soft key bar call keyPressed with -6 or -7. keyPressed gives every code to the
 * renderer first, and -7 then returns the display to the main menu canvas.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * This class serves the purpose of rendering about and instructions screen
 */
public final class HelpCanvas extends Canvas {

    /**
     * Null until loadHelp builds it.
     */
    private HelpRenderer helpPage;
    private MainMenuCanvas mainMenu;
    /**
     * Y of the last press; drags compare against it and never update it, so the scroll direction
     * is relative to where the finger went down.
     */
    private int scrollY = 0;

    public HelpCanvas(MainMenuCanvas g) {
        mainMenu = g;
        setFullScreenMode(true);
    }

    /**
     * this function is used to load the help page
     * @param helpString: help string value
     */
    public final void loadHelp(String helpString) {

        // Strings of length 0 or 1 get the fallback message. Both branches give the renderer the
        // screen height minus the soft key bar, e.g. 320 - 30 = 290, so text stays above the bar.
        if (helpString.length() > 1) {
            helpPage = new HelpRenderer(helpString, getWidth(), getHeight() - Assets.lskrsk.getHeight());
        } else {
            helpString = "No Help file found";
            helpPage = new HelpRenderer(helpString, getWidth(), getHeight() - Assets.lskrsk.getHeight());
        }
    }

    public final void paint(Graphics g) {
        g.setFont(Strings.fontSmallPlain);
        g.setColor(0x0000);
        g.fillRect(0, 0, getWidth(), getHeight());
        helpPage.draw(g);
        g.setColor(255, 255, 255);
        g.setFont(Strings.fontSmallBold);
        g.setClip(0, 0, getWidth(), getHeight());

        // soft key bar
        String right = Strings.backText;
        // The left label is empty and needs length > 1, so only the right label is drawn.
        String left = "";
        if (left.length() > 1 || right.length() > 1) {
            g.setColor(10092339);
            // The same image is anchored at bottom centre twice, once extending left and once
            // right, so the bar covers both halves of the screen.
            g.drawImage(Assets.lskrsk, getWidth() / 2, getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
            g.drawImage(Assets.lskrsk, getWidth() / 2, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
            g.setColor(0xFFFFFF);
            g.setFont(Strings.fontSmallBold);
            if (left.length() > 1) {
                g.drawString(left,
                        (Assets.lskrsk.getWidth() / 2 - (Strings.fontSmallBold.stringWidth(left) / 2)),
                        getHeight() - (Assets.lskrsk.getHeight() / 2 + Strings.fontSmallBold.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
            }
            if (right.length() > 1) {
                // Centres the label in the right half: width 240, image 120, text 30 gives 120 +
                // 60 - 15 = 165. The y value centres the font height in the bar.
                g.drawString(right,
                        (getWidth() / 2 + (Assets.lskrsk.getWidth() / 2 - (Strings.fontSmallBold.stringWidth(right) / 2))),
                        getHeight() - (Assets.lskrsk.getHeight() / 2 + Strings.fontSmallBold.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
            }
            g.setFont(Strings.fontSmallPlain);
        }
      
    }

    protected final void pointerPressed(int x, int y) {
        scrollY = y;
        repaint();
    }

    protected final void pointerReleased(int x, int y) {
        // Bounds are exclusive, so a release exactly on x = width/2 or on the bar's top edge maps
        // to neither code.
        if (x > 0 && x < (getWidth() / 2) && y > (getHeight() - Assets.lskrsk.getHeight()) && y < getHeight()) {
            this.keyPressed(-6);
        } else if (x > (getWidth() / 2) && x < (getWidth()) && y > (getHeight() - Assets.lskrsk.getHeight()) && y < getHeight()) {
            this.keyPressed(-7);
        }
        repaint();
    }

    protected final void pointerDragged(int x, int y) {
        // A drag below the press point sends -2, a drag above it sends -1, and equal y sends
        // nothing.
        if (y > scrollY) {
            helpPage.handleKey(-2);
        } else if (y < scrollY) {
            helpPage.handleKey(-1);
        }
        repaint();
    }

    public final void keyPressed(int keyCode) {
        // The renderer sees every code, including -7, before any screen switch.
        helpPage.handleKey(keyCode);
        switch (keyCode) {
            case -7:
                mainMenu.splash.midlet.showScreen(mainMenu);
                mainMenu.showMainMenu();
                break;
        }
        repaint();
    }
}
