/*
 * Calls the main menu canvas's tick each time its timer runs this task.
 */
package app;

import java.util.TimerTask;

/**
 * Tick task for the MainMenuCanvas.
 */
final class MenuTickTask extends TimerTask {

   private MainMenuCanvas menu;

   public MenuTickTask(MainMenuCanvas menu) {
      this.menu = menu;
   }

   public void run() {
      menu.tick();
   }

}
