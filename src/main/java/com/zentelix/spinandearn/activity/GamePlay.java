/*
 * Hosts a web game in a custom web view, counts down a play window, and posts the score the page
 * reports to a Firebase leaderboard. onCreate reads the game URL, timer length, prize flag and
 * leaderboard id from the intent extras, starts the countdown, sets up the web view with a
 * JavaScript bridge named app, and starts watching the user's name and profile image in the
 * database. The page calls the bridge with its score; the bridge checks the page host, then
 * compares the score against the leaderboard in a single read and finishes the activity once it
 * writes or decides not to. PageClient hands non-web links to other apps, and an interstitial ad
 * is requested at start and shown when a score arrives.
 */
package com.zentelix.spinandearn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zentelix.spinandearn.MyWebView;
import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;
import app.ads.UrlFilters;
import app.ads.VideoChromeClient;
import app.core.model.PlayerScore;
import app.support.util.helper.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GamePlay extends GameStatusActivity{

    /**
     * gameUrl stays null unless the intent carries a gameurl extra, and onCreate then loads the
     * extra.url value instead; the bridge compares page hosts against gameUrl.
     */
    public String gameUrl = null,gameName,leaderboardId;
    // the page the web view shows, set as each page starts; read by the bridge's thread
    public volatile String pageUrl;
    public TextView timerView;
    public MyWebView webView;
    public InterstitialAd interstitialAd;
    public String fullName;
    public String profileImage;
    public boolean grandPrize;
    /**
     * Countdown length in milliseconds; 6666666 shows as 1 : 51 : 6 on the first tick. When the
     * gameurl extra is present it is replaced by ShowTimer, which Bundle.getLong gives as 0 if
     * that key is missing.
     */
    public long showTimer=6666666;
    public ProgressBar progressBar;
    public VideoChromeClient chromeClient;
    /**
     * Pending leaderboard rows keyed by user id; every updateChildren call writes the whole map
     * under the leaderboard node.
     */
    public Map<String, Object> entries;
    /**
     * Holds what entries.put returned, which decides whether a submission writes and finishes.
     */
    public Object previousEntry;
    public Query profile, namee;
    public ValueEventListener onPic, onFull;
    public CountDownTimer countDownTimer = null;

    /**
     * Opens a mail app with the address, subject and body from a mailto link; with no app to
     * handle it the exception is only printed and the page stays as it is.
     */
    public void sendMail(String TO, String SUBJECT, String MESSAGE) {
        try { Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + TO));

        intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
        intent.putExtra(Intent.EXTRA_TEXT, MESSAGE);
            startActivity(intent);

    } catch (ActivityNotFoundException e1) {
        e1.printStackTrace();
    }
    }
    /**
     * True until the interstitial has actually been shown once, so later score posts do not try to
     * show it again.
     */
    public boolean adPending = true;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: the timer view must be found before startTimer ticks into it,
        // and loadInterstitialAd must build interstitialAd before showInterstitialAd and
        // setAdListener use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_game);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        timerView=findViewById(R.id.timer2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (getIntent().hasExtra("gameurl")) {
            Bundle extras = getIntent().getExtras();
            gameUrl = extras.getString("gameurl");
            gameName=extras.getString("name");
            // Extras other than gameurl are read only inside this branch, so without gameurl the
            // default timer, a false prize flag and a null leaderboard id remain.
            showTimer=extras.getLong("ShowTimer");
            grandPrize=extras.getBoolean("grand");
            leaderboardId=extras.getString("leader");
        }
        startTimer();
       loadInterstitialAd();
        String url = getIntent().getStringExtra("extra.url");
        String title = getIntent().getStringExtra("extra.url");
        webView = (MyWebView) findViewById(R.id.MyWebView);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.125 Mobile Safari/537.36");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.addJavascriptInterface(new ScriptBridge(this), "app");
        // Later setCacheMode calls replace earlier ones, so cache-first loading is the mode in
        // effect once onCreate ends.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setEnableSmoothTransition(true);
        // A game URL from the extras wins; otherwise the extra.url value is loaded and also used
        // as the title.
        if (gameUrl != null) {
            webView.loadUrl(gameUrl);
        } else {
            setTitle(title);
            webView.loadUrl(url);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        progressBar = findViewById(R.id.progressbar);

        //First, extract the video UI into a usable ViewGroup
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.MyCustomVideoView);
        LayoutInflater inflater = getLayoutInflater();

        // thats a layout id
        View videoLoadingProgress = inflater.inflate(R.layout.video_progress, null);
        chromeClient = new VideoChromeClient(nonVideoLayout, videoLayout, videoLoadingProgress, webView) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                checkConnectivity(GamePlay.this);
                // Hides the bar once progress passes 90, so a page at 95 percent already shows no
                // bar.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress > 90) {
                    progressBar.setVisibility(View.GONE);
                }

            }
        };
        //init the communicator
        chromeClient.listener=new VideoChromeClient.Listener() {};
        //set the video chromecleint
        webView.setWebChromeClient(this.chromeClient);
        webView.setWebViewClient(new PageClient());
        entries=new HashMap<>();
        // Both queries get persistent listeners that keep fullName and profileImage up to date;
        // until their first callback those fields are null and a score posted that early carries
        // null name and image.
        profile=DatabaseHelper.childRef(FirebaseDatabase.getInstance().getReference("users"), "UserProfileImage");
        namee=DatabaseHelper.childRef(FirebaseDatabase.getInstance().getReference("users"), "UserFullName");

        onPic=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot documentSnapshot) {
                profileImage=documentSnapshot.getValue(String.class);

            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        };
            profile.addValueEventListener(onPic);
        onFull=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot documentSnapshot) {
                fullName=documentSnapshot.getValue(String.class);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        };

        namee.addValueEventListener(onFull);
        // At this point the ad was only just constructed and is not loaded, so this call starts
        // the first load rather than showing anything.
        showInterstitialAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("", "Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Requests another load after any failure, so a failing ad keeps retrying through
                // this callback.
                if (!interstitialAd.isAdLoaded()){
                    interstitialAd.loadAd();
                }            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("", "Interstitial ad impression logged!");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            // Back while a video is fullscreen leaves fullscreen and consumes the key; otherwise
            // the normal back handling closes the activity.
            if (chromeClient.inFullscreen) {
                chromeClient.onHideCustomView();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // The countdown is created only in onCreate, so once cancelled here it is not resumed when
        // the activity returns to the foreground.
        super.onStop();
        hideProgress();
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the persistent listeners added in onCreate so they stop writing into a destroyed
        // activity.
        profile.removeEventListener(onPic);
        namee.removeEventListener(onFull);
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void loadInterstitialAd(){
        // Only constructs the ad object; loading happens later through showInterstitialAd or the
        // error callback.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertial_game_play));
    }

/**
 * Three outcomes: a loaded but invalidated ad is destroyed and reloaded, a loaded valid ad is
 * shown and clears adPending, and an unloaded ad starts loading. A call that only loads does not
 * show anything, so the ad appears on a later call once loading has finished.
 */
public final void showInterstitialAd(){
    if (interstitialAd.isAdLoaded()) {
    if (interstitialAd.isAdInvalidated()) {
        interstitialAd.destroy();
        interstitialAd.loadAd();
    } else {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            adPending = false;
        }
    }
}else {
    if (!interstitialAd.isAdLoaded()){
        interstitialAd.loadAd();
    }
            }
}

    /**
     * Handles page title updates, records the current URL for the bridge, and decides which links
     * leave the web view.
     */
    public class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setTitle(view.getTitle());
            setTitle(webView.getTitle());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded when loading starts, so the bridge's host check already sees the new page
            // while it is still loading.
            pageUrl = url;
        }

        /**
         * Checks run in a fixed order and the first match wins: php links, external-app filters,
         * ignored filters, market, mailto, tel, sms, geo, fb, twitter, then intent links. A URL
         * matching both filter lists opens externally. Returning false lets the web view load the
         * URL itself.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean overrideUrl = isExternalAppUrl(url);
            boolean ignoredUrl = isIgnoredUrl(url);
            if (url != null && url.startsWith("php:")) {
                webView.loadUrl(url);
                return true;
            } else if (overrideUrl) {
                openInApp(url);
                webView.stopLoading();
                progressBar.setVisibility(View.GONE);
                return true;
            } else if (ignoredUrl) {
                webView.stopLoading();
                progressBar.setVisibility(View.GONE);
                return true;
            } else if (Uri.parse(url).getScheme().equals("market")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    Activity host = (Activity) view.getContext();
                    host.startActivity(intent);
                    webView.stopLoading();
                    progressBar.setVisibility(View.GONE);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse(url);
                    view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                    return true;
                }

            } else if (url != null && url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                sendMail(mt.getTo(), mt.getSubject(), mt.getBody());
                webView.stopLoading();
                return true;
            } else if (url != null && url.startsWith("tel:")) {
                dialNumber(url);
                webView.stopLoading();
                return true;
            } else if (url != null && url.startsWith("sms:")) {
                sendSms(url);
                webView.stopLoading();
                return true;
            } else if (url != null && url.startsWith("geo:")) {
                openGeoLocation(url);
                webView.stopLoading();
                return true;
            } else if (url != null && url.startsWith("fb://")) {
                openInApp(url);
                webView.stopLoading();
                return true;
            } else if (url != null && url.startsWith("twitter://")) {
                openInApp(url);
                webView.stopLoading();
                return true;
            } else if (url.startsWith("intent://") && url.contains("scheme=http")) {
                url = Uri.decode(url);


                final Pattern p = Pattern.compile("intent://(.*?)#");
                final Matcher m = p.matcher(url);
                if (m.find()) {
                    final String urlnew = m.group(1);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + urlnew));
                    startActivity(intent);
                    return true;
                }
            }

            return false;
        }

    }


    //urls that are opened in an external app
    public final boolean isExternalAppUrl(String url) {
        // Substring match against each filter, so a filter matches anywhere in the URL; an empty
        // filter list gives false.
        for (String s : UrlFilters.externalAppUrls) {
            if (url.contains(s)) {
                return true;
            }
        }
        return false;
    }

    //urls that are blocked without being opened
    public final boolean isIgnoredUrl(String url) {
        for (String s : UrlFilters.ignoredUrls) {
            if (url.contains(s)) {
                return true;
            }

        }
        return false;
    }

    //open dialer
    public void dialNumber(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
        }
    }

//load geo locations
    public void openGeoLocation(String url) {
        try {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Used for external-app filters and fb or twitter links; with no app to open the URI, the
     * exception is printed and the link is dropped, since the caller has already stopped loading.
     */
    public void openInApp(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();

        }
    }

