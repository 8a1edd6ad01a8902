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
   protected int frame;
   protected int speed;
   protected int lane;
   protected Image image;
   protected Sprite sprite;
   protected int animFrame = 0;
   protected int halfWidth;
   protected int height;
   

   /**
    * The GameCanvas parameter is not stored; frame must be 0 to 3 to index the bird frame arrays.
    */
   protected BirdSprite(GameCanvas up, int X, int Y, int frame, int la, int speed) 
   {
        x = X; 
        y = Y; 
        this.frame = frame; 
        animFrame = 0;
        lane = la;
        this.speed = speed;
        halfWidth = Assets.birdFrames[frame].getWidth()/2;
        height = Assets.birdFrames[frame].getHeight();
        image = Assets.birdDownFrames[frame];
        // The reference point is bottom-centre, matching halfWidth and height.
        sprite = new Sprite(Assets.birdFrames[frame], Assets.birdFrames[frame].getWidth()/2, Assets.birdFrames[frame].getHeight());
        
   }

  
} //*************** end class BirdSprite ***************
