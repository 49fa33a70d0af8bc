/*
 * Runs the app's home screen. It binds the drawer, the wallet header and three shimmer-covered
 * lists, then fills the lists from two Retrofit game endpoints and a paged news endpoint. Firebase
 * listeners registered through keepListener feed the wallet balance, the profile header, the
 * app-version check and the two check-in timestamps. The check-in flow stamps Last-Login with
 * server time, copies Last-Login and timestamp into fields through listeners, and compares their
 * difference with 24 hours to start a countdown or credit the wallet. Native and interstitial ad
 * objects are shared fields reused by the check-in dialog, and most actions first ask
 * networkChecker and show an error dialog when offline.
 */
package com.zentelix.spinandearn.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.FacebookSdk;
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
import com.facebook.login.LoginManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.zentelix.spinandearn.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.activity.base.EndlessScrollListener;
import app.activity.base.GameStatusActivity;
import app.activity.base.LiveCountListener;
import app.activity.base.MediaViewEventLogger2;
import app.activity.base.NewsItem;
import app.activity.base.ServerTimeListener;
import app.activity.base.UserFullNameListener;
import app.activity.base.UserProfileImageListener;
import app.adapters.ContestAdapter;
import app.adapters.GameListAdapter;
import app.adapters.PostAdapter;
import app.ads.NetworkChecker;
import app.core.model.EventItem;
import app.listener.OnItemClickListener;
import app.network.api.ApiService;
import app.network.api.RetrofitClient;
import app.shared.helper.db.DatabaseHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Home activity that also receives drawer item selections and native ad events. Ad, timer and list
 * state lives in public fields so the listeners, dialogs and retry helpers can all reach the same
 * objects.
 */
