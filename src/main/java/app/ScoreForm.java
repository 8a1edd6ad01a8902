/*
 * Shows a form where the player enters a name beside a read-only score, then on submit saves the
 * score locally and starts a background task. showForm must run before any command arrives, since
 * it creates the fields and commands that commandAction compares against and that submitScore
 * reads. fetchText performs an HTTP GET and returns the body as UTF-8 text, or the marker "Nodata"
 * on any failure; encode percent-encodes the name for the query string.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * This is the Score Form to enter Name of the user
 * after completing the game and submit the score
 * to the score server.
 */
public final class ScoreForm 
   extends Form 
   implements CommandListener {
   
   /******************************************************************
   * Private Data Members
   ******************************************************************/
   
   /** Score being submitted */
  private int score = 0;

   /**
    * These fields and commands are rebuilt on each showForm call and stay null until the first
    * call.
    */
   private TextField nameField;
   private TextField scoreField;
   private Command submitCommand;
   private Command cancelCommand;

   /**
    * Used to reach the main menu, the score store and the midlet that switches screens.
    */
   private GameCanvas game;
   
   /********************************************************************
   * FUNCTION: ScoreForm
   * DESCRIPTION: Class constructor
   * PARAMETERS: 
   *        game - The game canvas that opens this form
   ********************************************************************/      


   ScoreForm(GameCanvas game) {
      super("Score Submition Form");
      this.game = game;
   }

   /********************************************************************
   * FUNCTION: showForm
   * DESCRIPTION: Rendering the Score Submission Form 
   * PARAMETERS: 
   *        currentScore - Score gained by the player in the last game play
   ********************************************************************/      
   public void showForm(int currentScore) {
      score = currentScore;

      try {
         // Earlier items and commands are removed first so a repeated showForm does not stack a
         // second set on the form.
         deleteAll();
         if (submitCommand != null) {
            removeCommand(submitCommand);
         }
         if (cancelCommand != null) {
            removeCommand(cancelCommand);
         }
         deleteAll();
      } catch (Exception e) {
         System.out.println("In "+"setForm: "+ e);
      }

      // The name is limited to eight characters.
      nameField    = new TextField("Enter your name:", "", 8, TextField.ANY);
      scoreField   = new TextField("Your score:", score + "", 8, TextField.UNEDITABLE);

      submitCommand= new Command("Submit", Command.OK, 5);
      cancelCommand= new Command("Cancel", Command.CANCEL, 2);
      
      append(nameField);
      append(scoreField);
      addCommand(submitCommand);
      addCommand(cancelCommand);
      setCommandListener(this);

      game.mainMenu.splash.midlet.showScreen(this);

   }

   /******************************************************************
   * Event Driven Method
   * This method is called when a command associated with a Displayable
   * becomes actived.
   ******************************************************************/
   public void commandAction(Command cmd,Displayable ds){

      if (cmd == submitCommand) { // if Submit Command is recieved

         // The trimmed name needs at least two characters; a single letter or only spaces shows
         // the error alert instead.
         if (nameField.getString().trim().length() > 1) { // User must input his name
            // The score is stored locally before the task starts, so it is kept whatever the
            // submission does.
            game.mainMenu.scoreStore.saveScore(
               nameField.getString().trim(), 
               score
            );
            try  {
               // SubmitTask runs on its own thread, so the menu below appears without waiting for
               // it.
               new Thread(new SubmitTask(this)).start();
            }   
            catch(Exception e) { 
               System.out.println("Tinvokeapp: Exception Found = "+ e);
            }
            game.mainMenu.showMainMenu();
         } else {
            Alert alert = null;
            try {
               alert = new Alert("Error","Please enter your name",null,AlertType.ERROR);
               // With FOREVER the alert stays until the player dismisses it.
               alert.setTimeout(Alert.FOREVER);
               alert.addCommand(Alert.DISMISS_COMMAND);
               game.mainMenu.splash.midlet.showScreen(alert);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

      } else if (cmd == cancelCommand) { // Escape from this screen

         game.mainMenu.showMainMenu();
         
      } else if (cmd == Alert.DISMISS_COMMAND) { // Dismiss Alert
         // Dismissing returns the player to this form with the typed name still in place.
         game.mainMenu.splash.midlet.showScreen(this);

      }
   }

      /******************************************************************
      * Function: fetchText
      * Fetch Text From The given URL
      ******************************************************************/
      static String fetchText(String url) {
         // Every failure path returns "Nodata" rather than throwing, so callers must compare
         // against that string to detect failure.
         try {
            System.out.println(" Score submit Url() =  "+url);

            ByteArrayOutputStream b = new ByteArrayOutputStream();
            InputStream is = null;
            HttpConnection c = null;
            // getLength reports -1 when the server sends no content length, which selects the
            // read-until-end branch.
            long len = 0;
            int ch;

          try {
            c = (HttpConnection)Connector.open(url);
          } catch(Exception e) {
             return "Nodata";
          }
            try {
               is = c.openInputStream();
            } catch (IOException e) {
               if (c != null) c.close();
                  return "Nodata";
               
            }
            try {
               len = c.getLength();
               if (len != -1) {
                  // Exactly len reads are made; a read that hits end of stream early writes
                  // nothing but still counts toward len.
                  for (int i = 0; i < len; i++) {
                     if ((ch = is.read()) != -1) {
                        // The bytes are decoded as UTF-8 once all are read.
                        b.write(ch);
                     }
                  }
               } else {
                  while ((ch = is.read()) != -1) {
                     is.available();
                     b.write(ch);
                  }
               }
            } finally {
               // Runs after either branch, even if a read throws, so the stream and connection are
               // closed before the outer catches return "Nodata".
               is.close();
               c.close();
            }
            System.out.println("Successs ====== "+new String(b.toByteArray(), "UTF-8"));
            return new String(b.toByteArray(), "UTF-8");
              
         } catch (ConnectionNotFoundException cnfe) {
             return "Nodata";
         } catch (SecurityException se) {
             return "Nodata";
         } catch (IOException ioe) {
             return "Nodata";
         } catch (Exception e) {
             return "Nodata";
         }
      }

      /******************************************************************
      * Percent-encodes a value for use in a URL query string
      ******************************************************************/
      private static String encode(String value) {
         // Falls back to the platform default encoding if UTF-8 is unsupported.
         byte[] bytes;
         try {
            bytes = value.getBytes("UTF-8");
         } catch (UnsupportedEncodingException e) {
            bytes = value.getBytes();
         }
         StringBuffer sb = new StringBuffer();
         for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so the mask turns, for example, -61 into 195 before it is
            // compared and split into hex digits.
            int ch = bytes[i] & 0xff;
            // Only letters, digits and - _ . ~ pass through unchanged.
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                  || ch == '-' || ch == '_' || ch == '.' || ch == '~') {
               sb.append((char) ch);
            } else {
               // Each other byte becomes a percent sign and two uppercase hex digits: a space (32)
               // gives %20, and é, UTF-8 bytes 195 and 169, gives %C3%A9.
               sb.append('%');
               sb.append("0123456789ABCDEF".charAt(ch >> 4));
               sb.append("0123456789ABCDEF".charAt(ch & 0xf));
            }
         }
         return sb.toString();
      }

      /**
       * Reads the name field directly, so it needs a form on which showForm has already run.
       */
      static void submitScore(ScoreForm sc) {


         String url = "http://www.publisher.example/misc/SubScore.aspx?"+
               "name="+encode(sc.nameField.getString().trim())+
               "&score="+sc.score+"&Pid="+"YOUR_APP_ID";
         // The returned text, including "Nodata", is discarded.
         fetchText(url);   

      }  

}
