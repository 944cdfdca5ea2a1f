/*
 * Keeps score strings in a persistent record store, one writeUTF string per record. The
 * constructor opens or creates the store and seeds one record when it is empty; setData appends,
 * addData overwrites by record ID, getData reads back, and exit closes the store. Exceptions are
 * ignored throughout.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Ranking {
	private RecordStore user = null;
	RecordEnumeration records=null;

	public Ranking() {
		try{
			user = RecordStore.openRecordStore("abcdefghij", true);
			records = user.enumerateRecords(null,null,true);
			if (!records.hasNextElement()) {
				setData("0000000000");
			}
		}catch(Exception e){}
	} 
	
	public String getData() {
		String topScore="";
		int id = 0;
		try {
			RecordEnumeration enumeration = user.enumerateRecords(null,null,true);

			// The enumeration only counts records: pass n reads record ID n, so IDs 1, 2, 3 are
			// read in turn for three records, and the last string read is returned.
			while (enumeration.hasNextElement()) {
				enumeration.nextRecord();
				ByteArrayInputStream bis = 
	    		new ByteArrayInputStream(user.getRecord(id+1));
				DataInputStream dis = new DataInputStream(bis);
	    		topScore = dis.readUTF();
				id++;
			} 
			enumeration.destroy();
			return topScore;
		}
		catch(Exception e) {}
	
		return topScore;
	}  


	public void addData(String topScore, int recordID) {
		try{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(topScore);
			byte[] record = baos.toByteArray();
			// setRecord replaces an existing record, so recordID must already exist.
			user.setRecord(recordID, record, 0, record.length);  
			baos.close();
			dos.flush();
		}catch(Exception e){}
	}

	public void setData(String topScore) {
		try{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(topScore);
			byte[] record = baos.toByteArray();
			user.addRecord(record, 0, record.length);
			baos.close();
			dos.flush();
		}catch(Exception e){}
	} // set data

	public void exit() {
		try{user.closeRecordStore();
		}catch(Exception e){}
	}
}
