/*
 * Runnable that creates a Localizer from the splash screen's nextScreen, then loads every text
 * into Strings.
 */
package app;

import unnamed.Localizer;

final class LoaderTask implements Runnable {

    private SplashCanvas page;

    LoaderTask(SplashCanvas page) {
        this.page = page;
    }

    public final void run() {
        new Localizer(page.nextScreen);
        new Strings();
    }
}
