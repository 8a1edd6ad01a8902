/*
 * Runs an archery game on a full-screen touch canvas: the player presses right of the bow, drags
 * to aim and releases to fire an arrow along a parabola at balloons, a power-up balloon and a
 * parachute with a man below it, all rising from under the screen. The pointer callbacks only
 * record touch points and flags in fields. paint both draws and advances the whole game: it reads
 * those fields, moves every object, tests hits, scores the turn and picks the overlay for the
 * paused, level-up, level-failed and score-submit states. startTimer schedules a GameTickTask
 * every intervel ms, and the spawn timers count paint calls as if one frame came per interval.
 * resetLevel must run before the first paint because the sprite arrays are created there;
 * resetLevelObjects starts each later level and startNewTurn clears per-shot state after every
 * shot.
 */
package app;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

/**
 * The flags levelComplete, levelFailed, scoreSubmit and paused decide what paint updates and which
 * overlay it draws, and the pointer handlers test the same flags to decide which buttons a touch
 * can reach. Touch positions reach paint only through the startX/startY, endX/endY and endX2/endY2
 * field pairs, with 0 meaning no point.
 */
public final class GameCanvas extends Canvas {

    /**
     * Owner screen: returnToMenu calls its showMainMenu, and the pointer handlers forward touches
     * to its menuRenderer.
     */
    protected MainMenuCanvas mainMenu;
    /**
     * Opened with the current score by the Yes button of the score-submit alert.
     */
    private ScoreForm scoreForm;
    private int tick;
    /**
     * Live balloon slots, maxBirds long; a null slot is free. A slot is emptied when its balloon
     * is hit (the object moves to the same index of burst) or when it rises past the top edge.
     */
    private BirdSprite[] birds;
    /**
     * Hit balloons, indexed like birds; drawPoppedBalloons drops each one 20 px per frame and
     * frees it below the bottom edge.
     */
    private BirdSprite[] burst;
    /**
     * Pause button hit box: x within pauseWidth / 2 of the screen centre and y between 0 and
     * pauseHeight. The width and the height come from two different pause images.
     */
    private int pauseWidth;
    private int pauseHeight;
    /**
     * Set by returnToMenu when the score is at least 2000; paint then shows the submit alert and
     * stops the timer.
     */
    private boolean scoreSubmit = false;
    /**
     * Horizontal spawn range for balloon centres, set in resetLevel to start right of centre and
     * reach past the right edge.
     */
    private int birdMinX;
    private int birdMaxX;
    /**
     * Vertical spawn range, below the bottom edge, so balloons rise into view.
     */
    private int birdsMinY;
    private int birdsMaxY;
    private int maxBirds = 4;
    /**
     * Per-frame rise range in px for balloons; updateBalloonSpeed replaces it at every level
     * start.
     */
    private int MIN_BirdDecVal = 3;
    private int BirdDecVal = 6;
    /**
     * Horizontal px the arrow moves per frame; set from bowFrame on release and halved in
     * drawArrow for aims steeper than 50 degrees.
     */
    private int arrowStep = 20;
    /**
     * Per-frame leftward drift range in px for balloons.
     */
    private int MIN_XdecVal = 2;
    private int XdecVal = 4;
    /**
     * True while the power-up slot is free. spawnPowerUp only acts, and paint only counts
     * framesVal, while it is set. It is cleared on spawn and set again when the power-up leaves
     * the screen.
     */
    private boolean bursted;
    /**
     * Fires two extra arrows sideArrowGap above and below the main one; startNewTurn grants it
     * after a power-up hit.
     */
    private boolean tripleShot = false;
    /**
     * True while no parachute exists; gates the parachute spawn timer in paint.
     */
    private boolean parachuteFall;
    /**
     * The current parachute was hit; it then drops its man and is not counted again.
     */
    private boolean parBurst = false;
    /**
     * A power-up was hit; startNewTurn turns this into tripleShot for the next turn.
     */
    private boolean burstPara = false;
    /**
     * The power-up was hit and its box is falling; blocks further counting of the same power-up.
     */
    private boolean burstFall = false;
    private Random random;
    /**
     * Hits in the current turn, multiplied by their point values when the turn ends and cleared by
     * startNewTurn.
     */
    private int parScoreCounter = 0;
    private int powScoreCounter = 0;
    private int bursScoreCounter = 0;
    /**
     * Points per parachute hit, always negative; set by updateParachuteScore.
     */
    private int parachuteScore;
    private int burstScore = 100;
    private int powScore = 100;
    private int powerBalloonWidth = 0;
    private int powerBalloonHeight = 0;
    private int buttonWidth;
    private int buttonHeight;
    private int gap = 10;
    private int level = 1;
    private int score = 0;
    /**
     * Total score needed for the next level, 2000 times level.
     */
    private int levelTarget = 2000;
    /**
     * Misses left: drawn as arrow icons and decreased when a turn ends without a balloon or
     * power-up hit; reaching 0 fails the level.
     */
    private int numberArrows;
    private boolean levelComplete = false;
    private boolean levelFailed = false;
    /**
     * Power-up slots; created with one slot, so at most one power-up exists at a time.
     */
    private BurstSprite[] burstSprite;
    /**
     * The single parachute, or null when none is on screen.
     */
    private ParaburstSprite parachute;
    /**
     * Working copies of the bow frames; paint replaces the current frame's entry with a rotated
     * image while aiming.
     */
    private Image[] bowImages;
    /**
     * Two-entry sample buffers of arrow positions in trajectory coordinates; drawArrow reads the
     * previous entry to find the flight direction. The Up and Down pairs belong to the side
     * arrows.
     */
    private double[] xProjectileVal;
    private double[] yProjectileVal;
    private double[] xDownVal;
    private double[] yDownVal;
    private double[] xUpVal;
    private double[] yUpVal;
    /**
     * Launch speed, used as v in drawArrow's trajectory; 50 at rest and raised on release by
     * bowFrame * increment.
     */
    private int power = 50;
    private int increment = 10;
    /**
     * Arrow height above bowY in px; the screen y is bowY - arrowY.
     */
    private int arrowY;
    private int bowX;
    private int bowY;
    private int bowWidth;
    private int bowHeight;
    /**
     * Side-arrow heights above bowY, set each flight frame by drawArrow.
     */
    private int arrowUp;
    private int arrowDown;
    private int sideArrowGap;
    private int bowGap = 50;
    /**
     * Aim direction: angledash in radians from degree, angle2 in degrees with up positive, clamped
     * by paint to -30..65.
     */
    private double angledash = 0;
    private double angle2 = 0;
    private double[] aimAngles;
    private int arrowWidth;
    private int arrowHeight;
    /**
     * Two-entry (x, y) offset outputs for rotateImage.
     */
    private int[] arrowRot;
    private int[] bowRot;
    private int[] arrowUpRot;
    private int[] arrowDownRot;
    /**
     * True once an arrow has been fired this turn; stops aim updates and lets drawArrow run.
     */
    private boolean arrowPut = false;
    /**
     * Set when the arrow leaves the screen or a balloon was hit; paint then scores the turn and
     * calls startNewTurn.
     */
    private boolean turnFinish = false;
    /**
     * Shot in flight: balloon and power-up hits count only while it is set, and aiming input is
     * ignored.
     */
    private boolean started = false;
    /**
     * Set by checkHits on a balloon hit and read by paint on the next frame to end the turn.
     */
    private boolean burstFlag = false;
    /**
     * Power-up and parachute delays in seconds; parachuteVal is the parachute's frame counter.
     */
    private int powerDelay = 0;
    private int parachuteDelay = 0;
    private int parachuteVal = 0;
    private int parachuteW;
    private int parGap;
    private int parachuteH;
    private int manHeight;
    /**
     * Power-up delay range in seconds (MIN_PowVal..PowVal); the two below are the parachute delay
     * range.
     */
    private int MIN_PowVal;
    private int PowVal;
    private int MIN_parachuteT;
    private int PAR_T;
    /**
     * Bow image index: 0 at rest, 1 to 5 while the bow is drawn, 6 once the arrow is released.
     */
    private int bowFrame = 0;
    private int boxHeight;
    private int arrowX;
    private int birdW;
    private int birdH;
    private int spawnMinX;
    private int spawnMaxX;
    private int backgroundIndex = 0;
    private int shootCount = 0;
    /**
     * Frames since release; the released bow frame is rotated only while this is 0.
     */
    private int releaseFrames = 0;
    /**
     * Balloon-frames above the mid-screen line in this turn; only the first one starts the speed
     * shuffle in updateBalloons.
     */
    private int birdCount = 0;
    private int[] liveKinds;
    private int turnFrames = 0;
    private int sampleIndex = 0;
    private int framesVal = 0;
    private int pullSteps = 0;
    private int pullFrames = 0;
    private int bannerFrames = 0;
    private int aimSampleFrame = 0;
    private int scoreX = 5;
    private int scoreY = 5;
    private int alertGapX = 5;
    private int alertGapY = 10;
    /**
     * Aim touch points: startX/startY from the press and endX/endY from the drag, all cleared on
     * release.
     */
    private int startX = 0;
    private int startY = 0;
    /**
     * endX2/endY2 hold the release point, which is the launch request; paint clears them at its
     * end so only one frame reads them.
     */
    private int endX2 = 0;
    private int endY2 = 0;
    private int endX = 0;
    private int endY = 0;
    /**
     * Pause button press (startX2/startY2) and release (releaseX2/releaseY2) points, used for its
     * highlight.
     */
    private int startX2 = 0;
    private int startY2 = 0;
    private int releaseX2 = 0;
    private int releaseY2 = 0;
    /**
     * Press point while paused, used to highlight the menu button under the finger.
     */
    private int menu_startX2 = 0;
    private int menu_startY2 = 0;
    private boolean paused = false;
    private Timer timer;
    /**
     * Timer period in ms; 1000 / intervel gives the frames per second that the spawn timers
     * assume.
     */
    private int intervel = 100;
    /**
     * Calls to tick since the last ad request.
     */
    private int adCounter = 0;

