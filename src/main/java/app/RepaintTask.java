/*
 * Timer task that, on each run, asks the splash canvas to redraw itself.
 */
package app;

import java.util.TimerTask;

/**
 * Repaint task for the SplashCanvas.
 */
final class RepaintTask extends TimerTask {

   private SplashCanvas splash;

   public RepaintTask(SplashCanvas splash) {
      this.splash = splash;
   }

   public void run() {
      splash.redraw();
   }

}
