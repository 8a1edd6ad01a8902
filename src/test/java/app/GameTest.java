/*
 * Plays the game canvas turn by turn with its timer stopped, through Phone's shoot, pop and frames
 * helpers, and reads the canvas's private fields by reflection. Sprites are placed on the shot's
 * path on the event thread to force hits. Between them, the tests cover running out of arrows,
 * scoring, reaching the level target and the pause menu.
 */
package app;

import org.junit.Test;

import static app.Phone.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GameTest {

    /** The Yes and No buttons of the game's dialogs, and the pause button */
    static final int YES_X = 65, NO_X = 175, DIALOG_Y = 184, PAUSE_X = 120, PAUSE_Y = 15;
    /** The pause menu's Play, Replay and Home buttons */
    static final int RESUME_X = 70, REPLAY_X = 120, HOME_X = 170, MENU_Y = 160;

    @Test
    public void wastedTurnsCostArrowsUntilTheLevelFails() {
        GameCanvas game = Phone.play();
        // The first round ends with Yes on the fail dialog, which restarts the level at 5 arrows;
        // the second ends with No, which leads to the main menu.
        for (int round = 0; round < 2; round++) {
            // The shot misses, so each turn costs an arrow: 5 arrows fall to 4, 3, 2, 1, 0. The
            // level counts as failed only after the turn that spends the last one.
            for (int arrows = 4; arrows >= 0; arrows--) {
                assertFalse(failed(game));
                Phone.shoot(game);
                assertEquals(arrows, field(game, "numberArrows"));
            }
            assertTrue(failed(game));
            Phone.frames(game, 1);
            if (round == 0) {
                // Yes plays the level again
                Phone.tap(YES_X, DIALOG_Y);
                assertFalse(failed(game));
                assertEquals(5, field(game, "numberArrows"));
                // Replay keeps the same canvas on screen rather than going to a menu.
                assertSame(game, Phone.current());
            }
        }
        Phone.tap(NO_X, DIALOG_Y);
        Phone.waitFor(MainMenuCanvas.class);
    }

    @Test
    public void hitsScoreAndDecideWhetherTheArrowIsSpent() {
        GameCanvas game = Phone.play();
        // A popped balloon scores 100 and keeps the arrow, so 5 arrows remain.
        Phone.pop(game);
        assertEquals(100, field(game, "score"));
        assertEquals(5, field(game, "numberArrows"));

        // the power-up scores, keeps the arrow and gives three arrows on the next turn
        Phone.run(() -> ((BurstSprite[]) field(game, "burstSprite"))[0] = new BurstSprite(game, Phone.PATH_X, Phone.PATH_Y, 0));
        Phone.shoot(game);
        // The power-up's hit raises the score from 100 to 200.
        assertEquals(200, field(game, "score"));
        assertEquals(5, field(game, "numberArrows"));
        assertTrue((Boolean) field(game, "tripleShot"));
        // The next turn uses up the triple shot.
        Phone.pop(game);
        assertFalse((Boolean) field(game, "tripleShot"));

        // the parachute costs points, and alone spends the arrow; hit high enough, its man is
        // still falling when the turn is scored
        Phone.run(() -> Phone.set(game, "parachute", new ParaburstSprite(game, Phone.PATH_X, 220, 0)));
        Phone.shoot(game);
        assertEquals(200, field(game, "score"));
        assertEquals(4, field(game, "numberArrows"));
    }

    @Test
    public void reachingTheTargetStartsTheNextLevel() {
        GameCanvas game = Phone.play();
        // The first shot misses, leaving 4 arrows, so 5 after the level change shows that the new
        // level refills them.
        Phone.shoot(game);
        // Twenty pops of 100 points make 2000, which ends level 1, but the level number changes
        // only on the frame painted afterwards.
        for (int i = 0; i < 20; i++) {
            assertEquals(1, field(game, "level"));
            Phone.pop(game);
        }
        Phone.frames(game, 1);
        assertEquals(2, field(game, "level"));
        assertEquals(4000, field(game, "levelTarget"));
        assertEquals(5, field(game, "numberArrows"));
        assertTrue((Boolean) field(game, "levelComplete"));

        // after the banner, play goes on
        Phone.frames(game, 25);
        assertFalse((Boolean) field(game, "levelComplete"));
        // The score carries over into level 2: 2000 plus one more pop's 100 makes 2100.
        Phone.pop(game);
        assertEquals(2100, field(game, "score"));
    }

    @Test
    public void thePauseMenuResumesReplaysAndLeaves() {
        GameCanvas game = Phone.play();
        // One shot is spent first, so that Resume can be seen to keep 4 arrows while Replay
        // restores 5.
        Phone.shoot(game);
        Phone.tap(PAUSE_X, PAUSE_Y);
        assertTrue(paused(game));
        Phone.tap(RESUME_X, MENU_Y);
        assertFalse(paused(game));
        assertEquals(4, field(game, "numberArrows"));

        Phone.tap(PAUSE_X, PAUSE_Y);
        Phone.tap(REPLAY_X, MENU_Y);
        assertFalse(paused(game));
        assertEquals(5, field(game, "numberArrows"));
        assertSame(game, Phone.current());

        Phone.tap(PAUSE_X, PAUSE_Y);
        Phone.tap(HOME_X, MENU_Y);
        Phone.waitFor(MainMenuCanvas.class);
    }

    /**
     * The helpers unbox the canvas's private Boolean flags, read by reflection.
     */
    private static boolean failed(GameCanvas game) {
        return (Boolean) field(game, "levelFailed");
    }

    private static boolean paused(GameCanvas game) {
        return (Boolean) field(game, "paused");
    }
}
