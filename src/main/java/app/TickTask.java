/*
 * TimerTask that calls tick on its canvas each run; the constructor keeps only its second
 * argument.
 */
package app;

import java.util.TimerTask;

final class TickTask extends TimerTask {

    private ScoreCanvas canvas;

    public TickTask(ScoreCanvas gc, ScoreCanvas sc) {
        this.canvas = sc;
    }

    public final void run() {
        canvas.tick();
    }
}
