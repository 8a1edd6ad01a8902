package app;

/**
 * Fetches an online score list on its own thread and hands the reply to the ScoreCanvas.
 */
final class ScoreFetcher implements Runnable {

    private ScoreCanvas canvas;
    private String url;

    ScoreFetcher(ScoreCanvas canvas, String url) {
        this.canvas = canvas;
        this.url = url;
    }

    public final void run() {
        // fetchText and parseResponse both run on this thread, not on the caller's.
        ScoreCanvas.parseResponse(canvas, ScoreForm.fetchText(url));
    }
}
