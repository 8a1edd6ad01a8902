package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.LevelScreen;

/**
 * The splash screen shown when the game is loaded.
 */
public final class SplashCanvas 
   extends Canvas {

   /** Reference to the Main Application Midlet */
   public StartMidlet midlet;
   /** Reference to the Main Menu Canvas */
   public MainMenuCanvas mainMenu;

   /** The Image displayed as the Logo */
   private Image logo;

   /** The next screen to be shown after Splash */
   public LevelScreen nextScreen;
   
   /** Timer Task */
   private Timer  m_timer;
   private int tick = 0;
   public static boolean ready = false;
   private int splashFrames = 4;
   
   /** Creates the splash screen
    */
   public SplashCanvas(StartMidlet mid) {

      // store reference to the midlet
      midlet = mid;

      // Assets are loaded before the screens are built so their constructors can use the images.
      setFullScreenMode(true);

      // Creating the instance only runs the loading constructor.
      new Assets();
      // create logo
      try {
         logo = Image.createImage("/logo.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      nextScreen  = new LevelScreen(this);
      mainMenu = new MainMenuCanvas(this);

//------------------------------- Timer Created ------------------------------//
   
    if(m_timer == null) {
      m_timer = new Timer();
      // Repaints every second after 100 ms; each paint advances the splash by one tick.
      m_timer.schedule(new RepaintTask(this), 100, 1000);
    }
//----------------------------------End-----------------------------------------//   

      // start the loader thread
    try   {

      new Thread(new LoaderTask(this)).start();
    }   
		    catch(Exception e) { 
		      System.out.println("tInitLangData: Exception Found = "+ e);
		    }
      

   }

   public void keyPressed(int keyCode ) {

   }
   
   public void paint(Graphics g) {
    
      g.setColor(255,255,255);
      g.fillRect(0, 0, getWidth(), getHeight());


      // draw logo in the center of the screen
      if (tick >= 0 && tick < splashFrames) {
         g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
      } else {
         // The timer is cancelled first so the switch to the next screen happens only once.
         if(m_timer != null) {
          m_timer.cancel();
          m_timer = null;
        }
             // The ready flag chooses between the main menu and the level screen.
             if (ready == false) {
            mainMenu.showMainMenu();
         }
        else {
            mainMenu.menuRenderer.layout(Strings.languageNames,Assets.menubarTop,Assets.menubarBottom,0, getWidth(), 0, getHeight());
            midlet.display.setCurrent(nextScreen);
          System.out.println("pppppppppppppppppppppp");  
         }
      }
		 
		 int margin = 20;
		int barWidth = getWidth() - 2 * margin;
		int barHeight = 15;
		
		// Example: on a 240-wide screen the bar is 200 wide and fills 50 per tick.
		int loadInterval = barWidth / splashFrames;
		g.setColor(0x3090c7);
		g.drawRect(margin, getHeight()-margin, barWidth, barHeight);	
		g.setColor(0xcc9900);
		g.fillRect(margin+1, getHeight()-margin+1, loadInterval*tick, barHeight-1);
		// The tick advances on every paint, including repaints not driven by the timer.
		tick++;
   }

   public void redraw() {
      repaint();
   }

}
