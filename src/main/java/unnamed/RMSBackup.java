/*
 * Copies every record store of the suite to one file and back, using the path typed in the form.
 * store writes a version stamp and the store count, then for each store its name, its next record
 * ID and one entry for every lower ID. An entry is the ID plus '+', length and bytes, or the ID
 * plus '-' when the record cannot be read. restore reads the same layout in the same order and
 * rebuilds each store so records get their old IDs. After a finished write or read the MIDlet
 * quits; on an exception it shows the message over the form.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class RMSBackup extends MIDlet implements CommandListener {
    private  Display   display;
    private Form       form;
    private  Command   commandExit    = new Command("Thoa\u0301t",     Command.BACK, 0);
    private  Command   commandAbout   = new Command("Giu\u0301p",    Command.ITEM, 0);
    private  Command   commandBackup  = new Command("Ta\u0323o sao l\u01b0u", Command.ITEM, 0);
    private  Command   commandRepair  = new Command("Kh\u00f4i phu\u0323c", Command.ITEM, 0);
    private  TextField archive;

    public RMSBackup() {
        display = Display.getDisplay(this);
        form    = new Form("RMSBackup");
        form.addCommand(commandExit);
        form.addCommand(commandAbout);
        form.addCommand(commandBackup);
        form.addCommand(commandRepair);
        form.setCommandListener(this);
        archive = new TextField("\u0110\u01b0\u01a1\u0300ng d\u00e2\u0303n va\u0300 t\u00ean:", "/e:/" +getAppProperty("MIDlet-Name")+ ".gt", 255, 0);
        form.append(archive);
    }//RMSBackup

    public void startApp() {
        display.setCurrent(form);
    }//startApp

    public void pauseApp() {
    }//pauseApp

    public void destroyApp(boolean unconditional) {
    }//destroyApp

    private void quitApp() {
        destroyApp(false);
        notifyDestroyed();
    }//quitApp

	public void commandAction(Command c, Displayable s) {
		if(c == commandExit) {
			quitApp();
		} else if(c == commandBackup) {
			store();
		} else if(c == commandRepair) {
			restore();
		} else if(c == commandAbout) {
			Alert a = new Alert("Giu\u0301p");
			a.setTimeout(Alert.FOREVER);
			a.setString("RMS Backup & Restore:\n- Tu\u0300y cho\u0323n \"Ta\u0323o sao l\u01b0u\" se\u0303 sao l\u01b0u toa\u0300n b\u00f4\u0323 d\u01b0\u0303 li\u00ea\u0323u ca\u0301 nh\u00e2n va\u0300 thi\u00ea\u0301t l\u00e2\u0323p tha\u0300nh 1 file .gt l\u01b0u trong the\u0309 nh\u01a1\u0301(theo m\u0103\u0323c \u0111i\u0323nh).\n- Tu\u0300y cho\u0323n \"Kh\u00f4i phu\u0323c\" se\u0303 kh\u00f4i phu\u0323c la\u0323i d\u01b0\u0303 li\u00ea\u0323u t\u01b0\u0300 file sao l\u01b0u tr\u01b0\u01a1\u0301c \u0111o\u0301.\n- \u0110\u01b0\u01a1\u0300ng d\u00e2\u0303n va\u0300 t\u00ean file sao l\u01b0u co\u0301 th\u00ea\u0309 tu\u0300y bi\u00ea\u0301n.\n\nVi\u00ea\u0323t ho\u0301a & t\u00f4\u0301i \u01b0u b\u01a1\u0309i lumen(lumen.example)");
			display.setCurrent(a, form);
		}
	} // commandAction

	private void store() {
		FileConnection fc = null;
		DataOutputStream stdout = null;
		RecordStore rs = null;
		try {
			fc = (FileConnection) Connector.open("file://"+ archive.getString(), Connector.READ_WRITE);
			if(fc.exists()) {
				// The old file is deleted and created again so no bytes from a longer earlier
				// backup remain after the new data.
				fc.delete();
			}
			fc.create();
			// Stream IO
			stdout = fc.openDataOutputStream();
			stdout.writeInt(1380799232); // Stamp of version
			String[] recordStoreNames = RecordStore.listRecordStores();
			if(recordStoreNames != null) { // Accquire RecordStore list
				stdout.writeInt(recordStoreNames.length);
				for(int i = 0; i < recordStoreNames.length; i++) {
					rs = RecordStore.openRecordStore(recordStoreNames[i], false);
					// RecordStore name
					stdout.writeUTF(rs.getName());
					// Next record ID
					int nextRecordID = rs.getNextRecordID();
					stdout.writeInt(nextRecordID);
					// Every ID from 1 to nextRecordID - 1 is walked, so deleted IDs are recorded
					// too; for example, nextRecordID 4 with record 2 deleted writes 1 '+', 2 '-',
					// 3 '+'.
					for ( int id = 1; id < nextRecordID ; id++ ) {
						try {
							byte[] record = new byte[rs.getRecordSize(id)];
							rs.getRecord(id, record, 0);
							stdout.writeInt(id);
							stdout.writeChar('+');
							stdout.writeInt(record.length);
							stdout.write(record);
							record = null;
						} catch(Exception e) {
							// Reached when getRecordSize or getRecord throws for an ID with no
							// record, so only the ID and the '-' marker are written.
							stdout.writeInt(id);
							stdout.writeChar('-');
						}// try/catch
					}// for id
					rs.closeRecordStore();
					rs = null;
				}// for i
			} else {
				 // With no stores the count is 0, and restore then reads nothing after it.
				 stdout.writeInt(0);
			}// if
			stdout.close();
			fc.close();
			// The MIDlet quits only after a full write; any exception closes what is open and falls
			// through to the alert instead.
			quitApp();
		} catch(Exception e){
			// Each close sits in its own try so one failing close does not stop the others.
			try { if(rs != null) rs.closeRecordStore(); } catch(Exception x) {}
			try { if(stdout != null) stdout.close(); } catch(Exception x) {}
			try { if(fc != null) fc.close(); } catch(Exception x) {}
			Alert a = new Alert("Exception:");
			a.setTimeout(Alert.FOREVER);
			a.setString(e.getMessage());
			display.setCurrent(a, form);
		}// try/catch
	}// store
   
	private void restore() {
		FileConnection fr = null;
		DataInputStream stdin = null;
		RecordStore rsw = null;
		try {
			fr = (FileConnection) Connector.open("file://"+ archive.getString(), Connector.READ);
			stdin = fr.openDataInputStream();
			// If the stamp does not match, the restore loop is skipped, but the file is still
			// closed and the MIDlet still quits.
			if(stdin.readInt() == 1380799232) {// Verifying the version
				int recordStoreCount = stdin.readInt();
				for(int i = 0; i < recordStoreCount; i++) {
					String recordStoreName = stdin.readUTF();
					try {
						// Any store with that name is dropped first so the reopened store is empty
						// and hands out IDs from 1 again; a missing store throws here and is
						// ignored.
						RecordStore.deleteRecordStore(recordStoreName);
					} catch(Exception e) {
					}
					rsw = RecordStore.openRecordStore(recordStoreName, true);
					int nextRecordID = stdin.readInt();
					for(int id = 1; id < nextRecordID; id++) {
						// The stored ID is read and thrown away; the entry's position in the file
						// decides its new ID.
						stdin.readInt();
						char ch = stdin.readChar();
						// Each entry first adds an empty record to take the next ID, which is then
						// filled for '+' or deleted for '-'. That rebuilds the gaps at the same
						// IDs: 1 '+', 2 '-', 3 '+' gives records 1 and 3.
						int n = rsw.addRecord(null, 0, 0);
						if(ch == '+') {
							byte[] rec = new byte[stdin.readInt()];
							stdin.readFully(rec);
							rsw.setRecord(n, rec, 0, rec.length);
						} else {
							rsw.deleteRecord(n);
						}// if-ch
					}// for-id
					rsw.closeRecordStore();
					rsw = null;
				}// for-i
			}// if
			stdin.close();
			fr.close();
			quitApp();
		}catch(Exception e){
			try { if(rsw != null) rsw.closeRecordStore(); } catch(Exception x) {}
			try { if(stdin != null) stdin.close(); } catch(Exception x) {}
			try { if(fr != null) fr.close(); } catch(Exception x) {}
			Alert a = new Alert("Exception:");
			a.setTimeout(Alert.FOREVER);
			a.setString(e.getMessage());
			display.setCurrent(a, form);
		}// try-catch
	}// restore

}// RMSBackup