    /**
     * Only wires up collaborators and small buffers; no image sizes are read here, so resetLevel
     * must run before the first paint.
     */
    public GameCanvas(MainMenuCanvas parent) {
        mainMenu = parent;
        setFullScreenMode(true);
        scoreForm = new ScoreForm(this);

        new ScoreStore(mainMenu);

        // Each rotation offset holds x then y.
        arrowRot = new int[2];
        bowRot = new int[2];
        arrowUpRot = new int[2];
        arrowDownRot = new int[2];
        random = new Random();

    }

    /**
     * Restarts at level 1 with score 0. Sizes are read from Assets, so the images must be loaded
     * first. bowWidth and bowHeight hold the first
     * bow frame's size. The arrays are created before spawnBirds and the level is set before the
     * update calls, which both depend on them.
     */
    protected final void resetLevel() {
        System.gc();
        tick = 0;
        arrowWidth = Assets.arrow.getWidth();
        arrowHeight = Assets.arrow.getHeight();
        bowWidth = Assets.bowFrames[0].getWidth();
        bowHeight = Assets.bowFrames[0].getHeight();
        // The bow is drawn centred, so half its width puts its left edge at x 0. bowGap leaves 50 px
        // below it.
        bowX = bowWidth / 2;
        // Puts the bow's centre bowGap px above the bottom: on a 320 px screen with a 60 px bow,
        // 320 - 30 - 50 = 240.
        bowY = getHeight() - bowHeight / 2 - bowGap;
        backgroundIndex = 0;
        // Clears shot state and sets bursted and parachuteFall, so both spawn timers run from 0.
        resetShot();
        level = 1;
        score = 0;
        levelComplete = false;
        scoreSubmit = false;
        levelFailed = false;
        bowFrame = 0;
        // Fresh slot arrays; spawnBirds below fills them, so they must exist first.
        birds = new BirdSprite[maxBirds];
        burst = new BirdSprite[maxBirds];
        paused = false;
        buttonWidth = Assets.mainButton.getWidth();
        buttonHeight = Assets.mainButton.getHeight();
        rotateImage(Assets.arrow, arrowWidth / 2, arrowHeight / 2, 0.0, arrowRot);
        // A new array, so later writes of rotated frames leave Assets.bowFrames untouched.
        bowImages = new Image[Assets.bowFrames.length];
        for (int i = 0; i < bowImages.length; i++) {
            bowImages[i] = Assets.bowFrames[i];
        }
        burstSprite = new BurstSprite[1];
        powerBalloonWidth = Assets.powerBalloon.getWidth();
        powerBalloonHeight = Assets.powerBalloon.getHeight();
        boxHeight = Assets.box.getHeight();
        parachuteW = Assets.parachute.getWidth();
        parGap = Assets.parachute.getHeight() + Assets.man.getHeight();
        parachuteH = Assets.parachute.getHeight();
        manHeight = Assets.man.getHeight();
        // Delay ranges in seconds; updateSpawnTiming below replaces the parachute range for the
        // level.
        MIN_PowVal = 15;
        PowVal = 20;
        MIN_parachuteT = 20;
        PAR_T = 35;
        sideArrowGap = 20;
        bursScoreCounter = 0;
        angledash = 0;
        angle2 = 0;
        burstFlag = false;
        aimAngles = new double[2];
        shootCount = 0;
        releaseFrames = 0;
        backgroundIndex = 0;
        endX = 0;
        endY = 0;
        startX = 0;
        startY = 0;
        endX2 = 0;
        endY2 = 0;
        pauseWidth = Assets.pauseMainButton.getWidth();
        pauseHeight = Assets.pauseSelectionButton.getHeight();
        parScoreCounter = 0;
        powScoreCounter = 0;
        bursScoreCounter = 0;
        // birdW is half the width of Assets.bird[0] and birdH its full height; both feed the spawn
        // ranges below.
        birdW = Assets.bird[0].getWidth() / 2;
        birdH = Assets.bird[0].getHeight();

        // Example on a 240 px wide screen with birdW 20: x is drawn from 140 to 270, so some
        // balloons start past the right edge.
        birdMinX = getWidth() / 2 + birdW;
        birdMaxX = getWidth() + birdW + birdW / 2;

        paused = false;

        // Both bounds lie below the bottom edge: with height 320 and birdH 40, y runs from 340 to
        // 420.
        birdsMinY = getHeight() + birdH / 2;
        birdsMaxY = getHeight() + 2 * birdH + birdH / 2;

        // Spawn x range for the power-up and the parachute: the right half, inset by the power
        // balloon width.
        spawnMinX = getWidth() / 2 + powerBalloonWidth;
        spawnMaxX = getWidth() - powerBalloonWidth;

        spawnBirds();
        clearParachute();
        clearPowerUps();
        // Level parameters must be set before startNewTurn; level was set to 1 above.
        updateTargetScore();
        updateShotLimit();
        updateBalloonSpeed();
        updateSpawnTiming();
        updateParachuteScore();
        startNewTurn();

        AdManager.setAdOpen(false);
        AdManager.setAdClosing(false);
    }

    /**
     * Returns a uniform int from start to end inclusive: range is end - start + 1 and nextDouble
     * is below 1, so fraction runs from 0 to range - 1. random(2, 4) gives 2, 3 or 4. The long
     * arithmetic keeps range right when end - start exceeds the int range.
     */
    private static int random(int start, int end, Random rb) {
        // An empty range throws IllegalArgumentException, so every caller must keep start <= end.
        if (start > end) {
            throw new IllegalArgumentException("Start cannot exceed End.");
        }
        long range = (long) end - start + 1;
        long fraction = (long) (range * rb.nextDouble());
        return (int) (fraction + start);
    }

    /**
     * Starts the next level after a level-up, keeping score and level. paint calls it on every
     * frame while levelComplete is set, so the board stays empty during the level-up banner. Level
     * parameters are recomputed from the new level before startNewTurn.
     */
    private void resetLevelObjects() {
        for (int i = 0; i < birds.length; i++) {
            birds[i] = null;
            burst[i] = null;
        }
        burst = null;
        birds = null;
        System.gc();
        burst = new BirdSprite[maxBirds];
        birds = new BirdSprite[maxBirds];
        clearPowerUps();
        clearParachute();
        resetShot();
        updateTargetScore();
        updateShotLimit();
        updateBalloonSpeed();
        updateSpawnTiming();
        updateParachuteScore();
        startNewTurn();
    }

    /**
     * Frees every power-up slot; bursted is left as is, and the callers set it through resetShot.
     */
    private void clearPowerUps() {
        System.gc();
        for (int i = 0; i < burstSprite.length; i++) {
            burstSprite[i] = null;
        }
    }

    private void clearParachute() {
        System.gc();
        parachute = null;
    }

    /**
     * Clears all flight state and restarts both spawn timers. New zeroed sample arrays mean
     * drawArrow's first direction is measured from the origin. tripleShot and burstPara are
     * cleared as well, so a pending triple shot does not carry into a new level.
     */
    private void resetShot() {
        arrowY = 0;
        xProjectileVal = new double[2];
        yProjectileVal = new double[2];
        xDownVal = new double[2];
        yDownVal = new double[2];
        xUpVal = new double[2];
        yUpVal = new double[2];
        for (int i = 0; i < xProjectileVal.length; i++) {
            xProjectileVal[i] = 0;
            yProjectileVal[i] = 0;
            xDownVal[i] = 0;
            yDownVal[i] = 0;
            xUpVal[i] = 0;
            yUpVal[i] = 0;
        }
        endX = 0;
        endY = 0;
        startX = 0;
        startY = 0;
        endX2 = 0;
        endY2 = 0;
        sampleIndex = 0;
        angle2 = 0;
        power = 50;
        framesVal = 0;
        parachuteVal = 0;
        arrowPut = false;
        started = false;
        burstPara = false;
        tripleShot = false;
        burstFall = false;
        parBurst = false;
        // True marks the power-up and parachute slots free, which lets their spawn timers run.
        bursted = true;
        parachuteFall = true;
    }

    /**
     * Runs on every unpaused frame. A spawn happens only when rand falls in 10..30 (21 of 101
     * values), and then only into free slots below len, which is 0..maxBirds - 1, so the loop
     * never fills slot maxBirds - 1.
     */
    private void spawnBirds() {

        int rand = random(0, 100, random);
        int len = random(0, maxBirds - 1, random);

        for (int i2 = 0; i2 < len; i2++) {

            if (rand >= 10 && rand <= 30 && birds[i2] == null) {

                // Random value 0..3 passed to the BirdSprite constructor.
                int count = random(0, 3, random);

                int x = random(birdMinX, birdMaxX, random);

                random(MIN_XdecVal, XdecVal, random);

                int XInc;
                int YInc;
                // x picks the start zone. With width 240, height 320, birdW 20 and birdH 40: x
                // 241..250 starts at y 280..320 with drift up to XdecVal + 1; x 251..270 starts at
                // y 280..340; x 181..240 and 140..180 start in the birdsMinY..birdsMaxY band, the
                // last with a slower drift of MIN_XdecVal - 1 to XdecVal - 2.
                if (x > getWidth() && x <= getWidth() + birdW / 2) {
                    XInc = random(MIN_XdecVal, XdecVal + 1, random);
                    int y = random(getHeight() - birdH, getHeight(), random);
                    YInc = random(MIN_BirdDecVal, BirdDecVal, random);

                    birds[i2] = new BirdSprite(this, x, y, count, XInc, YInc);
                } else if (x > getWidth() + birdW / 2) {
                    XInc = random(MIN_XdecVal + 1, XdecVal, random);
                    int y = random(getHeight() - birdH, getHeight() + 20, random);
                    YInc = random(MIN_BirdDecVal, BirdDecVal, random);

                    birds[i2] = new BirdSprite(this, x, y, count, XInc, YInc);
                } else if (x > 3 * getWidth() / 4 && x <= getWidth()) {
                    XInc = random(MIN_XdecVal, XdecVal, random);
                    YInc = random(MIN_BirdDecVal, BirdDecVal, random);
                    int y = random(birdsMinY, birdsMaxY, random);

                    birds[i2] = new BirdSprite(this, x, y, count, XInc, YInc);
                } else {
                    XInc = random(MIN_XdecVal - 1, XdecVal - 2, random);
                    YInc = random(MIN_BirdDecVal, BirdDecVal, random);
                    int y = random(birdsMinY, birdsMaxY, random);

                    birds[i2] = new BirdSprite(this, x, y, count, XInc, YInc);
                }
                System.out.println("Bird Obj created.........:" + birds[i2] + ":XdecVal :" + XInc + " :YdecVal :" + YInc);
            }
        }

    }

