/*
 * Shows one form with a message and Reset and Exit commands. Reset deletes every record store of
 * the suite, then ends the MIDlet unless a deletion failed; in that case the error text is added
 * to the form and the MIDlet stays open. Any other command ends the MIDlet at once.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public class ResetRMS extends MIDlet implements CommandListener {

	private Form form = new Form("Reset RMS"); // GIAO DIEN CHINH DUY NHAT
	private static Command resetCommand = new Command(
            "Reset",
            Command.OK,
            2);// LENH RESET
	private static Command exitCommand = new Command(
            "Thoa\u0301t",
            Command.EXIT,
            3);// LENH THOAT

	public ResetRMS() {
		// Double.toString(1.0) gives the version text 1.0.
		String helloStr = "Version: "
			+ String.valueOf(Double
					.toString(1.0))
			+ "\nN\u00ea\u0301u ba\u0323n mu\u00f4\u0301n thi\u00ea\u0301t l\u00e2\u0323p la\u0323i ph\u00e2\u0300n m\u00ea\u0300m na\u0300y vi\u0300 g\u0103\u0323p l\u00f4\u0303i hay v\u00e2\u0301n \u0111\u00ea\u0300 v\u00ea\u0300 hi\u00ea\u0323u su\u00e2\u0301t, ha\u0303y cho\u0323n \"Reset\". Ph\u00e2\u0300n m\u00ea\u0300m se\u0303 tr\u01a1\u0309 v\u00ea\u0300 tra\u0323ng tha\u0301i nh\u01b0 m\u01a1\u0301i ca\u0300i \u0111\u0103\u0323t!"
			+ String
					.valueOf(new String(
							new char[] { 'o', 'r', 'c', 'h',
									'i', 'd', '7', '.', 'e',
									'x', 'a', 'm', 'p', 'l',
									'e' })) + "\nVi\u00ea\u0323t ho\u0301a b\u01a1\u0309i Lumen";
		// Hien dong tin chao
		form.append(helloStr);

		// Lenh RESET
		form
				.addCommand(resetCommand);
		// Lenh THOAT
		form
				.addCommand(exitCommand);
		// Dang ky xu ly lenh
		form.setCommandListener(this);
	}//ResetRMS

	// Lenh khoi tao
	public void startApp() {
		Display.getDisplay(this).setCurrent(
				form);
	}//startApp

	// Lenh tam dung
	public void pauseApp() {
		notifyPaused();
	}//pauseApp

	// Lenh huy bo
	public void destroyApp(boolean unconditional) {
		// destroyApp ends the MIDlet itself through notifyDestroyed, which is how commandAction
		// exits.
		notifyDestroyed();
	}//destroyApp

	// Xu ly lenh
	public void commandAction(Command c, Displayable s) {
		boolean exit = true;
		if(c == resetCommand) {
			String[] recordStoreNames = RecordStore.listRecordStores();
			// listRecordStores gives null when the suite has no stores; Reset then deletes nothing
			// and exits.
			if(recordStoreNames != null) {
				for(int i = 0; i < recordStoreNames.length; i++) {
					try {
						// A store that is already gone by its turn counts as deleted and does not
						// keep the MIDlet open.
						RecordStore.deleteRecordStore(recordStoreNames[i]);
					} catch(RecordStoreNotFoundException rsnfe) {
					} catch(Exception e) {
						form.append(e.toString());
						exit = false;
					}
				}// for
			}
		}//if-Lenh RESET
		if(exit)
			destroyApp(false);
	}//commandAction - Xu ly lenh

}//ResetRMS
