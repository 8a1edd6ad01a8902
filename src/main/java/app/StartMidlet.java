package app;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

/**
 * This class is the main MIDlet class of the game
 */
public class StartMidlet extends MIDlet {

    public Display display;

    private SplashCanvas splash;

    static Hashtable configHashTable;

    static MIDlet vservMidlet = null;

    static boolean isStartInstanceRunning = false;

    static boolean isEndInstanceRunning = false;

    /*This function starts main MIDlet*/
    public void startMainApp() {
        try {
            System.gc();
            new AdManager(this);
            // The arguments are passed straight to the ad library; their meaning is defined there.
            AdManager.setup(240, 320, 2, 300);
            AdManager.start();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*This method used to pause main MIDlet*/
    public void pauseMainApp() {
    }

    /*This function shows the ad at the end when the MIDlet is destroyed*/
    public void destroyApp(boolean unconditional) {
        try {
            System.gc();
            // The ad manager is handed this MIDlet through a static field, so it stays reachable
            // after destroyApp returns.
            vservMidlet = this;
            // destroyApp can be called more than once; the flag makes the end ad show only on the
            // first call.
            if (isEndInstanceRunning) {
                return;
            }
            isEndInstanceRunning = true;
            configHashTable = new Hashtable();

            configHashTable.put("staticAdOnlyOnFailure", "false");

            /*
             * Template used to display the static ad.
             */
            configHashTable.put("staticAdTemplate", "staticAd_end.txt");

            configHashTable.put("zoneId", "YOUR_ZONE_ID");

            configHashTable.put("viewMandatory", "true");

            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");

            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");

            configHashTable.put("staticAdPosition", "0");

            configHashTable.put("showAds", "true");

            VservManager adman = new VservManager(vservMidlet, configHashTable);

            adman.showAtEnd();
        } catch (Exception e) {
            }
    }

    /*This functions instructs app to show this screen in screen object*/
    public final void showScreen(final Displayable s) {
        display.setCurrent(s);
    }

    /*This functions pauses the main app once it has been started*/
    public void pauseApp() {
        // Pausing before the start ad has finished does nothing, because the main app is not
        // running yet.
        if (VservManager.startMainApp == false) {
            return;
        }
        pauseMainApp();
    }

    /*This function creates and shows the splash screen*/
    public void constructorMainApp() {
        System.gc();
        splash = new SplashCanvas(this);
          System.out.println("Welcome pageeeeeeeee="+splash);
        // The display must be fetched before showScreen, which uses it.
        display = Display.getDisplay(this);
        showScreen(splash);
    }
    
      protected void startApp() {

        // startApp runs again when the app resumes; once the start ad has finished, the flag sends
        // control to the main app instead of showing the ad again.
        if (VservManager.startMainApp == true) {
            startMainApp();
            return;
        }
        // Only one start ad may be set up; later startApp calls return until the ad flow sets
        // startMainApp.
        if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;
        configHashTable = new Hashtable();

        configHashTable.put("staticAdOnlyOnFailure", "false");

        /*
         * Template used to display the static ad.
         */
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");

        configHashTable.put("zoneId", "YOUR_ZONE_ID");

        configHashTable.put("viewMandatory", "true");

        configHashTable.put("staticAdPosition", "0");

        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");

        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");

        configHashTable.put("showAds", "true");
        VservManager adman = new VservManager(this, configHashTable);
        adman.showAtStart();
    }

    
}
