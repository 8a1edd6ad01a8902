/*
 * Full-screen canvas that draws a three-column table of name, score and country, for local scores
 * or for day, month or year top scores fetched online. It borrows the main menu's menuRenderer as
 * an options list. Picking an item calls loadScores, which sets mode and, for modes 1 to 3, starts
 * a ScoreFetcher thread with a dated request. parseResponse later hands the reply to ScoreTable,
 * or falls back to local mode with an error alert. While the static fetching flag is set, keys are
 * ignored and paint shows an animation over the screen. A Timer driving TickTask repaints once a
 * second so the animation keeps moving.
 */
package app;

import java.util.Calendar;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class ScoreCanvas extends Canvas {

    private MainMenuCanvas mainMenu;
    private GameCanvasHolder replyCutter;
    private ScoreTable scoreTable;
    /**
     * Indexes Strings.scoreHeadings and picks the data source: 0 reads the ScoreStore arrays, 1 to
     * 3 read the ScoreTable vectors.
     */
    int mode = 0;//0:local, 1:day, 2:month, 3:year
    /**
     * Animation frame index; it wraps to 0 after 9, so paint reads animationFrames[0] to [9].
     */
    private int frame = 0;
    /**
     * Static, so it is shared with the static parseResponse and the fetch thread rather than held
     * per canvas.
     */
    public static boolean fetching = false;
    private boolean menuOpen = false;
    /**
     * Null whenever the timer is stopped; startTimer checks this, so a second call does not start
     * another timer.
     */
    private Timer timer;
    private int tickCount = 0;

    public ScoreCanvas(MainMenuCanvas g) {
        this.mainMenu = g;
        setFullScreenMode(true);
        // parseResponse passes each reply through this object's getResponse before checking it.
        replyCutter = new GameCanvasHolder();
        scoreTable = new ScoreTable(this);
    }

    public final void paint(Graphics g) {
        try {
           
            g.setFont(Strings.fontSmallPlain);
            g.setColor(0x666666);
            g.fillRect(0, 0, getWidth(), getHeight());
            // Each image is drawn only if loaded; drawing the overlay twice stacks its effect on
            // the background.
            if (Assets.background != null) {
                g.drawImage(Assets.background, getWidth() / 2, getHeight() / 2, g.VCENTER | g.HCENTER);
            }
            if (Assets.transparent != null) {
                g.drawImage(Assets.transparent, getWidth() / 2, getHeight() / 2, g.VCENTER | g.HCENTER);
                g.drawImage(Assets.transparent, getWidth() / 2, getHeight() / 2, g.VCENTER | g.HCENTER);
            }

            // rh is one row, font height plus 2, and the table starts two rows down, below the
            // heading bar. A 12 px font gives rh 14 and offset 28.
            int rh = Strings.fontSmallPlain.getHeight() + 2, offset = rh << 1;
            // Three equal columns within a 2 px margin: width 240 gives 78 px, and the table spans
            // x 2 to 236.
            int colWidth = (getWidth() - 4) / 3;
            g.setColor(52479); //0:204:255
            if (!fetching) {
                int rows;
                if (mode == 0) {
                    // In local mode the row count is the length of the ScoreStore.scores array,
                    // not the number of filled slots.
                    rows = ScoreStore.scores.length;
                }
                else {
                    rows = ScoreTable.names.size();
                }

                // draw table
                for (int r = 0; r <= rows + 1; r++) {
                    g.drawLine(2, offset + r * rh, 2 + colWidth * 3, offset + r * rh);
                }
                for (int c = 0; c <= 3; c++) {
                    // (rows + 3) * rh equals offset + (rows + 1) * rh because offset is 2*rh, so
                    // the vertical lines end on the last horizontal line.
                    g.drawLine(2 + c * colWidth, offset, 2 + c * colWidth, (rows + 3) * rh);
                }

                try {
                    g.setFont(Strings.fontSmallPlain);

                    // The heading text comes from scoreHeadings[mode]. Its bar height is based on
                    // the medium bold font, which is the font used to draw the heading.
                    String heading = Strings.scoreHeadings[mode];
                    // heading bar
                    if (heading.length() > 0) {
                        g.setFont(Strings.fontSmallBold);
                        g.setColor(10092339);
                        g.fillRect(0, 0, getWidth(), Strings.fontMediumBold.getHeight() + 2);
                        g.setColor(255, 255, 255);
                        g.setFont(Strings.fontMediumBold);
                        g.setColor(16777215);
                        g.drawString(heading, getWidth() / 2 - Strings.fontMediumBold.stringWidth(heading) / 2, 0, Graphics.TOP | Graphics.LEFT);
                        g.setFont(Strings.fontSmallPlain);
                    }

                    // write fields
                    g.setColor(3355443);
                    // Row 0 holds the column headings; row r draws data entry r - 1.
                    for (int r = 0; r <= rows; r++) {
                        if (r == 0) { // heading row
                            g.drawString(Strings.nameHeading, 2 + colWidth / 2, offset + r * rh + 1, Graphics.TOP | Graphics.HCENTER);
                            g.drawString(Strings.scoreHeading, 2 + colWidth + colWidth / 2, offset + r * rh + 1, Graphics.TOP | Graphics.HCENTER);
                            g.drawString(Strings.countryHeading, 2 + (colWidth * 2) + colWidth / 2, offset + r * rh + 1, Graphics.TOP | Graphics.HCENTER);
                        } else {
                            if (mode == 0) {
                                if (ScoreStore.scores != null && ScoreStore.names != null) {
                                    // Null local names are skipped, which leaves that row blank.
                                    // The country column is always "N/A" locally.
                                    if (ScoreStore.names[r - 1] == null) {
                                        continue;
                                    }
                                    g.drawString(ScoreStore.names[r - 1], 2 + colWidth / 2, offset + r * rh + 1, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString(ScoreStore.scores[r - 1] + "", 2 + colWidth + colWidth / 2, offset + r * rh + 1, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("N/A", 2 + (colWidth * 2) + colWidth / 2, offset + r * rh + 1, Graphics.TOP | Graphics.HCENTER);
                                }
                            } else {
                                // The catch sits inside the row loop, so a missing element or null
                                // entry skips that row only, and drawing goes on.
                                try {
                                    if (ScoreTable.names != null && ScoreTable.scores != null && ScoreTable.countries != null) {
                                        g.drawString(ScoreTable.names.elementAt(r - 1).toString(), 2 + colWidth / 2, offset + r * rh + 1, Graphics.TOP | Graphics.HCENTER);
                                        g.drawString(ScoreTable.scores.elementAt(r - 1).toString(), 2 + colWidth + colWidth / 2, offset + r * rh + 1, Graphics.TOP | Graphics.HCENTER);
                                        g.drawString(ScoreTable.countries.elementAt(r - 1).toString(), 2 + (colWidth * 2) + colWidth / 2, offset + r * rh + 1, Graphics.TOP | Graphics.HCENTER);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }//end else of mode 0
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            // The menu is drawn over a dimmed table.
            if (menuOpen) {
                g.drawImage(Assets.transparent, getWidth() / 2, getHeight() / 2, g.VCENTER | g.HCENTER);
                mainMenu.menuRenderer.paint(g);
            }

            g.setClip(0, 0, getWidth(), getHeight());
            if (fetching) {
                // The frame wraps before drawing and advances after it, so each repaint,
                // timer-driven or not, shows the next image.
                if(frame>9) frame=0;
                g.drawImage(Assets.transparent, getWidth() / 2, getHeight() / 2, g.VCENTER | g.HCENTER);
                g.drawImage(Assets.animationFrames[frame], getWidth() / 2, getHeight() / 2, g.VCENTER | g.HCENTER);
                frame++;
            }

            // The left Options label appears only while the menu is closed; an open menu shows
            // just Cancel.
            if (!menuOpen) {
                drawSoftKeys(g,
                        Strings.optionText,
                        Strings.backText);
            } else {
                drawSoftKeys(g, "", Strings.cancelText);
            }
            g.setFont(Strings.fontSmallPlain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawSoftKeys(Graphics g, String left, String right) {
        // The bar is drawn only if a label is longer than one character, and each label follows
        // that same rule; centring is as in the Back label.
        if (left.length() > 1 || right.length() > 1) {
            g.setColor(10092339);
            g.drawImage(Assets.lskrsk, getWidth() / 2, getHeight(), g.BOTTOM | g.RIGHT);
            g.drawImage(Assets.lskrsk, getWidth() / 2, getHeight(), g.BOTTOM | g.LEFT);

            g.setColor(0xFFFFFF);
            g.setFont(Strings.fontSmallBold);
            if (left.length() > 1) {
                g.drawString(left,
                        (Assets.lskrsk.getWidth() / 2 - (Strings.fontSmallBold.stringWidth(left) / 2)),
                        getHeight() - (Assets.lskrsk.getHeight() / 2 + Strings.fontSmallBold.getHeight() / 2), g.TOP | g.LEFT);
            }
            if (right.length() > 1) {
                g.drawString(right,
                        (getWidth() / 2 + (Assets.lskrsk.getWidth() / 2 - (Strings.fontSmallBold.stringWidth(right) / 2))),
                        getHeight() - (Assets.lskrsk.getHeight() / 2 + Strings.fontSmallBold.getHeight() / 2), g.TOP | g.LEFT);
            }
            g.setFont(Strings.fontSmallPlain);
        }
    }

    /**
     * index is the selected menu item and matches mode: 0 is local, and 1, 2 and 3 send sort=day,
     * month or year. Other values change nothing.
     */
    private void loadScores(int index) {
        final String URL_HEAD = "http://www.acmestudio.example/misc/getscore.aspx?date=";
        final String URL_TAIL = "&Pid=" + "327" + "&sort=";
        final String DAY = "day";
        final String MNTH = "month";
        final String YR = "year";
        final String REC = "&totalRec=";
        int records = 10;
        /*
         * set current date
         */
        Calendar cal = Calendar.getInstance();
        System.out.println("Date: "+cal.getTime());
        long dd = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH starts at 0, hence + 1. Values are not zero-padded, so month 3 day 5 ends
        // the date as "-3-5".
        long mm = cal.get(Calendar.MONTH) + 1;
        long yy = cal.get(Calendar.YEAR);
        String date = yy + "-" + mm + "-" + dd;
        System.out.println("dd: " + dd + " mm: " + mm + " yy: " + yy);
        // Local mode needs no network, so it clears fetching and closes the menu here.
        if (index == 0) {
            fetching = false;
            mode = index;
            menuOpen = false;
        } else if (index == 1) {
            mode = index;
            // fetching is set before the thread starts, so key input is blocked and the animation
            // shows from the next paint. The menu stays open until parseResponse closes it.
            fetching = true;
            String url = URL_HEAD + date + URL_TAIL + DAY + REC + records;
            System.out.println("URL: " + url);
            fetchScores(url);
        } else if (index == 2) {
            mode = index;
            fetching = true;
            String url = URL_HEAD + date + URL_TAIL + MNTH + REC + records;
            System.out.println("URL: " + url);
            fetchScores(url);
        } else if (index == 3) {
            mode = index;
            fetching = true;
            String url = URL_HEAD + date + URL_TAIL + YR + REC + records;
            System.out.println("URL: " + url);
            fetchScores(url);
        }

        return;

    }

    /**
     * This method starts new thread to fetch scores
     * @param url score request URL
     */
    private void fetchScores(String url) {
        try {
            // The request runs on its own thread, so the event thread returns at once;
            // ScoreFetcher gets this canvas and the URL.
            new Thread(new ScoreFetcher(this, url)).start();
        } catch (Exception e) {
            System.out.println("Tinvokeapp: Exception Found = " + e);
        }
    }

    /**
     * Presses reach the menu renderer only while the menu is open, so it can update its selection.
     */
    protected final void pointerPressed(int x, int y) {
        if (menuOpen) {
            mainMenu.menuRenderer.pointerDown(x, y);
        }
        repaint();
    }

    /**
     * A release in the bar maps to -6 or -7. A release elsewhere with the menu open loads whatever
     * menuRenderer holds as selected.
     */
    protected final void pointerReleased(int x, int y) {
        if (x > 0 && x < (getWidth() / 2) && y > (getHeight() - Assets.lskrsk.getHeight()) && y < getHeight()) {
            this.keyPressed(-6);
        } else if (x > (getWidth() / 2) && x < (getWidth()) && y > (getHeight() - Assets.lskrsk.getHeight()) && y < getHeight()) {
            this.keyPressed(-7);
        } else if (menuOpen && !fetching) {
            this.loadScores(mainMenu.menuRenderer.selectedItem);
        }
        repaint();
    }

    public final void keyPressed(int keyCode) {
        // Every key is dropped while a fetch is pending, including Back.
        if (!fetching) {
            switch (keyCode) {
                // The first -6 lays out the four score headings as a full-screen menu; a second -6
                // loads the selected entry.
                case -6:
                    if (!menuOpen) {
                        mainMenu.menuRenderer.layout(
                                Strings.scoreHeadings,
                                Assets.menubarTop, Assets.menubarBottom,
                                0, getWidth(), 0, getHeight());
                        menuOpen = true;
                    } else if (menuOpen) {
                        this.loadScores(mainMenu.menuRenderer.selectedItem);
                    }
                    break;
                // With the menu closed, -7 resets to local mode, stops the timer and returns to
                // the main menu; with it open, -7 only closes the menu.
                case -7:
                    if (!menuOpen) {
                        mode = 0;
                        stopTimer();
                        mainMenu.showMainMenu();
                    } else if (menuOpen) {
                        menuOpen = false;
                    }
                    break;
                // Select and the 5 key act only on an open menu.
                case -5:
                case KEY_NUM5:

                    if (menuOpen) {
                        this.loadScores(mainMenu.menuRenderer.selectedItem);
                    }
                    break;
            }//end switch
        }
        repaint();
    }

    /**
     * The first tick fires after 100 ms, then once a second until stopTimer.
     */
    public final void startTimer() {
        if (timer == null) {
            timer = new Timer();
            int delay = 100;    // delay in ms
            int period = 1000;  // period in ms
            timer.schedule(new TickTask(this, this), delay, period);
        }
    }

    public final void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped and startTimer builds a
            // new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the timer thread; repaint only queues a paint on the UI thread.
     */
    public final void tick() {
        tickCount++;
        repaint();
    }//end tick()

    /**
     * Static, taking the canvas as sc. The trimmed reply goes through replyCutter, and only text
     * beginning with "<Root>" reaches ScoreTable.parse. Any other reply returns to local mode,
     * clears fetching and shows a 2-second error alert. Both paths close the menu.
     */
    static void parseResponse(ScoreCanvas sc, String response) {
        response = response.trim();
        response = sc.replyCutter.getResponse(response);
        System.out.println("Score Response: " + response);
        if (response.startsWith("<Root>")) {
            sc.scoreTable.parse(response);
        } else {
            sc.mode = 0;
            fetching = false;

            String message, title;
            //show error message
            message = "No record found. Please try again later";
            title = "";

            try {
                Alert alert = new Alert(title, message, null, AlertType.ERROR);
                alert.setTimeout(2000);
                // Under MIDP, an Alert set as current returns to the previous screen when its
                // timeout ends.
                sc.mainMenu.splash.midlet.showScreen(alert);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sc.menuOpen = false;
    }
}
