/*
 * Collects static helpers for copying and reading files, checking for and downloading a magazine's
 * serialized file, saving a masthead image, building drawer items, date-window checks, e-mail
 * checks and small view toggles. Most methods stand alone. compareDatesByCalendarMethods is the
 * exception: it writes the static fields declared above it, so across a series of calls they carry
 * the most recently modified qualifying issue, and they should be read only after the whole
 * series. The network helpers block until their HTTP exchange finishes; the masthead download runs
 * inside an AsyncTask's doInBackground.
 */
package com.galdario.tlm.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galdario.tlm.R;
import com.galdario.tlm.activity.CustomPDFViewerActivity;
import com.galdario.tlm.model.Category;
import com.galdario.tlm.model.DrawerItem;
import com.galdario.tlm.model.PdfInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class Utility {
	
	/**
	 * Base directory for the masthead download; it is joined with a path that also starts with a
	 * slash, and File collapses the resulting double slash.
	 */
	static String extStorageDirectory="/data/data/com.galdario.tlm/"; 
	
	
	/**
	 * Returns true at once when both absolute paths are equal, because opening the output stream
	 * on the same file would truncate it before it is read; otherwise copies in 1 KB chunks and
	 * lets any IOException reach the caller.
	 */
	public static boolean copyFile(File from,File to) throws IOException
	{
		if(from.getAbsolutePath().toString().equals(to.getAbsolutePath().toString()))
			return true;
		
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, so the loop stops there.
			while ((len = in.read(buf)) > 0) 
			{
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
		
		return true;
	}
	
	/**
	 * Reads the whole file with the platform charset and joins the lines without their
	 * terminators, so a file holding "a\nb" yields "ab"; a missing or unreadable file is logged
	 * and gives "", the same result as an empty file.
	 */
	public static String readFromFile(String file) {
		String ret = "";
		try {
			InputStream inputStream = new FileInputStream(file);
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();
				try {
					while ((receiveString = bufferedReader.readLine()) != null) {
						stringBuilder.append(receiveString);
					}
				} finally {
					inputStream.close();
				}
				ret = stringBuilder.toString();
			}
		}
		catch (FileNotFoundException e) {
			Log.e("readFromFile", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("readFromFile", "Can not read file: " + e.toString());
		}
		return ret;
	}
	
	public static boolean isFileExistsOnServer(String magazineName) 
	{
		boolean	 serFileExistOnServer=false;
		try 
		{  
			// This setting is static, so it also turns off redirect following for every
			// HttpURLConnection created later in the process.
			HttpURLConnection.setFollowRedirects(false);  
			final URL settingsUrl = new URL("http://publisher.example/version5/pdf/581c1d0fd7c158afa54dfc2ff81c0ff8/uploads/"+magazineName+"galdario.ser");         
			HttpURLConnection urlConnect=(HttpURLConnection)settingsUrl.openConnection();  
			urlConnect.setRequestMethod("HEAD"); 

			// Only a 200 counts as present; with redirects off, a 301 or 302 reads as absent, and
			// any exception also yields false.
			if (urlConnect.getResponseCode() == HttpURLConnection.HTTP_OK) 

			{  
				serFileExistOnServer = true;  
			} else 
			{  
				serFileExistOnServer = false;  
			}
		} catch (Exception e)
		{  
			e.printStackTrace();  
			serFileExistOnServer = false;  
		} 
		return serFileExistOnServer;  
	}
	
	public static List<DrawerItem> getRightDrawerListItems(Context context, ArrayList<Category> categoryArraylist) {
		List<DrawerItem> itemList = new ArrayList<DrawerItem>();
		// Each category becomes one drawer item with the same icon, in list order; an empty list
		// gives an empty result.
		for(int i=0;i<categoryArraylist.size();i++) 
		{
			Category data = categoryArraylist.get(i);
			DrawerItem item = new DrawerItem(R.drawable.side_menu_category_icon, data.categoryName, data.categoryID);
			itemList.add(item);
		}
		return itemList;
	}
	
	
	/*
	 * Get Application package version code.
	 */
	public static int getAppVersion (Context context)
	{
		try {
			PackageInfo packageInfo = context.getPackageManager() 
					.getPackageInfo(context.getPackageName(), 0);
			// 0 is returned as a fallback when the package's own info cannot be found.
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
	
	/**
	 * Shared state filled by compareDatesByCalendarMethods: the latest qualifying modified date
	 * seen so far, its issue and index, and an index-to-date map of every issue tied at that date;
	 * a null date means no issue has been recorded yet.
	 */
	static Date latestModifiedDateCal;
	static PdfInfo pdfInfoObjectLatestModified =new PdfInfo();
	static int indexPositionOfPdfObject;
	static LinkedHashMap<Integer,String> pdfInforProductIdArray = new LinkedHashMap<Integer,String>();
	

	/**
	 * The parameters shadow the static fields of the same names, so the static ones are always
	 * reached through the Utility prefix.
	 */
	public static Boolean compareDatesByCalendarMethods(DateFormat simpleDateFormat,
			Date startDate,
			Date EndDate,
			Date latestModifiedDateCal, PdfInfo pdfInfoObjectLatestModified, int indexPositionOfPdfObject) {

		Boolean isBetween = false;
		Calendar lDateTime = Calendar.getInstance();
		Calendar lAddToDate = Calendar.getInstance();
		Calendar startDateCal = Calendar.getInstance();

		startDateCal.setTime(startDate);
		lAddToDate.setTime(EndDate);
		lDateTime.setTime(latestModifiedDateCal);
		// A date strictly inside the window is true, a date equal to either bound falls through to
		// the last branch and is also true, and anything else is false; for example, with start 1
		// Mar, end 31 Mar and a date of 1 Mar, the first test fails, the date equals the start,
		// and the result is true.
		if ( ((lDateTime.before(lAddToDate)) && (lDateTime
				.after(startDateCal))) ) {
			Log.d("#final isBetween restult Date = 2", "" + isBetween);
			isBetween = (true);
		} else if (!(lDateTime.equals(startDateCal))
				&& !(lDateTime.equals(lAddToDate))) {
			isBetween = (false);
			Log.d("#final isBetween restult Date = 3", "" + isBetween);
		} else {
			isBetween = (true);
			Log.d("#final isBetween restult Date = 1", "" + isBetween);
		}
		
		//Find Recent Magazine
		if(!pdfInfoObjectLatestModified.getIdentifier().equals("") && pdfInfoObjectLatestModified.getIsSubscribeOnly().equals("0") && pdfInfoObjectLatestModified.getIsSpecialFlag().equals("0"))  // first condition skips empty magazines
		{
			// Only issues dated before the window start compete for "latest". A later date
			// replaces the tracked issue, an equal date joins the tie map, and an earlier date
			// changes nothing. For example, dates 5 Feb (index 2), 10 Feb (index 4) and 10 Feb
			// (index 7) against a 1 Mar start leave 10 Feb tracked, the map holding 4 and 7, and
			// index 7.
			if(latestModifiedDateCal.before(startDate))
			{
				// The first qualifying issue seeds all four fields.
				if(Utility.latestModifiedDateCal==null)    //First time
				{
					Utility.latestModifiedDateCal =latestModifiedDateCal;
					Utility.pdfInfoObjectLatestModified = pdfInfoObjectLatestModified;
					Utility.indexPositionOfPdfObject = indexPositionOfPdfObject;
					Utility.pdfInforProductIdArray.put(indexPositionOfPdfObject,pdfInfoObjectLatestModified.getModifiedDate());
				}
				else if(startDate.before(latestModifiedDateCal))         //Remaining all time
				{

				}
				else if(latestModifiedDateCal.after(Utility.latestModifiedDateCal))    //After update date
				{
					Utility.latestModifiedDateCal = latestModifiedDateCal;
					Utility.pdfInfoObjectLatestModified =pdfInfoObjectLatestModified;
					// Clearing keeps the map limited to the issues tied for the newest date.
					Utility.pdfInforProductIdArray.clear();
					Utility.pdfInforProductIdArray.put(indexPositionOfPdfObject,pdfInfoObjectLatestModified.getModifiedDate());
					Utility.indexPositionOfPdfObject = indexPositionOfPdfObject;
				}
				else if(latestModifiedDateCal.equals(Utility.latestModifiedDateCal)) //In case any two dates are same
				{
					Utility.latestModifiedDateCal = latestModifiedDateCal;
					Utility.pdfInfoObjectLatestModified =pdfInfoObjectLatestModified;
					// Existing entries stay, so every issue sharing the latest date is kept.
					Utility.pdfInforProductIdArray.put(indexPositionOfPdfObject, pdfInfoObjectLatestModified.getModifiedDate());
					Utility.indexPositionOfPdfObject = indexPositionOfPdfObject;
				}
			}
		}
		else
			Log.i("Magazine identifer is empty","Magazine is free");
		// The returned window check does not depend on the tracking above.
		return isBetween;
	}


	/*
	 *Method Downloads the ser file of a magazine
	 */
	public static void DownloadFromUrl(String magazineName) {  

		// Every call writes to the same local file name whatever magazineName is, replacing the
		// previous download. The whole body is read into memory before the output file is opened,
		// so a failed read leaves any earlier file untouched. Errors are only logged.
		try {  

			File file = new File("data/data/com.galdario.tlm/pdfReader/581c1d0fd7c158afa54dfc2ff81c0ff8/");

			if(!file.exists()){
				// mkdirs also creates any missing parent directories.
				file.mkdirs();
			}
			URL url = new URL("http://publisher.example/version5/pdf/581c1d0fd7c158afa54dfc2ff81c0ff8/uploads/"+magazineName+"galdario.ser");

			File serFile=new File(file,"galdario.ser");    

			/* Define InputStreams to read from the URLConnection. */
			URLConnection ucon = url.openConnection();
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			/*
			 * Read bytes to the Buffer until there is nothing more to read(-1).
			 */
			ByteArrayBuffer baf = new ByteArrayBuffer(5000);
			int current = 0;
			// Bytes are read one at a time through the buffered stream; the 5000 passed above is
			// only the initial capacity, which grows as needed.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			bis.close();

			FileOutputStream fos = new FileOutputStream(serFile);
			fos.write(baf.toByteArray());
			fos.flush();
			fos.close();


		} catch (IOException e) {  
			Log.d("DownloadManager", "Error: " + e);  

		}  

	}  

	/**
	 * The neutral OK button only dismisses the dialog; the context must be one that can show a
	 * dialog, such as an activity.
	 */
	public static void alert(String message,Context context) {
	    AlertDialog.Builder bld = new AlertDialog.Builder(context);
	    bld.setMessage(message);
	    bld.setNeutralButton("OK", null);
	    Log.d("Utility.java", "Showing alert dialog: " + message);
	    bld.create().show();
	}
	
	public static boolean	 isEmail(String Email)

	{
		final String EMAIL_PATTERN ="[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+" ;
		
		// An empty string is rejected without running the regex.
		if(Email.length()>0)
		{
			if(Email.matches(EMAIL_PATTERN))
			{
				return true;
			}
			else
			{
				return false;
			}

		}
		else
		{
			return false;
		}
	}

	public static void sendForgotPasswordEmail(Context context, String emailAddress) {
		OneComAppPrefs.setContext(context);
		OneComAppPrefs oneComsAppPrefs = OneComAppPrefs.getSingleInstance();
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
		CustomPDFViewerActivity.isAddDisplayed = true;
		emailIntent.setType("text/plain");
		emailIntent.setData(Uri.parse("mailto:"+emailAddress));
		// NEW_TASK lets the chooser start even when the context is not an activity.
		emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		SharedPreferences pushSharedPref= context.getSharedPreferences("PushToken", Context.MODE_PRIVATE);
		String token = pushSharedPref.getString("pushToken", "");

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "tlm – the travel and leisure mag - Forgot Password");
		// The chooser lets the user pick a mail app for the mailto address with the preset
		// subject.
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	
	public static void  forgotPasswordVisibilityFunction(TextView button,String zForgotPassword ){
		// Hides the view when the string is empty and shows it otherwise.
		if(zForgotPassword.isEmpty()){
			button.setVisibility(View.GONE);
		}
		else{
			button.setVisibility(View.VISIBLE);
		}
	}

	public static void handleCustomButtonVisibilityAndText(TextView txtCustomButton, String zCustButtonText, String zCustButtonUrl)
	{		
		// Visibility depends only on the URL; the label is set only when the button is shown.
		if(zCustButtonUrl.isEmpty()){
			txtCustomButton.setVisibility(View.GONE);
		}
		else{
			txtCustomButton.setVisibility(View.VISIBLE);
			txtCustomButton.setText(zCustButtonText);
		}
	}

	
	/** First check the sdCard if sdCard is not accessible then 
	 * data folder is the application folder returned by
	 * getFilesDir() of the given context.
	 * 
	 */
	public static File getDataFolder(Context context){
		File dataFolder = null;

		// The external subfolder is used only when storage is mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// We can read and write the media
			dataFolder = new File(Environment.getExternalStorageDirectory(), "/pdfReader/581c1d0fd7c158afa54dfc2ff81c0ff8/pdf/Masthead/");
			if(!dataFolder.isDirectory())
			{
				dataFolder.mkdirs();
			}
		}
		/**
		 * Check if SDCard is not Mounted then dataFolder will be assigned 
		 * the application directory.
		 */
		if(dataFolder == null || !dataFolder.isDirectory() ){
			dataFolder = context.getFilesDir();

		}
		return dataFolder;
		
		
		}

	
	
	
	/*
	 * Method to download Masthead from Server
	 */
	public static class DownloadMastheadLogo extends AsyncTask<Object, Void, Void>
	{
		PdfInfo pdfInfo;
		HttpURLConnection connect;

		@Override
		protected Void doInBackground(Object... params) 
		{
			try 
			{	
				// The request parameters passed to the task are not read; the URL is fixed. A
				// failure here is only logged, and the method goes on to the save step below.
				connect = (HttpURLConnection) new URL("http://publisher.example/version5/"+"/mastheadImages/581c1d0fd7c158afa54dfc2ff81c0ff8/ipad/masthead.png").openConnection();
				connect.setRequestMethod("GET");
				connect.setDoInput(true);
				connect.connect();
			}
			catch (MalformedURLException e) {
				CustomPDFViewerActivity.LOG.debug("MalformedException occour downloading Thumbnail image for preview");
			} catch (IOException e) {
				CustomPDFViewerActivity.LOG.debug("IOException occour downloading Thumbnail image for preview");
			}


			//create a new file, to save the downloaded file  
			File file = new File(extStorageDirectory+"/pdfReader/581c1d0fd7c158afa54dfc2ff81c0ff8/pdf/Masthead/");
			if(!file.exists())
			{
				file.mkdirs();
			}
			File ImageFile=new File(file,"masthead.png");    
			try
			{
				// The response body is streamed to masthead.png in 1 KB chunks, replacing any
				// earlier copy.
				InputStream is=connect.getInputStream();    
				FileOutputStream outputStream = new FileOutputStream(ImageFile);
				byte[] buffer = new byte[1024];  
				int bufferLength = 0; // used to store a temporary size of the buffer  
				while ( (bufferLength = is.read(buffer)) != -1 )
				{
					outputStream.write(buffer, 0, bufferLength);
				}

				outputStream.close();
				is.close();
			} catch (FileNotFoundException e)
			{
				CustomPDFViewerActivity.LOG.debug("FileNotFoundException occour while saving the masthead image after downloading it");
			}
			catch (IOException e)
			{
				CustomPDFViewerActivity.LOG.debug("IOException occour while saving the masthead image after downloading it");
			}

			return null;
		}	

		@Override
		protected void onPostExecute(Void result) 
		{
			// No work is done once the download has finished.
			super.onPostExecute(result);
		}

	}

}
