/*
 * Runs a spin-the-wheel screen that spends a spin count stored in Firebase Realtime Database,
 * credits coins for the angle the wheel lands on, and limits free spins with a twenty-minute
 * cooldown measured in server time. onCreate registers listeners for the coin balance, the spin
 * count and the two spin timestamps. startConnectionTimer then polls once a second until all three
 * loaded flags are set and hands off to checkSpinAvailability, which either starts the on-screen
 * countdown or resets the count to five. A spin click picks an angle and animates the wheel; when
 * the animation ends it shows the result dialog and calls applySpinReward, which lowers the shared
 * MainActivity.pendingCount and updates both stored counters through database transactions. Timers
 * stop on pause and stop, and a later resume recreates the activity so the whole sequence runs
 * again.
 */
package com.zentelix.spinandearn.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.google.firebase.FirebaseApp;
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
import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;
import app.activity.base.MediaViewEventLoggerAlt;
import app.ads.NetworkChecker;
import app.shared.firebase.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the NativeAdListener for both native ads it creates, the screen ad and the one requested
 * inside the win dialog, so onAdLoaded must tell them apart by comparing against nativeAd.
 */
public class SpinWheelActivity extends GameStatusActivity implements NativeAdListener {
    /**
     * Native ad requested once in onCreate for the main screen; onAdLoaded wires custom views only
     * when the loaded ad is this same instance.
     */
    public NativeAd nativeAd;
    /**
     * Native ad requested again each time the win dialog opens; showWinDialog destroys the
     * previous one before making a new one.
     */
    public NativeAd Convertnativead;
    public MediaView mediaView;
    /**
     * Starts as the screen's ad container, but showWinDialog points it at the dialog's container,
     * so an ad that loads after that renders into the dialog.
     */
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adChoicesContainer;
    public AdOptionsView adOptionsView;
    public AnimationDrawable anim;

    public TextView statusText;
    public TextView spinCountText;

    public FirebaseAuth auth;
    /**
     * Reference that adjustSpinCount's transaction runs against; it is assigned in onCreate before
     * the spin button gets its click listener.
     */
    public DatabaseReference spinCountQuery;
    /**
     * One-second polling timer. cancelConnectionTimer stops it but keeps the reference, so
     * applySpinReward can start it again.
     */
    public CountDownTimer connectionTimer = null;
    /**
     * Null means no countdown is running. checkSpinAvailability reads this to avoid starting a
     * second timer, which is why cancelFreeSpinTimer resets it to null.
     */
    public CountDownTimer freeSpinTimer = null;
    /**
     * Last-Spin_Time as copied in by its listener, in the same milliseconds as currentSpinTime.
     */
    public long lastSpinTime = 0;
    public boolean countingDown;
    /**
     * The server time that onCreate writes to Current-Spin_Time and its listener reads back;
     * checkSpinAvailability uses it as "now". Being static, it outlives a recreate of the
     * activity.
     */
    public static long currentSpinTime;
    /**
     * Both are in milliseconds and are recomputed on each call to checkSpinAvailability.
     */
    public long elapsedSinceLastSpin = 0L;
    public long cooldownLeft = 0L;
    /**
     * Start value for startFreeSpinTimer, then overwritten on every tick with the time still left.
     */
    public long remainingTime;
    /**
     * Each flag is set only by its own listener, and only when the node exists; the connection
     * timer keeps polling until all three are true.
     */
    public boolean lastSpinLoaded = false;
    public boolean currentSpinLoaded = false;
    public boolean spinCountLoaded = false;
    public Button spinButton;
    public ImageView wheelImage;
    /**
     * resultAngle is the landing angle chosen for a spin and is read again when the animation
     * ends; totalRotation keeps the end angle of the last spin so the next spin can start from it.
     */
    public int resultAngle, totalRotation = 0, startRotation = 0;
    public NetworkChecker networkChecker;

    public TextView wonCoinText, addToWalletText;
    public ImageView resultImage;
    /**
     * Twenty minutes: 20 × 60 × 1000 = 1,200,000 ms.
     */
    public long spinCooldown = 20 * 60 * 1000;
    public Dialog wonDialog;
    public LinearLayout walletLayout;
    public FirebaseDatabase coinDatabase, spinCountDatabase;
    public DatabaseReference coinWonQuery;
    public DatabaseReference lastSpinRef, scoreRef, spinCountRef;
    public InterstitialAd interstitialAd;
    public TextView walletBalanceText;
    public DatabaseReference freeSpinRef;

