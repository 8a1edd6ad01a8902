package app;

import javax.microedition.lcdui.game.Sprite;

/**
 * Class to maintain the info about the 
 * Burst sprite
 */
public final class BurstSprite 
{

   /** Position of the burst */

   protected int x;
   protected int y;
   protected int XdecVal;
   protected int flag = 0;
   
   protected Sprite sprite;


   /**
    * The GameCanvas parameter is not stored.
    */
   protected BurstSprite(GameCanvas game, int X, int Y, int speed) 
   {
        x = X; 
        y = Y; 
        this.XdecVal = speed; flag = 0; 
        // The burst image holds two frames side by side, each half its width.
        sprite = new Sprite(Assets.burst, Assets.burst.getWidth()/2, Assets.burst.getHeight());
   }

  
} //*************** end class BurstSprite ***************
