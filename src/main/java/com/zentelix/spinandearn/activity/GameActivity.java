/*
 * Shows the detail screen for one game and routes the player to play it or to see its leaderboard.
 * onCreate reads the game from the launching intent, fills the header, prize and icon views, and
 * picks a mode. If a "link" extra is present, the game is live: Firebase listeners are attached
 * under Live_Game and the leaderboard is read once by gameId. Otherwise the leaderboard key is
 * gameName plus liveCount, and a one-hour window is shown in Asia/Kolkata with a countdown that
 * sets canPlay. The Play and Leaderboard buttons call showInterstitialIfDue before starting
 * GamePlay or LeaderboardActivity. loadAds must run before the interstitial listener is attached,
 * and onDestroy releases the ads and the live listeners.
 */
package com.zentelix.spinandearn.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.zentelix.spinandearn.R;

import app.activity.base.GameLiveStaticListener;
import app.activity.base.GameStatusActivity;
import app.activity.base.GameTimeWindowListener;
import app.activity.base.MediaViewEventTagless;
import app.activity.base.PlayerLiveCountListener;
import app.activity.base.PlayerLiveTextListener;
import app.ads.TitleChromeClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

/**
 * Acts as the native ad's listener, because loadAds passes this to setAdListener. The native ad's
 * callbacks therefore arrive in onAdLoaded, onError, onAdClicked, onLoggingImpression and
 * onMediaDownloaded below.
 */
public class GameActivity extends GameStatusActivity implements NativeAdListener {

    /**
     * Assigned only in live mode, in onCreate. onDestroy uses liveQuery being non-null to decide
     * whether to detach both listeners.
     */
    public DatabaseReference liveReference, timeReference;
    public Query liveQuery, timeQuery;
    public GameLiveStaticListener liveListener;
    public GameTimeWindowListener timeListener;
    public TextView walletBalanceText, rupeeIconText, gameNameText, appNameText, totalPlayerText, dateText, timeText, timerText, prizeRupeeText, prizeCoinText;
    /**
     * breakupUrl comes from the "breakup" extra and is opened in the web dialog when the breakups
     * icon is tapped. gameId comes from the "id" extra and is the live leaderboard key.
     */
    public String breakupUrl, gameId;
    public LinearLayout leaderLayout;
    /**
     * Static, so each onCreate that carries a Game_Url extra overwrites these values for the whole
     * class.
     */
    public static String gameUrl, gameName;

    public long gameTime = 0;
    /**
     * Milliseconds left in the regular round. onCreate sets it, each countdown tick updates it,
     * and all four Play and Leaderboard intents pass it as "ShowTimer".
     */
    public long remainingTime = 0;
    /**
     * Start of the live window, compared against serverGameTime by the Play handler and formatted
     * as a date by the live Leaderboard handler.
     */
    public long liveStartTime;
    // currentTime: the hourly round's start (Live_Game/Hourly/Time)
    public long currentTime = serverTime, livePlayerCount;
    /**
     * Starts at 0, so showInterstitialIfDue first acts on its fifth call.
     */
    public int adCounter;
    public static int gameIndex;
    /**
     * Child key under Live_Game, taken from the "link" extra.
     */
    public static String liveGameLink = "";
    // HAi - true
    // Nahi - false
    public static boolean isLive;
    /**
     * Starts at 1, and onResume increments it before the check. The first resume after onCreate
     * reaches 2 and does nothing; the next resume reaches 3 and recreates the activity, whose new
     * instance starts again at 1.
     */
    public int resumeCount = 1;
    public LinearLayout playLayout, infoLayout, walletLayout;
    public ImageView gameIcon, coinIcon, breakupsIcon;
    /**
     * Gates the regular Play button. It turns false only when the countdown finishes.
     */
    public boolean canPlay = true;

    /**
     * Stays null for live games, since startCountdown is called only in the regular branch.
     */
    public CountDownTimer countDownTimer = null;
    public LinearLayout adChoicesContainer;
    // Native Add
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    public AdOptionsView adOptionsView;
    public MediaView nativeAdMedia;
    public InterstitialAd interstitialAd;