    /**
     * Counts the power-up delay. On the first call after the slot frees (framesVal 0) a delay of
     * MIN_PowVal..PowVal seconds is drawn. paint then raises framesVal once per frame while
     * bursted is set, and the spawn fires when framesVal equals delay * 10. Example: a delay of 17
     * spawns on the 170th frame, 17 s at 100 ms per frame.
     */
    private void spawnPowerUp() {
        if (bursted) {
            // Each call replaces the shared Random with a new one.
            random = new Random();

            if (framesVal <= 0) {
                powerDelay = random(MIN_PowVal, PowVal, random);
            }

            int frames = (1000 / intervel);
            int sec = (powerDelay * frames);

            if (sec == framesVal) {

                int x = random(spawnMinX, spawnMaxX, random);

                // Starts fully below the bottom edge.
                int spawnY = getHeight() + powerBalloonHeight;
                // Rise step of 5..8 px, passed to the BurstSprite.
                int YInc = random(5, 8, random);

                for (int i = 0; i < burstSprite.length; i++) {

                    if (burstSprite[i] == null) {
                        burstSprite[i] = new BurstSprite(this, x, spawnY, YInc);
                        // Cleared so the timer stops until the power-up leaves the screen.
                        bursted = false;
                        System.out.println("POwER Object is Created.........");

                    }
                }
                // framesVal stays 0 until bursted is set again, so the next delay is drawn fresh.
                framesVal = 0;
            }
        }
    }

