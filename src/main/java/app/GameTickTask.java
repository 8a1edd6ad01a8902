package app;

import java.util.TimerTask;

/**
 * Game tick task for the GameCanvas.
 */
final class GameTickTask 
   extends TimerTask {

   private GameCanvas game;

   public GameTickTask(GameCanvas game) {
      this.game = game;
   }

   public void run() {
      // Game state is updated before the repaint is requested.
      game.tick();
      game.repaint();
   }

}
