/*
 * Holds the app's fonts and UI text as static fields. The fonts and the two rate-it messages get
 * values when the class loads. Every other text field stays null until the constructor runs, which
 * fetches each string from Localizer.getText by key and overwrites the rate-it defaults.
 * LoaderTask creates the Localizer first and then constructs Strings, so screens that read these
 * fields depend on that task having run. Constructing Strings again replaces every array and
 * string with fresh lookups.
 */
package app;

import javax.microedition.lcdui.Font;

import unnamed.Localizer;

public final class Strings {

    /** Fonts for use by the app */
    public static Font fontSmallPlain = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL),
            fontSmallBold = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL),
            fontMediumPlain = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
            fontMediumBold = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    /** Main menu items */
    public static String[] mainMenuItems;
    /**
     * optionText is the left soft key label on the score screen.
     */
    public static String scoreText, optionText;


    /** Option menu items */
    private static String[] optionMenuItems;

    /** Game menu items */
    private static String[] gameMenuItems;
    /**
     * backText labels the right soft key on the help and score screens; cancelText replaces it
     * while the score menu is open.
     */
    public  static String backText, cancelText;
    public static String rateItMsg1, rateItMsg2;

    public static String[] settingsMenuItems;
    public static String[] languageNames;

    public static String playAgainText;

    public static String helpText;
    public static String levelFailedText;
    public static String levelUpText;
    public static String levelText, targetScoreText;
    /**
     * Index order is local, day, month and year; it must match ScoreCanvas.mode and the indexes
     * loadScores handles.
     */
    public static String scoreHeadings[];
    /**
     * Column titles for row 0 of the score table.
     */
    public static String nameHeading, scoreHeading, countryHeading;
    public static String shareOnlineText;
    public static String submitScoreText;
    public static String licenseText;

    static {
        // Defaults that stay in use until the constructor replaces them.
        rateItMsg1 = "Rate it in the store, ";
        rateItMsg2 = "or suggest to make it better.";
    }


    public Strings() {


      
        rateItMsg1 = Localizer.getText("Alert.rateItMsg1");
        rateItMsg2 = Localizer.getText("Alert.rateItMsg2");

        // Debug output showing one lookup result.
        System.out.println("Test local: "+Localizer.getText("Game Menu.Option"));
  
 
        // local scores and top scores
        scoreHeadings = new String[4];
        // These four entries also serve as the score screen's menu items, so their order sets
        // which fetch each item starts.
        scoreHeadings[0] = Localizer.getText("Heading Menu.Local_Scores");
        scoreHeadings[1] = Localizer.getText("Heading Menu.Today_Top_Scores");
        scoreHeadings[2] = Localizer.getText("Heading Menu.Month_Top_Scores");
        scoreHeadings[3] = Localizer.getText("Heading Menu.Year_Top_Scores");

        nameHeading = Localizer.getText("Heading Menu.Name");
        scoreHeading = Localizer.getText("Heading Menu.Score");
        countryHeading = Localizer.getText("Heading Menu.Country");

        // Language names..............................................
        languageNames = new String[6];
        // One running index fills each array in turn. Adding a line without growing the array
        // throws ArrayIndexOutOfBoundsException.
        int i = 0;
        languageNames[i++] = Localizer.getText("Language.English");
        languageNames[i++] = Localizer.getText("Language.French");
        languageNames[i++] = Localizer.getText("Language.German");
        languageNames[i++] = Localizer.getText("Language.Portuguese");
        languageNames[i++] = Localizer.getText("Language.Russian");
        languageNames[i++] = Localizer.getText("Language.Spanish");
        // Main menu names..............................................
        mainMenuItems = new String[5];
        i = 0;
        mainMenuItems[i++] = Localizer.getText("Main Menu.Play");
        mainMenuItems[i++] = Localizer.getText("Main Menu.Score");
        mainMenuItems[i++] = Localizer.getText("Main Menu.More_Apps");
        mainMenuItems[i++] = Localizer.getText("Main Menu.Option");
        mainMenuItems[i++] = Localizer.getText("Main Menu.Exit");

        // Option menu..................................................
        optionMenuItems = new String[3];
        i = 0;
        optionMenuItems[i++] = Localizer.getText("Option Menu.Resume");
        // This entry is a fixed English string, not a lookup.
        optionMenuItems[i++] = "New Game";
        optionMenuItems[i++] = Localizer.getText("Option Menu.Main_Menu");

        //Setting Menu Items...........................................
        settingsMenuItems = new String[3];
        i = 0;
        settingsMenuItems[i++] = Localizer.getText("Setting Menu.Language");
        settingsMenuItems[i++] = Localizer.getText("Option Menu.About");
        settingsMenuItems[i++] = Localizer.getText("Option Menu.Help");

        //Game Menu Items.........................................
        gameMenuItems = new String[3];
        i = 0;
        gameMenuItems[i++] = Localizer.getText("Game Menu.Continue");
        gameMenuItems[i++] = Localizer.getText("Game Menu.Replay");
        gameMenuItems[i++] = Localizer.getText("Game Menu.MainMenu");


        // Soft key labels must be longer than one character to be drawn, so a one-character
        // translation would not show.
        backText = Localizer.getText("Game Menu.Back");
        optionText = Localizer.getText("Game Menu.Option");
        cancelText = Localizer.getText("Game Menu.Cancel");
        scoreText = Localizer.getText("Game Menu.Score");


        //Game Play
        levelText = Localizer.getText("Game Play.Level");
        targetScoreText = Localizer.getText("Game Play.TargetScore"); 
        levelFailedText = Localizer.getText("Game Play.LevelFailed");
        levelUpText = Localizer.getText("Game Play.LevelUp");
        //Alert message
        playAgainText = Localizer.getText("Alert.Play_Again");
        shareOnlineText = Localizer.getText("Alert.Share_Online");
        submitScoreText = Localizer.getText("Alert.Submit_Score");
        
        // The localized help body is wrapped in fixed " >" separator runs; HelpCanvas passes this
        // form on to HelpRenderer.
        helpText = "  >       "+Localizer.getText("Help")+"  >       "+"  >       ";
        // Built only from fixed strings, with no lookups, in the same separator pattern as
        // helpText.
        licenseText = " >     "+"Bird Hunting"+" >     "+"Licence Version 2.0.0"+" >     "+ "Powered by Acme Studio"+" >      >     "+
                "Email: info@acmestudio.example"+" >     "+"Support: support@acmestudio.example"+" >     "+"Sales: sales@acmestudio.example"
                +" >      >     "+"All Rights Reserved"+" >     "+ 
                "www.acmestudio.example"+" >      >      >        ";
      
    }

   
}
