package app;

import javax.microedition.lcdui.game.Sprite;

/**
 * Class to maintain the info about the
 * Parachute Burst sprite
 */
public final class ParaburstSprite
{

   /** Position of the burst */

   protected int x;
   protected int y;
   protected int SpeedVal;
   /**
    * Shared by all instances because it is static.
    */
   protected static int burstCount = 0;

   protected Sprite sprite;


   protected ParaburstSprite(GameCanvas game, int X, int Y, int speed)
   {
        x = X;
        y = Y;
        this.SpeedVal = speed;

        // The reference point is the bottom-right corner of the image.
        sprite = new Sprite(Assets.paraburst, Assets.paraburst.getWidth(), Assets.paraburst.getHeight());

   }


} //*************** end class ParaburstSprite ***************
