/*
 * Lets a signed-in user turn spin-wheel coins into rupees in their main wallet, while showing a
 * native ad. onCreate points two references at the user's Score node, keeps a live listener on the
 * spin balance that fills coinBalance, roundedCoinAmount and rupeeAmount, and wires the convert
 * button. A click with a connected network and at least 100 coins runs a transaction that credits
 * Main_Wallet. Only when that transaction commits does the code debit the spin balance and write a
 * history record, and writing that record re-enables the button. The ad callbacks render and bind
 * the ad, and onDestroy detaches the balance listener and releases the ad.
 */
package com.zentelix.spinandearn.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;
import app.activity.base.MediaViewEventLogger;
import app.core.model.BalanceRecord;
import app.core.model.UserProfile;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own NativeAdListener, so the ad callbacks below run for the nativeAd created in
 * onCreate.
 */
public class Convert_Activity extends GameStatusActivity implements NativeAdListener {

    public TextView totalCoinText,valueInRupeesText;
    /**
     * Latest spin coin count from the live listener; the click handler compares it against 99 to
     * decide whether conversion is allowed.
     */
    public int coinBalance = 0;
    public DatabaseReference databaseRoot;
    /**
     * rootRef is set only in recordSpinTransaction, so saveTransaction relies on that method
     * running first; mainWalletRef and spinBalanceRef are set in onCreate to
     * Score/<uid>/Main_Wallet and Score/<uid>/Coin_Won_in_Spin_Balance.
     */
    public DatabaseReference rootRef,mainWalletRef,spinBalanceRef;
    public FirebaseAuth  auth;
    public Button convertButton;
    /**
     * Coins to debit: the balance rounded down to a multiple of 100, so 1250 gives 1200.
     */
    public int roundedCoinAmount;
    /**
     * Rupees to credit, one per 100 coins, so 1200 coins give 12.
     */
    public int rupeeAmount;
    public LinearLayout adChoicesContainer;
    public NativeAdLayout adContainer;
    public MediaView mediaView;
    public NativeAd nativeAd;
    public AdOptionsView adOptionsView;
    /**
     * Query and listener are kept in fields so onDestroy can detach the same listener that
     * onCreate attached.
     */
    public Query myData;
    public ValueEventListener listener;


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar close icon behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Writes one BalanceRecord under user-money-transaction/<uid>/<key> through a multi-path
     * update on rootRef, then re-enables the convert button. The key comes from push() on a child
     * of mainWalletRef; push only generates the key locally, and the data itself is written
     * through rootRef. When called from recordSpinTransaction, monYadd carries the formatted date
     * and number carries the rupee amount.
     */
    public static void saveTransaction(Convert_Activity convert_activity, String uid, String description, String monYadd, String number, String type) {
        DatabaseReference mainNodesRef = convert_activity.mainWalletRef.child("users").child(uid);
        // We can also chain this into one line if we want, but this is more clear.
        DatabaseReference userRef = mainNodesRef.child("user-money-transaction");

        // now pushing data.
        DatabaseReference ref = userRef.push();
        // getting the unique key (generated automatically by firebase) of the data just pushed.
        String pushedPostId = ref.getKey();

        // Now lets create user map to store the data.

        BalanceRecord user = new BalanceRecord(uid, description, monYadd, number, type);
        // we are using Map to store our data in key value pair.
        Map<String, Object> userValues = user.toMap();
        // pushing the data to firebase using unique id.

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("user-money-transaction/" +uid+"/"+ pushedPostId, userValues);
        // The update has no completion listener, and the button is re-enabled right after the
        // update is issued, not when the write finishes.
        convert_activity.rootRef.updateChildren(childUpdates);
        convert_activity.convertButton.setClickable(true);;
    }
    /**
     * Formats the current time with the default locale, then does a one-time read of users/<uid>
     * before saving a "spinwheel" record. Every outcome of that read, cancellation included, saves
     * the record, so the read only delays the write.
     */
    public final void recordSpinTransaction(String monY,String caption) {
        long date = System.currentTimeMillis();
        String currentDate = DateFormat.getDateTimeInstance().format(new Date(date));
        // we are getting the name of node using auth id of user.
        String uid = auth.getCurrentUser().getUid();
        // Sets rootRef, which saveTransaction uses for the multi-path write.
        rootRef = FirebaseDatabase.getInstance().getReference();
        // we are checking nodes with current user id that already exist or not.
        rootRef.child("users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // the transaction is saved whether or not the user profile exists.
                if (dataSnapshot.getValue(UserProfile.class) == null) {

                    saveTransaction(Convert_Activity.this, uid, caption, currentDate, monY,"spinwheel");
                }
                else {
                    saveTransaction(Convert_Activity.this, uid, caption, currentDate, monY,"spinwheel");
                }

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                saveTransaction(Convert_Activity.this, uid, caption, currentDate, monY,"spinwheel");
            }
        });

    }
    /**
     * Credits or debits Main_Wallet atomically: "plus" adds, "minus" subtracts, and any other
     * operation string leaves the value as it is. Only a committed transaction with an existing
     * node leads to the spin debit, the history record and the success dialog. Otherwise the
     * button is re-enabled and an error dialog is shown.
     */
    public void adjustMainWallet(final String operation, final int moneyAmount){


        showProgress();

        mainWalletRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                Integer p = mutableData.getValue(Integer.class);
                // A null value, for example when the wallet node does not exist, is committed
                // unchanged; onComplete then finds currentData missing and reports failure, so no
                // coins are debited.
                if (p == null ) {
                    return Transaction.success(mutableData);
                }else

                if (operation.equals("plus")  ) {
                    mutableData.setValue(p + moneyAmount);
                } else
                if (operation.equals("minus")  ) {
                    mutableData.setValue(p - moneyAmount);
                }


                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                // nothing was credited: keep the coins and say so.
                if (!committed || !currentData.exists()) {
                    hideProgress();
                    convertButton.setClickable(true);
                    showErrorDialog("Convert Failed", "Your coins were not converted. Please try again.");
                    return;
                }
                // The debit uses roundedCoinAmount as it stands now, for example 1200 coins for a
                // 12 rupee credit, which leaves the 50-coin remainder of 1250 in the spin balance.
                // The debit's completion is not awaited.
                adjustSpinBalance("minus",roundedCoinAmount);
                // and the transaction is also record.
                recordSpinTransaction(String.valueOf(moneyAmount), "Spin Wheel Reward");
                hideProgress();
                showSuccessDialog();
            }
        });

    }
    /**
     * Uses the same transaction logic as adjustMainWallet, but on the spin balance and with an
     * empty onComplete, so the debit's result is never checked and nothing in the UI waits for it.
     */
    public void  adjustSpinBalance(final String operation, final int moneyAmount){

        spinBalanceRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                Integer p = mutableData.getValue(Integer.class);
                // A missing spin balance is left missing.
                if (p == null ) {
                    return Transaction.success(mutableData);
                }else

                if (operation.equals("plus")  ) {
                    mutableData.setValue(p + moneyAmount);
                } else
                if (operation.equals("minus")  ) {
                    mutableData.setValue(p - moneyAmount);
                }


                return Transaction.success(mutableData);
            }

            @Override
            public  void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {

            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        int orientation = 5;
        getRequestedOrientation();
        setRequestedOrientation(orientation);
        totalCoinText =findViewById(R.id.TotlaCoin);
        valueInRupeesText =findViewById(R.id.ValueInrupees);
        auth = FirebaseAuth.getInstance();

        adContainer = findViewById(R.id.native_ad_container);

        adChoicesContainer = findViewById(R.id.ad_choices_container);

        // Create a native ad request with a unique placement ID.
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_withdraw));
        // The listener is set before loadAd so onAdLoaded and onError reach this activity.
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        // access the Score node
        mainWalletRef =FirebaseDatabase.getInstance().getReference("Score");
        // access the child , using auth id of user.
