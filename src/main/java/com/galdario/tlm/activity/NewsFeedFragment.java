/*
 * Shows a web page in a fragment and wires the host activity's toolbar buttons to navigation.
 * onCreateView locks the screen to portrait and makes this fragment the click listener for layouts
 * in the activity's toolbar. It then calls initUI, which picks a URL from the fragment arguments,
 * or from CustomPDFViewerActivity.text when there are no arguments. That URL goes to startWebView
 * or startContactWebView, each of which installs a WebViewClient that shows a progress dialog
 * while a page loads. onClick casts the host activity to MagazineListingActivity to reach its
 * drawer, so the fragment must be hosted there.
 */
package com.galdario.tlm.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.tlm.R;
import com.galdario.tlm.model.PdfInfo;
import com.galdario.tlm.util.OneComAppPrefs;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsFeedFragment extends Fragment implements View.OnClickListener {

	EditText edtEmail;
	ImageView galdarioLogo;
	EditText edtPassword;
	ImageView leftSideMenuicon;
	ImageView rightSideMenuIcon;
	LinearLayout menuLayout;
	LinearLayout newsFeedLayout;
	LinearLayout signInLayout;
	LinearLayout homeLayout;
	LinearLayout backIssueLayout;
	LinearLayout categoriesLayout;
	LinearLayout signOutLayout;
	MagazineListingActivity m1;
	public DrawerLayout drawer;
	private ProgressDialog authenticating;
	private OneComAppPrefs appPrefs;
	public Toolbar toolbar;
	private String uname;
	private String pass;
	private String regId = "";
	String deviceType;

	public ActionBarDrawerToggle mDrawerToggle;

	private TextView tvNewsFeed;
	private TextView tvDrawerMyLibrary;
	private TextView scanQRMenuTextView;
	private TextView tvDrawerRefreshApp;
	private TextView tvDrawerCreateAccount;
	private TextView tvDrawerForgottenPassword;
	private TextView tvDrawerSignIn;
	private TextView tvSetSignInTitle;
	private TextView tvDrawerRestorePurchases;
	private TextView categoriesMenuTextView;
	private TextView tvDrawerScanQr;
	private TextView tvDrawerViewCategories;
	private TextView tvDrawerAppInstructions;
	private TextView tvDrawerContactUs;
	private TextView tvDrawerSignOut;
	private TextView searchMenuTextView;
	private TextView tvDrawerAppSupport;
	private TextView tvMnu;
	private TextView tvScrch;
	private TextView tvCat;
	View parentHolder;
	FrameLayout mainContainer;
	WebView wb;
	/**
	 * Read from the isTablet boolean resource, in both onCreateView and initUI.
	 */
	boolean isTablet = false;

	private String guid = "NEW";
	public static final String MSG_OK_TEXT = "OK";
	public static final String CONNECTION_ERROR_TITLE = "Connection error";
	public static final String CONNECTION_ERROR_MESSAGE = "Error occured while connecting to server. \nPlease try again.";
	public static final String SERVER_ERROR_TITLE = "Server error";

	public static final String SERVER_ERROR_MESSAGE = "Fault error at server.";
	

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, because the fragment framework adds the returned view to the
		// container itself.
		parentHolder = inflater.inflate(R.layout.newsfeed_fragment_layout,
				container, false);
		isTablet = getResources().getBoolean(R.bool.isTablet);
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The toolbar belongs to the activity layout, not this fragment, so taps on its layouts
		// reach this fragment's onClick; without that toolbar the button setup is skipped.
		toolbar = getActivity().findViewById(
				(R.id.com_toolbar));
		if (toolbar != null) {
			menuLayout = toolbar
					.findViewById(R.id.layout_menu);
			menuLayout.setOnClickListener(this);
			menuLayout.setVisibility(View.VISIBLE);

			newsFeedLayout = toolbar
					.findViewById(R.id.layout_news_feed);
			newsFeedLayout.setOnClickListener(this);
			// On this screen the news feed button is hidden, while the menu and home buttons are
			// shown.
			newsFeedLayout.setVisibility(View.GONE);

			homeLayout = toolbar
					.findViewById(R.id.layout_home);
			homeLayout.setOnClickListener(this);
			homeLayout.setVisibility(View.VISIBLE);

			backIssueLayout = toolbar
					.findViewById(R.id.layout_back_issues);
			backIssueLayout.setOnClickListener(this);

			categoriesLayout = toolbar
					.findViewById(R.id.layout_view);
			categoriesLayout.setOnClickListener(this);

		}
		mainContainer = getActivity().findViewById(
				R.id.mainContainer);

		// Runs after the toolbar setup and needs parentHolder, because the WebView is looked up
		// inside it.
		initUI(parentHolder);
		return parentHolder;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the ids of the toolbar layouts registered in onCreateView; other ids fall
		// through without action.
		switch (v.getId()) {

		case R.id.layout_back_issues:
			Intent intent = new Intent();
			intent.setClass(getActivity(), SearchableActivity.class);
			startActivity(intent);
			break;

			case R.id.layout_home:
				startActivity(new Intent(getActivity(),
						CustomPDFViewerActivity.class));
				break;

			case R.id.layout_menu:
				// Toggles the host's left drawer, closing it if it is open and opening it
				// otherwise.
				if (((MagazineListingActivity) getActivity()).drawer
						.isDrawerOpen(Gravity.LEFT)) {
					((MagazineListingActivity) getActivity()).drawer
							.closeDrawer(Gravity.LEFT);
				} else {
					((MagazineListingActivity) getActivity()).drawer
							.openDrawer(Gravity.LEFT);
				}
				break;
			// Toggles the right-side drawer in the same way, reached through the categories
			// layout.
			case R.id.layout_view:
				if (((MagazineListingActivity) getActivity()).drawer
						.isDrawerOpen(Gravity.RIGHT)) {
					((MagazineListingActivity) getActivity()).drawer
							.closeDrawer(Gravity.RIGHT);
				} else {
					((MagazineListingActivity) getActivity()).drawer
							.openDrawer(Gravity.RIGHT);
				}
				break;
		
		}
	}

	/**
	 * Starts an ACTION_SEND intent with one fixed recipient and a fixed subject; setType clears
	 * the mailto data set earlier, so apps are matched by the text/plain type.
	 */
	public void sendLogs() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setData(Uri.parse("mailto:"));
		String email = "support@publisher.example";
		String[] recipients = { email };
		sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Email from : tlm \u2013 the travel and leisure mag");
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

	private void initUI(View view) {

		isTablet = getResources().getBoolean(R.bool.isTablet);

		wb = view.findViewById(R.id.webView);
		wb.setBackgroundColor(Color.TRANSPARENT);
		// Each argument key is checked on its own, so if several are set each matching branch
		// loads in turn and the last loadUrl decides the page.
		if (getArguments() != null) {
			if (getArguments().getString("webFeed") != null) {
			
				// The webFeed string acts only as a flag; the URLs come from the PdfInfo stored
				// under webFeedObj.
				PdfInfo pinfo=(PdfInfo)getArguments().get("webFeedObj");
				if(pinfo.getWebFeedUrls() != null){
				JSONArray arr;
				try {
					// The stored text is a JSON array and only element 0 is loaded; an empty array
					// makes get(0) throw JSONException, which is printed and leaves the page
					// unloaded.
					arr = new JSONArray(pinfo.getWebFeedUrls());
					startWebView((String) arr.get(0));
					} catch (JSONException e) {
					e.printStackTrace();
				}}
				}
			if (getArguments().getString("forgotPassword") != null) {
				if (CustomPDFViewerActivity.text != null) {
					// An empty forgot-password URL is skipped, so nothing is loaded for it.
					if (!CustomPDFViewerActivity.text.getForgotPasswordUrl()
							.equals("")) {
						startWebView(CustomPDFViewerActivity.text
								.getForgotPasswordUrl());
					}
				}
			}

			if (getArguments().getString("contactUs") != null) {
				Log.d("Contact US url ",
						"http://publisher.example/version5/contact2.php?userKey=YOUR_USER_KEY");
				// The contact page uses startContactWebView so that taps on its links open the e-mail
				// composer instead of navigating.
				startContactWebView("http://publisher.example/version5/contact.php");
			}

			// The custom button URL is loaded as given, with no empty-string check.
			if (getArguments().getString("dynamicBtn") != null) {
				if (CustomPDFViewerActivity.text != null) {
					startWebView(CustomPDFViewerActivity.text
							.getCustomButtonUrl());
				}
			}

		}else{
			// Without arguments the shared text object supplies the URL, and an empty string falls
			// back to the publisher home page; if the text object is null, nothing is loaded.
			if (CustomPDFViewerActivity.text != null) {
				if (!CustomPDFViewerActivity.text.getWebViewUrl().equals("")) {
					startWebView(CustomPDFViewerActivity.text.getWebViewUrl());
				} else {
					startWebView("http://www.publisher.example");
				}
			}
		}
		appPrefs = OneComAppPrefs.getSingleInstance();

	}

	// Get folder for files save; falls back to the app's files dir.
	public File getDataFolder(Context context) {
		File dataDir = null;
		// Only the mounted state decides whether the fixed Masthead path is tried, and that path
		// lies under the app's own data directory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			dataDir = new File("/data/data/com.galdario.tlm/",
					"/pdfReader/YOUR_USER_KEY/pdf/Masthead/");

			if (!dataDir.isDirectory()) {
				dataDir.mkdirs();
			}

		}

		// Covers both the unmounted case, where dataDir is still null, and a mkdirs that left no
		// directory; either way the files dir is returned.
		if (dataDir == null || !dataDir.isDirectory()) {
			dataDir = context.getFilesDir();
		}

		return dataDir;
	}

	/**
	 * Keeps every navigation inside this WebView, then enables JavaScript and loads Url. The
	 * client creates its dialog lazily: onPageStarted shows it, and onPageFinished or
	 * onReceivedError dismisses it and sets pd to null so the next page start builds a new one.
	 */
	private void startWebView(String Url) {
		
		wb.setWebViewClient(new WebViewClient() {
			ProgressDialog pd = null;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps link taps inside this WebView
				// instead of passing them to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (pd == null) {
					pd = new ProgressDialog(getActivity());
				}
				// Shows the dialog only once per load and not while the activity is finishing.
				if (!pd.isShowing() && !getActivity().isFinishing()) {
					pd.setMessage("Loading...");
					pd.setCanceledOnTouchOutside(false);
					pd.show();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The dismiss is wrapped in try because the dialog's window may already be gone;
				// pd is reset to null on both paths.
				try {
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
						pd = null;
					}

					
				} catch (Exception exception) {
					exception.printStackTrace();
					pd = null;
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				try {
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
						pd = null;
					}

				} catch (Exception exception) {
					exception.printStackTrace();
					pd = null;
				}

			}
		});
		wb.getSettings().setJavaScriptEnabled(true);
		wb.loadUrl(Url);
	}

	/**
	 * Enables DOM storage and the wide viewport with overview mode, so the page is laid out at
	 * full width and zoomed to fit the screen. Progress dialog handling matches startWebView.
	 */
	private void startContactWebView(String Url) {

		WebSettings settings = wb.getSettings();

		wb.getSettings().setJavaScriptEnabled(true);
		settings.setJavaScriptEnabled(true);

		wb.getSettings().setDomStorageEnabled(true);

		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		wb.setWebViewClient(new WebViewClient() {
			ProgressDialog pd = null;

			// Any link on the contact page opens the e-mail composer instead.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				sendLogs();
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (pd == null) {
					pd = new ProgressDialog(getActivity());
				}
				if (!pd.isShowing() && !getActivity().isFinishing()) {
					pd.setMessage("Loading...");
					pd.setCanceledOnTouchOutside(false);
					pd.show();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				try {
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
						pd = null;
					}

				} catch (Exception exception) {
					exception.printStackTrace();
					pd = null;
				}
			}

			@Override
			public void onPageFinished(WebView view, final String url) {

				try {
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
						pd = null;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					pd = null;
				}

			}
		});
		wb.getSettings().setJavaScriptEnabled(true);
		wb.loadUrl(Url);
	}

}
