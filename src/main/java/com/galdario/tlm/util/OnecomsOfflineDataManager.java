/*
 * Keeps offline copies of magazine lists, category lists and advertisement lists on disk using
 * Java object serialization, with one file per kind of list, all named from FILE_PATH. Each save
 * method writes the whole list and replaces the previous file. Each get method reads that file
 * back and falls back to an empty list when the file is missing, unreadable, names an unknown
 * class or holds null. All public methods are synchronized on the one shared instance, so within
 * the process a read and a write never interleave.
 */
package com.galdario.tlm.util;

import android.util.Log;

import com.galdario.tlm.activity.CustomPDFViewerActivity;
import com.galdario.tlm.model.Advertisement;
import com.galdario.tlm.model.Category;
import com.galdario.tlm.model.PdfInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class OnecomsOfflineDataManager 
{
	/**
	 * Created eagerly when the class loads, so getSingleInstance always returns this same non-null
	 * object.
	 */
	private static OnecomsOfflineDataManager singleInstance = new OnecomsOfflineDataManager();
	/**
	 * There is no trailing separator. Names appended without a leading slash, such as
	 * magazinesForTab.ser, extend the last path segment and land in the parent folder. Names
	 * appended with one, such as /categoriesForPhone.ser, land inside this folder.
	 */
	private static final String FILE_PATH="/data/data/com.galdario.tlm//pdfReader/581c1d0fd7c158afa54dfc2ff81c0ff8";
	/*
	 * Private Constructor.
	 */
	private OnecomsOfflineDataManager()
	{
		
	}

	
	/*
	 * Get Singelton instance of this class.
	 */
	public static OnecomsOfflineDataManager getSingleInstance()
	{
		return singleInstance;
	}
	
	/**
	 * These streams are fields rather than locals. objectIn2 is reused by both the phone magazine
	 * read and the phone category read, which the synchronized methods keep from overlapping.
	 */
	private ObjectInputStream objectIn; 
	private ObjectInputStream objectIn2;

	
	/**
	 * Expects arrays of serializable PdfInfo objects. A NotSerializableException is an
	 * IOException, so it is logged and the method returns without throwing.
	 */
	public synchronized void saveDataAsOfflineForTab(ArrayList<PdfInfo[]> data) 
	{
		try
		{
			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForTab()");
			FileOutputStream fileOut = 
					new FileOutputStream(FILE_PATH+"magazinesForTab.ser");
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(data);
			// Closing the object stream flushes its buffered data and also closes fileOut, so the
			// next close has no further effect.
			out.close();
			fileOut.close();			
			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForTab()");
		}catch(IOException i)
		{
			Log.e("OneComsOfflineManager","saving data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....saving data in offline mode for tab");
			i.printStackTrace();
		}
	}
	

	public synchronized ArrayList<PdfInfo[]> getOfflineDataForTab() 
	{
		ArrayList<PdfInfo[]> responseObjects=null;
		try 
		{
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForTab()");
			FileInputStream fileIn = 
					new FileInputStream(FILE_PATH+"magazinesForTab.ser");
			objectIn = new ObjectInputStream(fileIn);

			// At run time the cast checks only that the object is an ArrayList. A file holding
			// another class throws ClassCastException, which neither catch block handles.
			responseObjects = (ArrayList<PdfInfo[]>) objectIn.readObject();
			objectIn.close();

			// readObject gives null only if null was saved. That case and every caught failure end
			// in an empty list, so this method never returns null.
			if(responseObjects!=null)
			{
				return responseObjects;
			}
			responseObjects = new ArrayList<PdfInfo[]>(0);
			CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForTab()");
		}
		catch(IOException i)
		{
			// Covers a missing file, since FileNotFoundException is an IOException, as well as
			// truncated or corrupted data.
			responseObjects = new ArrayList<PdfInfo[]>(0);
			Log.e("OneComsOfflineManager","getting data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for tab");
			i.printStackTrace();
		}catch(ClassNotFoundException c)
		{
			responseObjects = new ArrayList<PdfInfo[]>(0);
			Log.e("OneComsOfflineManager","getting data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....getting data in offline mode for tab");
			c.printStackTrace();
		}

		return responseObjects;
	}



	


	/**
	 * Same flow as the tab save, but for a flat list of PdfInfo kept in magazinesForPhone.ser.
	 */
	public synchronized void saveDataAsOfflineForPhone(ArrayList<PdfInfo> data)
	{
		try
		{
			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");
			FileOutputStream fileOut = 
					new FileOutputStream(FILE_PATH+"magazinesForPhone.ser");
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(data);
			out.close();
			fileOut.close();			
			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		}catch(IOException i)
		{
			Log.e("OneComsOfflineManager","saving data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
			i.printStackTrace();
		}
	}

	/**
	 * Writes /categoriesForPhone.ser inside the FILE_PATH folder. getOfflineCategoriesForPhone
	 * reads the same name, so both must change together.
	 */
	public synchronized void saveCategoryaAsOfflineForPhone(ArrayList<Category> data)
	{
		try
		{
			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");
			FileOutputStream fileOut = 
					new FileOutputStream(FILE_PATH+"/categoriesForPhone.ser");
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(data);
			out.close();
			fileOut.close();			
			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		}catch(IOException i)
		{
			Log.e("OneComsOfflineManager","saving categories in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
			i.printStackTrace();
		}
	}
	
	/**
	 * Mirrors getOfflineDataForTab for the phone list: any read or class failure, or a stored
	 * null, yields an empty list.
	 */
	public synchronized ArrayList<PdfInfo> getOfflineDataForPhone()
	{

		ArrayList<PdfInfo> responseObjects = null;
		try 
		{
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");
			FileInputStream fileIn = 
					new FileInputStream(FILE_PATH+"magazinesForPhone.ser");
			objectIn2 = new ObjectInputStream(fileIn);

			responseObjects = (ArrayList<PdfInfo>) objectIn2.readObject();
			objectIn2.close();

			if(responseObjects!=null)
			{
				return responseObjects;
			}
			responseObjects = new ArrayList<PdfInfo>(0);
			CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
		}
		catch(IOException i)
		{
			Log.e("OneComsOfflineManager","getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			responseObjects = new ArrayList<PdfInfo>(0);
			i.printStackTrace();
		}catch(ClassNotFoundException c)
		{
			Log.e("OneComsOfflineManager","getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			responseObjects = new ArrayList<PdfInfo>(0);
			c.printStackTrace();
		}

		return responseObjects;
	}
	
	/**
	 * Reads what saveCategoryaAsOfflineForPhone wrote, and shares objectIn2 with
	 * getOfflineDataForPhone.
	 */
	public synchronized ArrayList<Category> getOfflineCategoriesForPhone()
	{

		ArrayList<Category> responseObjects = null;
		try 
		{
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");
			FileInputStream fileIn = 
					new FileInputStream(FILE_PATH+"/categoriesForPhone.ser");
			objectIn2 = new ObjectInputStream(fileIn);

			responseObjects = (ArrayList<Category>) objectIn2.readObject();
			objectIn2.close();

			if(responseObjects!=null)
			{
				return responseObjects;
			}
			responseObjects = new ArrayList<Category>(0);
			CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
		}
		catch(IOException i)
		{
			Log.e("OneComsOfflineManager","getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			responseObjects = new ArrayList<Category>(0);
			i.printStackTrace();
		}catch(ClassNotFoundException c)
		{
			Log.e("OneComsOfflineManager","getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			responseObjects = new ArrayList<Category>(0);
			c.printStackTrace();
		}

		return responseObjects;
	}
	
	/**
	 * Uses a local stream and writes no log on failure; it only prints the stack trace before
	 * returning an empty list.
	 */
	public synchronized ArrayList<Advertisement> getOfflineImagesForPhone()
	{

		ArrayList<Advertisement> responseObjects = null;
		try 
		{
			FileInputStream fileIn = 
					new FileInputStream(FILE_PATH+"/imagesForPhone.ser");
			ObjectInputStream objectIn3 = new ObjectInputStream(fileIn);

			responseObjects = (ArrayList<Advertisement>) objectIn3.readObject();
			objectIn3.close();

			if(responseObjects!=null)
			{
				return responseObjects;
			}
			responseObjects = new ArrayList<Advertisement>(0);
		}
		catch(IOException i)
		{
			responseObjects = new ArrayList<Advertisement>(0);
			i.printStackTrace();
		}catch(ClassNotFoundException c)
		{
			responseObjects = new ArrayList<Advertisement>(0);
			c.printStackTrace();
		}

		return responseObjects;
	}
	
	/**
	 * Counterpart of getOfflineImagesForPhone, writing imagesForPhone.ser inside the FILE_PATH
	 * folder. Errors are only printed.
	 */
	public synchronized void saveImagesAsOfflineForPhone(ArrayList<Advertisement> data)
	{
		try
		{
			FileOutputStream fileOut = 
					new FileOutputStream(FILE_PATH+"/imagesForPhone.ser");
			ObjectOutputStream out = new ObjectOutputStream(fileOut);

			out.writeObject(data);
			out.close();
			fileOut.close();			
		}catch(IOException i)
		{
			i.printStackTrace();
		}
	}




}
