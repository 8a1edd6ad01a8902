package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad library. Ads are not rebuilt here: it holds only the members the game
 * calls, shows no ad and draws nothing. No ad is ever ready, selected or open.
 */
public final class AdManager {

    public static boolean topSelected = false;
    public static boolean bottomSelected = false;
    public static boolean expanded = false;
    public static boolean collapsed = false;

    public AdManager(MIDlet midlet) {
    }

    public static void setup(int width, int height, int position, int interval) {
    }

    public static void start() {
    }

    public static void requestAds() {
    }

    public static void layoutAds(int width, int height, int top, int bottom) {
    }

    public static void setBounds(int width, int height, int top, int bottom) {
    }

    public static void setBackgroundColor(int color) {
    }

    public static void paintTopAd(Graphics g) {
    }

    public static void paintBottomAd(Graphics g) {
    }

    public static void drawAd(Graphics g) {
    }

    public static void drawBanner(Graphics g) {
    }

    public static void setTopAdActive(boolean active) {
    }

    public static void setBottomAdActive(boolean active) {
    }

    public static void showNextTopAd() {
    }

    public static void showNextBottomAd() {
    }

    public static void setAdOpen(boolean open) {
    }

    public static void setAdClosing(boolean closing) {
    }

    public static void expandAd() {
    }

    public static void collapseAd() {
    }

    public static boolean isTopAdReady() {
        return false;
    }

    public static boolean isBottomAdReady() {
        return false;
    }

    public static boolean isExpandable() {
        return false;
    }

    public static boolean canClose() {
        return false;
    }

    public static int getTopAdHeight() {
        return 0;
    }

    public static int getBottomAdHeight() {
        return 0;
    }

    public static int getAdHeight() {
        return 0;
    }

    public static int getAdTop() {
        return 0;
    }
}
