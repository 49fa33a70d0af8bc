/*
 * Shows one news post, chosen by an int id, and a native ad on the same screen. onCreate reads the
 * id from the intent extras under "kk", sets up the WebView and calls loadPost, which clears
 * postItems, shows progressBar and requests the post detail through RetrofitClient with a
 * DetailLoadCallback bound to this activity. List item clicks come back through itemClickListener
 * to loadPost. The activity is also the listener for its NativeAd: onAdLoaded renders and binds
 * the ad views, and onDestroy releases them. Links tapped in the WebView go to openInCustomTab,
 * which picks a browser package once, keeps it in the static packageNameToUse, and falls back to
 * WebviewActivity when no package supports Custom Tabs.
 */
package com.zentelix.spinandearn.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.zentelix.spinandearn.R;

import app.activity.base.DetailLoadCallback;
import app.activity.base.DetailTouchListener;
import app.activity.base.GameStatusActivity;
import app.activity.base.MediaViewDetailLogger;
import app.activity.base.NewsItem;
import app.listener.OnItemClickListener;
import app.network.api.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NativeAdListener itself, so the ad callbacks below run on this same instance and can
 * use its view fields directly.
 */
public class DetailOfPost extends GameStatusActivity implements NativeAdListener {
    /**
     * Emptied at the start of every loadPost call, before the new request is sent.
     */
    public ArrayList<NewsItem> postItems = new ArrayList<NewsItem>();
    public static final String TAG = DetailOfPost.class.getSimpleName();
    public Activity activity;
    public ProgressBar progressBar;
    public TextView titleView;
    public WebView webView;
    /**
     * The id read from the "kk" extra in onCreate and passed to the first loadPost call.
     */
    public int postId;
    public NestedScrollView scrollView;
    public ImageView flagImage;
    public TextView storyTitleView,dateView;
    public LinearLayout adChoicesContainer;
    public RecyclerView recyclerView;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    /**
     * Raised by one on every loadPost call, including the first one from onCreate, so it is 1 once
     * onCreate has run.
     */
    public int loadCount = 0;
    /** The browser package that opens links in a Custom Tab, once one is chosen. */
    public static String packageNameToUse;
    /**
     * Forwards the clicked adapter position to handleItemClick, so a list tap reloads the screen
     * in place and does not start a new activity.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            handleItemClick(position);
        }
    };
    public void handleItemClick(int position) {
        // The position is used directly as the post id: tapping position 3 requests the detail for
        // id 3.
        loadPost( position );

    }
    /**
     * Starts an asynchronous request. The result is delivered to DetailLoadCallback, not returned
     * here, and progressBar stays visible until the WebView client hides it.
     */
    public final void loadPost(int id) {
        loadCount = loadCount + 1;
        postItems.clear();
        progressBar.setVisibility(View.VISIBLE);
        // The int is turned into the string the API call takes by concatenation, so id 42 is sent
        // as "42".
        RetrofitClient.getApiService().getNewsDetail("" + id)
                .enqueue(new DetailLoadCallback(this));
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }
    /**
     * Called by the ad library when nativeAd finishes loading. A template view is rendered and
     * added first, and the custom ad views are bound only when the callback's ad is the one held
     * in nativeAd.
     */
    @Override
    public void onAdLoaded(Ad ad) {

        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.BLACK)
                .setTitleTextColor(Color.WHITE)
                .setDescriptionTextColor(Color.LTGRAY)
                .setButtonColor(Color.WHITE)
                .setButtonTextColor(Color.BLACK);
        // Create native UI using the ad metadata.
        View adView = NativeAdView.render(this, nativeAd, viewAttributes);
        // The rendered template fills the container, since both width and height are MATCH_PARENT.
        nativeAdContainer.addView(adView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // When the callback reports an ad other than the current one, a new load is requested and
        // no views are bound on this call.
        if (nativeAd == null || nativeAd != ad) {
            // Request the ad again
            nativeAd.loadAd();
            return;
        } else if (nativeAdContainer == null) {
            return;
        }
        // Clears any earlier view registration before registerViewForInteraction is called below.
        nativeAd.unregisterView();
        // Add the Ad Choices icon
        if (adChoicesContainer != null) {
            // The container is cleared and the options view placed at index 0, so repeated loads
            // leave only one options icon.
            adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }
        View adView1 = nativeAdContainer;
        MediaView nativeAdIcon = adView1.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView1.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);
        // Kept in a field so onDestroy can destroy the media view.
        mediaView = adView1.findViewById(R.id.native_ad_media);
        mediaView.setListener(new MediaViewDetailLogger());
        // Set the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE hides the button but keeps its space in the layout, which GONE would remove.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText("sponsored");
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(mediaView);
        clickableViews.add(nativeAdCallToAction);
        // Register the icon, media and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdContainer,
                mediaView,
                nativeAdIcon,
                clickableViews);
        // Tags each view with its ad component role so the ad library can tell which part was
        // touched.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

        // Logs which component got ACTION_DOWN. Returning false leaves the event unconsumed, so
        // normal ad click handling still runs.
        View.OnTouchListener adOnTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Log which ad component was touched
                    int clickedId = v.getId();
                    if (clickedId == R.id.native_ad_call_to_action) {
                        Log.d(TAG, "Call to action button clicked");
                    } else if (clickedId == R.id.native_ad_media) {
                        Log.d(TAG, "Main image clicked");
                    } else {
                        Log.d(TAG, "Other ad component clicked");
                    }
                }
                return false;
            }
        };
        // Apply the touch listener to the whole ad
        nativeAd.setOnTouchListener(adOnTouchListener);
    }
    public MediaView mediaView;
    public AdOptionsView adOptionsView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_post);
        activity = this;
        progressBar = findViewById(R.id.postProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        LinearLayout loadingView = (LinearLayout) findViewById(R.id.loadingView);
        titleView = (TextView) findViewById(R.id.tt);
        Bundle b = getIntent().getExtras();
        // Reads the post id from the "kk" extra. Bundle.getInt returns 0 when the key is absent.
        postId = b.getInt("kk");
        webView = (WebView) findViewById(R.id.myWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PostWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setDefaultFontSize(16);
        // LOAD_NO_CACHE fetches page content from the network each time instead of from the
        // WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // SINGLE_COLUMN lays page content out in one column that fits the view width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setOnTouchListener(new DetailTouchListener(this));
        webView.setWebChromeClient(new ProgressWebChromeClient());
        scrollView = (NestedScrollView) findViewById(R.id.scrollNested);
        flagImage = (ImageView)findViewById(R.id.flag);
        storyTitleView = (TextView)findViewById(R.id.txtStoryTitle);
        dateView = (TextView) findViewById(R.id.txtDate);
        TextView creditView = (TextView) findViewById(R.id.lblcredit);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Runs after progressBar and the WebView are assigned, because loadPost calls
        // setVisibility on progressBar right away.
        loadPost(postId);
        Toolbar tb =findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        int originalOrientation = this.getRequestedOrientation();
        // SCREEN_ORIENTATION_NOSENSOR makes the screen orientation ignore the device's physical
        // rotation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);



        nativeAdContainer =findViewById(R.id.native_ad_container);
        adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The placement id comes from a string resource. The listener is set before loadAd so
        // every load callback reaches this activity.
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_post));
        nativeAd.setAdListener(this);
        nativeAd.loadAd();



    }
    @Override
    public void onDestroy() {
        if (mediaView != null) {
            mediaView.destroy();
        }

        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onAdClicked(Ad ad) {

    }
    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "onLoggingImpression");
    }
    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        if (nativeAd == ad) {
            Log.d(TAG, "onMediaDownloaded");
        }
    }
    @Override
    public void onError(Ad ad, AdError adError) {
    }
    /**
     * Hides progressBar and titleView once progress is above 98 (that is, 99 or 100) and the page
     * already has a title. With no title yet, both stay visible until a later callback.
     */
    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(newProgress>98 && view.getTitle()!=null) {
                progressBar.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);


            }else if(newProgress>98){
                String str = view.getTitle();
            }

        }
    }
    public class PostWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
        /**
         * Sets titleView to the WebView's title at the moment loading starts, which can still be
         * the previous page's title or null.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            titleView.setText(view.getTitle());
            super.onPageStarted(view, url, favicon);

        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {


        }
        @Override
        public void onReceivedHttpError(WebView view 			, WebResourceRequest request, WebResourceResponse errorResponse) {

        }
        /**
         * Pre-API 23 error callback. It runs the default handling, then parses the failing URL's
         * host and scheme without acting on them.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Uri uri = Uri.parse(failingUrl);
            String url = uri.getHost();

            String scheme = uri.getScheme();

        }
        /**
         * API 23 and later form of the same callback, which gets the request URL and error details
         * from the request and error objects.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            super.onReceivedError(view, req, rerr);
            Uri url = req.getUrl();
            int errorCode = rerr.getErrorCode();
            String description = rerr.getDescription().toString();
            String host = url.getHost();
            String scheme = url.getScheme();

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView.loadUrl( url);
            // Any URL beginning with "http" (http or https) is handed to a Custom Tab and the
            // WebView load is stopped. Every scheme returns true, so the WebView does not load it.
            if (url != null && url.startsWith( "http" )) {
                webView.stopLoading();
                openInCustomTab(url);
                return true;
            } else {
                return true;
            }
        }

    }
    /**
     * Opens a link in a Custom Tab. The chosen browser package is kept in packageNameToUse, so the package
     * search runs only while that value is null. When no browser qualifies, null is stored and the
     * search runs again on the next link.
     */
    public void openInCustomTab(String ll){
        // The toolbar color comes from the custom_tabs color resource.
        int colorInt = this.getResources().getColor(R.color.custom_tabs);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(colorInt);
        // Tabs open with the left-slide animations and close with the right-slide ones.
        builder.setStartAnimations( this, R.anim.anim_slide_in_left,R.anim.anim_slide_out_left);
        builder.setExitAnimations(this,R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        builder.setShowTitle(true);
        builder.setInstantAppsEnabled(true);
        CustomTabsIntent customTabsIntent = builder.build();
        Uri uri = Uri.parse( ll );
        String packageName = packageNameToUse;
        if (packageName == null) {
            // Pick a browser package that supports Custom Tabs, preferring the default handler
            PackageManager pm = getPackageManager();
            // A sample http URL is used only to ask which installed apps can view web links. The
            // link itself is not used for this search.
            Intent activityIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://www.example.com" ) );
            // Finds the activity that would handle the probe intent by default, so its package can
            // be preferred later.
            ResolveInfo defaultViewHandlerInfo = pm.resolveActivity( activityIntent, 0 );
            String defaultViewHandlerPackageName = null;
            if (defaultViewHandlerInfo != null) {
                defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
            }
            List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities( activityIntent, 0 );
            List<String> packagesSupportingCustomTabs = new ArrayList<>();
            // Keeps each web handler whose package also offers the Custom Tabs service, checked
            // with resolveService limited to that package.
            for (ResolveInfo info : resolvedActivityList) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction( "android.support.customtabs.action.CustomTabsService" );
                serviceIntent.setPackage( info.activityInfo.packageName );
                if (pm.resolveService( serviceIntent, 0 ) != null) {
                    packagesSupportingCustomTabs.add( info.activityInfo.packageName );
                }
            }
            // Zero matches store null, so WebviewActivity is used. One match is taken as it is.
            // Two or more go through the preference order below.
            if (packagesSupportingCustomTabs.isEmpty()) {
                packageNameToUse = null;
            } else if (packagesSupportingCustomTabs.size() == 1) {
                packageNameToUse = packagesSupportingCustomTabs.get( 0 );
            } else {
                boolean hasSpecializedHandler = false;
                // The default handler counts only when there is one, so this check is skipped when
                // no default package was found.
                if (!TextUtils.isEmpty( defaultViewHandlerPackageName )) {
                    try {
                        List<ResolveInfo> handlers = getPackageManager().queryIntentActivities( activityIntent, PackageManager.GET_RESOLVED_FILTER );
                        if (handlers != null && handlers.size() != 0) {
                            for (ResolveInfo handler : handlers) {
                                IntentFilter filter = handler.filter;
                                // A handler counts as specialized only when its filter lists both
                                // data authorities and data paths and it has activity info. The
                                // first such handler sets the flag and ends the loop.
                                if (filter == null || filter.countDataAuthorities() == 0
                                        || filter.countDataPaths() == 0 || handler.activityInfo == null) {
                                    continue;
                                }
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    } catch (RuntimeException e) {
                        // Treated as having no specialized handler
                    }
                }
                // Preference order is the default handler (if it supports Custom Tabs and no
                // specialized handler exists), then stable, beta, dev and the older Chrome
                // package. If none of these match, packageNameToUse keeps its value.
                if (!TextUtils.isEmpty( defaultViewHandlerPackageName ) && !hasSpecializedHandler
                        && packagesSupportingCustomTabs.contains( defaultViewHandlerPackageName )) {
                    packageNameToUse = defaultViewHandlerPackageName;
                } else if (packagesSupportingCustomTabs.contains( "com.android.chrome" )) {
                    packageNameToUse = "com.android.chrome";
                } else if (packagesSupportingCustomTabs.contains( "com.chrome.beta" )) {
                    packageNameToUse = "com.chrome.beta";
                } else if (packagesSupportingCustomTabs.contains( "com.chrome.dev" )) {
                    packageNameToUse = "com.chrome.dev";
                } else if (packagesSupportingCustomTabs.contains( "com.google.android.apps.chrome" )) {
                    packageNameToUse = "com.google.android.apps.chrome";
                }
            }
            // Reads back the static field, so a found package skips this whole search on later
            // links.
            packageName = packageNameToUse;
        }

        // No usable package: the link opens in WebviewActivity, passed under the "extra.url"
        // extra.
        if (packageName == null) {
            Intent intent = new Intent( this, WebviewActivity.class );
            intent.putExtra( "extra.url", uri.toString() );
            startActivity( intent );
        } else {
            // Binds the Custom Tab intent to the chosen package and the link. startAnimationBundle
            // applies the start animations set above.
            customTabsIntent.intent.setPackage( packageName );
            customTabsIntent.intent.setData( uri );
            ContextCompat.startActivity( this, customTabsIntent.intent, customTabsIntent.startAnimationBundle );
        }
    }

}
