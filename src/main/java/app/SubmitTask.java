package app;

/**
 * Sends a score from the ScoreForm on its own thread.
 */
final class SubmitTask implements Runnable {

    private ScoreForm form;

    SubmitTask(ScoreForm form) {
        this.form = form;
    }

    public final void run() {
        // submitScore runs on this thread, not on the caller's.
        ScoreForm.submitScore(form);
    }
}
