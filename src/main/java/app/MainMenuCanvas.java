package app;

import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;
import unnamed.OptionsScreen;

/**
 * The Displays Menu Items on Intial View and provides 
 * various options like Play, Instruction, Score,Options etc..
 */
public final class MainMenuCanvas
   extends Canvas {

   /** Reference to the Splash Screen */
   public SplashCanvas splash;

   /** The menu renderer thats renders the menu */
   public MenuRenderer menuRenderer;
   /** Score loading, saving functions encapsulated here */
   public ScoreStore scoreStore;
	
   /* Help Screen - Used for showing help, license */
   private HelpCanvas helpScreen;

   /* Info Screen - Used for showing high scores */
   private ScoreCanvas scoreScreen;

   /** The game screen */
   private GameCanvas gameScreen;
   
   /* Whether to show back or not */
   private boolean backVisible;

   /* Should exit or not */
   public static boolean exitPending = false;
   
	private OptionsScreen optionsScreen;
	   /* Timer for ad update */
   
   private Timer adTimer;
   /* Counter for ad update */
   
   private int adCounter = 0;
   
   /** Creates the main menu 
    * 
    * @param splash */

   public MainMenuCanvas(SplashCanvas splash) {

      // store reference to the splash screen
      this.splash = splash;

      setFullScreenMode(true);
      // The score store is built first so default scores exist before the screens are made.
      scoreStore = new ScoreStore(this);

      menuRenderer = new MenuRenderer();
      helpScreen = new HelpCanvas(this);
      scoreScreen = new ScoreCanvas(this);
      gameScreen = new GameCanvas(this);
      optionsScreen = new OptionsScreen(this);
   }


   public void showMainMenu() {
      // Stops the score screen's timer so it does not keep running behind the menu.
      scoreScreen.stopTimer();
      gameScreen.stopTimer();

      menuRenderer.layout(Strings.mainMenuItems,Assets.menubarTop,Assets.menubarBottom,0, getWidth(), 0, getHeight());
      backVisible = false;
      exitPending = false;
      
      System.out.println("Display Menu Created.........................>>>>>");
		
      /* Stopping the Score Timer */
				
      scoreScreen.stopTimer();
      
      // Both ads start inactive whenever the menu is shown.
      AdManager.setTopAdActive(false);
      AdManager.setBottomAdActive(false);
      

      // show main menu 
      splash.midlet.showScreen(this);
   }

   /**
    * Paints the main menu
    */
   protected void paint(Graphics g) {
		
      /* Wipe Screen with white color */

      g.setColor(255,255,255);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.drawImage(Assets.background, getWidth()/2 , getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
      if (backVisible){
         g.drawImage(Assets.backButton,getWidth() - Assets.backButton.getWidth()/2,getHeight() - Assets.backButton.getHeight()/2 , Graphics.HCENTER | Graphics.VCENTER);
      }
      menuRenderer. paint(g);
      
      /* Advertisements. Look at the pointer event functions to see how they are activated */

      g.setClip(0,0,getWidth(), getHeight());
      // The bottom ad sits just above the back button area.
      AdManager.layoutAds(getWidth(), getHeight(), 2, getHeight() - Assets.backButton.getHeight()); 
      AdManager.setBackgroundColor(0x99ff33);

      
      AdManager.paintTopAd(g);
      AdManager.paintBottomAd(g);
      
      g.setClip(0,0,getWidth(), getHeight());		

   }

   /**
    * Reads the currently selected item from the menu and acts on it
    */
   private void handleMenuAction(int selectedItem) {
      // Once back is visible the menu holds the settings items, so the same indices lead to
      // different actions.
      if (backVisible) {
         if (selectedItem == 0) {
            menuRenderer.layout(Strings.languageNames,Assets.menubarTop,Assets.menubarBottom,0, getWidth(), 0, getHeight());
            splash.midlet.showScreen(splash.nextScreen);
         } else if (selectedItem == 1){
            // Help scroll offsets are reset so new text starts at the top.
            HelpRenderer.offsetX = 0;
            HelpRenderer.offsetY = 0;
            helpScreen.loadHelp(Strings.licenseText);
            splash.midlet.showScreen(helpScreen);
         } else if (selectedItem == 2) {
            HelpRenderer.offsetX = 0;
            HelpRenderer.offsetY = 0;
            helpScreen.loadHelp(Strings.helpText);
            splash.midlet.showScreen(helpScreen);
         }
      } else {
         if (selectedItem == 0) {
            gameScreen.resetLevel();
            scoreScreen.stopTimer();
            gameScreen.startTimer();

            splash.midlet.showScreen(gameScreen);
         } else if(selectedItem == 1) {
            scoreStore.loadScores();
            scoreScreen.startTimer();
            // The score screen opens in mode 0 with no fetch in progress.
            ScoreCanvas.fetching = false;
            scoreScreen.mode = 0;		   	
            splash.midlet.showScreen(scoreScreen);
         } else if(selectedItem == 2) {
			try {
				StartMidlet midlet = splash.midlet;
				String url = "http://www.publisher.example/wap/index.aspx?Appid=YOUR_APP_ID&Cid=YOUR_CHANNEL_ID";
				try {
					System.out.println("url........." + url);
					// exit if the platform needs the midlet closed to open the browser
					if (midlet.platformRequest(url)) {
						midlet.destroyApp(true);
					}
				} catch (ConnectionNotFoundException e) {
					Alert alert = new Alert("Error Found");
					alert.setString("Please check your GPRS connection settings...");
					alert.setTimeout(2000);
					midlet.showScreen(alert);
				} catch (SecurityException e) {
					Alert alert = new Alert("Error Found");
					alert.setString("Please check your GPRS connection settings...");
					alert.setTimeout(2000);
					midlet.showScreen(alert);
				} catch (Exception e) {
					Alert alert = new Alert("Error Found");
					alert.setString("Please check your GPRS connection settings...");
					alert.setTimeout(2000);
					midlet.showScreen(alert);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
         } else if (selectedItem == 3) {
            backVisible = true;
            menuRenderer.layout(Strings.settingsMenuItems,Assets.menubarTop,Assets.menubarBottom,0, getWidth(), 0, getHeight());
            splash.midlet.showScreen(this);
         } else if (selectedItem == 4) {
            // Without settings the last item exits the application.
            if (OptionsScreen.hasSettings) {
               splash.midlet.showScreen(optionsScreen);
            } else {
             splash.midlet.destroyApp(true);
         }
     }
   }
   }

   protected void pointerPressed(int x, int y) {
      menuRenderer.pointerDown(x, y);
     
      /* Activate the top or bottom ad when it is touched */

      if (y > 0 && y < AdManager.getTopAdHeight()) {
    		  if (AdManager.isTopAdReady()) {
    			AdManager.setTopAdActive(true);
    			AdManager.setBottomAdActive(false);
    		  }
      } else if (y > getHeight() - AdManager.getBottomAdHeight() - Assets.backButton.getHeight()&& y < getHeight() -  Assets.backButton.getHeight()) {
    		  if (AdManager.isBottomAdReady()) {
    			  AdManager.setBottomAdActive(true);
    			  AdManager.setTopAdActive(false);
    		  } else {
    			  AdManager.setBottomAdActive(false);
    			  AdManager.setTopAdActive(false);
    		  }
	  }

      // repaint screen
      repaint();
   }

   protected void pointerReleased(int x, int y) {
   
		// The back button is the bottom-right area the size of its image, and only works while
		// back is visible.
		if ( x > getWidth() - Assets.backButton.getWidth()&& x < getWidth()&&
   		    y > getHeight() - Assets.backButton.getHeight()&&y < getHeight()&& backVisible) {
   		backVisible = false;
   		showMainMenu();
   	 }
      menuRenderer.pointerUp(x, y);
      

      /* Show the next ad when a selected ad is released */
	
      if (y > 0 && y < AdManager.getTopAdHeight()) {
    	  if (AdManager.topSelected) {
    		  AdManager.showNextTopAd();
    		  AdManager.setTopAdActive(false);
    	  }
       } else if (y > getHeight() - AdManager.getBottomAdHeight() - Assets.backButton.getHeight()&& y < getHeight() - Assets.backButton.getHeight()) {
    		  if (AdManager.bottomSelected) {
    			  AdManager.showNextBottomAd();
    			  AdManager.setBottomAdActive(false);
    		  }
       }

      //if pointers is released over current item then act on it
      handleMenuAction(menuRenderer.selectedItem);

      
      /* Deactivate both ads so that the two ads arent shown at the same time */
      
      AdManager.setBottomAdActive(false);
      AdManager.setTopAdActive(false);
      
      // repaint screen
      repaint();
   }

   /**
    * A keypress from the user. Acts on it.
    */

   protected void keyPressed(int key) {
      switch (key) {
         // left soft key and select key
         case -6:
         case -5:
            handleMenuAction(menuRenderer.selectedItem);
            break;
         }
      // repaint screen
      repaint();
   }

   /**
    * The event when the canvas goes to the background
    */

   protected void hideNotify() {
		   // The ad timer runs only while the menu is visible.
		   if (adTimer != null) {
   		    adTimer.cancel();
   			adTimer = null;
   	    }
		   super.hideNotify();
	
   }

   /**
    * The event when the canvas is shown
    */

   protected void showNotify() {
		
		/* Part for updating ads. */

		   if (adTimer == null) {
   		    adTimer = new Timer();
   		    // Ticks every second after a 500 ms delay.
   		    adTimer.schedule(new MenuTickTask(this), 500, 1000);
   	    }
	        super.showNotify();
   }
   
   /**
    * This method is invoked by the MenuTickTask every 1 second. This is used for requesting
    * updated ads and repainting the menu
    */

   public void tick() {
//------------------------------------ Ads Source Code --------------------------------------------//
	
		   /* Counter for updating ad after an interval */ 
	  
    	adCounter++;
    	// The counter is reset at 30, so ads are requested about every 30 seconds.
    	if (adCounter > 20 && adCounter %30 == 0) {
    		System.out.println("---In Mainmenu Requesting for updated Ads----");
    		AdManager.requestAds();
    		adCounter = 0;
    	}
	//------------------------------------ End Ads Source Code ----------------------------------------//
    	 repaint();

      }
   
}