// firebase will adjust balance of this user.
        mainWalletRef = mainWalletRef.child(auth.getCurrentUser().getUid()).child("Main_Wallet");
        spinBalanceRef =FirebaseDatabase.getInstance().getReference("Score");
// firebase will adjust balance of this user.
        spinBalanceRef = spinBalanceRef.child(auth.getCurrentUser().getUid()).child("Coin_Won_in_Spin_Balance");


        databaseRoot = FirebaseDatabase.getInstance().getReference();

        // Orders the children of Score/<uid> by key and keeps only Coin_Won_in_Spin_Balance, so
        // the snapshot is Score/<uid> holding that single child; hence the child lookup in
        // onDataChange.
        myData = databaseRoot.child("Score").child(auth.getCurrentUser().getUid()).orderByKey().equalTo("Coin_Won_in_Spin_Balance");

        listener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){

                    Integer moneyBalance = dataSnapshot.child("Coin_Won_in_Spin_Balance").getValue(Integer.class);
                    // The int is widened to double, so a balance of 1250 shows as " 1250.0".
                    totalCoinText.setText(" "+Double.toString(moneyBalance));
                    coinBalance =moneyBalance;
                    // With 1250 coins: rounded amount 1200 and rupeeAmount 12, while the label
                    // shows the unrounded "₹ 12.5".
                    roundedCoinAmount =coinBalance-(coinBalance%100);
                    double a =(moneyBalance*1d/100d);

                    String op = Double.toString(a);

                    rupeeAmount=roundedCoinAmount/100;

                    valueInRupeesText.setText("\u20B9 "+op);
                    // Progress is hidden on every balance update, including the update that
                    // follows a conversion.
                    hideProgress();

                }

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // keep listening for changes of the spin balance.
        myData.addValueEventListener(listener);



        convertButton = (Button) this.findViewById(R.id.convert_button);
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // using connectivity manager.
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) getApplicationContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);

                // if connectivity manager find connection.
                if(connectivityManager != null) {

                    // The first network in CONNECTED state decides the outcome and returns; if
                    // none is connected, or the manager or the list is null, the code falls
                    // through to the no-connection dialog.
                    NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                    if (info != null) {
                        for (int i = 0; i < info.length; i++) {
                            if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                                // if user balance valid.
                                if (coinBalance>99) {
                                    // wallet balance adjustment.
                                    convertButton.setClickable(false);
                                    // The button stays disabled until the wallet transaction fails
                                    // or the history record is saved, which blocks repeat clicks
                                    // while a conversion is running.
                                    adjustMainWallet("plus", rupeeAmount);


                                } else {
                                    // Balances of 0 to 99 coins would convert to zero rupees, so
                                    // they are refused here.
                                    showErrorDialog(getResources().getString(R.string.minimium_withdraw_amount_require),
                                            getResources().getString(R.string.minimiume_coin_require));
                                    convertButton.setClickable(true);//internet connection available...
                                }

                                return;
                            }
                        }
                    }
                }
                showErrorDialog(getResources().getString(R.string.connection_not_found),
                        getResources().getString(R.string.logout_conn_require));

                convertButton.setClickable(true);

            }
        });
    }
    public void showErrorDialog(String title, String message) {
        // Used for both the validation errors and the failed-transaction error; OK only dismisses
        // it.
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setIcon(R.drawable.fail)
                .show();
    }
    /**
     * Shown only after the wallet transaction commits, and it does not show the amount converted.
     */
    public final void showSuccessDialog() {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("Convert Succed")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                } )
                .show();
    }
    @Override
    public void onMediaDownloaded(Ad ad) {
        // Ignores callbacks for any ad other than the current one.
        if (nativeAd != ad) {
            return;
        }
        Log.d("", "onMediaDownloaded");
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    /**
     * First adds a template-rendered view of nativeAd to adContainer. For the current ad, it then
     * fills the views found in adContainer by ID, registers the icon, media view and
     * call-to-action as click targets, and tags each component.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Inflate Native Ad into Container
        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.BLACK)
                .setTitleTextColor(Color.WHITE)
                .setDescriptionTextColor(Color.LTGRAY)
                .setButtonColor(Color.WHITE)
                .setButtonTextColor(Color.BLACK);
        View adView = NativeAdView.render(Convert_Activity.this, nativeAd, attributes);
        adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Setting up UI

        if (nativeAd == null || nativeAd != ad) {
            // When the callback is for another ad object, a fresh load is started instead of
            // binding.
            nativeAd.loadAd();
            return;
        }
        if (adContainer == null) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();
        // The AdOptionsView goes in at index 0 after the container is cleared, so repeated loads
        // do not stack choice icons.
        if (adChoicesContainer != null) {
            adOptionsView = new AdOptionsView(Convert_Activity.this, nativeAd, adContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // Create native UI using the ad metadata...
        MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdBody =  adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
        mediaView = adContainer.findViewById(R.id.native_ad_media);
        // Setting the Text
        mediaView.setListener(new MediaViewEventLogger());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // When the ad has no call to action, the button is hidden but keeps its space.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());

        sponsoredLabel.setText("sponsored");
        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(mediaView);
        clickableViews.add(nativeAdCallToAction);
        // The media view and icon are handed to the SDK, and only the views in clickableViews
        // respond to clicks.
        nativeAd.registerViewForInteraction(
                adContainer,
                mediaView,
                nativeAdIcon,
                clickableViews);

        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

        // log which part of the ad was touched.
        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Logging happens only on ACTION_DOWN, once per touch; returning false lets the
                // SDK's click handling still receive the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int id = view.getId();
                    if (id == R.id.native_ad_call_to_action) {
                        Log.d("", "Call to action button clicked");
                    } else if (id == R.id.native_ad_media) {
                        Log.d("", "Main image clicked");
                    } else {
                        Log.d("", "Other ad component clicked");
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("", "onLoggingImpression");
    }

    @Override
    public void onDestroy() {
        // Detaching first stops onDataChange from touching the views of a destroyed activity.
        myData.removeEventListener(listener);
        if (mediaView != null) {
            mediaView.destroy();
        }
        // Unregistering before destroy releases the views bound in onAdLoaded.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
