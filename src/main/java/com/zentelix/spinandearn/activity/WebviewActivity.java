/*
 * Shows a web page in a WebView, hands special links to other apps, and lets the page post a score
 * to a Firebase leaderboard through a JavaScript object named "app". onCreate sets up the view,
 * loads the "extra.url" extra and attaches three Firebase listeners that keep profileImage,
 * fullName and liveGameScore current; onDestroy detaches them. PageClient decides for each
 * navigation whether the WebView keeps it, another app gets it, or a download starts, and swaps
 * failed main-frame loads for a bundled asset page. A download that needs the storage permission
 * parks its URL in downloadUrl, and the permission result for request code 123 retries it.
 * ScoreBridge builds its leaderboard key from userName and liveGameScore, so a score posted before
 * the live-game listener reports uses an empty suffix.
 */
package com.zentelix.spinandearn.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;
import app.ads.UrlFilters;
import app.core.model.PlayerScore;
import app.support.util.helper.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebviewActivity extends GameStatusActivity
{

	/**
	 * Static, so every instance shares it and the latest onCreate overwrites it with its
	 * "extra.url" extra; the "open in browser" menu item opens this value, not the page currently
	 * shown.
	 */
	public static String startUrl = "";
	/**
	 * Root database reference, used here only to build the live-game query.
	 */
	public DatabaseReference leaderboardRef;
	public WebView webView;
	public ProgressBar progressBar;
	public DownloadManager downloadManager;
	public SwipeRefreshLayout swipeRefresh;
	public ViewTreeObserver.OnScrollChangedListener scrollListener;
	public WebChromeClient chromeClient;

	public String userName;
	/**
	 * The value scores.put returned; null means the user id was not in the map yet, and only then
	 * does the bridge write and close the screen.
	 */
	public Object previousScore;
	/**
	 * Keyed by user id and holding PlayerScore values; the whole map goes to updateChildren, so
	 * each entry in it is written as a child of the leaderboard node.
	 */
	public Map<String, Object> scores;
	/**
	 * Kept as fields so onDestroy can remove each listener from the same query it was added to.
	 */
	public Query userProfileImageRef, userNameRef, live;
	public ValueEventListener listenerForProfileImage, listenerForName, listenerForLiveGame;

	public String profileImage;
	public String fullName;
	/**
	 * Set only when the intent carries an "id" extra; while it stays null, onCreate also sets the
	 * toolbar title to the URL.
	 */
	public String userId = null;
	/**
	 * Empty until the live-game listener reports, then the number as text; it is appended to
	 * userName to form the leaderboard child key, e.g. "amy" with live game 7 gives "amy7".
	 */
	public String liveGameScore = "";
	// the tapped file link, downloaded once storage permission is granted
	public String downloadUrl;
	// the page the web view shows, set as each page starts; read by the bridge's thread
	public volatile String pageUrl;

	/**
	 * Puts the recipient in a mailto: URI for ACTION_SENDTO and passes subject and body as extras;
	 * if no app handles it, the exception is printed and nothing else happens.
	 */
	public void sendEmail(String recipient, String subject, String content) 
	{

		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + recipient));
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
			startActivity(intent);

		} catch (android.content.ActivityNotFoundException ex)
        {
			ex.printStackTrace();
		}
	}

	/**
	 * With the permission held, the URL is queued with the system DownloadManager and a
	 * notification appears when it completes; otherwise checkStoragePermission has already started
	 * the request, and the URL waits for onRequestPermissionsResult.
	 */
	public void downloadFile(String url)
	{

		boolean granted = checkStoragePermission();
		if (granted)
		{
    		    Toast.makeText(this,"downloading files",Toast.LENGTH_LONG).show();
			downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			Long reference = downloadManager.enqueue(request);
		} else if (!granted)
		{
			downloadUrl = url;
		}
	}

	/**
	 * Plain substring match against each filter, returning on the first hit; an empty filter list
	 * gives false.
	 */
	public final boolean isDownloadUrl(String url)
	{
		for (String filter : UrlFilters.downloadUrls)
		{
			if (url.contains(filter))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Same substring test against the external-app filters; PageClient checks this one before the
	 * download test, so a URL matching both goes to another app.
	 */
	public final boolean isIntentUrl(String url) 
	{

		for (String filter : UrlFilters.externalAppUrls)
		{
			if (url.contains(filter))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The URI is passed unchanged, so the caller supplies the full "tel:" form; ACTION_DIAL opens
	 * the dialer with the number filled in and does not place the call.
	 */
	public void dialNumber(String number) 
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
			startActivity(intent);

		} catch (android.content.ActivityNotFoundException ex)
        {
			ex.printStackTrace();
		}
	}

	/**
	 * Hands a "geo:" URI to whatever app views it; a missing handler is only printed.
	 */
	public void openLocation(String location)
	{

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
			startActivity(intent);

		} catch (android.content.ActivityNotFoundException ex)
        {
			ex.printStackTrace();
		}
	}

	public void openExternalApp(String url)
	{

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);

		} catch (android.content.ActivityNotFoundException ex)
        {
			ex.printStackTrace();
		}
	}

	/**
	 * Takes the whole "sms:" URI, so ACTION_SENDTO opens a message composer addressed to that
	 * number.
	 */
	public void sendSms(String number) 
	{

		try
		{
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(number));
			startActivity(intent);

		} catch (android.content.ActivityNotFoundException ex)
        {
			ex.printStackTrace();
		}
	}

	/**
	 * The toolbar's up arrow acts like a back press; returning true marks the event handled.
	 */
	@Override
	public boolean onSupportNavigateUp() 
	{
		onBackPressed();
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getWindow().getDecorView().setBackgroundColor(Color.WHITE);

		swipeRefresh = findViewById(R.id.swipe_refresh);
		progressBar = findViewById(R.id.progressbar);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{

			@Override
			public void onRefresh() 
			{
				refreshPage(WebviewActivity.this);
			}
		});

		// Both url1 and startUrl hold the same extra; url1 is what gets loaded below.
		String url1= getIntent().getStringExtra("extra.url");

		startUrl = getIntent().getStringExtra("extra.url");

		webView = (WebView) findViewById(R.id.webview2);

		// The "id" and "name" extras are read together; userName later becomes part of the
		// leaderboard key.
		if (getIntent().hasExtra("id"))
		{
			Bundle box = getIntent().getExtras();
			this.userId = box.getString("id");
			this.userName = box.getString("name");
		}

		// Installed before any load so onPageStarted records pageUrl for the first page too, which
		// the bridge's host check depends on.
		webView.setWebViewClient(new PageClient());


		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());

		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportMultipleWindows(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setAllowContentAccess(true);

		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		// Exposes ScoreBridge to page scripts as window.app; makeToast is its only annotated
		// method, so the page calls app.makeToast(score).
		webView.addJavascriptInterface(new ScoreBridge(this),"app");

		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// This later cache mode overrides LOAD_DEFAULT above: a cached copy is used whenever
		// present, even if stale, and the network only on a miss.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		//enable cache
		webView.getSettings().setAppCacheEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setSavePassword(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setEnableSmoothTransition(true);

		// use this web client to visualize the loading
		ProgressChromeClient progressClient = new ProgressChromeClient();
		// Drives the progress bar and hides it once loading passes 95 percent.
		webView.setWebChromeClient(progressClient);

		// load a web page
		if (userId != null)
        {
			// Both branches load the same URL; onPageFinished later replaces the URL title with
			// the page's own title.
			webView.loadUrl(url1);
		} else {
			this.setTitle(url1);
			webView.loadUrl(url1);
		}

		// FireBase database

		scores = new HashMap<>();
        // DatabaseHelper builds both queries under the "users" node. addValueEventListener
        // delivers the current value and then every change, so these fields stay null until the
        // first callback arrives.
        userProfileImageRef = DatabaseHelper.childRef(FirebaseDatabase.getInstance().getReference("users"), "UserProfileImage");
        userNameRef = DatabaseHelper.childRef(FirebaseDatabase.getInstance().getReference("users"), "UserFullName");

        listenerForProfileImage = new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {

				profileImage = dataSnapshot.getValue(String.class);
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {

			}
		};
		userProfileImageRef.addValueEventListener(listenerForProfileImage);


		listenerForName = new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {

				fullName = dataSnapshot.getValue(String.class);
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {

			}
		};
		userNameRef.addValueEventListener(listenerForName);


       leaderboardRef = FirebaseDatabase.getInstance().getReference();
       leaderboardRef.child("Live_Game_Name").child("Live_Game");
       // Filters the Live_Game_Name node's children by key to "Live_Game"; the snapshot is still
       // the parent node holding only that child, which is why the listener reads
       // child("Live_Game").
       live = leaderboardRef.child("Live_Game_Name").orderByKey().equalTo("Live_Game");

		listenerForLiveGame = new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {

				if (dataSnapshot.exists())
                {
					// A stored value of 3 gives liveGameScore "3", and the toast shows "3".
					int s = dataSnapshot.child("Live_Game").getValue(Integer.class);
					liveGameScore = String.valueOf(s);
					Toast.makeText(WebviewActivity.this, "" + liveGameScore, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {

			}
		};

		live.addValueEventListener(listenerForLiveGame);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.url_menu, menu);
		return true;
	}

	/**
	 * Back walks the web history first and leaves the screen only when there is none; both back
	 * branches return true, so super.onKeyDown sees only other keys.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();
			return true;

		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack())
		{
			super.onBackPressed();
			return true;
		}

		// If it wasn't the Back key, bubble up to the default system behavior
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Each menu id is tested on its own and every path falls through to super.
		int item_id = item.getItemId();

		if (item_id == R.id.openbrowser)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(startUrl));
			startActivity(intent);
		}
		
		if(item_id==R.id.MoreApps)
        {
            // Tries the store app's market: link first and falls back to the store's https page
            // when no app handles it.
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                        new StringBuilder()
                                .append("market://developer?id=")
                                .append("sample.developer")
                                .toString())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                        new StringBuilder()
                                .append("https://play.google.com/store/apps/developer?id=")
                                .append("sample.developer")
                                .toString())));
            }
        }
		
		// Shares plain text through a chooser; the store link is built from this app's package
		// name.
		if (item_id == R.id.shareapp) {
      Intent share = new Intent(Intent.ACTION_SEND);
      share.setType("text/plain");
      String desc=""+getResources().getString(R.string.app_name);
      share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
      share.putExtra(Intent.EXTRA_TEXT, desc+"\n\nDownload Today I am using "+ "Spin and Earn"+ " to earn real money you should try it.\n\nFor Downloading App Click here :-  \n\nhttps://play.google.com/store/apps/details?id="+getPackageName());
      startActivity(Intent.createChooser(share, "Share using"));
    }
		
		if (item_id == R.id.rateapp)
		{
			try
			{
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e)
			{
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			}
        }

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// 123 is the request code checkStoragePermission uses for the storage permission.
		if (requestCode == 123)
		{

			// An empty result array, as when the request is cancelled, counts as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				downloadFile(downloadUrl);
			} else
            {
				// Not cancelable, so the user must tap yes, which runs checkStoragePermission
				// again; its result is ignored here, and the download can only start from the next
				// permission result.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				builder.setTitle("Permission necessary");
				builder.setMessage("Write calendar permission is necessary to write event!!!");
				builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

						checkStoragePermission();
					}
				});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		}
	}

	@Override
	public void onResume()
	{
		// Each resume reloads the page and shows the spinner until onPageFinished or progress
		// above 95 clears it.
		webView.reload();
		setRefreshing(true); super.onResume();
	}

	@Override
	public void onStart()
	{
		// Pull-to-refresh is enabled only while the page is scrolled to the top, so a downward
		// swipe lower in the page scrolls instead of reloading; the listener is kept in a field so
		// onStop removes the same instance.
		swipeRefresh.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener()
		{

			@Override
			public void onScrollChanged()
			{

				if (webView.getScrollY() == 0)
				{
					swipeRefresh.setEnabled(true);
				} else
                {
					swipeRefresh.setEnabled(false);
				}
			}
		});
		super.onStart();
	}

	@Override
	public void onStop()
	{
		swipeRefresh.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		// Detaches the listeners so Firebase stops delivering into this finished activity.
		userProfileImageRef.removeEventListener(listenerForProfileImage);
		userNameRef.removeEventListener(listenerForName);
		live.removeEventListener(listenerForLiveGame);
		super.onDestroy();
	}

	/**
	 * Returns true below API 23, where the permission is granted at install, or when it is already
	 * held; otherwise it starts an asynchronous request, directly or after a rationale dialog, and
	 * returns false, with the outcome arriving in onRequestPermissionsResult.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public boolean checkStoragePermission()
	{

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
			// Here, thisActivity is the current activity
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			{

				// Should we show an explanation?
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setCancelable(true);
					builder.setTitle("Permission necessary");
					builder.setMessage("Write calendar permission is necessary to write event!!!");
					builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

						@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
						@Override
						public void onClick(DialogInterface dialog, int which) {

							ActivityCompat.requestPermissions(WebviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();

				} else {
					// No explanation needed, we can request the permission.
					// The download is started from onRequestPermissionsResult once granted.
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
				}
				return false;
			} else {
				return true;
			}

		} else {
			return true;
		}
	}

	/**
	 * Window creation goes to chromeClient when that field is set, else to the default behaviour.
	 */
	public class ProgressChromeClient extends WebChromeClient
	{

		@Override
		public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg)
        {

			WebChromeClient childView = chromeClient;
			if (childView != null)
            {
				return childView.onCreateWindow(view, dialog, userGesture, resultMsg);
			}

			return super.onCreateWindow(view, dialog, userGesture, resultMsg);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress)
        {

			// Shows the bar on each callback and hides it above 95 instead of waiting for exactly
			// 100; progress 96 hides it and stops the spinner.
			progressBar.setProgress(0);
			progressBar.setVisibility(View.VISIBLE);

			progressBar.setProgress(newProgress);
			if (newProgress > 95) {
				progressBar.setVisibility(View.GONE);
				setRefreshing(false);
			}
		}
	}

	/**
	 * Turning the spinner on is posted to the view's queue so it runs after the current pass, as
	 * when onResume calls it; turning it off applies at once and resets the spinner colours.
	 */
	public final void setRefreshing(final boolean b)
	{

		if (!b)
		{
			swipeRefresh.setRefreshing(b);
			swipeRefresh.setColorSchemeColors(Color.RED, Color.BLACK, Color.BLUE);

		} else {
			swipeRefresh.post(new Runnable()
            {
				@Override 
				public void run()
                {
				swipeRefresh.setRefreshing(b);
			}
			});
		}
	}

	/**
	 * Static helper for the refresh listener: reloads the page and shows the spinner.
	 */
	public static void refreshPage(WebviewActivity v)
	{
		v.webView.reload();
		v.setRefreshing(true);
	}

	public class PageClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {

			// Both tests run up front; the branches are then tried in order, and any URL no branch
			// claims returns false so the WebView loads it itself.
			boolean download = isDownloadUrl(url);
			boolean charge = isIntentUrl(url);

			// php: links are loaded back into this WebView by an explicit loadUrl rather than by
			// returning false.
			if (url != null && url.startsWith("php:")) {
				WebviewActivity.this.webView.loadUrl(url);
				return true;
			}

			else if (charge) {

				openExternalApp(url);
				WebviewActivity.this.webView.stopLoading();
				progressBar.setVisibility(View.GONE);
				return true;

			} else if (download) {
				WebviewActivity.this.webView.stopLoading();
				progressBar.setVisibility(View.GONE);
				downloadFile(url);
				return true;

			} else if (Uri.parse(url).getScheme().equals("market")) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					Context context = webView.getContext();
					((Activity) context).startActivity(intent);
					WebviewActivity.this.webView.stopLoading();
					progressBar.setVisibility(View.GONE);
					return true;

				} catch (ActivityNotFoundException e) {
					// If Google Play is not installed, load the store page in the WebView
					Uri uri = Uri.parse(url);
					String realUrl = "http://play.google.com/store/apps/"
							+ uri.getHost() + "?" + uri.getQuery();
					webView.loadUrl(realUrl);
					return true;
				}

			} else if (url != null && url.startsWith("mailto:")) {
				// MailTo splits the link into address, subject and body for sendEmail.
				MailTo mailTo = MailTo.parse(url);
				sendEmail(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody());
				WebviewActivity.this.webView.stopLoading();
				return true;

			} else if (url != null && url.startsWith("tel:")) {
				// Dial, SMS, map and social links go to another app, and the WebView stops loading
				// so the page stays put.
				dialNumber(url);
				WebviewActivity.this.webView.stopLoading();
				return true;

			} else if (url != null && url.startsWith("sms:")) {
				sendSms(url);
				WebviewActivity.this.webView.stopLoading();
				return true;

			} else if (url != null && url.startsWith("geo:")) {
				openLocation(url);
				WebviewActivity.this.webView.stopLoading();
				return true;

			} else if (url != null && url.startsWith("fb://")) {
				openExternalApp(url);
				WebviewActivity.this.webView.stopLoading();
				return true;

			} else if (url != null && url.startsWith("twitter://")) {
				openExternalApp(url);
				WebviewActivity.this.webView.stopLoading();
				return true;

			}

			else if (url.startsWith("intent://")
					&& url.contains("scheme=http")) {
				String httpUrl = Uri.decode(url);
				Pattern pattern = Pattern.compile("intent://(.*?)#");
				Matcher matcher = pattern.matcher(httpUrl);
				if (matcher.find()) {
					String text = matcher.group(1);
					Intent goToBVN = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://" + text));

					startActivity(goToBVN);

					return true;
				}
			}

			return false;
		}

		/**
		 * Every case, default included, does the same: a toast with the error code and the bundled
		 * asset page loaded in place of the failed one.
		 */
		public final void reportHttpError(int errorCode, Uri uri) {

			String domain = uri.getHost();
			String path = uri.getScheme();
			switch (errorCode) {
			case WebViewClient.ERROR_AUTHENTICATION:
				// server or proxy has challenged the client -> user name or password
				// incorrect
				Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
				webView.loadUrl("file:///android_asset/spincash.html");
				break;

			case WebViewClient.ERROR_BAD_URL:
				// Bad URL host is invalid
				Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
				webView.loadUrl("file:///android_asset/spincash.html");
				break;
			case WebViewClient.ERROR_CONNECT:
				// Proxy was not reachable

				Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
				webView.loadUrl("file:///android_asset/spincash.html");
				break;

			case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
				// SSL handshake failed

				Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
				webView.loadUrl("file:///android_asset/spincash.html");

				break;

			case WebViewClient.ERROR_FILE:
				// Generic File Error
				Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
				webView.loadUrl("file:///android_asset/spincash.html");
				break;

			case WebViewClient.ERROR_FILE_NOT_FOUND:
				// Resource File not found
				Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
				webView.loadUrl("file:///android_asset/spincash.html");
				break;

			case WebViewClient.ERROR_IO:
				// Server failed communicate

				Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
				webView.loadUrl("file:///android_asset/spincash.html");
				break;

			case WebViewClient.ERROR_PROXY_AUTHENTICATION:
				// Proxy authentication failed

				Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
				webView.loadUrl("file:///android_asset/spincash.html");
				break;

			default:
				Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
				webView.loadUrl("file:///android_asset/spincash.html");
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			progressBar.setVisibility(View.GONE);
			setRefreshing(false);
			setTitle(view.getTitle());

			setTitle(webView.getTitle());
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
			// The URL recorded here is what ScoreBridge compares with the start URL's host.
			pageUrl = url;

			progressBar.setVisibility(View.VISIBLE);

		}

		@Override
		@TargetApi(Build.VERSION_CODES.M)
		public void onReceivedError(WebView webView,
				WebResourceRequest request, WebResourceError error) {
			// Failures of images, scripts and other sub-resources are ignored; only a failed page
			// load is replaced.
			if (!request.isForMainFrame()) return;
			Uri url = request.getUrl();
			int errorCode = error.getErrorCode();
			String description = error.getDescription().toString();
			reportHttpError(errorCode, url);
		}

		@Override
		public void onReceivedHttpError(WebView view,
				WebResourceRequest request, WebResourceResponse errorResponse) {
			// Same main-frame rule for HTTP error responses such as 404 or 500.
			if (!request.isForMainFrame()) return;

			Toast.makeText(WebviewActivity.this, "http error" + errorResponse, Toast.LENGTH_LONG).show();
			webView.loadUrl("file:///android_asset/spincash.html");
		}


		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Shows the SSL error and loads the bundled asset page in place of the failed one.
			Toast.makeText(WebviewActivity.this, "ssl error" + error, Toast.LENGTH_LONG).show();
			webView.loadUrl("file:///android_asset/spincash.html");

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Older API levels report errors only through this variant; it hands the code to
			// reportHttpError and then shows a second toast.
			super.onReceivedError(view, errorCode, description, failingUrl);
			reportHttpError(errorCode, Uri.parse(failingUrl));
			Toast.makeText(WebviewActivity.this, "http error" + errorCode, Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * The constructor's Context is not kept; the bridge reaches activity state through the outer
	 * instance.
	 */
	public class ScoreBridge
    {

        public ScoreBridge(Context c) {

        }

		@JavascriptInterface
        public void makeToast(final String score) {
            // only the page the screen was opened with (its host) may post a score
            String host = Uri.parse(String.valueOf(pageUrl)).getHost();
            if (host == null || !host.equals(Uri.parse(String.valueOf(getIntent().getStringExtra("extra.url"))).getHost())) return;

            // Reads the existing leaderboard entry under the key userName+liveGameScore through a
            // query DatabaseHelper builds for "score".
            Query existingUserScoreRef = DatabaseHelper.childQuery(DatabaseHelper.rootChild("Leaderboard")
																		 .child(userName+liveGameScore),
        																 "score");

                  ValueEventListener existingScoreListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // The score argument must be decimal integer text, or parseInt throws.
                        // With 40 stored and "15" posted, the entry becomes 55.
                        if (dataSnapshot.exists()) {
                            int existingScore = dataSnapshot.child("score").getValue(Integer.class);
                            Toast.makeText(WebviewActivity.this, "" + existingScore, Toast.LENGTH_LONG).show();

						DatabaseReference leaderbaordRefer = FirebaseDatabase.getInstance().getReference().child("Leaderboard").child(userName+liveGameScore);
                            String currentUserId = GameStatusActivity.getCurrentUserId();
                            PlayerScore userRankingContain = new PlayerScore(fullName, profileImage, (Integer.parseInt(score) + existingScore), currentUserId);
                            // The first post for a user id returns null from put, so the entry is
                            // written and the screen closes; a later post in the same activity
                            // only replaces the map entry and writes nothing.
                            previousScore = scores.put(currentUserId, userRankingContain);

                            if (previousScore == null) {
                                System.out.println("Inserted");

                                // updateChildren writes each map entry as a child keyed by user id
                                // under the entry node.
                                leaderbaordRefer.updateChildren(scores);

                                // The screen closes right after the write is issued, without
                                // waiting for it to complete.
                                finish();
                            }

                        } else {

                            // No stored entry yet, so the posted score is used as it is.
                            DatabaseReference leaderbaordRefer = DatabaseHelper.rootChild("Leaderboard").child(userName+liveGameScore);
                            String currentUserId = GameStatusActivity.getCurrentUserId();
                            PlayerScore userRankingContain = new PlayerScore(fullName, profileImage, Integer.parseInt(score), currentUserId);
                            previousScore = scores.put(currentUserId, userRankingContain);

                            if (previousScore == null) {
                                System.out.println("Inserted");

                                leaderbaordRefer.updateChildren(scores);

                                finish();
                            }
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                };

                // A single-value listener is removed after its first callback, so each makeToast
                // call reads the entry once.
                existingUserScoreRef.addListenerForSingleValueEvent(existingScoreListener);

        }
    }

}