    public ProgressDialog dialog;

    public LinearLayout tocLayout;

    /**
     * Renders any loaded native ad as a template view into whatever container nativeAdContainer
     * points at now. Only the screen's own nativeAd then has its clicks registered and its
     * component views tagged.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // One callback serves both native ads, so the ad is cast and checked before anything is
        // rendered.
        if (!((NativeAd) ad).isAdLoaded()) {
            return;
        }
        nativeAdContainer.setVisibility(View.VISIBLE);
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.BLACK)
                .setTitleTextColor(Color.WHITE)
                .setDescriptionTextColor(Color.LTGRAY)
                .setButtonColor(Color.WHITE)
                .setButtonTextColor(Color.BLACK);

        View adView = NativeAdView.render(SpinWheelActivity.this, (NativeAd) ad, viewAttributes);
        nativeAdContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The dialog ad stops here: it has been rendered, but it gets none of the wiring below.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        if (nativeAdContainer == null) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();
        if (adChoicesContainer != null) {
            // The ad-options control is rebuilt for this ad and placed first in its holder,
            // replacing any control shown earlier.
            adOptionsView = new AdOptionsView(SpinWheelActivity.this, nativeAd, nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }
        // These locals shadow the fields, so the lookups below treat the container as a plain
        // View.
        NativeAd nativeAd = this.nativeAd;
        View nativeAdContainer = ((View) this.nativeAdContainer);
        MediaView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);
        // The media view is kept in the field so that onDestroy can destroy it.
        mediaView = nativeAdContainer.findViewById(R.id.native_ad_media);
        mediaView.setListener(new MediaViewEventLoggerAlt());

        // Set the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());


        sponsoredLabel.setText("sponsored");

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();

        // Only the icon, the media view and the call-to-action respond to clicks; the title, body
        // and social context are shown but are not clickable.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(mediaView);
        clickableViews.add(nativeAdCallToAction);


        // This call makes the listed views clickable for this ad, so the list must be complete
        // before it runs.
        nativeAd.registerViewForInteraction(this.nativeAdContainer, mediaView, nativeAdIcon, clickableViews);
        // Tag each component view
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);


        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                View view1 = (View) view;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switch (view1.getId()) {
                        case R.id.native_ad_call_to_action:
                            Log.d("ainActivity", "Call to action button clicked");
                            break;
                        case R.id.native_ad_media:
                            Log.d("ainActivity", "Main image clicked");
                            break;
                        default:
                            Log.d("ainActivity", "Other ad component clicked");
                            break;
                    }
                }


                // Returning false leaves the touch unconsumed, so the ad's own click handling
                // still runs after the log line.
                return false;
            }
        });
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("ainActivity", "onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        if (nativeAd != ad) {
            // Media events from the dialog ad end here without being logged.
            return;
        }
        Log.d("ainActivity", "onMediaDownloaded");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        int currentOrientation = getRequestedOrientation();
        // With the orientation sensor ignored, turning the device does not rotate the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        ImageView coinImage = (ImageView) findViewById(R.id.image_Coin);
        coinImage.setVisibility(View.VISIBLE);
        TextView rupeeIcon = (TextView) findViewById(R.id.rupeeicon);
        rupeeIcon.setVisibility(View.GONE);
        // The background must be set first, because the next line casts it to AnimationDrawable
        // before starting it.
        coinImage.setBackgroundResource(R.drawable.anim_coin);
        anim = (AnimationDrawable) coinImage.getBackground();
        anim.start();

        spinButton = (Button) findViewById(R.id.spin_button);
        spinButton.setBackgroundResource(R.drawable.anim_wheel);
        ((AnimationDrawable) spinButton.getBackground()).start();

        statusText = (TextView) findViewById(R.id.H);
        statusText.setVisibility(View.VISIBLE);
        spinCountText = (TextView) findViewById(R.id.Hidden);
        spinCountText.setVisibility(View.VISIBLE);
        // The progress indicator stays up until the connection timer either sees all the data
        // loaded or finds no network.
        showProgress();


        nativeAdContainer = findViewById(R.id.native_ad_container);

        adChoicesContainer = findViewById(R.id.ad_choices_container);
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_spinwheelmain));
        // Load results for this ad arrive in onAdLoaded and onError above.
        nativeAd.setAdListener(this);
        nativeAd.loadAd();


        // The interstitial is shown only from the win dialog's button or back key, and a load is
        // requested there when it is not ready.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertial_spinwheel));
        walletBalanceText = (TextView) findViewById(R.id.header_wallet_amount_balance);
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {


            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e("ainActivity", "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


                Log.e("ainActivity", "Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e("ainActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A failed load asks for another load at once, with no delay or retry limit.
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ainActivity", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {

                // Ad clicked callback
                Log.d("ainActivity", "Interstitial ad clicked!");


            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("ainActivity", "Interstitial ad impression logged!");

            }

        });



        FirebaseApp.initializeApp(SpinWheelActivity.this);
        DatabaseReference myRefCurrTime = FirebaseDatabase.getInstance().getReference().child("Free_Spin");

        // Writing the server timestamp here sets Current-Spin_Time to the server's current time;
        // the listener below reads it, so the cooldown is measured in server time rather than
        // device time.
        DatabaseHelper.getChild(myRefCurrTime, "Current-Spin_Time").setValue(ServerValue.TIMESTAMP);
        scoreRef = FirebaseDatabase.getInstance().getReference();
        scoreRef.child("Score").child(GameStatusActivity.getCurrentUserId()).child("Coin_Won_in_Spin_Balance");
        coinDatabase = FirebaseDatabase.getInstance();


        Query Wallet = DatabaseHelper.getQuery(scoreRef.child("Score"), "Coin_Won_in_Spin_Balance");

        ValueEventListener WalletListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When the node exists the balance is shown with a leading space; otherwise the
                // node is seeded with 1, stored as a Double.
                if (dataSnapshot.exists()) {
                    int value = dataSnapshot.child("Coin_Won_in_Spin_Balance").getValue(Integer.class).intValue();
                    walletBalanceText.setText(" " + String.valueOf(value));
                } else {
                    DatabaseReference dataRef = coinDatabase.getReference("Score");
                    DatabaseReference balanceRef = DatabaseHelper.getChild(dataRef, "Coin_Won_in_Spin_Balance");
                    balanceRef.setValue(Double.valueOf(1));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        keepListener(Wallet, WalletListener);


        freeSpinRef = FirebaseDatabase.getInstance().getReference();
        freeSpinRef.child("Free_Spin").child(GameStatusActivity.getCurrentUserId()).child("Last-Spin_Time");
        lastSpinRef = FirebaseDatabase.getInstance().getReference();
        lastSpinRef.child("Free_Spin").child(GameStatusActivity.getCurrentUserId()).child("Last-Spin_Time");

        Query ListenerFreeSpin = DatabaseHelper.getQuery(freeSpinRef.child("Free_Spin"), "Current-Spin_Time");
        ValueEventListener ValueEventListenerFreeSpin = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // The flag is set before the value is read, and the value is unboxed to a
                    // primitive long.
                    currentSpinLoaded = true;
                    DataSnapshot clearance = dataSnapshot.child("Current-Spin_Time");
                    currentSpinTime = clearance.getValue(long.class);
                } else {
                    // When the node is missing, the server timestamp is written and
                    // currentSpinLoaded stays false for this call.
                    DatabaseReference dataRef = DatabaseHelper.getRef("Free_Spin");
                    DatabaseReference balanceRef = DatabaseHelper.getChild(dataRef, "Current-Spin_Time");
                    balanceRef.setValue(ServerValue.TIMESTAMP);
                }
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        keepListener(ListenerFreeSpin, ValueEventListenerFreeSpin);
        Query listenerLastSpin = DatabaseHelper.getQuery(lastSpinRef.child("Free_Spin"), "Last-Spin_Time");
        ValueEventListener ValueEventListenerLastSpin = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    DataSnapshot clearance = dataSnapshot.child("Last-Spin_Time");
                    long lastSpinTime1 = clearance.getValue(long.class);
                    // Stored in the field that checkSpinAvailability subtracts from
                    // currentSpinTime.
                    lastSpinTime = lastSpinTime1;
                    lastSpinLoaded = true;
                } else {
                    // When the node is missing it is seeded with a fixed constant, and
                    // lastSpinLoaded stays false for this call.
                    DatabaseReference dataRef = DatabaseHelper.getRef("Free_Spin");


                    DatabaseReference balanceRef = DatabaseHelper.getChild(dataRef, "Last-Spin_Time");
                    balanceRef.setValue(1558855082297L);
                }
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        keepListener(listenerLastSpin, ValueEventListenerLastSpin);
        spinCountRef = FirebaseDatabase.getInstance().getReference();
        spinCountRef.child("Score").child(GameStatusActivity.getCurrentUserId()).child("Spin-Count");
        spinCountDatabase = FirebaseDatabase.getInstance();

        Query listenerSpinCount = DatabaseHelper.getQuery(spinCountRef.child("Score"), "Spin-Count");
        ValueEventListener ValueEventListenerSpinCount = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    int value = dataSnapshot.child("Spin-Count").getValue(Integer.class).intValue();
                    // The count is shown and also copied into the static
                    // MainActivity.pendingCount, which the spin click checks and applySpinReward
                    // decrements.
                    spinCountText.setText(String.valueOf(value));
                    MainActivity.pendingCount = value;
                    spinCountLoaded = true;
                } else {
                    DatabaseReference dataRef = spinCountDatabase.getReference("Score");
                    DatabaseReference balanceRef = DatabaseHelper.getChild(dataRef, "Spin-Count");
                    // A missing spin count is seeded with five spins; spinCountLoaded stays false
                    // for this call.
                    balanceRef.setValue(5);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        keepListener(listenerSpinCount, ValueEventListenerSpinCount);

        walletLayout = (LinearLayout) findViewById(R.id.header_wallet_amount_balanceL);
        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening Convert_Activity pauses this screen; coming back later goes through
                // onResume, which recreates it.
                startActivity(new Intent(SpinWheelActivity.this, Convert_Activity.class));

            }
        });
        dialog = new ProgressDialog(SpinWheelActivity.this);
        dialog.setMessage("Please wait... Loading Reward Video Ad!");
        dialog.setCancelable(true);


        networkChecker = new NetworkChecker(SpinWheelActivity.this);


        FirebaseApp.initializeApp(SpinWheelActivity.this);

        coinWonQuery = FirebaseDatabase.getInstance().getReference();
        FirebaseDatabase.getInstance().getReference();

        auth = FirebaseAuth.getInstance();
        wheelImage = (ImageView) findViewById(R.id.imageView);


        tocLayout = findViewById(R.id.tocSpin);
        tocLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a web page in the dialog built by showWebDialog.
                showWebDialog("https://rewards.example//spinandwin/html_games/server/spintoc.html");
            }
        });

        // The transactions in adjustSpinCount and adjustCoinBalance run against these two
        // references, each resolved from the Score root to its child through the helper.
        spinCountQuery = FirebaseDatabase.getInstance().getReference("Score");
        spinCountQuery = DatabaseHelper.getChild(spinCountQuery, "Spin-Count");

        coinWonQuery = FirebaseDatabase.getInstance().getReference("Score");
        coinWonQuery = DatabaseHelper.getChild(coinWonQuery, "Coin_Won_in_Spin_Balance");
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkChecker networkChecker = new NetworkChecker(SpinWheelActivity.this);
                // A spin needs both a network connection and a count above zero; otherwise one of
                // the two dialogs below says which is missing.
                if (networkChecker.isConnected() && MainActivity.pendingCount > 0) {
                    // Each entry is a landing angle picked at a uniform random index, so values
                    // that repeat more often in the array come up more often. The prize for each
                    // angle is set by the checks in onAnimationEnd and applySpinReward.
                    int random[] = {45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 90, 45, 90, 45, 90, 45, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 90, 45, 90, 45, 90, 45, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 90, 45, 90, 45, 90, 45, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 45, 90, 45, 90, 45, 90, 45, 90, 45, 90, 45, 315, 270, 225, 180, 135, 45, 90, 45, 90, 45, 90, 45, 90, 45, 90, 45, 45, 90, 90, 180, 45, 90, 45, 45, 90, 90, 270, 45, 90, 270, 315, 45, 90, 270, 45, 90, 135, 270, 45, 90, 45, 90, 45, 90, 45, 90, 45, 90};
                    Random r = new Random(); // get random number
                    resultAngle = random[r.nextInt(random.length)];
                    if (MainActivity.pendingCount != 0) {
                        if (resultAngle == 359) {
                            resultAngle = resultAngle + 42;
                        }
                        if (resultAngle == 216) {
                            resultAngle = resultAngle + 40;
                        }
                        // Example: a first spin landing on 90 rotates from 0 to 3690, ten full
                        // turns plus 90. A next spin landing on 45 starts at 3690 % 360 = 90 and
                        // ends at 3645, so each spin starts where the last one left the wheel and
                        // ends at 3600 plus its angle.
                        startRotation = totalRotation % 360;
                        totalRotation = 3600 + resultAngle;
                        RotateAnimation rotateAnimation = new RotateAnimation(startRotation, totalRotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(6000);
                        // Keeps the wheel at its final angle after the six-second decelerating
                        // spin, matching the start angle the next spin computes.
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());
                        final int finalResultAngle = resultAngle;
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {


                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The button stays disabled during the spin, so a second click
                                // cannot start another animation and change resultAngle before
                                // this spin's reward is applied.
                                spinButton.setClickable(false);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                spinButton.setClickable(true);
                                if (resultAngle == 360) {
                                    showWinDialog();
                                    wonCoinText.setText("You Won :- 100 Coin");
                                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.winicon));
                                    addToWalletText.setText("Coins Added To your Wallet");

                                }
                                // showWinDialog must run before these setText calls, because it
                                // creates the dialog and assigns wonCoinText, addToWalletText and
                                // resultImage.
                                if (resultAngle == 45) {
                                    showWinDialog();
                                    wonCoinText.setText("You Won :- 2 Coin");
                                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.winicon));
                                    addToWalletText.setText("Coins Added To your Wallet");
                                }
                                if (resultAngle == 90) {
                                    showWinDialog();
                                    wonCoinText.setText("You Won :- 1 Coin");
                                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.winicon));
                                    addToWalletText.setText("Coins Added To your Wallet");
                                }
                                // 135 is the losing slot: it shows the loss icon and adds zero
                                // coins.
                                if (resultAngle == 135) {
                                    showWinDialog();
                                    wonCoinText.setText("You Won :- 0 Coin");
                                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.lossicon));
                                    addToWalletText.setText("Please try again with your luck.");
                                }
                                if (resultAngle == 180) {
                                    showWinDialog();
                                    wonCoinText.setText("You Won :- 6 Coin");
                                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.winicon));
                                    addToWalletText.setText("Coins Added To your Wallet");
                                }
                                if (resultAngle == 225) {
                                    showWinDialog();
                                    wonCoinText.setText("You Won :- 10 Coin");
                                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.winicon));
                                    addToWalletText.setText("Coins Added To your Wallet");
                                }
                                if (resultAngle == 270) {
                                    showWinDialog();
                                    wonCoinText.setText("You Won :- 5 Coin");
                                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.winicon));
                                    addToWalletText.setText("Coins Added To your Wallet");
                                }
                                if (resultAngle == 315) {
                                    showWinDialog();
                                    wonCoinText.setText("You Won :- 4 Coin");
                                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.winicon));
                                    addToWalletText.setText("Coins Added To your Wallet");
                                }


                                // Applied after the dialog opens; resultAngle still holds this
                                // spin's angle because the button was disabled until now.
                                applySpinReward();

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        wheelImage.startAnimation(rotateAnimation);

                    }
                } else if (!networkChecker.isConnected()) {
                    // Offline: nothing spins and no count is spent.
                    showResultDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.play_spin_wheel_conn_require));
                } else if (networkChecker.isConnected() && MainActivity.pendingCount == 0) {
                    // Online but no spins left.
                    showFreeSpinWarning(SpinWheelActivity.this);

                }
            }
        });
        // Starts the poll that waits for the database values and then calls checkSpinAvailability.
        startConnectionTimer();
    }

    @Override
    public void onDestroy() {
        // Releases the media view and both native ads before the activity itself is torn down.
        if (mediaView != null) {
            mediaView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();

        }
        if (Convertnativead != null) Convertnativead.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Handles the toolbar's up button by going back.
     *
     * @return always true
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        // Reads the signed-in user; the result is not used
        if (auth.getCurrentUser() != null) {
            auth.getCurrentUser();
        }
        super.onStart();
    }

    public void cancelFreeSpinTimer() {
        // Resetting to null marks the countdown as stopped for checkSpinAvailability.
        if (freeSpinTimer != null) freeSpinTimer.cancel();
        freeSpinTimer = null;

    }

    public void cancelConnectionTimer() {
        // The reference is kept, unlike the free-spin timer, so the same timer can be started
        // again.
        if (connectionTimer != null) connectionTimer.cancel();
    }

    public void startConnectionTimer() {
        // A single one-second countdown; onFinish starts it again, which turns it into a poll that
        // runs once per second.
        connectionTimer = new CountDownTimer(1000, 1000) {

            @Override
            public void onFinish() {
                if (networkChecker.isConnected() == true) {
                    // Wait until all three database values have loaded
                    if (lastSpinLoaded & currentSpinLoaded & spinCountLoaded == true) {
                        cancelConnectionTimer();
                        hideProgress();
                        checkSpinAvailability();
                    } else {
                        // Waits one more second; polling goes on until the flags are set, the
                        // network drops, or the activity pauses.
                        connectionTimer.start();
                    }
                } else {
                    // Without a connection the poll is not restarted here.
                    hideProgress();
                    showResultDialog(getResources().getString(R.string.connection_not_found), getResources().getString(R.string.play_spin_wheel_conn_require));
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        connectionTimer.start();
    }

    public void checkSpinAvailability() {

        // Example: with lastSpinTime at 1,000,000 and currentSpinTime at 1,300,000, elapsed is
        // 300,000 ms, below the 1,200,000 cooldown. If cooldownLeft was 0 before, it becomes
        // 1,200,000 − 300,000 − 0 = 900,000 ms, a 15-minute countdown.
        elapsedSinceLastSpin = currentSpinTime - lastSpinTime;
        cooldownLeft = spinCooldown - elapsedSinceLastSpin - (cooldownLeft % 1000);
        boolean isTimerActive = (freeSpinTimer != null);
        boolean isCooldownExpired = elapsedSinceLastSpin >= spinCooldown;
        // A count of five or more also counts as available, so the countdown only starts once the
        // count has dropped below five.
        boolean pendingSpinExists = MainActivity.pendingCount >= 5;
        boolean isSpinAvailable = isCooldownExpired | pendingSpinExists;

        if (!isSpinAvailable) {
            // A countdown starts only if none is running, so the check that follows each spin does
            // not stack timers.
            if (!isTimerActive) {
                remainingTime = cooldownLeft;
                startFreeSpinTimer();
            }
        } else {

            // When spins become available while a countdown runs, this call only cancels the
            // timer; the reset happens on the next call, which finds freeSpinTimer null.
            if (isTimerActive) cancelFreeSpinTimer();
            else {
                // Starts a new cooldown window by stamping Last-Spin_Time with server time and
                // restoring the stored count to five. This runs on every check that finds spins
                // available and no timer running.
                saveLastSpinTimestamp();
                statusText.setText("Free Spin");
                spinButton.setText("play");
                DatabaseReference myRefSpin = DatabaseHelper.getChild(spinCountDatabase.getReference("Score"), "Spin-Count");
                myRefSpin.setValue(5);
            }
        }
    }

    public void startFreeSpinTimer() {
        // Counts down from remainingTime in one-second ticks and saves the time left on each tick.
        freeSpinTimer = new CountDownTimer(remainingTime, 1000) {

            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                spinButton.setText("play");
                // Example: 754,000 ms left gives 754,000 / 60000 = 12 minutes and 754,000 / 1000 %
                // 60 = 34 seconds, shown as "Next Spin:- 12 : 34"; the seconds are not
                // zero-padded.
                statusText.setText("Next Spin:- " + (millisUntilFinished / 60000) % 60 + " : " + (millisUntilFinished / 1000) % 60);
            }

            public void onFinish() {
                // When the cooldown runs out, the timer is cleared and the same reset runs as in
                // checkSpinAvailability: a new Last-Spin_Time and a stored count of five.
                countingDown = false;
                cancelFreeSpinTimer();
                saveLastSpinTimestamp();
                statusText.setText("Free Spin");
                spinButton.setText("play");
                DatabaseReference myRefSpin = DatabaseHelper.getChild(spinCountDatabase.getReference("Score"), "Spin-Count");
                myRefSpin.setValue(5);
            }
        };
        freeSpinTimer.start();
    }

    public void saveLastSpinTimestamp() {
        DatabaseReference myRefLast = DatabaseHelper.getRef("Free_Spin");
        myRefLast = DatabaseHelper.getChild(myRefLast, "Last-Spin_Time");
        // ServerValue.TIMESTAMP is filled in by the database server, so the stored time uses the
        // same clock as Current-Spin_Time.
        myRefLast.setValue(ServerValue.TIMESTAMP);
    }

    public void applySpinReward() {
        // The in-memory count drops at once, so the next click sees it before the database reports
        // back; the stored count is lowered separately by the transaction on the next line.
        MainActivity.pendingCount = MainActivity.pendingCount - 1;
        adjustSpinCount("minus", 1);
        // Starting the connection timer again makes checkSpinAvailability run a second later, so a
        // spin that leaves fewer than five can start the countdown.
        if (connectionTimer != null) {
            connectionTimer.cancel();
            connectionTimer.start();
        } else connectionTimer.start();


        if (resultAngle == 360) {
            adjustCoinBalance("plus", 100);
        }
        // Prize table: 45 → 2, 90 → 1, 135 → 0, 180 → 6, 225 → 10, 270 → 5, 315 → 4. It must match
        // the texts shown in onAnimationEnd.
        if (resultAngle == 45) {
            adjustCoinBalance("plus", 2);
        }
        if (resultAngle == 90) {
            adjustCoinBalance("plus", 1);
        }
        if (resultAngle == 135) {
            adjustCoinBalance("plus", 0);
        }
        if (resultAngle == 180) {
            adjustCoinBalance("plus", 6);
        }
        if (resultAngle == 225) {
            adjustCoinBalance("plus", 10);
        }
        if (resultAngle == 270) {
            adjustCoinBalance("plus", 5);
        }
        if (resultAngle == 315) {
            adjustCoinBalance("plus", 4);
        }

    }

    /**
     * Static entry point that only forwards to the given instance's dialog.
     */
    public static void showFreeSpinWarning(SpinWheelActivity spinWheel) {
        spinWheel.showNoFreeSpinDialog();
    }