    /**
     * Shows url in a non-cancelable dialog that closes only through the button or the Back key.
     * The title text starts as whatever title the WebView has before the page loads, and takes
     * the page's title when it arrives.
     */
    public void showWebDialog(String url) {
        final Dialog dialog = new Dialog(GameActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_web);
        // The transparent window background leaves only the dialog_web layout's own drawing
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside the dialog does not close it. Back is handled by the key listener below
        // instead.
        dialog.setCancelable(false);
        WebView wv = dialog.findViewById(R.id.webDialog);
        TextView tv = dialog.findViewById(R.id.use);
        tv.setText(wv.getTitle());
        wv.setWebChromeClient(new TitleChromeClient(tv));
        wv.loadUrl(url);
        View btn = (View) dialog.findViewById(R.id.updatebutton);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
                // Returning true consumes the Back key, so the dialog is closed only through this
                // dismiss. Other keys return false and reach the dialog's normal handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    dlg.dismiss();
                    return true;
                } else
                    return false; // pass on to be processed as normal
            }
        });
        dialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up control, shown with the close icon set in onCreate, behaves like Back.
        onBackPressed();
        return true;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the container and adds a template view rendered by NativeAdView.render with these
        // colours. Then, only for the current nativeAd, it attaches an AdOptionsView and binds the
        // ad's fields in inflateAd.
        nativeAdLayout.setVisibility(View.VISIBLE);
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.BLACK)
                .setTitleTextColor(Color.WHITE)
                .setDescriptionTextColor(Color.LTGRAY)
                .setButtonColor(Color.WHITE)
                .setButtonTextColor(Color.BLACK);
        View adView = NativeAdView.render(GameActivity.this, nativeAd, viewAttributes);
        nativeAdLayout.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Callbacks for any ad object other than the current nativeAd stop here, after the
        // rendered view has already been added.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        if (nativeAdLayout == null) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();
        // Add the AdOptionsView
        if (adChoicesContainer != null) {
            adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
            // Clearing the container first means a repeated load holds one options view, not
            // several.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }
        // Inflate Native Ad into Container
        inflateAd(nativeAd, nativeAdLayout);
    }

    /**
     * Looks up every native_ad_* id inside view, so view must contain all of them. A missing id
     * gives null, and the first call on that view throws NullPointerException.
     */
    private void inflateAd(NativeAd nativeAd, View view) {
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) view.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) view.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) view.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
        nativeAdMedia = (MediaView) view.findViewById(R.id.native_ad_media);
        nativeAdMedia.setListener(new MediaViewEventTagless());

        // Setting the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText("sponsored");

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and call to action views to respond to clicks.
        nativeAd.registerViewForInteraction(view, nativeAdMedia, nativeAdIcon, clickableViews);

        // Optional: Tag views
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

        // Log touches on the ad's components.
        this.nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int viewId = v.getId();

                    if (viewId == R.id.native_ad_call_to_action) {
                        Log.d("", "Call to action button clicked");
                    } else if (viewId == R.id.native_ad_media) {
                        Log.d("", "Main image clicked");
                    } else {
                        Log.d("", "Other ad component clicked");
                    }
                }
                // Return false to allow the event to be dispatched to other listeners if necessary
                return false;
            }
        });
    }

    /**
     * A failed native load does nothing here: there is no retry, and the container keeps its
     * current visibility.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getRequestedOrientation();
        // Fixes the orientation so that rotating the device does not turn the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        adChoicesContainer = findViewById(R.id.ad_choices_container);
        // Must come before the interstitialAd.setAdListener call at the end of onCreate, because
        // loadAds creates interstitialAd. Called earlier than that, it would be null and
        // setAdListener would throw NullPointerException.
        loadAds();

        resetCheckin();
        gameIcon = findViewById(R.id.gameicon);
        gameNameText = findViewById(R.id.gamename);
        totalPlayerText = findViewById(R.id.totalPlayer);
        dateText = findViewById(R.id.date);
        timeText = findViewById(R.id.time);
        appNameText = findViewById(R.id.appName);
        appNameText.setText("Games");
        timerText = findViewById(R.id.Game_Timer_Text);
        walletBalanceText = findViewById(R.id.header_wallet_amount_balance);
        // The header shows gameAmount as a coin balance, so the rupee icon is hidden and the coin
        // icon is shown.
        walletBalanceText.setText(String.valueOf(gameAmount));
        rupeeIconText = findViewById(R.id.rupeeicon);
        rupeeIconText.setVisibility(View.GONE);
        coinIcon = findViewById(R.id.image_Coin);
        coinIcon.setVisibility(View.VISIBLE);
        coinIcon.setBackground(getResources().getDrawable(R.drawable.gamecoinicon));
        breakupsIcon = findViewById(R.id.breakups);
        prizeRupeeText = findViewById(R.id.PrizeRupee);
        prizeCoinText = findViewById(R.id.PrizeCoin);
        TextView da = findViewById(R.id.getdate);

        // All game fields are read only when Game_Url is present. Without it, gameId, breakupUrl
        // and the texts keep their earlier or layout values.
        if (getIntent().hasExtra("Game_Url")) {
            Bundle extras = getIntent().getExtras();
            gameId = extras.getString("id");
            gameUrl = extras.getString("Game_Url");
            gameName = extras.getString("name");
            extras.getString("imageurl");
            String totalRupee = extras.getString("totalrupee");
            String totalCoin = extras.getString("totalcoin");
            extras.getString("entryFees");
            breakupUrl = extras.getString("breakup");
            String imageUrl = extras.getString("Image2");
            // The presence of the "link" extra alone selects live mode. Its value becomes the
            // Live_Game child to watch.
            if (getIntent().hasExtra("link")) {
                liveGameLink = extras.getString("link");
                extras.getString("player");
                liveReference = FirebaseDatabase.getInstance().getReference();
                // orderByKey().equalTo("Live") narrows the query to the single child named Live
                // under Live_Game/<link>. The Time query below does the same for Time, and both
                // listeners stay attached until onDestroy.
                liveQuery = liveReference.child("Live_Game").child(liveGameLink).orderByKey().equalTo("Live");
                liveListener = new GameLiveStaticListener(GameActivity.this);
                liveQuery.addValueEventListener(liveListener);
                timeReference = FirebaseDatabase.getInstance().getReference();
                timeQuery = timeReference.child("Live_Game").child(liveGameLink).orderByKey().equalTo("Time");
                timeListener = new GameTimeWindowListener(GameActivity.this);
                timeQuery.addValueEventListener(timeListener);
                // A live game's leaderboard is keyed by gameId, while a regular game's is keyed by
                // gameName + liveCount. The play and leaderboard intents pass the same keys as
                // "leader".
                FirebaseDatabase.getInstance().getReference().child("Leaderboard").child(gameId).addListenerForSingleValueEvent(new PlayerLiveCountListener(GameActivity.this));
                isLive = true;
            } else {
                // A single read of the regular leaderboard, keyed the same way as the "leader"
                // extra sent by Play and Leaderboard.
                FirebaseDatabase.getInstance().getReference().child("Leaderboard").child(gameName + liveCount).addListenerForSingleValueEvent(new PlayerLiveTextListener(GameActivity.this));
                isLive = false;
                // Time left until one hour (3600000 ms) after currentTime, measured against
                // serverGameTime. For example, currentTime = serverGameTime - 600000 gives 3000000 ms,
                // or 50 minutes. If serverGameTime is already an hour or more past currentTime, the value
                // is zero or negative.
                remainingTime = (currentTime + 3600000) - serverGameTime;
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                // The date and the start and end times below are all in Asia/Kolkata.
                format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                final String date = format.format(new Date(currentTime));
                long millis = currentTime;
                long millisEnd = currentTime + 3600000;
                Date dateValue = new Date(millis);
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                // Example: if currentTime falls at 13:00 in Kolkata, startTime is "01:00 PM" and
                // endTime, one hour later, is "02:00 PM". timeText then reads "01:00 PM -To- 02:00
                // PM".
                final String startTime = timeFormat.format(dateValue);
                dateValue = new Date(millisEnd);
                timeFormat = new SimpleDateFormat("hh:mm a");
                timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                final String endTime = timeFormat.format(dateValue);
                dateText.setText(date);
                timeText.setText(startTime + " -To- " + endTime);
                // Must run after remainingTime is set, because the countdown uses it as its
                // duration.
                startCountdown();
            }

            gameIcon.setImageURI(Uri.parse(imageUrl));
            RequestOptions options = new RequestOptions().placeholder(R.drawable.empty).error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontAnimate();
            RequestOptions errorOptions = options.dontTransform();
            // Glide loads the same url into gameIcon, showing the empty drawable while it loads
            // and on error, and caching on disk.
            Glide.with(this.getApplicationContext()).load(imageUrl).apply(errorOptions).into(gameIcon);

            gameNameText.setText(gameName);
            // Prefixes the rupee sign and a space to the totalrupee extra.
            prizeRupeeText.setText("\u20b9 " + totalRupee);
            prizeCoinText.setText(totalCoin);
        }

        breakupsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWebDialog(breakupUrl);
            }
        });

        playLayout = findViewById(R.id.Play);
        leaderLayout = findViewById(R.id.Leader);

        infoLayout = findViewById(R.id.info);

        walletLayout = findViewById(R.id.header_wallet_amount_balanceL);

        // Tapping the info area does nothing.
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameActivity.this, WalletActivity.class);
                startActivity(intent);
            }
        });

        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both Play and Leaderboard taps advance the same adCounter before navigating.
                showInterstitialIfDue();
                if (isLive) {
                    // Entry is allowed only while serverGameTime is before liveStartTime + 14300000 ms
                    // and less than 14300000 ms remain, which together mean strictly before the
                    // window end. If the first clause holds, the second reduces to serverGameTime >
                    // liveStartTime, so the window is the open interval (liveStartTime,
                    // liveStartTime + 14300000). Otherwise the not-started dialog is shown.
                    if (serverGameTime < (liveStartTime + 14300000) && (liveStartTime + 14300000 - serverGameTime) < 14300000) {
                        // The live game launch passes gameId as the leaderboard key and grand
                        // true.
                        Intent intent = new Intent(GameActivity.this, GamePlay.class);
                        intent.putExtra("name", gameName);
                        intent.putExtra("gameurl", gameUrl);
                        intent.putExtra("ShowTimer", remainingTime);
                        intent.putExtra("leader", gameId);
                        intent.putExtra("grand", true);
                        startActivity(intent);
                    } else {
                        showNotStartedDialog();
                    }
                } else if (!isLive) {
                    // canPlay is false only after the countdown has finished, including a
                    // countdown whose remainingTime was zero or negative from the start.
                    if (canPlay) {
                        Intent intent = new Intent(GameActivity.this, GamePlay.class);
                        intent.putExtra("name", gameName);
                        intent.putExtra("gameurl", gameUrl);
                        intent.putExtra("ShowTimer", remainingTime);
                        // This key matches the one read once in onCreate for regular games.
                        intent.putExtra("leader", gameName + liveCount);
                        intent.putExtra("grand", false);
                        startActivity(intent);

                    } else
                        showNotStartedDialog();
                }
            }
        });

        leaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialIfDue();
                if (isLive) {
                    long millis = liveStartTime;
                    long currentMillis = serverTime;
                    // The live date includes a time-zone name ("z"), while the regular one below
                    // ends with an AM/PM marker ("a"). Both are formatted in Asia/Kolkata.
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm z");
                    format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                    final String date = format.format(new Date(liveStartTime));
                    Intent intent = new Intent(GameActivity.this, LeaderboardActivity.class);
                    intent.putExtra("name", gameName);
                    intent.putExtra("gameurl", gameUrl);
                    intent.putExtra("ShowTimer", remainingTime);
                    intent.putExtra("leader", gameId);
                    intent.putExtra("grand", true);
                    intent.putExtra("date", date);
                    startActivity(intent);
                } else if (!isLive) {
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                    format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                    final String date = format.format(new Date(currentTime));
                    Intent intent = new Intent(GameActivity.this, LeaderboardActivity.class);
                    intent.putExtra("name", gameName);
                    intent.putExtra("gameurl", gameUrl);
                    intent.putExtra("ShowTimer", remainingTime);
                    intent.putExtra("leader", gameName + liveCount);
                    intent.putExtra("grand", false);
                    intent.putExtra("date", date);
                    startActivity(intent);
                }
            }
        });
        // initiallising int
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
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
                // After a failed interstitial load, another load starts right away if no ad is
                // loaded.
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }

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
    public void onDestroy() {
        // The media view is released first, then the ad's view registration, then the ad itself
        // and the interstitial, all before the base teardown.
        if (nativeAdMedia != null) {
            nativeAdMedia.destroy();
        }
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // the live game's listeners go with the screen
        if (liveQuery != null) {
            // timeQuery is set in the same branch as liveQuery, so checking liveQuery is enough to
            // detach both listeners.
            liveQuery.removeEventListener(liveListener);
            timeQuery.removeEventListener(timeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("", "onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        if (nativeAd == ad) {
            Log.d("", "onMediaDownloaded");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        resumeCount++;
        // Example: returning from GamePlay, onStop has cancelled the countdown. On this resume
        // resumeCount reaches 3, and recreate runs onCreate again, which recomputes remainingTime
        // and restarts the countdown.
        if (resumeCount > 2) {
            recreate();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // The countdown is cancelled here and not restarted in onStart. A regular game gets a new
        // countdown only when recreate rebuilds the activity in onResume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    // Take ads from server to app
    public void loadAds() {
        // this is ad portion
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_Convert));
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        // The interstitial is only created here, not loaded. Its first load happens on the fifth
        // showInterstitialIfDue call.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertial_gameactivity));
    }

    // Shows the interstitial once every few calls; the counter is reset to a random value after each attempt.
    public void showInterstitialIfDue() {
        adCounter++;
        // After each attempt the counter becomes 1 to 5, so the next attempt comes 1 to 4 calls
        // later. For example, a reset to 1 needs four calls (2, 3, 4, 5), while a reset to 5 needs
        // one (6).
        if (adCounter > 4) {
            if (interstitialAd.isAdLoaded()) {
                adCounter = new Random().nextInt(5) + 1;
                // An invalidated ad is destroyed and reloaded instead of shown, so nothing appears
                // on this call.
                if (interstitialAd.isAdInvalidated()) {
                    interstitialAd.destroy();
                    interstitialAd.loadAd();
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            } else {
                adCounter = new Random().nextInt(5) + 1;
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }
        }
    }

    public void startCountdown() {
        // The timer ticks every 1000 ms. If remainingTime is zero or negative, CountDownTimer
        // calls onFinish straight away on start, so canPlay becomes false at once.
        countDownTimer = new CountDownTimer(remainingTime, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                canPlay = true;
                remainingTime = millisUntilFinished;
                // The remaining time is split into hours (mod 24), minutes and seconds, without
                // zero padding. For example, 3000000 ms shows "Ends In:- 0 : 50 : 0".
                timerText.setText(new StringBuilder("Ends In:- ").append((millisUntilFinished / (1000 * 60 * 60)) % 24).append(" : ").append((millisUntilFinished / (1000 * 60)) % 60).append(" : ").append((millisUntilFinished / 1000) % 60)
                        .toString());

            }

            public void onFinish() {
                cancelCountdown();
                canPlay = false;
                timerText.setText("Game Not Started Yet");
            }
        }.start();
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Shown by both modes when Play is tapped outside the allowed time: for live games outside the
     * window, for regular games when canPlay is false.
     */
    public final void showNotStartedDialog() {
        new AlertDialog.Builder(GameActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("Game not started yet !")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
