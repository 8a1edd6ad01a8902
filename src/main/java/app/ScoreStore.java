package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Class encapsulating the loading and saving 
 * of user time scores in phone memory.
 */
public final class ScoreStore {

   /** High score memory implementation */

   private RecordStore recordStore;
   public static int[] scores;
   public static String[] names;

   /**
    * Creates new high score system, opens record store.
    */
   public ScoreStore(MainMenuCanvas menu) {
		
      // If opening fails, the store stays null and hasRecords fails with an exception.
      try {
         // open memory store
         //
         // Syntax is
         // -> open(String recordStoreName, boolean createIfNecessary)
         //
         // HACK Register ID, REMEMBER to change
         // this or you may get problems with memory stores
         // being shared between different games
         recordStore = RecordStore.openRecordStore("pkp001327", true);
      } catch (Exception e) {
      }

      // check if exists
      ensureDefaults();
      try {
         recordStore.closeRecordStore();
      } catch (Exception e) {
      }
   }

   /**
    * Checks if the memory store exists, if not builds it.
    */
   private void ensureDefaults() {
		

      // don't have any scores, create defaults
      if (!hasRecords()) {
         // fill in defaults
         for (int i = 1; i <= 10; i++) {
            saveScore("*****" + i, 0);
         }
      }
   }

   /**
    * Has the high score database already?
    * 
    * @return true if does because has records in database
    */
   private boolean hasRecords() {
      try {
         return (recordStore.getNumRecords() > 0);
      } catch (RecordStoreException rse) {
         System.out.println(rse);
         rse.printStackTrace();
         return false;
      }
   }

   /**
    * Saves a score to memory. Once ten scores are stored,
    * the record with the lowest score is replaced.
    */
   public void saveScore(String user,int score) {
		
      try {
         // The store is reopened on every save and closed at the end.
         recordStore = RecordStore.openRecordStore("pkp001327", true);
         //Create dynamic byte array
         ByteArrayOutputStream bas = new ByteArrayOutputStream();
	
         DataOutputStream dos = new DataOutputStream(bas);
         dos.writeUTF(user);
         dos.writeInt(score);
         dos.flush();
         byte[] theBytes = bas.toByteArray();
		
         // Record less then 10 then Add
         if (recordStore.getNumRecords() < 10) {
            recordStore.addRecord(theBytes, 0, theBytes.length);
         } else {
				
            // Replace the lowest record
            recordStore.setRecord(findLowestRecordId(), theBytes, 0,theBytes.length);
         }
         bas.reset();
         bas.close();
         dos.close();
      } catch (Exception e) {
         System.out.println("Problen in Write Score DB="+e);
      } finally {
         try {
            recordStore.closeRecordStore();
         } catch (Exception e) {
         }
      }
   }

   /**
    * Finds position of lowest record in memory. It reads the store that
    * saveScore holds open.
    */
   private int findLowestRecordId() {

      // Set defaults
      int lowestId = 0;
      // Any score at or below this start value becomes the lowest found.
      int lowestScore = 147483647;
		
      // Loop through all records
      try {
         //Iterator Order By Score
         RecordEnumeration listEnum = recordStore.enumerateRecords(null, null, true);
         while (listEnum.hasNextElement()) {
            int recordId = listEnum.nextRecordId();
			
            // Display It
            byte[] buffer = recordStore.getRecord(recordId);
            ByteArrayInputStream bas = new ByteArrayInputStream(buffer);
            DataInputStream dis = new DataInputStream(bas);
            String user = dis.readUTF();
            int score = dis.readInt();
            System.out.println("UserName = "+user);
            // if score is less than lowest
            if (score <= lowestScore) {
               // replace old lowest score and id
               lowestScore = score;
               lowestId = recordId;
            }
			
         }
      }catch(Exception e) {
         System.out.println("line no 272"+e);
         e.printStackTrace();
		
      }
		

      // return the lowest record id
      return lowestId;
   }

   /**
    * Loads all scores into memory.
    */
   public void loadScores() {
		
      try {
      	
         recordStore = RecordStore.openRecordStore("pkp001327", true);
         // One 100-byte buffer is reused for all records, so a longer record cannot be read into
         // it.
         byte[] theBytes = new byte[100];
         ByteArrayInputStream bas = new ByteArrayInputStream(theBytes);
         DataInputStream dis = new DataInputStream(bas);
			
         // Defaults
         scores = new int[recordStore.getNumRecords()];
         names = new String[recordStore.getNumRecords()];
			
         //buid array
         for (int i = 1; i <= recordStore.getNumRecords(); i++) {
            recordStore.getRecord(i, theBytes, 0);
            names[i - 1] =  dis.readUTF();
            scores[i - 1] = dis.readInt();
            // Resets the stream to the buffer start before the next record.
            bas.reset();
         }
			
         // Sort in Descending ORDER
         for (int i = 0; i < 9; i++) {
            for (int j = i + 1; j < 10; j++) {
               if (scores[i] < scores[j]) {
					
                  // swap
                  int tmp = scores[i];
                  String tmp2 = names[i];
                  scores[i] = scores[j];
                  names[i] = names[j];
                  scores[j] = tmp;
                  names[j] = tmp2;
               }
            }
         }
			
         bas.close();
         dis.close();
      } catch (Exception e) {
         System.out.println("Problen in Read Score DB="+e);
      } finally {
         try {
            recordStore.closeRecordStore();
         } catch (Exception e) {
         }
      }
   }

}
