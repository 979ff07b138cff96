package com.quasavan.flashnotification.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Stores contact and package lists with Java serialization. Failures are printed; writers return
 * whether the list was written, and readers fall back to an empty vector.
 */
public class FileUtility {
	/**
	 * This method is used to write all the contacts to the file
	 * 
	 * @param contactsFile
	 * @param contacts
	 * @return whether the whole list was written
	 */
	public static boolean writeAllContacts(File contactsFile, Vector<ContactWrapper> contacts) {
		// writes object to file
		boolean written = false;
		{
			ObjectOutputStream oos = null;
			try {
				try {
					// FileOutputStream truncates the file, so each write replaces the whole
					// previous list.
					oos = new ObjectOutputStream(new FileOutputStream(contactsFile));
					oos.writeObject(contacts);
					Log.d("DEBUG", "Write to file");
					written = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			} finally {
				if (oos != null) {
					try {
						// This runs in finally even after writeObject fails, so a partly written
						// file can remain. readAllContacts then reads that file as an empty list.
						oos.flush();
						oos.close();
					} catch (IOException e) {
						e.printStackTrace();
						written = false;
					}
				}
			}
		}
		return written;
	}

	/**
	 * This method retunrs all contacts from the contacts file
	 * 
	 * @param allContactsFile
	 *            this is the file object to get the contacts.
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Vector<ContactWrapper> readAllContacts(File allContactsFile) {
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		// This empty vector is returned when the file is missing, unreadable or does not hold a
		// Vector.
		Vector<ContactWrapper> contacts = new Vector<ContactWrapper>();
		try {
			try {
				fis = new FileInputStream(allContactsFile);
				ois = new ObjectInputStream(fis);
				contacts = (Vector<ContactWrapper>) ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			// The file stream is closed even when the object stream could not read its header;
			// closing it also ends the object stream.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return contacts;
	}

	/**
	 * This method is used for writing all selected apps in the file which is
	 * passed a paramter.
	 * 
	 * @param selectedAppsFile
	 *            this is file object in which the data should write
	 * @param packageNames
	 *            this is list of all the selected package names
	 * @return whether the whole list was written
	 */
	public static boolean writeAllSelectedApps(File selectedAppsFile, Vector<String> packageNames) {
		// writes object to file
		boolean written = false;
		{
			ObjectOutputStream oos = null;
			try {
				try {
					oos = new ObjectOutputStream(new FileOutputStream(selectedAppsFile));
					oos.writeObject(packageNames);
					Log.d("DEBUG", "Write to file");
					written = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			} finally {
				if (oos != null) {
					try {
						oos.flush();
						oos.close();
					} catch (IOException e) {
						e.printStackTrace();
						written = false;
					}
				}
			}
		}
		return written;
	}

	/**
	 * This method returns all selected app package names from the file
	 * 
	 * @param allSelectedAppsFile
	 *            this is the file object to get the selected apps.
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Vector<String> readAllSelectedApps(File allSelectedAppsFile) {
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		// This empty vector is returned when the file is missing, unreadable or does not hold a
		// Vector.
		Vector<String> packages = new Vector<String>();
		try {
			try {
				fis = new FileInputStream(allSelectedAppsFile);
				ois = new ObjectInputStream(fis);
				packages = (Vector<String>) ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			// The file stream is closed even when the object stream could not read its header;
			// closing it also ends the object stream.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return packages;
	}
}
