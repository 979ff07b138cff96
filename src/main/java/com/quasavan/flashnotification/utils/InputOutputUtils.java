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
 * Uses the same serialized Vector format as FileUtility's selected-apps methods, so each class can
 * read files written by the other.
 */
public class InputOutputUtils
{

	/**
	 * This method is used to read all the selected apps from the file object
	 * passed as input parameter
	 * 
	 * @param file
	 *            this is the file object to get the selected apps.
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Vector<String> getSelectedAppsFromFile(File file)
	{
		Vector<String> packageNames = new Vector<String>();
		// A missing file gives an empty list without opening anything. Read or cast errors also
		// give an empty list.
		if (file.exists())
		{
			ObjectInputStream ois = null;
			FileInputStream fis = null;
			try
			{
				try
				{
					fis = new FileInputStream(file);
					ois = new ObjectInputStream(fis);
					packageNames = (Vector<String>) ois.readObject();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			} finally
			{
				// The file stream is closed even when the object stream could not read its
				// header; closing it also ends the object stream.
				if (fis != null)
				{
					try
					{
						fis.close();
					} catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		return packageNames;
	}

	/**
	 * This method is used to write all the selected apps in the file which is passed
	 * as input parameter.
	 * 
	 * @param file
	 *            this is the file in which all selected package name of the
	 *            application are written.
	 * @param selectedApps
	 *            this is the list of all selected apps.
	 * @return whether the whole list was written
	 */
	public static boolean writeSelectedAppsInFile(File file, Vector<String> selectedApps)
	{
		ObjectOutputStream oos = null;
		boolean written = false;
		try
		{
			// The file is truncated, so the whole previous selection is replaced. An IOException
			// is logged, and the caller is told through the result.
			oos = new ObjectOutputStream(new FileOutputStream(file));
			oos.writeObject(selectedApps);
			oos.flush();
			written = true;
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (oos != null)
			{
				try
				{
					oos.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		Log.d("DEBUG", "Write Selected Apps in File");
		return written;
	}

}
