package app;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the start and end ad SDK. It has no ad to show, so it hands straight over: at
 * the start to the game, at the end to the phone, which destroys the MIDlet.
 */
public final class VservManager {

    /** Set once the start ad is over and the game runs */
    public static boolean startMainApp = false;

    private MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        ((StartMidlet) midlet).constructorMainApp();
        ((StartMidlet) midlet).startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
