/*
 * Loads every image the game draws from the application's resources into static fields, so
 * constructing one instance fills shared state that other classes read directly. The constructor
 * loads single images first, then numbered frame arrays whose file names are built from the loop
 * index. All loads run inside one try block, so the first missing or unreadable resource stops
 * loading there and every field assigned after it stays null.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads all the game assets like images 
 * once in memory.
 */
public final class  Assets {
	/** Top Menu Bar image */
	public static Image  menubarTop;
	public static Image  menubarBottom;

	/** Referenced for transparent images */

	protected static Image transparent;
	protected static Image lskrsk;
	
	protected static Image man;
	protected static Image parachute;
	protected static Image paraburst;

	public static Image background;
	
	/**
	 * Five backgrounds, read from files named 0.jpg to 4.jpg.
	 */
	public static Image[] backgrounds;
	public static Image backButton;
	
	/**
	 * Ten frames; each resource number is one more than its index.
	 */
	protected static  Image[] animationFrames;
	
	/**
	 * Index i holds file b(i+1), and birdDownFrames holds bd(i+1) at the same index, so the two
	 * arrays line up frame for frame.
	 */
	protected static Image[] bird;
	protected static Image[] birdDownFrames;
	protected static Image powerBalloon;
	protected static Image burst;
	protected static Image box;
	protected static Image arrow;
	protected static Image arrowDown;
	
	/** Button Images */
	public static Image yesButton;
	public static Image noButton;
	
	public static Image alertBackground;
	public static Image levelBar;
	
	public static Image homeButton;
	public static Image playButton;
	public static Image replayButton;
	public static Image pauseButton;
	
	public static Image mainButton;
	public static Image selectionButton;
	public static Image pauseMainButton;
	public static Image pauseSelectionButton;
	
	/**
	 * Seven frames read from 0.png to 6.png under the bowman folder.
	 */
	protected static Image[] bowFrames;
	
	
	
	
	/** Constructor to load the Images */
	protected Assets() {
		
		try {
		
			System.out.println("Loading Images ...");
			arrow = Image.createImage("/bowman/arrow.png");
			arrowDown = Image.createImage("/bowman/arrowDN.png");
			alertBackground = Image.createImage("/others/alertbg.png");
			powerBalloon = Image.createImage("/others/pballon.png");
			burst = Image.createImage("/others/pbburst.png");
			box = Image.createImage("/others/pbox.png");
			backButton = Image.createImage("/back.png");
			System.out.println("wwwwwwwwwwwwwwwww");
			// Resizing this array changes how many numbered files the loop below expects to find.
			bowFrames = new Image[7];
			 
			for (int i = 0 ; i < bowFrames.length;i++){
				bowFrames[i]= Image.createImage("/bowman/"+i+".png");
			}
			levelBar = Image.createImage("/levelbar.png");
			man = Image.createImage("/others/man.png");
			parachute = Image.createImage("/others/parachute.png");
			paraburst = Image.createImage("/others/paraburst.png");
			yesButton = Image.createImage("/Buttons/yesbutton.png");
			noButton = Image.createImage("/Buttons/nobutton.png");
			homeButton = Image.createImage("/Buttons/home.png");
			playButton = Image.createImage("/Buttons/play.png");
			replayButton = Image.createImage("/Buttons/replay.png");
			pauseButton = Image.createImage("/Buttons/pause.png");
			mainButton = Image.createImage("/Buttons/mainbutton.png");
			selectionButton = Image.createImage("/Buttons/selection.png");
			pauseMainButton = Image.createImage("/Buttons/pausemainbtn.png");
			pauseSelectionButton = Image.createImage("/Buttons/pauseselbtn.png");
			menubarTop = Image.createImage("/menubar1.png");
			menubarBottom = Image.createImage("/menubar.png");
			lskrsk = Image.createImage("/Lskrsk.png");
			transparent = Image.createImage("/trans.png");
			System.out.println("Testing backgrounds img");
			background = Image.createImage("/backgrounds/background.jpg");
		
			backgrounds = new Image[5];
			for (int i = 0 ; i < backgrounds.length;i++){
				backgrounds[i]= Image.createImage("/backgrounds/"+i+".jpg");
			}
			bird = new Image[4];
			birdDownFrames = new Image[4];
			for (int i = 0 ; i < bird.length;i++){
				// For i = 0 this reads /birds/b1.png and /birds/bd1.png.
				bird[i]= Image.createImage("/birds/b"+(i + 1)+".png");
				birdDownFrames[i]= Image.createImage("/birds/bd"+(i + 1)+".png");
			}
			System.out.println("Testing 222");
			animationFrames = new Image[10];
			// Loading animations
			for (int i = 1; i <= 10 ; i++) {
				// For i = 1 the file /animation/1.png goes into index 0, and i = 10 fills the last
				// slot, index 9.
				animationFrames[i-1] =Image.createImage("/animation/"+i+".png");
			}
						
		} catch (IOException ioe) {
			// Errors are only printed, so the constructor returns normally even when some fields
			// were left null.
			ioe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