public class MainActivity extends GameStatusActivity
        implements NavigationView.OnNavigationItemSelectedListener, NativeAdListener {

    // Native ad UI components
    public NativeAdLayout nativeAdContainer;

    public RecyclerView gamesRecycler, featuredGamesRecycler;

    /**
     * appStartCount paces interstitials in maybeShowInterstitial; being static, it is shared by
     * every instance and is re-seeded in onCreate.
     */
    public static int appStartCount, pendingCount;
    /**
     * Set each time showCheckinDialog builds a new dialog; its click handler dismisses it through
     * this field.
     */
    public Dialog checkinDialog = null;
    /**
     * scoreRef is the node adjustWalletBalance changes, built in onCreate from Score with
     * DatabaseHelper.childRef; checkinRef is the database root used to query Checkin.
     */
    public DatabaseReference scoreRef, checkinRef;
    public ImageView profileImage;
    /**
     * Shared Glide options, built in onCreate; loadUserProfileImage's listener uses them, so they
     * must exist before its first event arrives.
     */
    public RequestOptions option;
    /**
     * Replaced by loadCheckinNativeAd; onAdLoaded and onMediaDownloaded ignore any ad that is not
     * the one held here.
     */
    public NativeAd nativeAd;
    public AdOptionsView adOptionsView;
    public TextView userName;
    public TextView userEmail;
    /**
     * Kept so onDestroy can release the media view of the last bound native ad.
     */
    public MediaView mediaView;
    public LinearLayout adChoicesContainer;
    public LinearLayout walletLayout;
    public AnimationDrawable coinAnimation;
    /**
     * Server time of the last Last-Login write, copied in by the Checkin listener; static, so it
     * survives between instances of this activity.
     */
    public static long lastLoginMillis;
    /**
     * lastTimestamp is the server time of the last credited check-in; millisUntilNextCheckin is
     * the countdown length used by startCheckinTimer.
     */
    public long lastTimestamp, millisUntilNextCheckin;
    public NetworkChecker networkChecker;
    /**
     * Null until the first countdown; cancelCheckinTimer stops it but leaves the reference in
     * place.
     */
    public CountDownTimer checkinTimer = null;
    public AlertDialog noInternetDialog;
    public Button checkinButton;
    public TextView checkinTitle, checkinContent, walletBalance, appNameLabel;
    public OnItemClickListener newsClickListener;
    public NestedScrollView scrollView;
    public CardView spinWheelCard;
    public InterstitialAd interstitialAd;
    public GridLayoutManager gridLayoutManager;
    /**
     * lastLoginMillis minus lastTimestamp, in milliseconds; showCheckinDialog sets it and its
     * button handler reads it.
     */
    public long elapsedSinceCheckin;
    public RecyclerView earnMoneyRecycler;
    public ArrayList<NewsItem> newsItems;
    public ShimmerFrameLayout featuredShimmer, gamesShimmer, newsShimmer;
    public NavigationView navigationView;
    public FirebaseDatabase database;
    public DatabaseReference scoreRootRef;
    public FirebaseDatabase configDatabase;
    public DatabaseReference rootRef;

    /**
     * Parallel lists for the games row: index i of every event list below describes the same game,
     * as filled in loadGames and handed to GameListAdapter.
     */
    public ArrayList<String> eventIds = new ArrayList<>();
    public ArrayList<String> eventNames = new ArrayList<>();
    public ArrayList<String> eventImageUrls = new ArrayList<>();
    public ArrayList<String> eventRupees = new ArrayList<>();
    public ArrayList<String> eventCoins = new ArrayList<>();
    public ArrayList<String> eventEntryFees = new ArrayList<>();
    public ArrayList<String> eventBreakups = new ArrayList<>();
    public ArrayList<String> eventGameUrls = new ArrayList<>();
    public ArrayList<String> eventImage2Urls = new ArrayList<>();

    /**
     * Parallel lists for the featured row, filled together in loadFeaturedGames; all twelve must
     * keep equal lengths because ContestAdapter receives them side by side.
     */
    public ArrayList<String> featuredEventIds = new ArrayList<>();
    public ArrayList<String> featuredEventNames = new ArrayList<>();
    public ArrayList<String> featuredEventIcons = new ArrayList<>();
    public ArrayList<String> featuredEventRupees = new ArrayList<>();
    public ArrayList<String> featuredEventCoins = new ArrayList<>();
    public ArrayList<String> featuredEntryFees = new ArrayList<>();
    public ArrayList<String> featuredBreakups = new ArrayList<>();
    public ArrayList<String> featuredEventTimes = new ArrayList<>();
    public ArrayList<String> featuredGameUrls = new ArrayList<>();
    public ArrayList<Boolean> featuredPlayButtons = new ArrayList<>();
    public ArrayList<String> featuredGameIcons = new ArrayList<>();
    public ArrayList<String> featuredCounts = new ArrayList<>();

    /**
     * newsOffset is the count of news items already loaded and is sent as the page offset;
     * hasMoreNews is cleared after each successful page.
     */
    public int newsOffset = 0;
    public boolean hasMoreNews = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Lifecycle setup runs first; every findViewById below needs the content view set on the
        // next line.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These three shimmer placeholders cover the featured, games and news lists until each
        // request completes.
        featuredShimmer = findViewById(R.id.shimmer_view_container);
        gamesShimmer = findViewById(R.id.shimmer_view_container2);
        newsShimmer = findViewById(R.id.shimmer_view_container3);

        scrollView = findViewById(R.id.scrollNested);
        // Starts the home screen at its top.
        scrollView.scrollTo(0, 0);

        // nextInt(8) returns 0 to 7, so the counter starts between 1 and 8; a start of 5 or more
        // lets the very first maybeShowInterstitial call try to show an ad.
        appStartCount = (new Random().nextInt(8)) + 1;

        this.getRequestedOrientation();
        // Fixes the orientation so that sensor rotation does not recreate the activity.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        networkChecker = new NetworkChecker(this);

        /*Implementation of Navigation Draw*/
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);

        // The toggle draws the drawer icon in the toolbar; syncState matches it to the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        final ImageView coinIcon = findViewById(R.id.image_Coin);
        // The background must be an AnimationDrawable for the cast to succeed; starting it loops
        // the coin frames.
        coinIcon.setBackgroundResource(R.drawable.anim_coin);
        coinAnimation = (AnimationDrawable) coinIcon.getBackground();
        coinAnimation.start();

        /*Setting Title to AppName*/
        appNameLabel = findViewById(R.id.appName);
        appNameLabel.setText(getString(R.string.app_name));

        navigationView.setNavigationItemSelectedListener(this);

        /*Linking variables to layout objects*/
        featuredGamesRecycler = findViewById(R.id.recycler_featured_games);
        gamesRecycler = findViewById(R.id.recycler_games);

        // Both game rows load asynchronously; their shimmers stay visible until the responses
        // arrive.
        loadFeaturedGames();
        loadGames();

        new Random().nextInt(50);

        // The check-in reset, the game time and amount loads, and the profile listener are all
        // issued before the header views are bound further down; the profile listener's events
        // arrive only after onCreate returns.
        resetCheckin();
        loadGameTime();
        loadGameAmount();
        loadUserProfileImage();

        // Listens for the Live and Time keys under Live_Game/Hourly, and for the UserProfileImage
        // and UserFullName children queried under users.
        Query liveQuery = FirebaseDatabase.getInstance().getReference().child("Live_Game").child("Hourly").orderByKey().equalTo("Live");
        keepListener(liveQuery, new LiveCountListener());
        Query timeQuery = FirebaseDatabase.getInstance().getReference().child("Live_Game").child("Hourly").orderByKey().equalTo("Time");
        keepListener(timeQuery, new ServerTimeListener());
        Query profileImageQuery = DatabaseHelper.childQuery(FirebaseDatabase.getInstance().getReference().child("users"), "UserProfileImage");
        keepListener(profileImageQuery, new UserProfileImageListener());
        Query fullNameQuery = DatabaseHelper.childQuery(FirebaseDatabase.getInstance().getReference().child("users"), "UserFullName");
        keepListener(fullNameQuery, new UserFullNameListener());

        nativeAdContainer = findViewById(R.id.native_ad_container);
        adChoicesContainer = findViewById(R.id.ad_choices_container);

        // Request an ad
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_main));
        nativeAd.setAdListener(this);
        nativeAd.loadAd();

        // No loadAd call follows for this interstitial here; its first load is issued from
        // maybeShowInterstitial when it finds no ad loaded, or from its own error callback.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertial_mainactivity));
        CardView updateAppCardView = findViewById(R.id.updatebutton);
        walletBalance = findViewById(R.id.header_wallet_amount_balance);

        // The drawer header is a separate view; its children must be looked up through it, not
        // through the activity.
        View header = navigationView.getHeaderView(0);
        userName = header.findViewById(R.id.username);
        userEmail = header.findViewById(R.id.useremail);

        // Initialize Facebook Sdk
        FacebookSdk.sdkInitialize(getApplicationContext());

        // rootRef and checkinRef are both the database root; scoreRef ends at the child that
        // DatabaseHelper.childRef builds for Game_Amount under Score.
        rootRef = FirebaseDatabase.getInstance().getReference();
        scoreRef = FirebaseDatabase.getInstance().getReference("Score");
        scoreRef = DatabaseHelper.childRef(scoreRef, "Game_Amount");
        checkinRef = FirebaseDatabase.getInstance().getReference();

        checkinRef.child("Checkin").child(getCurrentUserId()).child("Last-Login");

        // Runs synchronously on the main thread and also writes the digest to the database.
        printHashKey();

        // Interstitial ad on main activity
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("MainActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("MainActivity", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("MainActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());

                // Each load error requests a new ad while none is loaded, so a failure that keeps
                // repeating keeps issuing new requests.
                if (interstitialAd.isAdLoaded() == false)
                    interstitialAd.loadAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("MainActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

                Log.d("MainActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("MainActivity", "Interstitial ad impression logged!");
            }
        });


        // Stamps Last-Login with the server's clock on every start; the Checkin listener below
        // later copies this value into lastLoginMillis.
        DatabaseHelper.childRef(FirebaseDatabase.getInstance().getReference().child("Checkin"), "Last-Login").setValue(ServerValue.TIMESTAMP);
        configDatabase = FirebaseDatabase.getInstance();
        // app-version is read on every change: a stored value above 11 opens the non-cancellable
        // update dialog, and each further change above 11 opens another one.
        keepListener(configDatabase.getReference("app-version"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                int value = dataSnapshot.getValue(int.class).intValue();
                Log.e("MainActivity", "App version updated" + value);
                if (value > 11)
                    showUpdateDialog();
            }

            @Override
            public void onCancelled(DatabaseError databaseError)
            {
                Log.e("MainActivity", "Failed to read app title value.", databaseError.toException());
            }
        });

        keepListener(DatabaseHelper.childQuery(checkinRef.child("Checkin"), "Last-Login"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When the Checkin node is missing, the server timestamp is written, which fires
                // this listener again with data present.
                if (dataSnapshot.exists()) {
                    lastLoginMillis = dataSnapshot.child("Last-Login").getValue(long.class);
                } else {
                    DatabaseHelper.childRef(DatabaseHelper.rootChild("Checkin"), "Last-Login").setValue(ServerValue.TIMESTAMP);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        scoreRootRef = FirebaseDatabase.getInstance().getReference();
        database = FirebaseDatabase.getInstance();
        // Shows Main_Wallet as a decimal with a leading space: a stored 150 displays as " 150.0".
        keepListener(DatabaseHelper.childQuery(scoreRootRef.child("Score"), "Main_Wallet"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    int point = dataSnapshot.child("Main_Wallet").getValue(Integer.class).intValue();
                    walletBalance.setText(" " + Double.toString(point));
                } else {
                    FirebaseDatabase.getInstance().getReference();
                    DatabaseHelper.childRef(database.getReference("Score"), "Main_Wallet").setValue(Integer.valueOf(0));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        keepListener(DatabaseHelper.childQuery(rootRef.child("Checkin"), "timestamp"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing check-in timestamp is seeded with a fixed literal value so the
                // elapsed-time arithmetic in showCheckinDialog has a number to subtract.
                if (dataSnapshot.exists()) {
                    long value = dataSnapshot.child("timestamp").getValue(long.class);
                    lastTimestamp = value;
                } else {
                    DatabaseHelper.childRef(DatabaseHelper.rootChild("Checkin"), "timestamp").setValue(Long.valueOf(1558855082297L));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        walletLayout = findViewById(R.id.header_wallet_amount_balanceL);
        spinWheelCard = findViewById(R.id.cardView_Spin_Wheel);
        spinWheelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The spin wheel opens only while connected; otherwise the generic connection
                // error dialog appears.
                if (networkChecker.isConnected()) {
                    startActivity(new Intent(MainActivity.this, SpinWheelActivity.class));
                } else {
                    showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));
                }

            }
        });

        TextView read_more_posts = findViewById(R.id.Read_More_Posts);
        read_more_posts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkChecker.isConnected()) {
                    // The interstitial pacing counter advances before the post list opens, so
                    // every few visits an ad may show first.
                    maybeShowInterstitial();
                    startActivity(new Intent(MainActivity.this, PostListActivity.class));
                } else {
                    showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));
                }
            }
        });

        earnMoneyRecycler = findViewById(R.id.recycler_Earn_money);

        newsItems = new ArrayList<>();
        // The earn-money list gets two layout managers in turn; the one-column grid set last is
        // the one in effect.
        gridLayoutManager = new GridLayoutManager(this, 1);

        earnMoneyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        earnMoneyRecycler.setHasFixedSize(true);
        earnMoneyRecycler.setLayoutManager(gridLayoutManager);

        // News taps pass the adapter position on to openPostDetail, but only while connected.
        newsClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (networkChecker.isConnected()) {
                    openPostDetail(position);
                } else {
                    showNoInternetDialog();
                }
            }
        };

        // The first news page is requested only when online; scrolling later adds pages through
        // EndlessScrollListener.
        if (networkChecker.isConnected()) {
            loadNewsPage(false);
        } else {
            showNoInternetDialog();
        }

        // The listener receives this activity, so it can reach loadNewsPage and the news fields.
        earnMoneyRecycler.addOnScrollListener(new EndlessScrollListener(this));

        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wallet header opens WalletActivity after advancing the interstitial counter.
                if (networkChecker.isConnected()) {
                    maybeShowInterstitial();
                    startActivity(new Intent(MainActivity.this, WalletActivity.class));
                } else {
                    showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));
                }
            }
        });

        profileImage = (ImageView) header.findViewById(R.id.userprofile);
        // The avatar drawable fills in while loading and on failure; the circle crop is applied on
        // top of these options at each load.
        option = new RequestOptions()
                .placeholder(R.drawable.ic_avtar)
                .error(R.drawable.ic_avtar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform();

        // Shows the profile image and name already held by the base class; the users listener
        // replaces them once its data arrives.
        Glide.with(getApplicationContext()).load(userProfileImage).apply(option).apply(RequestOptions.circleCropTransform()).into(profileImage);
        userName.setText(userFullName);

        String email_ = "";
        if (email_ != "") {
            userEmail.setText("");
        }


    }

    // Fills the drawer header from users/<uid>; the events come after onCreate has bound the views.
    public void loadUserProfileImage() {
        // Listens on users/<uid>; an absent node leaves the header untouched, otherwise it sets
        // the name and reloads the circular avatar.
        keepListener(FirebaseDatabase.getInstance().getReference("users").child(getCurrentUserId()), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    userName.setText(dataSnapshot.child("UserFullName").getValue(String.class));
                    Glide.with(getApplicationContext()).load(dataSnapshot.child("UserProfileImage").getValue(String.class)).apply(option).apply(RequestOptions.circleCropTransform()).into(profileImage);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before teardown so onTick and onFinish can no longer touch the
        // dialog's text views.
        cancelCheckinTimer();
        if (mediaView != null) {
            mediaView.destroy();
        }
        // The native ad is unregistered from its views before destroy; the interstitial is
        // released last, before the base class tears down.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and opens an exit dialog instead of closing; every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.setMessage("Do you realy want to exit app?");
            exitDialog.setButton("Yes", new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Yes opens ThankYouActivity and finishes this activity.
                    startActivity(new Intent(MainActivity.this, ThankYouActivity.class));
                    finish();
                }
            });

            exitDialog.setButton2("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            exitDialog.setButton3("Rate us", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Tries the store app's market link first; if no activity can handle it,
                    // ActivityNotFoundException falls back to the web store page for the same
                    // package.
                    try {
                        Intent gotoPlay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(gotoPlay);
                    } catch (ActivityNotFoundException e) {
                        Intent gotoPlay = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(gotoPlay);
                    }
                }
            });

            exitDialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // Events from an ad that nativeAd no longer holds, such as the main-screen ad after the
        // check-in ad replaced it, are ignored.
        if (nativeAd != ad) {
            return;
        }

        nativeAdContainer.setVisibility(View.VISIBLE);

        // Create native UI using the ad metadata.
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.BLACK)
                .setTitleTextColor(Color.WHITE)
                .setDescriptionTextColor(Color.LTGRAY)
                .setButtonColor(Color.WHITE)
                .setButtonTextColor(Color.BLACK);

        // Renders a template ad view with the black and white scheme above and adds it to the
        // container at full size.
        View adView = NativeAdView.render(this, nativeAd, viewAttributes);
        nativeAdContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        if (nativeAdContainer == null) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad Choices icon
        if (adChoicesContainer != null) {
            // The ad-choices icon replaces whatever the container held, at index 0.
            adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);


        // Setting the Text
        mediaView = nativeAdContainer.findViewById(R.id.native_ad_media);
        // Media view events go to MediaViewEventLogger2.
        mediaView.setListener(new MediaViewEventLogger2());

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // The call-to-action stays in the layout when the ad has none, but is made invisible.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText("sponsored");

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the icon, media view and call-to-action respond to clicks; title and body are
        // tagged below but are not clickable.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(mediaView);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdContainer,
                mediaView,
                nativeAdIcon,
                clickableViews);

        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

        // Only logs which part was pressed; returning false lets the normal click handling
        // proceed.
        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int viewId = v.getId();

                    switch (viewId) {
                        case R.id.native_ad_call_to_action:
                            // Call to action button clicked
                            Log.d("MainActivity", "Call to action button clicked");
                            break;
                        case R.id.native_ad_media:
                            // Main image clicked
                            Log.d("MainActivity", "Main image clicked");
                            break;
                        default:
                            Log.d("MainActivity", "Other ad component clicked");
                    }
                }
                return false; // Return false to allow normal click event handling
            }
        });
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("MainActivity", "onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Only the current ad may turn the container background white.
        if (nativeAd != ad) {
            return;
        }
        nativeAdContainer.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        Log.d("MainActivity", "onMediaDownloaded");
    }

    @Override
    public void onPause() {

        // The shimmer animations stop whenever the screen pauses; onStart restarts them.
        featuredShimmer.stopShimmerAnimation();
        gamesShimmer.stopShimmerAnimation();
        newsShimmer.stopShimmerAnimation();

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onStart() {
        // Restarts all three shimmers on each start, including those already hidden after their
        // data arrived.
        featuredShimmer.startShimmerAnimation();
        gamesShimmer.startShimmerAnimation();
        newsShimmer.startShimmerAnimation();
        super.onStart();
    }

    @Override
    public void onError(Ad ad, final AdError adError) {
    }

    public void loadCheckinNativeAd() {
        // Replaces nativeAd with the check-in placement; from then on onAdLoaded binds only this
        // ad, into whatever container is current.
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_checkin));
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
    }


    public final void showNoInternetDialog() {
        // One dialog at a time: calls while it shows (e.g. from each scroll event) add none.
        if (noInternetDialog != null && noInternetDialog.isShowing()) return;
        noInternetDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("Internet not Found")
                .setMessage("Internet connection is required!!!")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void cancelCheckinTimer() {
        // Only cancels; the field keeps the timer, so later null checks still see it as present.
        if (checkinTimer != null) {
            checkinTimer.cancel();
        }
    }

    public final void loadFeaturedGames() {
        // Requests the featured events for the current user with the fixed second argument "800".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.gamehub.example/gamehubapp/cron_jobs_gamehubapp/st/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitClient.httpClient)
                .build();

        retrofit.create(ApiService.class).getEvents(getCurrentUserId(), "800").enqueue(new Callback<List<EventItem>>() {
            @Override
            public void onResponse(Call<List<EventItem>> call, Response<List<EventItem>> response) {

                List<EventItem> myEventItem = response.body();
                // With no body the method returns early, leaving the featured shimmer showing.
                if (myEventItem == null) return; // an error status has no body

                // Icons, breakup pages, play URLs and game icons get their base-URL prefixes here;
                // the ids, names, rupees, coins, fees, times, play flags and counts are stored as
                // received.
                for (int i = 0; i < myEventItem.size(); i++) {
                    featuredEventIds.add(myEventItem.get(i).getid());
                    featuredEventNames.add(myEventItem.get(i).getEvent_Name());
                    featuredEventIcons.add("https://gamehub.example/gamehubapp/games/eventicon/" + myEventItem.get(i).getImageurl());
                    featuredEventRupees.add(myEventItem.get(i).getTotalrupee());
                    featuredEventCoins.add(myEventItem.get(i).getTotalcoin());
                    featuredEntryFees.add(myEventItem.get(i).getEntryfees());
                    featuredBreakups.add("https://www.gamehub.example/gamehubapp/event_file/html_files/" + myEventItem.get(i).getBreakup());
                    featuredEventTimes.add(myEventItem.get(i).getEvent_Time());
                    featuredGameUrls.add("https://www.gamehub.example/gamehubapp/games/gameplayurl/" + myEventItem.get(i).getGame_Url());
                    featuredPlayButtons.add(myEventItem.get(i).getPlaybutton());
                    featuredGameIcons.add("https://www.gamehub.example/gamehubapp/games/gameicon/" + myEventItem.get(i).getImage2());
                    featuredCounts.add(myEventItem.get(i).getCount());
                }

                // The adapter receives the lists themselves, so later changes to them show only
                // after it is notified.
                ContestAdapter contestAdapter = new ContestAdapter(MainActivity.this, featuredEventIds, featuredEventNames, featuredEventIcons, featuredEventRupees, featuredEventCoins, featuredEntryFees, featuredBreakups, featuredEventTimes, featuredGameUrls, featuredPlayButtons, featuredGameIcons, featuredCounts);

                featuredGamesRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                featuredGamesRecycler.setHasFixedSize(true);
                featuredGamesRecycler.setAdapter(contestAdapter);

                // The shimmer is removed only once the featured list is bound.
                featuredShimmer.stopShimmerAnimation();
                featuredShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<EventItem>> call, Throwable t) {
                t.printStackTrace();
                // Each failure immediately issues the same request again, with no delay and no
                // limit on attempts.
                retryFeaturedGames(MainActivity.this);

            }
        });
    }

    public final void loadGames() {
        // Loads the games row from a second base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.gamehub.example/gamehubapp/event_file/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitClient.httpClient)
                .build();


        ApiService api = retrofit.create(ApiService.class);
        Call<List<EventItem>> call = api.getGameList();

        call.enqueue(new Callback<List<EventItem>>() {
            @Override
            public void onResponse(Call<List<EventItem>> call, Response<List<EventItem>> response) {

                List<EventItem> myEventItem = response.body();
                if (myEventItem == null) return; // an error status has no body
                String[] uploads = new String[myEventItem.size()];

                // Each response is appended to the event lists; only the play URL gets a prefix
                // here, while image and breakup values stay as received.
                for (int i = 0; i < uploads.length; i++) {

                    uploads[i] = myEventItem.get(i).getEvent_Name();

                    eventIds.add(myEventItem.get(i).getid());
                    eventNames.add(myEventItem.get(i).getEvent_Name());
                    eventImageUrls.add(myEventItem.get(i).getImageurl());
                    eventRupees.add(myEventItem.get(i).getTotalrupee());
                    eventCoins.add(myEventItem.get(i).getTotalcoin());
                    eventEntryFees.add(myEventItem.get(i).getEntryfees());
                    eventBreakups.add(myEventItem.get(i).getBreakup());
                    eventGameUrls.add("https://www.gamehub.example/gamehubapp/games/gameplayurl/" + myEventItem.get(i).getGame_Url());
                    eventImage2Urls.add(myEventItem.get(i).getImage2());
                }

                GameListAdapter gameListAdapter = new GameListAdapter(MainActivity.this, eventIds, eventNames, eventImageUrls, eventRupees, eventCoins, eventEntryFees, eventBreakups, eventGameUrls, eventImage2Urls);

                gamesRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                gamesRecycler.setHasFixedSize(true);
                gamesRecycler.setAdapter(gameListAdapter);

                gamesShimmer.stopShimmerAnimation();
                gamesShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<EventItem>> call, Throwable t) {

                // A failed request is repeated straight away through the static helper.
                retryGames(MainActivity.this);

            }
        });

    }

    public void maybeShowInterstitial()
    {
        // Counts one action; an ad is attempted only once the counter passes 4, after which it is
        // re-seeded to a random 1 to 5. Starting at 3, the first call reaches 4 and shows nothing,
        // and the second reaches 5 and tries to show.
        appStartCount++;

        if (appStartCount > 4)
        {
            if (interstitialAd.isAdLoaded())
            {
                appStartCount = new Random().nextInt(5) + 1;

                // An ad that is loaded but invalidated is destroyed and reloaded instead of shown,
                // so this round shows nothing.
                if (interstitialAd.isAdInvalidated())
                {
                    interstitialAd.destroy();
                    interstitialAd.loadAd();
                } else
                {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                }
            } else
            {
                // With no loaded ad the counter is still re-seeded, and a load is requested for a
                // later call.
                appStartCount = new Random().nextInt(5) + 1;
                if (interstitialAd.isAdLoaded() == false)
                    interstitialAd.loadAd();
            }
        }
    }

    public void printHashKey() {
        try {
            // Takes each signing certificate of this package and hashes it with MessageDigest's
            // SHA algorithm.
            PackageInfo info = getPackageManager().getPackageInfo(
                    this.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");

                md.update(signature.toByteArray());
                // Base64 with DEFAULT flags adds a trailing line break to the logged and stored
                // string.
                String key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i("MainActivity", "printHashKey() Hash Key: " + key);

                // Every signature writes to the same Hash_key/key node, so with several signatures
                // the last one written remains.
                DatabaseReference user_ref = FirebaseDatabase.getInstance().getReference().child("Hash_key").child("key");
                user_ref.setValue(key);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("MainActivity", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("MainActivity", "printHashKey()", e);
        }
    }

    public void showCheckinDialog()
    {
        // Builds a fresh check-in dialog each time, with no title and a transparent window so only
        // the layout's own shape is visible.
        checkinDialog = new Dialog(MainActivity.this);
        checkinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        checkinDialog.setContentView(R.layout.dialog_checkin);
        Window dim = checkinDialog.getWindow();
        dim.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkinDialog.setCancelable(true);
        // Stamps Last-Login again; the new server time reaches lastLoginMillis only when the
        // listener next fires, so the arithmetic below uses the value it last delivered.
        DatabaseHelper.childRef(FirebaseDatabase.getInstance().getReference().child("Checkin"), "Last-Login").setValue(ServerValue.TIMESTAMP);
        // Points the shared ad containers at the dialog's views before loading the check-in ad, so
        // onAdLoaded binds that ad inside the dialog.
        nativeAdContainer = checkinDialog.findViewById(R.id.native_ad_container);
        nativeAdContainer.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adChoicesContainer = checkinDialog.findViewById(R.id.ad_choices_container);
        loadCheckinNativeAd();

        checkinButton = checkinDialog.findViewById(R.id.checkinButton);
        checkinTitle = checkinDialog.findViewById(R.id.title);
        checkinContent = checkinDialog.findViewById(R.id.content);

        // Elapsed time since the last credited check-in. With 3,600,000 ms elapsed and the
        // previous countdown at 0, the countdown becomes 86,400,000 minus 3,600,000 minus 0, which
        // is 82,800,000 ms, or 23 hours.
        elapsedSinceCheckin = lastLoginMillis - lastTimestamp;
        millisUntilNextCheckin = 86400000 - elapsedSinceCheckin - millisUntilNextCheckin % 1000;

        // Within 24 hours of the last credit, any running countdown is replaced by a fresh one and
        // the dialog shows the come-back text; otherwise the layout's own texts stay.
        if (elapsedSinceCheckin < 86400000)
        {
            if (checkinTimer != null)
            {
                cancelCheckinTimer();
                startCheckinTimer();
            } else
            {
                startCheckinTimer();
            }

            checkinButton.setText("ok");
            checkinContent.setText("Come back tomorrow to check-in again");
        }

        checkinDialog.findViewById(R.id.checkinButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unregisters the ad's views first, because the dialog holding them is dismissed
                // at the end of this handler.
                nativeAd.unregisterView();
                if (networkChecker.isConnected()) {
                    // Credits 2 only when more than 24 hours have passed, then stamps timestamp
                    // with server time so the next interval counts from this check-in.
                    if (elapsedSinceCheckin > 86400000) {

                        if (checkinTimer != null) {
                            cancelCheckinTimer();
                        }

                        adjustWalletBalance("plus", 2);
                        DatabaseHelper.childRef(FirebaseDatabase.getInstance().getReference().child("Checkin"), "timestamp").setValue(ServerValue.TIMESTAMP);
                    }

                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }

                } else {
                    showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));

                }
                // The dialog closes in every case, whether credited, offline or still waiting.
                checkinDialog.dismiss();
            }
        });

        checkinDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                // Back shows the interstitial when it is loaded and closes the dialog either way;
                // returning true keeps the key from reaching the activity's exit prompt.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    nativeAd.unregisterView();

                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        dialogInterface.dismiss();
                    }
                    dialogInterface.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        checkinDialog.show();
    }

    public void showUpdateDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_app);
        Window dim = dialog.getWindow();
        dim.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancellable and with no dismiss call in its button handler, so the dialog stays
        // until the user leaves through the store link.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.updatebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent gotoPlay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(gotoPlay);
                } catch (android.content.ActivityNotFoundException e) {
                    Intent gotoPlay = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(gotoPlay);
                }
            }
        });

        dialog.show();
    }

    public void startCheckinTimer() {

        // Counts down millisUntilNextCheckin in one-second ticks, so that field must be set before
        // this runs.
        checkinTimer = new CountDownTimer(millisUntilNextCheckin, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into clock parts: 3,725,000 ms gives 1 hour, 2 minutes
                // and 5 seconds, shown as "1 : 2 : 5".
                long seconds = millisUntilFinished / 1000 % 60;
                long minutes = millisUntilFinished / (60 * 1000) % 60;
                long hours = millisUntilFinished / (60 * 60 * 1000) % 24;

                checkinTitle.setText("Next Reward In :-" + hours + " : " + minutes + " : " + seconds);
            }

            public void onFinish() {

                // When the countdown ends, the dialog switches to the check-in state; the credit
                // itself happens only in the button handler.
                cancelCheckinTimer();
                checkinTitle.setText("Check-In Now");
                checkinContent.setText("Check in and get ₹ 0.10 daily");
                checkinButton.setText("Check-In");

            }
        };
        checkinTimer.start();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Check-in opens its dialog and then advances the interstitial counter; both need a
        // connection.
        if (id == R.id.nav_checkin) {

            if (networkChecker.isConnected()) {
                showCheckinDialog();
                maybeShowInterstitial();
            } else {
                showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));
            }

        } else if (id == R.id.nav_wallet) {
            if (networkChecker.isConnected()) {
                startActivity(new Intent(MainActivity.this, WalletActivity.class));
            } else {
                showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));
            }

        } else if (id == R.id.nav_shareapp) {
            // Sharing advances the interstitial counter and sends a text that contains the store
            // link built from this package name.
            maybeShowInterstitial();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String app_name = getResources().getString(R.string.app_name);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String share_link = getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, app_name + "\n\nDownload Today I am using Spin and Earn to earn real money you should try it.\n\nFor Downloading App Click here :-  \n\nhttps://play.google.com/store/apps/details?id=" + share_link);
            startActivity(Intent.createChooser(sendIntent, "Share using"));

        } else if (id == R.id.nav_moreapp) {

            // Opens the developer page in the store app, falling back to the web page when no
            // store app can handle the link.
            String moreApp = "samplepage.example";
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://developer?id=" + moreApp)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="
                                + moreApp)));
            }

        } else if (id == R.id.nav_rate) {
            try {
                Intent gotoPlay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(gotoPlay);
            } catch (android.content.ActivityNotFoundException e) {
                Intent gotoPlay = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(gotoPlay);
            }
        } else if (id == R.id.nav_logout) {
            // Logout signs out of both Firebase and the Facebook login, returns to SignInActivity
            // and finishes this activity so back cannot return to it.
            if (networkChecker.isConnected()) {
                FirebaseAuth.getInstance().signOut();
                LoginManager.getInstance().logOut();
                startActivity(new Intent(MainActivity.this, SignInActivity.class));
                finish();
            } else {
                showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));
            }

        } else if (id == R.id.nav_policy) {
            if (networkChecker.isConnected()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/samplepage/spin-and-earn-privacy-policy")));
            } else {
                showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));
            }

        } else if (id == R.id.nav_like) {
            if (networkChecker.isConnected()) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = getFacebookPageUrl(this);
                facebookIntent.setData(Uri.parse(facebookUrl));
                startActivity(facebookIntent);
            } else {
                showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));
            }

        } else if (id == R.id.nav_toc) {
            if (networkChecker.isConnected()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/samplepage/spin-and-earn-terms-and-conditions")));
            } else {
                showErrorDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.running_app_conn_require));
            }

        } else if (id == R.id.nav_help) {
            // The help mail's subject carries the package name and the user id, so support can
            // identify the account.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String TO_EmailAddress = "helpdesk@mail.example";
            sendIntent.setType("text/email");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{TO_EmailAddress});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Help  " + getPackageName() + " " + getCurrentUserId());
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Write here your problem here faced in Our App");
            startActivity(Intent.createChooser(sendIntent, "Sending Feedback:"));
        }
        // Closes the drawer after every item, and returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void openPostDetail(int position) {
        Intent intent = new Intent(MainActivity.this, DetailOfPost.class);
        // Passes the tapped list position under the extra key "kk".
        intent.putExtra("kk", position);
        startActivity(intent);
    }

    public String getFacebookPageUrl(Context context) {
        String FACEBOOK_URL = "https://www.facebook.com/samplepage";
        String FACEBOOK_PAGE_ID = "samplepage";

        PackageManager packageManager = context.getPackageManager();
        // With the Facebook app installed, its version code selects the deep-link form: at least
        // 3002850 uses the facewebmodal link, and lower versions use the page-id link. When the
        // app is absent, NameNotFoundException leads to the plain web URL.
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else {
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL;
        }
    }

    /**
     * Static helpers called from the Retrofit failure callbacks to request the same list again.
     */
    public static void retryGames(MainActivity mainActivity) {
        mainActivity.loadGames();
    }

    public static void retryFeaturedGames(MainActivity mainActivity) {
        mainActivity.loadFeaturedGames();
    }

    public void adjustWalletBalance(final String operation, final int amount) {
        // Runs a transaction on scoreRef so the change is computed from the current server value
        // and retried if that value changes meanwhile.
        scoreRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {

                Double getBalance = mutableData.getValue(Double.class);

                // A null value commits unchanged; this handler can be called first with no cached
                // data, and the database runs it again once the real value is known.
                if (getBalance == null) {
                    return Transaction.success(mutableData);
                }

                // Only "plus" and "minus" change the balance; any other operation commits the
                // value unchanged. For example, 10.0 plus 2 stores 12.0.
                if (operation.equals("plus")) {
                    getBalance += amount;
                    mutableData.setValue(getBalance);

                } else if (operation.equals("minus")) {
                    getBalance -= amount;
                    mutableData.setValue(getBalance);
                }

                return Transaction.success(mutableData);

            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {

            }
        });
    }

    public void showErrorDialog(String title, String message) {

        // Generic dialog used for every offline message; each call builds and shows a new one.
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.fail).show();
    }

    public final void loadNewsPage(final boolean isRefresh) {

        // The item count doubles as the next offset: after two pages of 8 items, the request asks
        // for 8 items starting at 16.
        newsOffset = newsItems.size();

        RetrofitClient.getApiService().getNewsIds(newsOffset, 8)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                // Parses the body as an object whose newsid array holds the items;
                                // each element is converted to a NewsItem through Gson and
                                // appended.
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONArray jsonArray = jsonObject.getJSONArray("newsid");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.get(i);
                                    NewsItem item = new Gson().fromJson(String.valueOf(object), NewsItem.class);
                                    newsItems.add(item);
                                }

                                // Cleared after every successful page, whatever the number of
                                // items returned.
                                hasMoreNews = false;

                                // The first load creates the adapter and hides the shimmer; later
                                // loads only notify the existing adapter, so isRefresh true needs
                                // that first load to have succeeded.
                                if (!isRefresh) {

                                    earnMoneyRecycler.setAdapter(new PostAdapter(MainActivity.this, newsItems, newsClickListener));
                                    newsShimmer.stopShimmerAnimation();
                                    newsShimmer.setVisibility(View.GONE);
                                } else earnMoneyRecycler.getAdapter().notifyDataSetChanged();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failed request is only logged; the list and offset stay unchanged, so
                        // the next call asks for the same page.
                        t.printStackTrace();

                    }
                });

    }

}