//open sms app
    public void sendSms(String url) {
        try {

            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();

        }
    }
    public void cancelTimer(){
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }
    }
    public void startTimer() {
        // Ticks once a second. For 3,725,000 ms left the text is Ends In:- 1 : 2 : 5, because
        // 3725000 / 3600000 % 24 is 1, 3725000 / 60000 % 60 is 2, and 3725000 / 1000 % 60 is 5.
        countDownTimer = new CountDownTimer(showTimer, 1000) {

            public void onTick(long millisUntilFinished) {
               timerView.setText("Ends In:- "+ millisUntilFinished / 3600000%24 +" : "+(millisUntilFinished / 60000) % 60+" : "+millisUntilFinished / 1000 % 60);
            }
            public void onFinish() {
               cancelTimer();
                timerView.setText("Game Not Started Yet");

            }
        };
        countDownTimer.start();
    }

    // The connectivity service is fetched but never queried; always reports connected
    public static boolean checkConnectivity(GamePlay context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return true;
    }

    /**
     * Exposed to page script as app, so the game reports a score with app.makeToast(score).
     */
    public class ScriptBridge {
        public ScriptBridge(Context context) {
        }

        /**
         * Runs on the web view's bridge thread rather than the main thread, which is why pageUrl
         * is volatile.
         */
        @JavascriptInterface
        public void makeToast(String value) {
            // only the game's own page (the game URL's host) may post a score
            String host = Uri.parse(String.valueOf(pageUrl)).getHost();
            // String.valueOf turns a null URL into the text null, which parses with a null host,
            // so a call before any page has started is dropped.
            if (host == null || !host.equals(Uri.parse(String.valueOf(gameUrl)).getHost())) return;
            showProgress();
            // Both branches submit the score and then show the interstitial only while adPending
            // is still true; the two submit methods follow the same steps.
            if (grandPrize){
                    submitScore(value);

                    if (adPending){
                      showInterstitialAd();
                    }
            }else {
                submitScoreForGame(value);
                if (adPending){
                   showInterstitialAd();
                }
            }

        }
    }
    /**
     * Reads the leaderboard once through the score query and either writes a new row for the
     * current user or finishes without writing. The posted text must parse as an int, or
     * Integer.parseInt throws inside the callback. An existing snapshot is expected to have a
     * score child.
     */
    public final void submitScore(final String score){
        Query ref= DatabaseHelper.childQuery(DatabaseHelper.rootChild
                ("Leaderboard")
                .child(leaderboardId), "score");
        ValueEventListener valueEventListener= new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){
                    int mscore=Integer.parseInt(score);
                    int dbScore=dataSnapshot.child("score").getValue(Integer.class).intValue();
                    // Only a strictly higher score is written: against a stored 120, a posted 150
                    // is written while 120 or 100 just finishes the activity.
                    if (mscore>dbScore){
                    DatabaseReference mcategoryRef=DatabaseHelper
                            . rootChild("Leaderboard")
                            .child(leaderboardId);
                    /*Post update score to Leaderboard*/
                    String userId = getCurrentUserId();
                    int newScore=mscore;
                    PlayerScore entry = new PlayerScore(fullName, profileImage,newScore ,userId);
                    previousEntry = entries.put(userId, entry);
                    // put returns null only the first time this user is added to entries in this
                    // activity; on a repeat, nothing is written, the progress stays shown and the
                    // activity stays open.
                    if (previousEntry == null) {
                        System.out.println("Inserted");
                        mcategoryRef.updateChildren(entries);
                        hideProgress();
                        finish();

                    }
                    }else {
                        hideProgress();
                        finish();
                    }

                }else {
                    DatabaseReference mcategoryRef=DatabaseHelper
                            . rootChild("Leaderboard")
                            .child(leaderboardId);
                    /*Post update score to Leaderboard*/
                    String userId = getCurrentUserId();
                    PlayerScore entry = new PlayerScore(fullName, profileImage,Integer.parseInt(score) ,userId);
                    previousEntry = entries.put(userId, entry);
                    if (previousEntry == null) {
                        System.out.println("Inserted");
                        mcategoryRef.updateChildren(entries);
                        hideProgress();
                        finish();

                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read only hides the progress; the activity stays open and no score
                // is written.
                hideProgress();
            }
        };
        ref.addListenerForSingleValueEvent(valueEventListener);
    }
    /**
     * Runs the same single read, higher-score comparison and write-or-finish steps as submitScore,
     * for posts that are not for the grand prize.
     */
    public final void submitScoreForGame(final String score){
        Query q=DatabaseHelper.childQuery(DatabaseHelper.rootChild
                ("Leaderboard")
                .child(leaderboardId), "score");
        ValueEventListener listener=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){
                    int mscore=Integer.parseInt(score);
                    int dbScore=dataSnapshot.child("score").getValue(Integer.class).intValue();
                    // Equal scores count as no improvement, so only a strictly higher score
                    // replaces the stored one.
                    if (mscore>dbScore){
                        DatabaseReference mcategoryRef=DatabaseHelper
                                . rootChild("Leaderboard")
                                .child(leaderboardId);

                        String userId = getCurrentUserId();
                        int newScore=mscore;
                        PlayerScore entry = new PlayerScore(fullName, profileImage,newScore ,userId);
                        previousEntry = entries.put(userId, entry);
                        // The first submission for a user writes the whole entries map, then hides
                        // progress and closes the game screen.
                        if (previousEntry == null) {
                            System.out.println("Inserted");
                            mcategoryRef.updateChildren(entries);
                            hideProgress();
                            finish();

                        }
                    }else {
                        hideProgress();
                        finish();
                    }

                }else {
                    DatabaseReference mcategoryRef=DatabaseHelper
                            . rootChild("Leaderboard")
                            .child(leaderboardId);
                    /*Post update score to Leaderboard*/
                    String userId = getCurrentUserId();
                    PlayerScore entry = new PlayerScore(fullName, profileImage,Integer.parseInt(score) ,userId);
                    previousEntry = entries.put(userId, entry);
                    if (previousEntry == null) {
                        System.out.println("Inserted");
                        mcategoryRef.updateChildren(entries);
                        hideProgress();
                        finish();

                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a failed read the player stays on the game page with no score recorded.
                hideProgress();
            }
        };
        q.addListenerForSingleValueEvent(listener);
    }
}
