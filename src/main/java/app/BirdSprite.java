package app;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Class to maintain the info about the 
 * bird sprite
 */
public final class BirdSprite 
{

   /** Position of the bird */

   protected int x;
   protected int y;
   protected int kind;
   protected int YdecVal;
   protected int XdecVal;
   protected Image image;
   protected Sprite sprite;
   protected int flag = 0;
   protected int birdW;
   protected int birdH;
   

   /**
    * The GameCanvas parameter is not stored; frame must be 0 to 3 to index the bird frame arrays.
    */
   protected BirdSprite(GameCanvas game, int X, int Y, int frame, int xSpeed, int ySpeed) 
   {
        x = X; 
        y = Y; 
        kind = frame; 
        flag = 0;
        XdecVal = xSpeed;
        YdecVal = ySpeed;
        birdW = Assets.bird[frame].getWidth()/2;
        birdH = Assets.bird[frame].getHeight();
        image = Assets.birdDownFrames[frame];
        // The image holds two frames side by side, each birdW wide and birdH tall.
        sprite = new Sprite(Assets.bird[frame], Assets.bird[frame].getWidth()/2, Assets.bird[frame].getHeight());
        
   }

  
} //*************** end class BirdSprite ***************
