/*
 * Keeps one session id in a static field and saves it with Java serialization to a fixed file name
 * under StorageHelper.path. load reads that file back into the field. Both store and load do
 * nothing until StorageHelper.path has been set.
 */
package com.taobao.speech.asr.internal.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SessionConfig {

	private static String sSessionId;

	public static synchronized void storeSessionId(String sessionId) {
		String path = StorageHelper.path;
		if (path != null) {

			// The in-memory id changes only when a storage path exists, so without one
			// getSessionId keeps returning its earlier value.
			sSessionId = sessionId;

			path += "mrecognizer_sessionid";

			File file = new File(path);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Write failures are only printed, and the in-memory id stays updated even if the file
			// is not written.
			try {
				ObjectOutputStream oops = new ObjectOutputStream(
						new FileOutputStream(file));
				oops.writeObject(sSessionId);
				oops.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static synchronized String getSessionId() {
		return sSessionId;
	}

	public static synchronized void load() {
		String path = StorageHelper.path;
		if (path != null) {
			path += "mrecognizer_sessionid";

			File file = new File(path);
			// If the file is missing, sSessionId is left as it was.
			if (file.exists()) {
				try {
					ObjectInputStream oops = new ObjectInputStream(
							new FileInputStream(file));
					sSessionId = (String) oops.readObject();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