    /**
     * Runs a database transaction that reads the current count and adds or subtracts count. A null
     * value is committed unchanged, so a missing node is not created here, and any operation other
     * than "plus" or "minus" also leaves the value as it is. onComplete ignores errors and aborted
     * commits.
     */
    public void adjustSpinCount(final String operation, final int count) {
        spinCountQuery.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                Integer value = mutableData.getValue(Integer.class);
                if (value == null) {
                    return Transaction.success(mutableData);
                }
                if (operation.equals("plus")) mutableData.setValue(value + count);
                else if (operation.equals("minus")) mutableData.setValue(value - count);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                // Transaction completed
            }
        });
    }

    /**
     * Same transaction shape as adjustSpinCount, applied to the spin coin balance; the losing slot
     * passes 0, which still runs a transaction that writes the same value back.
     */
    public void adjustCoinBalance(final String operation, final int coins) {
        coinWonQuery.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                Integer value = mutableData.getValue(Integer.class);
                if (value == null) {
                    return Transaction.success(mutableData);
                }
                if (operation.equals("plus")) mutableData.setValue(value + coins);
                else if (operation.equals("minus")) mutableData.setValue(value - coins);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                // Transaction completed
            }
        });
    }

    public final void showNoFreeSpinDialog() {
        // A dark alert with a title only, closed by its OK button.
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
                .setTitle("You don't have any free spin pls wait !")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void showResultDialog(String title, String body) {
        // A light alert with the given title and body and the fail icon, used for the
        // no-connection case.
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.fail)
                .show();
    }


    /**
     * Builds a win or loss dialog that cannot be cancelled, and stores its text and image views in
     * fields for the caller to fill in. Its button and the back key are the only ways to close it;
     * either way an interstitial is shown if loaded.
     */
    public void showWinDialog() {
        wonDialog = new Dialog(SpinWheelActivity.this);
        wonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        wonDialog.setContentView(R.layout.dialog_add_coin);
        wonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        wonDialog.setCancelable(false);
        wonCoinText = wonDialog.findViewById(R.id.WonCointAmount);
        addToWalletText = wonDialog.findViewById(R.id.Addtowallet);
        CardView cardView = wonDialog.findViewById(R.id.tt);
        resultImage = wonDialog.findViewById(R.id.WonorLossimage);
        cardView.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        // From here on, any native ad that loads renders into the dialog instead of the screen.
        nativeAdContainer = wonDialog.findViewById(R.id.native_ad_container);
        nativeAdContainer.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Request an ad


        adChoicesContainer = wonDialog.findViewById(R.id.ad_choices_container);
        // The previous dialog ad is destroyed before a new one is requested, so only one is held
        // at a time.
        if (Convertnativead != null) Convertnativead.destroy();
        Convertnativead = new NativeAd(this, getString(R.string.facebook_native_Convert));
        Convertnativead.setAdListener(this);
        Convertnativead.loadAd();


        wonDialog.findViewById(R.id.updatebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unregisters the dialog ad before the dialog and its views go away.
                Convertnativead.unregisterView();

                // Check if interstitialAd has been loaded successfully
                if (interstitialAd.isAdLoaded()) {
                    // The dialog always closes; when the interstitial is not ready, a load is
                    // requested instead of showing it.
                    wonDialog.dismiss();
                    interstitialAd.show();
                } else {
                    wonDialog.dismiss();
                    interstitialAd.loadAd();
                }

            }
        });

        // Back does the same as the dialog's button, and returning true consumes the key so the
        // dialog's own cancel handling does not run.
        wonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // When user clicks on mobile back
                    // button. Dismiss the custom dialog
                    Convertnativead.unregisterView();
                    // Check if interstitialAd has been loaded successfully
                    if (interstitialAd.isAdLoaded()) {
                        arg0.dismiss();
                        interstitialAd.show();
                    } else {
                        arg0.dismiss();
                        interstitialAd.loadAd();
                    }


                    return true;
                }
                return false;
            }
        });


        wonDialog.show();

    }


    public void showWebDialog(String ss) {
        // This local shadows the wonDialog field, so the win dialog that onResume checks is left
        // untouched.
        final Dialog wonDialog = new Dialog(this);
        wonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        wonDialog.setContentView(R.layout.dialog_web);
        wonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Closes only through its button or the back key handler below.
        wonDialog.setCancelable(false);

        WebView webView = wonDialog.findViewById(R.id.webDialog);
        TextView mWebText = wonDialog.findViewById(R.id.use);

        webView.loadUrl(ss);
        mWebText.setText(webView.getTitle());

        wonDialog.findViewById(R.id.updatebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wonDialog.dismiss();

            }
        });


        wonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // When user clicks on mobile back
                    // button. Dismiss the custom dialog

                    arg0.dismiss();
                    return true;
                }
                return false;
            }
        });
        wonDialog.show();


    }

    /**
     * Starts at 1, so the first onResume after onCreate brings it to 2 and does nothing. A
     * recreated instance starts again at 1.
     */
    public int resumeCount = 1;

    @Override
    public void onPause() {
        super.onPause();
        // The countdown and the polling timer stop while the screen is not in front; a recreate in
        // onResume starts them again.
        cancelFreeSpinTimer();
        cancelConnectionTimer();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here as well after onPause has no further effect, since cancelFreeSpinTimer
        // and cancelConnectionTimer both check the timer first.
        cancelFreeSpinTimer();
        cancelConnectionTimer();

    }


    @Override
    public void onResume() {
        resumeCount++;
        // Example: coming back from Convert_Activity or an interstitial makes the count 3, which
        // is above 2, so the activity is recreated to reload the data and timers. An open win
        // dialog is closed first, and its ad is unregistered.
        if (resumeCount > 2) {
            if (wonDialog != null) {
                if (Convertnativead != null) {
                    Convertnativead.unregisterView();

                }
                wonDialog.dismiss();
                recreate();
            } else {
                recreate();
            }
        }
        super.onResume();
    }

}