    /**
     * Rotates src by angle degrees about the pivot (x, y). Every source pixel is forward-mapped
     * into a square buffer whose side is 2 * diag + 1, where diag is the pivot's distance from the
     * image origin. The square's top-left offset from the source, (x - diag, y - diag), is written
     * into offset. An angle whose remainder after % 360 is within 0.1 of zero returns src itself
     * and leaves offset unchanged. Every other call allocates a new pixel buffer and a new
     * image.
     */
    private static Image rotateImage(Image src, int x, int y, double angle, int[] offset) {
        if (Math.abs(angle % 360) < 0.1) {
            return src;
        }

        int w = src.getWidth();
        int h = src.getHeight();

        int[] src_buff = new int[w * h];

        src.getRGB(src_buff, 0, w, 0, 0, w, h);

        // diag is the pivot's distance from the origin. With pivot (10, 5) it is about 11.18,
        // giving a 23 x 23 buffer and offset (-1, -6).
        double diag = Math.sqrt(x * x + y * y);

        int[] dst_buff = new int[(int) (2 * diag + 1) * (int) (2 * diag + 1)];

        int nw = (int) (2 * diag + 1), nh = (int) (2 * diag + 1);

        double rAngle = angle * Math.PI / 180;
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                // Rotates each pixel about the pivot and shifts it so the pivot lands at (diag,
                // diag). Cells that no source pixel reaches stay 0, which createRGBImage with
                // alpha processing draws fully transparent.
                int s = (int) (diag + (i - x) * Math.cos(rAngle) + (j - y) * Math.sin(rAngle));
                int f = (int) (diag + (j - y) * Math.cos(rAngle) - (i - x) * Math.sin(rAngle));
                dst_buff[nw * f + s] = src_buff[j * w + i];
                // Each source pixel is also written to the cell to its right.
                dst_buff[nw * f + s + 1] = src_buff[j * w + i];
            }
        }
        for (int i = 0; i < offset.length; i++) {
            offset[i] = (int) (x - diag);
        }
        System.out.println("ROTATE () calleddddddddddddddddddddddddd");
        offset[0] = (int) (x - diag);
        offset[1] = (int) (y - diag);
        // processAlpha true keeps the source alpha.
        return Image.createRGBImage(dst_buff, nw, nh, true);
    }

    /**
     * Advances and draws the fired arrow for one frame. x grows by arrowStep each frame, and the
     * height is the parabola y = x tan(a) - 10x^2 / (2 v^2 cos^2 a), with x the arrow's screen x,
     * v = power and a = angle2. The image is rotated to the direction of the last step. Exceptions
     * are printed and the frame goes on.
     */
    private void drawArrow(Graphics g) {
        try {
            double prevY1 = 0, prevX1 = 0, prevY2 = 0, prevX2 = 0, prevY3 = 0, prevX3 = 0;
            double d = angle2 * Math.PI / 180.0;
            if (!arrowPut) {
                return;
            }
            // Steep aims advance half as far per frame: arrowStep 20 gives 10 px above 50 degrees.
            if (angle2 > 50) {
                arrowX += arrowStep / 2;
            } else if (angle2 <= 50) {
                arrowX += arrowStep;
            }
            double x1 = arrowX;
            // y = x*tan(Q) - g*x^2 / (2*v^2*cos^2(Q))
            double y1 = (x1 * Math.tan(d)) - ((10 * x1 * x1) / (2 * power * power * (Math.cos(d)) * (Math.cos(d))));
            // Worked example: a = 30, power 175 and x 100 give 57.7 - 2.2 = 55.5, so arrowY is 55
            // before the angle offset below.
            arrowY = (int) y1;
            // The side arrows store the same point, so their directions equal the main arrow's.
            xProjectileVal[sampleIndex] = x1;
            yProjectileVal[sampleIndex] = y1;
            xUpVal[sampleIndex] = x1;
            yUpVal[sampleIndex] = y1;
            xDownVal[sampleIndex] = x1;
            yDownVal[sampleIndex] = y1;
            // keep the previous sample to derive the flight direction
            if (sampleIndex > 0) {
                // paint flips sampleIndex to 1 after each flight frame, so from the second frame
                // on this branch always runs: the old sample becomes prev, the new one moves into
                // slot 0 and sampleIndex returns to 0. On the first frame prev stays 0, so that
                // direction is measured from the origin.
                prevY1 = yProjectileVal[0];
                prevX1 = xProjectileVal[0];
                xProjectileVal[0] = xProjectileVal[1];
                yProjectileVal[0] = yProjectileVal[1];

                if (tripleShot) {
                    prevY2 = yUpVal[0];
                    prevX2 = xUpVal[0];
                    xUpVal[0] = xUpVal[1];
                    yUpVal[0] = yUpVal[1];

                    prevY3 = yDownVal[0];
                    prevX3 = xDownVal[0];
                    xDownVal[0] = xDownVal[1];
                    yDownVal[0] = yDownVal[1];
                }

                sampleIndex = 0;
            }
            // Directions in degrees from the last step, through the degree approximation of atan2.
            // Without triple shot prevX2 and prevX3 stay 0 and only angle1 is drawn.
            double angle1 = degree(y1 - prevY1, x1 - prevX1) * 180.0 / Math.PI;
            double angleUp = degree(y1 - prevY2, x1 - prevX2) * 180.0 / Math.PI;
            double angleDown = degree(y1 - prevY3, x1 - prevX3) * 180.0 / Math.PI;

            // Offsets the drawn height by the aim after sampling, so the direction uses the plain
            // curve. angle2 40 lowers arrowY by 40 and 60 by 70; -5 lowers it by 2 ((int) -5 / 2),
            // -15 raises it by 5 and -25 raises it by 12.
            if (angle2 >= 0) {
                if (angle2 < 50) {
                    arrowY -= (int) angle2;
                } else if (angle2 >= 50) {
                    arrowY = arrowY - (int) angle2 - 10;
                }
            } else if (angle2 > -11) {
                arrowY += (int) angle2 / 2;
            } else if (angle2 <= -11 && angle2 >= -21) {
                arrowY -= (int) angle2 / 3;
            } else if (angle2 < -21) {
                arrowY -= (int) angle2 / 2;
            }

            // paint clamps angle2 to -30..65, so one of these branches always sets the side-arrow
            // heights. They sit sideArrowGap (20) above and below, or 5 px more at steeper aims.
            if (angle2 <= 20) {
                arrowUp = arrowY + sideArrowGap;
                arrowDown = arrowY - sideArrowGap;
            } else if (angle2 > 20 && angle2 <= 65) {
                arrowUp = arrowY + sideArrowGap + 5;
                arrowDown = arrowY - sideArrowGap - 5;
            }

            // The first flight frame is computed but not drawn, since its direction was measured
            // from the origin.
            shootCount++;
            if (shootCount <= 1) {
                return;
            }

            // A nearly level direction, between -2 and 1 degree, is drawn at a fixed 1 degree.
            if (angle1 < 1 && angle1 > -2) {
                g.drawImage(rotateImage(Assets.arrow, arrowWidth, arrowHeight, 1.0, arrowRot), arrowX, bowY - arrowY, Graphics.HCENTER | Graphics.VCENTER);
                if (tripleShot) {
                    g.drawImage(rotateImage(Assets.arrow, arrowWidth, arrowHeight, 1.0, arrowUpRot), arrowX, bowY - arrowUp, Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(rotateImage(Assets.arrow, arrowWidth, arrowHeight, 1.0, arrowDownRot), arrowX, bowY - arrowDown, Graphics.HCENTER | Graphics.VCENTER);
                }
                return;
            }
            // The arrow image is rotated about its bottom-right corner (arrowWidth, arrowHeight),
            // building a new image every frame, and drawn centred on (arrowX, bowY - arrowY).
            g.drawImage(rotateImage(Assets.arrow, arrowWidth, arrowHeight, angle1, arrowRot), arrowX, bowY - arrowY, Graphics.HCENTER | Graphics.VCENTER);
            if (tripleShot) {
                g.drawImage(rotateImage(Assets.arrow, arrowWidth, arrowHeight, angleUp, arrowUpRot), arrowX, bowY - arrowUp, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(rotateImage(Assets.arrow, arrowWidth, arrowHeight, angleDown, arrowDownRot), arrowX, bowY - arrowDown, Graphics.HCENTER | Graphics.VCENTER);
            }
        } catch (Exception e) {
            System.out.println("Error in projectile_motion().....................");
            e.printStackTrace();
        }
    }

    /**
     * Approximates atan2(y, x) in radians with a straight line in (x - |y|) / (x + |y|): x 5, y 0
     * gives 0; x 1, y 1 gives pi/4; x 0, y 1 gives pi/2; x -1, y 1 gives 3pi/4. These points are
     * exact, with a few degrees of error between them. The sign follows y, and both zero gives NaN
     * from 0 / 0.
     */
    private static double degree(double y, double x) {
        double absvalue = Math.abs(y);
        double r;
        if (x >= 0) {
            r = (Math.PI / 4) - ((x - absvalue) / (x + absvalue)) * (Math.PI / 4);
        } else {
            r = ((3 * Math.PI) / 4) - ((x + absvalue) / (absvalue - x)) * (Math.PI / 4);
        }

        if (y < 0) {
            return -r;
        } else {
            return r;
        }

    }

    /**
     * Frees slots whose balloon has risen above the top edge (y < 0).
     */
    private void removeFallenBirds() {
        int l = birds.length;
        for (int i = 0; i < l; i++) {
            if (birds[i] != null && birds[i].y < 0) {
                birds[i] = null;
                System.gc();
            }
        }

    }

    /**
     * Draws and moves each balloon still on screen. Below the line at height / 2 - 20, a balloon
     * right of x = width / 2 + birdW / 2 + 10 drifts left by XdecVal while rising by YdecVal, and
     * one at or left of it only rises; above the line every balloon drifts and rises. On a 320 px
     * high screen the line is at y 140.
     */
    private void updateBalloons(Graphics graphics) {

        for (int i = 0; i < birds.length; i++) {
            if (birds[i] != null) {
                if (birds[i].y >= 0) {
                    // Centres the sprite on (x, y) and alternates frames 0 and 1 on successive
                    // calls.
                    birds[i].sprite.defineReferencePixel(birds[i].birdW / 2, birds[i].birdH / 2);
                    birds[i].sprite.setRefPixelPosition(birds[i].x, birds[i].y);

                    if (birds[i].flag < 2) {
                        birds[i].sprite.setFrame(birds[i].flag);
                        birds[i].sprite.paint(graphics);
                        birds[i].flag++;

                    }
                    if (birds[i].flag == 2) {
                        birds[i].flag = 0;
                    }
                    if (birds[i].x > getWidth() / 2 + birds[i].birdW / 2 + 10 && birds[i].y >= getHeight() / 2 - 20) {
                        birds[i].x -= birds[i].XdecVal;
                        birds[i].y -= birds[i].YdecVal;
                    } else if (birds[i].x <= getWidth() / 2 + birds[i].birdW / 2 + 10 && birds[i].y >= getHeight() / 2 - 20) {
                        birds[i].y -= birds[i].YdecVal;
                    }
                    if (birds[i].y < getHeight() / 2 - 20) {
                        birdCount++;
                        // once per turn, randomly change the speed of some balloons
                        if (birdCount <= 1) {
                            // count is the number of on-screen balloons; ref_count, 0..count, is
                            // how many listed kinds get new speeds, and 0 leaves every speed as it
                            // is.
                            int count = 0;
                            for (int i2 = 0; i2 < birds.length; i2++) {
                                if (birds[i2] != null) {
                                    if (birds[i2].y >= 0) {
                                        count++;
                                    }
                                }
                            }
                            int ref_count = random(0, count, random);
                            if (ref_count > 0) {
                                int[] sp_YDecVal = new int[ref_count];
                                int[] sp_XDecVal = new int[ref_count];
                                // liveKinds lists the kind of each on-screen balloon in slot
                                // order; a kind shared by several balloons appears several times.
                                liveKinds = new int[count];
                                for (int i1 = 0; i1 < liveKinds.length; i1++) {
                                    // Slot i1 takes the kind of the i1-th live balloon.
                                    int live = 0;
                                    for (int j = 0; j < birds.length; j++) {
                                        if (birds[j] != null) {
                                            if (birds[j].y >= 0 && live++ == i1) {
                                                liveKinds[i1] = birds[j].kind;
                                            }
                                        }
                                    }
                                }
                                // Ten random swaps shuffle the list; when flagVal equals flagVal2
                                // the swap changes nothing.
                                for (int i2 = 0; i2 < 10; i2++) {

                                    int flagVal = random(0, liveKinds.length - 1, random);
                                    int flagVal2 = random(0, liveKinds.length - 1, random);
                                    int temp = liveKinds[flagVal2];
                                    liveKinds[flagVal2] = liveKinds[flagVal];
                                    liveKinds[flagVal] = temp;
                                }

                                // Only birdVal 0..30, 31 of 101 values, applies new speeds: each
                                // of the first ref_count listed kinds gets a fresh rise of
                                // 1..BirdDecVal and a fresh drift, set on every on-screen balloon
                                // of that kind. A kind listed twice is set twice and keeps the
                                // later values.
                                int birdVal = random(0, 100, random);
                                if (birdVal >= 0 && birdVal <= 30) {
                                    for (int i1 = 0; i1 < ref_count; i1++) {
                                        sp_YDecVal[i1] = random(1, BirdDecVal, random);
                                        sp_XDecVal[i1] = random(MIN_XdecVal, XdecVal, random);
                                        for (int j = 0; j < birds.length; j++) {
                                            if (birds[j] != null) {
                                                if (birds[j].y >= 0) {
                                                    if (birds[j].kind == liveKinds[i1]) {
                                                        birds[j].YdecVal = sp_YDecVal[i1];
                                                        birds[j].XdecVal = sp_XDecVal[i1];
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        // Above the line the balloon always drifts and rises. A balloon that
                        // crossed the line in this frame moves twice, once in the branch above and
                        // once here.
                        birds[i].x -= birds[i].XdecVal;
                        birds[i].y -= birds[i].YdecVal;
                    }
                    System.out.println(".............................");
                }
            }
        }
    }

    /**
     * Popped balloons fall 20 px per frame and are freed once past height + birdH / 2.
     */
    private void drawPoppedBalloons(Graphics graphics) {
        for (int i = 0; i < burst.length; i++) {
            if (burst[i] != null) {
                graphics.drawImage(burst[i].image, burst[i].x, burst[i].y, Graphics.HCENTER | Graphics.VCENTER);

                burst[i].y += 20;
                if (burst[i].y >= getHeight() + birdH / 2) {
                    burst[i] = null;
                }
            }
        }
    }

    /**
     * A rising power-up moves up XdecVal px per frame with its box hanging below. boxY is the box
     * centre, computed from the y before the move and then moved by the same step. When the box
     * passes the top, the slot is freed and the spawn timer restarts from 0. After a hit
     * (burstFall), only the box is drawn, falling 10 px per frame until it is below the bottom.
     * bursted stays false until then, so no new power-up spawns.
     */
    private void updatePowerUps(Graphics graphics) {

        for (int i = 0; i < burstSprite.length; i++) {

            if (burstSprite[i] != null) {
                int boxY = burstSprite[i].y + powerBalloonHeight / 4 + boxHeight / 2;

                if (!burstFall) {
                    // The compound assignment moves the balloon before the draw, so it appears at
                    // its new y.
                    graphics.drawImage(Assets.powerBalloon, burstSprite[i].x, burstSprite[i].y -= burstSprite[i].XdecVal, Graphics.HCENTER | Graphics.VCENTER);
                    graphics.drawImage(Assets.box, burstSprite[i].x, boxY -= burstSprite[i].XdecVal, Graphics.HCENTER | Graphics.VCENTER);

                    if (boxY <= 0) {
                        burstSprite[i] = null;
                        bursted = true;
                        framesVal = 0;
                        System.out.println("POWER NULL 11111");
                    } else if (boxY > 0) {
                        bursted = false;
                    }
                } else if (burstFall) {
                    // The falling box is drawn at the sprite's own y rather than at boxY.
                    graphics.drawImage(Assets.box, burstSprite[i].x, burstSprite[i].y += 10, Graphics.HCENTER | Graphics.VCENTER);
                    if (burstSprite[i].y > getHeight() + boxHeight / 2) {
                        burstSprite[i] = null;
                        bursted = true;
                        // Clearing burstFall lets the next power-up be counted.
                        burstFall = false;
                        System.out.println("POWER NULL 222222222");
                    }
                }

            }
        }

    }

    /**
     * Tests the arrow at (arrowX, bowY - arrowY), plus the two side arrows when tripleShot is set,
     * against balloons, the power-up and the parachute. Balloon boxes extend 5 px further below.
     * Parachute boxes extend manHeight below to cover the man. Balloon and power-up hits count
     * only once the shot has started.
     */
    private void checkHits(Graphics graphics) {

        for (int i = 0; i < birds.length; i++) {
            // A balloon is hit when arrowX is inside its width and any drawn arrow is inside its
            // height plus 5 px. The loop stops at the first hit, so at most one balloon pops per
            // frame; sortBalloonsByX runs just before, so that is the overlapping balloon with the
            // lowest x.
            if (birds[i] != null && arrowX >= birds[i].x - birds[i].birdW / 2 && arrowX <= birds[i].x + birds[i].birdW / 2) {

                if (tripleShot) {
                    if (bowY - arrowY >= birds[i].y - birds[i].birdH / 2 && bowY - arrowY <= birds[i].y + birds[i].birdH / 2 + 5 || bowY - arrowUp >= birds[i].y - birds[i].birdH / 2 && bowY - arrowUp <= birds[i].y + birds[i].birdH / 2 + 5 || bowY - arrowDown >= birds[i].y - birds[i].birdH / 2 && bowY - arrowDown <= birds[i].y + birds[i].birdH / 2 + 5) {
                        if (started) {
                            // The popped balloon keeps its slot index in burst.
                            burst[i] = birds[i];
                            bursScoreCounter++;
                            birds[i] = null;
                            burstFlag = true;
                            break;
                        }
                        System.out.println("Ballon Burstt YY");
                    }
                } else if (!tripleShot && bowY - arrowY >= birds[i].y - birds[i].birdH / 2 && bowY - arrowY <= birds[i].y + birds[i].birdH / 2 + 5 && started) {
                    burst[i] = birds[i];
                    bursScoreCounter++;

                    System.out.println("Ballon Burst YY ::" + birds[i]);
                    birds[i] = null;
                    burstFlag = true;
                    break;
                }
            }

        }
        // Only slot 0 is tested; burstSprite has exactly one slot.
        if (burstSprite[0] != null && arrowX > burstSprite[0].x - powerBalloonWidth / 2 && arrowX < burstSprite[0].x + powerBalloonWidth / 2) {
            if (tripleShot) {
                if ((bowY - arrowY >= burstSprite[0].y - powerBalloonHeight / 2 && bowY - arrowY <= burstSprite[0].y + powerBalloonHeight / 2 || bowY - arrowUp >= burstSprite[0].y - powerBalloonHeight / 2 && bowY - arrowUp <= burstSprite[0].y + powerBalloonHeight / 2 || bowY - arrowDown >= burstSprite[0].y - powerBalloonHeight / 2 && bowY - arrowDown <= burstSprite[0].y + powerBalloonHeight / 2) && started) {
                    // Both frames are painted in one call, frame 1 over frame 0, at the hit
                    // position; the triple-shot path draws them 20 px higher.
                    burstSprite[0].sprite.setRefPixelPosition(burstSprite[0].x - powerBalloonWidth / 2, burstSprite[0].y - powerBalloonHeight / 2 - 20);

                    if (burstSprite[0].flag == 2) {
                        burstSprite[0].flag = 0;
                    }
                    while (burstSprite[0].flag < 2) {
                        burstSprite[0].sprite.setFrame(burstSprite[0].flag);
                        burstSprite[0].sprite.paint(graphics);
                        burstSprite[0].flag++;

                    }
                    // Counted once per power-up, since burstFall stays set until its box has
                    // fallen off screen.
                    if (!burstFall) {
                        powScoreCounter++;
                        System.out.println("Power Burst  powScoreCounterrrrrrrrrr:" + powScoreCounter);
                    }

                    burstFall = true;
                    // burstPara grants the triple shot for the next turn.
                    burstPara = true;
                }
            } else if (!tripleShot && bowY - arrowY >= burstSprite[0].y - powerBalloonHeight / 2 && bowY - arrowY <= burstSprite[0].y + powerBalloonHeight / 2 && started) {
                burstSprite[0].sprite.setRefPixelPosition(burstSprite[0].x - powerBalloonWidth / 2, burstSprite[0].y - powerBalloonHeight / 2);
                if (burstSprite[0].flag == 2) {
                    burstSprite[0].flag = 0;
                }
                while (burstSprite[0].flag < 2) {
                    burstSprite[0].sprite.setFrame(burstSprite[0].flag);
                    burstSprite[0].sprite.paint(graphics);
                    burstSprite[0].flag++;

                }
                if (!burstFall) {
                    powScoreCounter++;
                    System.out.println("Power Burst  powScoreCounterrrrrrrrrr:" + powScoreCounter);
                }

                burstFall = true;
                burstPara = true;
            }
        }
        // Unlike balloons and the power-up, this hit is counted without checking started; started
        // gates only the drawing of the canopy frame. parBurst lets each parachute count once.
        if (parachute != null && arrowX > parachute.x - parachuteW / 2 && arrowX < parachute.x + parachuteW / 2) {
            if (tripleShot) {
                if (bowY - arrowY >= parachute.y - parachuteH / 2 && bowY - arrowY <= parachute.y + parachuteH / 2 + manHeight || bowY - arrowUp >= parachute.y - parachuteH / 2 && bowY - arrowUp <= parachute.y + parachuteH / 2 + manHeight || bowY - arrowDown >= parachute.y - parachuteH / 2 && bowY - arrowDown <= parachute.y + parachuteH / 2 + manHeight) {
                    if (started) {
                        parachute.sprite.setRefPixelPosition(parachute.x - parachuteW / 2, parachute.y - parachuteH);
                        parachute.sprite.setFrame(0);
                        parachute.sprite.paint(graphics);
                    }
                    if (!parBurst) {
                        parScoreCounter++;
                        System.out.println("Parachute BUrsttttttttttttt:" + parScoreCounter);

                    }
                    parBurst = true;
                    return;
                }
            } else if (!tripleShot && bowY - arrowY >= parachute.y - parachuteH / 2 && bowY - arrowY <= parachute.y + parachuteH / 2 + manHeight) {
                if (started) {
                    parachute.sprite.setRefPixelPosition(parachute.x - parachuteW / 2, parachute.y - parachuteH);
                    parachute.sprite.setFrame(0);
                    parachute.sprite.paint(graphics);
                }
                if (!parBurst) {
                    parScoreCounter++;
                    System.out.println("Parachute BUrsttttttttttttt:" + parScoreCounter);

                }
                parBurst = true;
            }
        }
    }

    /**
     * Score carries across levels, so the target is cumulative: level 3 needs 6000 in total, 2000
     * more than level 2.
     */
    private void updateTargetScore() {
        int FACTOR = 2000;
        levelTarget = FACTOR * level;
    }

    /**
     * Misses allowed: 5 below level 5, then 4, 3 and 2, and 1 from level 25 on.
     */
    private void updateShotLimit() {
        if (level < 5) {
            numberArrows = 5;
        } else if (level >= 5 && level < 10) {
            numberArrows = 4;
        } else if (level >= 10 && level < 15) {
            numberArrows = 3;
        } else if (level >= 15 && level < 25) {
            numberArrows = 2;
        } else if (level >= 25) {
            numberArrows = 1;
        }
    }

    /**
     * Rise range per frame: 2..4 up to level 5, 4..7 up to 15, 5..8 up to 25 and 6..9 beyond.
     */
    private void updateBalloonSpeed() {
        if (level <= 5) {
            MIN_BirdDecVal = 2;
            BirdDecVal = 4;
        } else if (level >= 6 && level <= 15) {
            MIN_BirdDecVal = 4;
            BirdDecVal = 7;
        } else if (level >= 16 && level <= 25) {
            MIN_BirdDecVal = 5;
            BirdDecVal = 8;
        } else if (level >= 26) {
            MIN_BirdDecVal = 6;
            BirdDecVal = 9;
        }
    }

    /**
     * Levels above 25 match no branch and keep the last range, 10..25 s, set for levels 21 to 25.
     */
    private void updateSpawnTiming() {
        if (level <= 5) {
            MIN_parachuteT = 20;
            PAR_T = 35;
        } else if (level >= 6 && level <= 10) {
            MIN_parachuteT = 20;
            PAR_T = 30;
        } else if (level >= 11 && level <= 15) {
            MIN_parachuteT = 20;
            PAR_T = 25;
        } else if (level >= 16 && level <= 20) {
            MIN_parachuteT = 15;
            PAR_T = 25;
        } else if (level >= 21 && level <= 25) {
            MIN_parachuteT = 10;
            PAR_T = 25;
        }
    }

    /**
     * parachuteScore is negative, so each parachute hit costs 100, 200 or 500 points.
     */
    private void updateParachuteScore() {
        if (level <= 10) {
            parachuteScore = -100;
        } else if (level >= 11 && level <= 25) {
            parachuteScore = -200;
        } else if (level >= 26) {
            parachuteScore = -500;
        }
    }

    /**
     * Exchange sort over every slot pair; pairs with a null are skipped, so the balloons end in
     * ascending x across their slots while empty slots stay where they were. Example: [200, null,
     * 150, 180] becomes [150, null, 180, 200].
     */
    private void sortBalloonsByX() {
        for (int i1 = 0; i1 < birds.length - 1; i1++) {
            for (int i2 = i1 + 1; i2 < birds.length; i2++) {
                if (birds[i1] != null && birds[i2] != null) {
                    if (birds[i1].x > birds[i2].x) {

                        BirdSprite tempBalloon = birds[i1];
                        birds[i1] = birds[i2];
                        birds[i2] = tempBalloon;
                    }
                }
            }
        }
    }

    /**
     * Clears per-turn state after each shot and at each level start; the hit counters must already
     * have been added to score.
     */
    private void startNewTurn() {
        System.out.println("NEW TURN..............................................................");
        arrowPut = false;
        started = false;
        System.gc();
        shootCount = 0;
        // a power-up hit in the last turn grants triple arrows for this one
        if (burstPara) {
            tripleShot = true;
            burstPara = false;
        }
        birdCount = 0;
        burstFlag = false;
        shootCount = 0;
        releaseFrames = 0;
        bursScoreCounter = 0;
        parScoreCounter = 0;
        powScoreCounter = 0;
        turnFinish = false;
        // Launch speed and bow pose return to rest.
        power = 50;
        pullSteps = 0;
        pullFrames = 0;
        bowFrame = 0;
        angle2 = 0;
        arrowY = 0;
        endX = 0;
        endY = 0;
        startX = 0;
        startY = 0;
        endX2 = 0;
        endY2 = 0;
        turnFrames = 0;
    }

    /**
     * Runs one game frame: it draws and also advances every object. Step order matters: the turn
     * is scored before checkHits, so a hit found in this frame ends the turn on the next one.
     * Updates are skipped while levelComplete or paused is set, and an exception is printed and
     * ends only this frame.
     */
    protected final void paint(Graphics g) {
        try {
            g.setFont(Strings.fontSmallPlain);

            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(Assets.backgrounds[backgroundIndex], getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            try {
                // Aim from the touch point relative to the bow. Screen y grows downward, so a
                // point above the bow gives a negative degree, which is flipped to a positive
                // angle2. Example: bow (30, 240) and touch (130, 140) give -45 degrees, so angle2
                // is 45. The result is clamped to -30..65.
                if (startX > 0 && startY > 0) {
                    angledash = degree(startY - bowY, startX - bowX);
                    angle2 = angledash * 180.0 / Math.PI;
                    if (angle2 > 0) {
                        angle2 = -angle2;
                    } else {
                        angle2 = Math.abs(angle2);
                    }
                    if (angle2 < -30) {
                        angle2 = -30;
                    } else if (angle2 > 65) {
                        angle2 = 65;
                    }
                }
                // A drag point, when present, overrides the press point.
                if (endX > 0 && endY > 0) {
                    angledash = degree(endY - bowY, endX - bowX);
                    angle2 = angledash * 180.0 / Math.PI;
                    if (angle2 > 0) {
                        angle2 = -angle2;
                    } else {
                        angle2 = Math.abs(angle2);
                    }
                    if (angle2 < -30) {
                        angle2 = -30;
                    } else if (angle2 > 65) {
                        angle2 = 65;
                    }
                }
                // While aiming, the current bow frame is rotated to angle2 every frame; after
                // release, frame 6 is rotated once, on the first flight frame.
                if (!arrowPut) {
                    bowImages[bowFrame] = rotateImage(Assets.bowFrames[bowFrame], bowWidth / 2, bowHeight / 2, angle2, bowRot);
                } else if (arrowPut) {
                    if (releaseFrames <= 0) {
                        bowFrame = 6;
                        bowImages[bowFrame] = rotateImage(Assets.bowFrames[bowFrame], bowWidth / 2, bowHeight / 2, angle2, bowRot);
                    }
                    releaseFrames++;
                }
                g.drawImage(bowImages[bowFrame], bowX, bowY, Graphics.HCENTER | Graphics.VCENTER);
            } catch (Exception e) {
                System.out.println("Error in bowHeaddirection() .......................");
                e.printStackTrace();
            }

            // Until the shot, the arrow's start x follows the aim: 10 px further right for angles
            // above -25 up to 60.
            if (!arrowPut) {
                if (angle2 <= 60 && angle2 > -25) {
                    arrowX = bowX + arrowWidth / 2 + 10;
                } else if (angle2 > 60 || angle2 <= -25) {
                    arrowX = bowX + arrowWidth / 2;
                }
            }
            g.setColor(0x000000);
            g.drawString(Strings.levelText + ": " + level, scoreX, scoreY, Graphics.TOP | Graphics.LEFT);

            String label = Strings.scoreText + ": " + score;
            g.drawString(Strings.targetScoreText + ": " + levelTarget, getWidth() - 5, scoreY, Graphics.TOP | Graphics.RIGHT);
            g.drawString(label, scoreX, scoreY + g.getFont().getHeight() + 4, Graphics.TOP | Graphics.LEFT);

            // Levels up as soon as the total reaches the target, and resetLevelObjects then raises
            // the target: 2100 points at level 1 becomes level 2 with target 4000.
            if (score >= levelTarget) {
                level++;
                levelComplete = true;
            }
            if (levelComplete) {
                resetLevelObjects();
            }

            // One arrow icon per remaining miss, 2 px apart, at the left.
            for (int i = 0; i < numberArrows; i++) {
                g.drawImage(Assets.arrowDown, 5 + (Assets.arrowDown.getWidth() * i) + (i * 2), getHeight() / 2 - 2 * Assets.arrowDown.getHeight() + 25, Graphics.HCENTER | Graphics.VCENTER);
            }

            aimSampleFrame++;
            if (aimSampleFrame == 1) {
                for (int i = 0; i < aimAngles.length; i++) {
                    aimAngles[0] = angle2;
                }
            }
            if (aimSampleFrame > 1) {
                aimAngles[1] = angle2;
                aimSampleFrame = 0;
            }
            // Runs even while paused or during the banner.
            removeFallenBirds();
            if (!levelComplete && !paused) {
                updateBalloons(g);
                drawPoppedBalloons(g);
            }

            // the arrow is shot once released after the bow was drawn
            if (!levelComplete) {
                if (!started) {
                    if (endX2 > 0 && endY2 > 0) {
                        // bowFrame > 0 means the press was held for at least two frames; a shorter
                        // tap releases without firing.
                        if (bowFrame > 0) {
                            arrowPut = true;
                            started = true;
                        } else {
                            started = false;
                            arrowPut = false;
                        }
                    } else {
                        started = false;
                        arrowPut = false;
                    }
                }
            }
            if (!levelComplete && !paused) {
                drawArrow(g);
            }

            // The turn ends when the arrow passes the right edge or its height leaves the screen.
            // A triple shot lasts only this turn unless a power-up was hit, whose burstPara
            // startNewTurn turns into another triple shot.
            if (arrowX > getWidth() + arrowWidth / 2 || bowY - arrowY > getHeight() || bowY - arrowY < 0) {
                turnFinish = true;
                if (tripleShot && !burstPara) {
                    tripleShot = false;
                }
            }
            // burstFlag comes from checkHits on the previous frame.
            if (burstFlag) {
                if (tripleShot && !burstPara) {
                    tripleShot = false;
                }
                turnFinish = true;
            }

            if (turnFinish) {
                System.out.println("parScoreCounter :" + parScoreCounter);
                System.out.println("powScoreCounter :" + powScoreCounter);
                // Example at level 12: one balloon, one parachute and one power-up give 100 - 200
                // + 100 = 0. The score is not floored, so parachute hits can take it below 0.
                score = score + burstScore * bursScoreCounter + parachuteScore * parScoreCounter + powScore * powScoreCounter;
                // Only a turn without a balloon or power-up hit costs a miss; a turn whose only
                // hit is a parachute counts as one.
                if (bursScoreCounter <= 0 && powScoreCounter <= 0) {
                    if (numberArrows > 0) {
                        numberArrows = numberArrows - 1;
                    }
                    if (numberArrows == 0) {
                        levelFailed = true;
                    }
                }
                startNewTurn();
            }

            if (arrowPut) {

                // sampleIndex alternates between 0 and 1 on each flight frame, feeding drawArrow's
                // two-entry buffers.
                sampleIndex++;

                if (sampleIndex >= 2) {
                    sampleIndex = 0;
                }
            }
            if (!levelComplete && !paused) {
                spawnBirds();

                turnFrames++;
                spawnPowerUp();
                // framesVal advances only while no power-up exists, after spawnPowerUp has read
                // it.
                if (bursted) {

                    framesVal++;
                }
                updatePowerUps(g);
            }
            if (!levelComplete && !paused) {
                // Uses the same timing scheme as spawnPowerUp. A delay of parachuteDelay seconds is
                // drawn while parachuteVal is 0, and the spawn comes at parachuteDelay * 10 frames at
                // 100 ms. The parachute starts parGap below the bottom edge, which is the height
                // of the canopy plus the man.
                if (parachuteFall) {
                    random = new Random();
                    if (parachuteVal <= 0) {
                        parachuteDelay = random(MIN_parachuteT, PAR_T, random);
                    }
                    int frames = (1000 / intervel);
                    int sec = (parachuteDelay * frames);
                    if (sec == parachuteVal) {
                        int X_val = random(spawnMinX, spawnMaxX, random);
                        int Y_val = getHeight() + parGap;
                        // The parachute rises 3..8 px per frame.
                        int SpeedVal = random(3, 8, random);
                        parachute = new ParaburstSprite(this, X_val, Y_val, SpeedVal);
                        parachuteVal = 0;
                        parachuteFall = false;
                        System.out.println("Parachute Object created..................");
                    }
                }
                if (parachuteFall) {
                    parachuteVal++;
                }

                if (parachute != null) {

                    // manY is the man's centre, taken from the y before this frame's move. An
                    // unhit parachute rises SpeedVal px per frame and is freed once the man passes
                    // the top. After a hit only the man is drawn, falling 10 px per frame, and he
                    // is freed once below the bottom.
                    int manY = parachute.y + parachuteH / 2 + manHeight / 2;

                    if (!parBurst) {

                        g.drawImage(Assets.parachute, parachute.x, parachute.y -= parachute.SpeedVal, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(Assets.man, parachute.x, manY -= parachute.SpeedVal, Graphics.HCENTER | Graphics.VCENTER);

                        if (manY < 0) {
                            parachute = null;
                            parachuteFall = true;
                            parScoreCounter = 0;

                        } else if (manY >= 0) {
                            parachuteFall = false;
                        }
                    } else if (parBurst) {
                        g.drawImage(Assets.man, parachute.x, parachute.y += 10, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    // Freeing the hit parachute also zeroes parScoreCounter, so its penalty
                    // reaches the score only if the turn ends before the man falls off.
                    if (parBurst && manY > getHeight() + manHeight / 2) {
                        parachute = null;
                        parachuteFall = true;
                        parScoreCounter = 0;
                        parBurst = false;
                    }
                }
            }

            // Hit tests run on this frame's positions, after all movement.
            sortBalloonsByX();
            checkHits(g);

            // bow frame follows how long the bow is being drawn
            if (!levelComplete) {
                // Example of a held press: frame 1 only counts, and frames 2 to 6 raise bowFrame
                // to 5, where it stays.
                if (startX > 0 && startY > 0) {
                    pullFrames++;
                    if (pullFrames > 1) {
                        pullSteps++;
                        if (pullSteps > 0) {
                            if (bowFrame < 5) {
                                bowFrame++;
                            }
                        } else {
                            pullSteps = 0;
                        }
                    }
                }
                // A release resets the pull counters and, once the arrow is fired, shows the
                // released bow frame.
                if (endX2 > 0 && endY2 > 0) {
                    pullFrames = 0;
                    pullSteps = 0;
                    if (arrowPut) {
                        bowFrame = 6;
                    }
                }
            }
            // The level-up banner shows for 24 frames. Then play resumes, and each odd new level
            // moves to the next of five backgrounds, so reaching level 3 gives index 1.
            if (levelComplete && !levelFailed) {
                bannerFrames += 1;
                if (bannerFrames < 25) {

                    g.drawImage(Assets.levelBar, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

                    String to = Strings.levelUpText + "!";
                    int l = g.getFont().stringWidth(to);
                    int h = g.getFont().getHeight();
                    g.setColor(0x000000);
                    g.drawString(to, getWidth() / 2 - l / 2, getHeight() / 2 - h / 2, Graphics.TOP | Graphics.LEFT);

                } else if (bannerFrames >= 25) {
                    bannerFrames = 0;
                    levelComplete = false;
                    if (level % 2 != 0) {
                        backgroundIndex++;
                        if (backgroundIndex > 4) {
                            backgroundIndex = 0;
                        }
                    }
                }
            }

            // Score-submit alert: stops the timer and draws Yes and No below the two text lines;
            // pointerReleased tests the same rectangles.
            if (scoreSubmit) {
                stopTimer();
                g.drawImage(Assets.transparent, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(Assets.alertBackground, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                String s1 = Strings.shareOnlineText + "....";
                String s2 = Strings.submitScoreText + "? ";
                int l1 = g.getFont().stringWidth(s1);
                int h1 = g.getFont().getHeight();
                int l2 = g.getFont().stringWidth(s2);

                g.drawString(s1, getWidth() / 2 - l1 / 2, getHeight() / 2 - h1 - 15, Graphics.TOP | Graphics.LEFT);
                g.drawString(s2, getWidth() / 2 - l2 / 2, getHeight() / 2 - 15, Graphics.TOP | Graphics.LEFT);

                g.drawImage(Assets.yesButton, (getWidth() / 2 - Assets.yesButton.getWidth() - alertGapX), getHeight() / 2 + Assets.yesButton.getHeight() / 2 + alertGapY, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Assets.noButton, (getWidth() / 2 + Assets.noButton.getWidth() + alertGapX), getHeight() / 2 + Assets.noButton.getHeight() / 2 + alertGapY, Graphics.HCENTER | Graphics.VCENTER);

                System.out.println("alert screen Score Submitttttttttt");

            } else if (levelFailed) {
                // Level-failed alert, with the same layout and button rectangles as the submit
                // alert.
                stopTimer();
                g.drawImage(Assets.transparent, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Assets.alertBackground, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                String failed = Strings.levelFailedText + "!";
                int l1 = g.getFont().stringWidth(failed);
                int h1 = g.getFont().getHeight();
                String restart = Strings.playAgainText + "?";

                int l2 = g.getFont().stringWidth(restart);

                g.drawString(failed, getWidth() / 2 - l1 / 2, getHeight() / 2 - h1 - 15, Graphics.TOP | Graphics.LEFT);
                g.drawString(restart, getWidth() / 2 - l2 / 2, getHeight() / 2 - 15, Graphics.TOP | Graphics.LEFT);

                g.drawImage(Assets.yesButton, (getWidth() / 2 - Assets.yesButton.getWidth() - alertGapX), getHeight() / 2 + Assets.yesButton.getHeight() / 2 + alertGapY, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Assets.noButton, (getWidth() / 2 + Assets.noButton.getWidth() + alertGapX), getHeight() / 2 + Assets.noButton.getHeight() / 2 + alertGapY, Graphics.HCENTER | Graphics.VCENTER);

                System.out.println("LEVEL FAILED..............");
            } else if (!levelFailed && !scoreSubmit) {
                // The pause button shows its pressed image from a press on it until a release on
                // it.
                if (!paused) {
                    AdManager.setBounds(getWidth(), getHeight(), 2, getHeight() - 2);
                    AdManager.setBackgroundColor(0x99FF33);
                    AdManager.drawAd(g);
                    if (startX2 <= 0 && startY2 <= 0) {
                        g.drawImage(Assets.pauseMainButton, getWidth() / 2, pauseHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

                        g.drawImage(Assets.pauseButton, getWidth() / 2, pauseHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    if (startX2 > getWidth() / 2 - pauseWidth / 2 && startX2 < getWidth() / 2 + pauseWidth / 2 && startY2 > 0 && startY2 < pauseHeight) {
                        g.drawImage(Assets.pauseSelectionButton, getWidth() / 2, pauseHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

                        g.drawImage(Assets.pauseButton, getWidth() / 2, pauseHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    if (releaseX2 > getWidth() / 2 - pauseWidth / 2 && releaseX2 < getWidth() / 2 + pauseWidth / 2 && releaseY2 > 0 && releaseY2 < pauseHeight) {
                        g.drawImage(Assets.pauseMainButton, getWidth() / 2, pauseHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

                        g.drawImage(Assets.pauseButton, getWidth() / 2, pauseHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

                    }
                } else if (paused) {
                    // Pause menu: Play, Replay and Home are centred at width / 2 - buttonWidth -
                    // gap, width / 2 and width / 2 + buttonWidth + gap. With width 240,
                    // buttonWidth 60 and gap 10 they sit at 50, 120 and 190, and Play reacts to x
                    // from 21 to 79.
                    g.drawImage(Assets.transparent, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(Assets.alertBackground, getWidth() / 2, getHeight() / 2 - 5, Graphics.HCENTER | Graphics.VCENTER);
                    AdManager.setBounds(getWidth(), getHeight(), 2, getHeight() - 2);
                    AdManager.setBackgroundColor(0x99FF33);
                    AdManager.drawBanner(g);
                    AdManager.drawAd(g);


                    if (menu_startX2 > getWidth() / 2 - buttonWidth - gap - buttonWidth / 2 && menu_startX2 < getWidth() / 2 - gap - buttonWidth / 2 && menu_startY2 > getHeight() / 2 - buttonHeight / 2 && menu_startY2 < getHeight() / 2 + buttonHeight / 2) {
                        System.out.println("Play Selectedddddddddd");
                        g.drawImage(Assets.selectionButton, getWidth() / 2 - buttonWidth - gap, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    } else {

                        g.drawImage(Assets.mainButton, getWidth() / 2 - buttonWidth - gap, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    if (menu_startX2 > getWidth() / 2 - buttonWidth / 2 && menu_startX2 < getWidth() / 2 + buttonWidth / 2 && menu_startY2 > getHeight() / 2 - buttonHeight / 2 && menu_startY2 < getHeight() / 2 + buttonHeight / 2) {
                        System.out.println("Replay selecteddddddddddd");
                        g.drawImage(Assets.selectionButton, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    } else {

                        g.drawImage(Assets.mainButton, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    if (menu_startX2 > getWidth() / 2 + buttonWidth / 2 + gap && menu_startX2 < getWidth() / 2 + buttonWidth + gap + buttonWidth / 2 && menu_startY2 > getHeight() / 2 - buttonHeight / 2 && menu_startY2 < getHeight() / 2 + buttonHeight / 2) {
                        System.out.println("Home selecteddddddddd");
                        g.drawImage(Assets.selectionButton, getWidth() / 2 + buttonWidth + gap, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    } else {

                        g.drawImage(Assets.mainButton, getWidth() / 2 + buttonWidth + gap, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    g.drawImage(Assets.playButton, getWidth() / 2 - buttonWidth - gap, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(Assets.replayButton, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(Assets.homeButton, getWidth() / 2 + buttonWidth + gap, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

                }
            }
            // Consumes the release, so only one frame reads a launch request.
            endX2 = 0;
            endY2 = 0;
        } catch (Exception e) {
            System.out.println("Error in paint........");
            e.printStackTrace();
        }
    }

    /**
     * With a total of 2000 or more, leaving first shows the score-submit alert and returns. Below
     * that it resets the flags, score and level, stops the timer and shows the main menu. The
     * alert's No button zeroes score before calling again, so the second call reaches the menu.
     */
    private void returnToMenu() {

        if (this.score >= 2000) {
            this.scoreSubmit = true;
            this.paused = false;
            repaint();
            return;
        } else {
            paused = false;
            scoreSubmit = false;
            levelFailed = false;
            levelComplete = false;
            score = 0;
            level = 1;
            stopTimer();
            System.gc();
            mainMenu.showMainMenu();
            this.repaint();
        }
    }

    /**
     * During play, a press on the pause button only records startX2/startY2 for its highlight;
     * otherwise, with no shot in flight, a press right of bowWidth - 5 and above the bottom
     * getAdHeight() px starts the aim at startX/startY. While paused, the press goes to
     * menu_startX2/menu_startY2 for the button highlight. Alert screens ignore presses.
     */
    protected final void pointerPressed(int x, int y) {
        // A new press clears any earlier pause-button release.
        releaseX2 = 0;
        releaseY2 = 0;
        if (!levelFailed && !scoreSubmit && !paused && !levelComplete) {

            mainMenu.menuRenderer.pointerDown(x, y);

            if (y > getHeight() - AdManager.getAdHeight() && y < getHeight() && AdManager.isExpandable()) {
                AdManager.setAdClosing(true);
                AdManager.setAdOpen(false);
            }

            repaint();
            if (x > getWidth() / 2 - pauseWidth / 2 && x < getWidth() / 2 + pauseWidth / 2 && y > 0 && y < pauseHeight) {
                startX2 = x;
                startY2 = y;
                repaint();
                return;
            }
            // Presses at or left of bowWidth - 5, or in the bottom getAdHeight() px, do not start
            // an aim.
            if (!started && x > bowWidth - 5 && y < getHeight() - AdManager.getAdHeight()) {
                startX = x;
                startY = y;
                return;
            }
        } else if (paused && !scoreSubmit && !levelFailed) {
            mainMenu.menuRenderer.pointerDown(x, y);

            if (y > 0 && y < AdManager.getAdTop()) {
                if (AdManager.canClose()) {
                    AdManager.setAdOpen(true);
                    AdManager.setAdClosing(false);
                }
            } else if (y > getHeight() - AdManager.getAdHeight() && y < getHeight() && AdManager.isExpandable()) {
                AdManager.setAdClosing(true);
                AdManager.setAdOpen(false);
            }

            repaint();

            menu_startX2 = x;
            menu_startY2 = y;

            this.repaint();
        }
    }

    /**
     * Ends a touch. It clears the aim and press points, then acts by state: during play it records
     * the release as the launch request endX2/endY2, or pauses on the pause button; in the pause
     * menu it runs Play, Replay or Home; on the alerts it runs Yes or No. Last, before a shot, it
     * sets the launch speed from how far the bow was drawn.
     */
    protected final void pointerReleased(int x, int y) {
        try {
            startX2 = 0;
            startY2 = 0;
            if (menu_startX2 > 0 && menu_startY2 > 0) {
                menu_startX2 = 0;
                menu_startY2 = 0;
                repaint();

            }
            // Clearing startX stops the bow pull counting in paint.
            startX = 0;
            startY = 0;
            endX = 0;
            endY = 0;
            if (!levelFailed && !scoreSubmit && !paused && !levelComplete) {
                mainMenu.menuRenderer.pointerDown(x, y);

                if (y > getHeight() - AdManager.getAdHeight() && y < getHeight() && AdManager.expanded) {
                    AdManager.collapseAd();
                    AdManager.setAdClosing(false);
                }
                repaint();
                if (x > getWidth() / 2 - pauseWidth / 2 && x < getWidth() / 2 + pauseWidth / 2 && y > 0 && y < pauseHeight) {
                    releaseX2 = x;
                    releaseY2 = y;
                    repaint();
                } else if (!started) {
                    endX2 = x;
                    endY2 = y;
                }
            }

            // This check has no levelComplete test, so the game can also be paused during the
            // level-up banner.
            if (!levelFailed && !scoreSubmit && !paused && x > getWidth() / 2 - pauseWidth / 2 && x < getWidth() / 2 + pauseWidth / 2 && y > 0 && y < pauseHeight) {
                stopTimer();
                this.paused = true;
                System.out.println("PAUSE GAME<<<<<<<<<");
                repaint();
            }

            if (paused && !levelFailed && !scoreSubmit) {
                mainMenu.menuRenderer.pointerUp(x, y);
                if (AdManager.collapsed) {
                    AdManager.expandAd();
                    AdManager.setAdOpen(false);
                } else if (AdManager.expanded) {
                    AdManager.collapseAd();
                    AdManager.setAdClosing(false);
                } else {
                    AdManager.setAdOpen(false);
                    AdManager.setAdClosing(false);
                }

                if (x > getWidth() / 2 - buttonWidth - gap - buttonWidth / 2 && x < getWidth() / 2 - gap - buttonWidth / 2 && y > getHeight() / 2 - buttonHeight / 2 && y < getHeight() / 2 + buttonHeight / 2) {
                    this.paused = false;
                    startTimer();
                    AdManager.setAdOpen(false);
                    AdManager.setAdClosing(false);
                    repaint();

                    System.out.println("Play Clicked.......");
                }

                // Replay restarts from level 1 with score 0 through resetLevel, with the timer
                // stopped during the reset.
                if (x > getWidth() / 2 - buttonWidth / 2 && x < getWidth() / 2 + buttonWidth / 2 && y > getHeight() / 2 - buttonHeight / 2 && y < getHeight() / 2 + buttonHeight / 2) {
                    this.paused = false;
                    stopTimer();
                    System.gc();
                    resetLevel();
                    startTimer();
                    AdManager.setAdOpen(false);
                    AdManager.setAdClosing(false);
                    repaint();

                    System.out.println("Replay Clicked.......");
                }

                // Home can open the score-submit alert instead of the menu when the total is 2000
                // or more.
                if (x > getWidth() / 2 + buttonWidth / 2 + gap && x < getWidth() / 2 + buttonWidth + gap + buttonWidth / 2 && y > getHeight() / 2 - buttonHeight / 2 && y < getHeight() / 2 + buttonHeight / 2) {
                    this.paused = false;
                    returnToMenu();
                    AdManager.setAdOpen(false);
                    AdManager.setAdClosing(false);
                    repaint();
                    System.out.println("Home Clicked  .......");
                }
            }

            if (scoreSubmit && !levelFailed && !paused) {
                // Yes rectangle: the size of the button image, placed where paint draws it.
                if (x > getWidth() / 2 - Assets.yesButton.getWidth() - Assets.yesButton.getWidth() / 2 - alertGapX && x < getWidth() / 2 - Assets.yesButton.getWidth() / 2 - alertGapX && y > getHeight() / 2 + alertGapY && y < getHeight() / 2 + alertGapY + Assets.yesButton.getHeight()) {
                    scoreForm.showForm(score);

                    System.out.println("Score Submit YES Button clicked :");
                    this.repaint();
                }
                if (x > getWidth() / 2 + Assets.noButton.getWidth() / 2 + alertGapX && x < getWidth() / 2 + Assets.noButton.getWidth() / 2 + alertGapX + Assets.noButton.getWidth() && y > getHeight() / 2 + alertGapY && y < getHeight() / 2 + alertGapY + Assets.noButton.getHeight()) {
                    score = 0;
                    returnToMenu();
                    levelComplete = false;
                    levelFailed = false;

                    System.out.println("Score submit No Butoon clicked...");
                    this.repaint();
                }
            }
            if (levelFailed && !paused) {
                // Yes restarts from level 1 with score 0.
                if (x > getWidth() / 2 - Assets.yesButton.getWidth() - Assets.yesButton.getWidth() / 2 - alertGapX && x < getWidth() / 2 - Assets.yesButton.getWidth() / 2 - alertGapX && y > getHeight() / 2 + alertGapY && y < getHeight() / 2 + alertGapY + Assets.yesButton.getHeight()) {
                    stopTimer();
                    System.gc();

                    resetLevel();
                    resetLevelObjects();
                    startTimer();

                    score = 0;
                    level = 1;
                    levelFailed = false;

                    System.out.println("Level Failed Yes Button clicked.....");
                    this.repaint();

                }
                if (x > getWidth() / 2 + Assets.noButton.getWidth() / 2 + alertGapX && x < getWidth() / 2 + Assets.noButton.getWidth() / 2 + alertGapX + Assets.noButton.getWidth() && y > getHeight() / 2 + alertGapY && y < getHeight() / 2 + alertGapY + Assets.noButton.getHeight()) {

                    paused = false;
                    scoreSubmit = false;
                    levelFailed = false;
                    levelComplete = false;
                    stopTimer();
                    System.gc();
                    returnToMenu();

                    System.out.println("Level Failed NO Button clicked.....");
                    this.repaint();
                }
            }

            // launch speed grows with how far the bow was drawn
            if (!paused && !levelFailed && !levelComplete && !scoreSubmit && !arrowPut) {
                // Example: a release at bowFrame 3 gives increment 15, arrowStep 15 and power 50 +
                // 3 * 15 = 95; at bowFrame 5 the arrow moves 20 px per frame with power 175.
                if (bowFrame < 2) {
                    increment = 10;
                    arrowStep = 10;
                } else if (bowFrame >= 2 && bowFrame < 5) {
                    increment = 15;
                    arrowStep = 15;
                } else if (bowFrame == 5) {
                    increment = 25;
                    arrowStep = 20;
                } else if (bowFrame >= 6) {
                    increment = 45;
                    arrowStep = 20;
                }

                // Runs on every release before a shot, including taps that do not fire; bowFrame 0
                // adds nothing.
                power = power + (bowFrame * increment);
            }
        } catch (Exception e) {
            System.out.println("Error in Pointer Released.........................");
            e.printStackTrace();
        }
    }

    /**
     * Updates the aim point while no shot is in flight and play is running; points at or left of
     * bowWidth are ignored and the last one is kept. Any drag in that state clears the pause
     * button highlight.
     */
    protected final void pointerDragged(int x, int y) {
        System.out.println("pointerDragged YY :" + y);
        if (!started && !paused && !levelComplete && !levelFailed && !scoreSubmit) {

            if (x > bowWidth) {
                endX = x;
                endY = y;
            }

            startX2 = 0;
            startY2 = 0;
            releaseX2 = 0;
            releaseY2 = 0;
        }
    }

    /**
     * Does nothing if a timer is already running. The first task runs 200 ms after the call, then
     * every intervel ms.
     */
    public final void startTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
            GameTickTask tick = new GameTickTask(this);
            this.timer.schedule(tick, 200, this.intervel);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is nulled to let
     * startTimer create a new one.
     */
    public final void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Stops the timer while the canvas is not shown.
     */
    protected final void hideNotify() {
        stopTimer();
        super.hideNotify();
    }

    /**
     * Restarts the timer whenever the canvas is shown, whatever the paused, levelFailed or
     * scoreSubmit flags; the alert branches of paint stop it again when they are drawn.
     */
    protected final void showNotify() {
        startTimer();
        super.showNotify();
    }

    /**
     * Requests fresh ads on the 300th call and on every 300th call after, since the counter
     * restarts at 0.
     */
    public final void tick() {
        ++adCounter;
        if (adCounter > 50 && ((adCounter % 300) == 0)) {
            System.out.println("---In Game Requesting for updated Ads----");
            AdManager.requestAds();
            adCounter = 0;
        }
    }
}
