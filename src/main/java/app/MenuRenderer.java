package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Renders a menu as a vertical list of items, each on a bar image, and keeps
 * track of the item the pointer selects.
 */
public final class MenuRenderer {

    /** Space between two bars */
    private static final int GAP = 6;

    /** The selected item, or -1 where there is none */
    public int selectedItem = -1;

    private String[] items;
    private Image selectedBar;
    private Image bar;
    private int barX;
    private int firstY;
    private int rowHeight;

    /**
     * Lays the items out as a list centred in the area and selects the first
     * one. The selected item stands on the first image, the others on the second.
     */
    public void layout(String[] items, Image top, Image bottom, int x, int width, int y, int height) {
        this.items = items;
        selectedBar = top;
        bar = bottom;
        // paint and itemAt read the fields set here, so layout comes first.
        rowHeight = bar.getHeight() + GAP;
        barX = x + (width - bar.getWidth()) / 2;
        // Centres the block, whose height leaves out the gap after the last bar. For example, 5
        // items on 28 pixel bars give rows of 34 and a block of 164; in an area of 320 from 0 the
        // first bar is at 78.
        firstY = y + (height - items.length * rowHeight + GAP) / 2;
        selectedItem = 0;
    }

    public void paint(Graphics g) {
        g.setFont(Strings.fontMediumBold);
        g.setColor(0x000000);
        for (int i = 0; i < items.length; i++) {
            int y = firstY + i * rowHeight;
            g.drawImage(i == selectedItem ? selectedBar : bar, barX, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(items[i], barX + bar.getWidth() / 2, y + (bar.getHeight() - Strings.fontMediumBold.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /** Selects the item under the point, or none */
    public void pointerDown(int x, int y) {
        selectedItem = itemAt(x, y);
    }

    /** Keeps the selection only when released on that same item */
    public void pointerUp(int x, int y) {
        // Releasing off the pressed item leaves -1, which a chooser treats as no choice.
        if (itemAt(x, y) != selectedItem) {
            selectedItem = -1;
        }
    }

    private int itemAt(int x, int y) {
        // The y test is needed because the division below rounds toward zero, and would put a
        // point just above the list on item 0.
        if (x < barX || x >= barX + bar.getWidth() || y < firstY) {
            return -1;
        }
        int i = (y - firstY) / rowHeight;
        // Points past the last item or in the gap under a bar hit nothing.
        if (i >= items.length || y - firstY - i * rowHeight >= bar.getHeight()) {
            return -1;
        }
        return i;
    }
}
