/*
 * Runs a withdrawal screen. It reads the user's wallet balance and the minimum payout from
 * Firebase Realtime Database, checks a payout request, and deducts the amount in a transaction
 * before writing the request to a per-user history path and a global history path. onCreate wires
 * the views, sets the radio and button handlers, starts a native ad load, and attaches listeners
 * whose callbacks keep walletBalance and minimumAmount current. The click handler only reads those
 * two fields, so a click before the listeners first fire compares against their initial zeros.
 * adjustWallet writes the history records only after the wallet change commits, and onDestroy
 * detaches the listeners and releases the ad.
 */
package com.zentelix.spinandearn.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import app.activity.base.MediaViewLogger;
import app.activity.base.WithdrawCallback;
import app.core.model.RedeemRequest;
import app.util.DatabaseHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class WithdrawActivity extends GameStatusActivity  implements NativeAdListener {
    public DatabaseReference settingsRef;
    public DatabaseReference scoreRef, firstCheckRef, minimumRef;
    public DatabaseReference walletRef;
    public EditText methodInput;
    public Button withdrawButton;
    public EditText amountInput;
    public RadioGroup optionGroup;
    public DatabaseReference database;
    public FirebaseAuth auth;
    public FirebaseDatabase scoreRoot, userRoot;
    /**
     * Written as the status of every request made here; nothing in this class changes it from
     * "pending".
     */
    public String status = "pending";
    /**
     * Holds the configured minimum minus one (see loadMinimumAmount), so that the strict test
     * minimumAmount < walletSpent still accepts the configured amount itself.
     */
    public int minimumAmount = 0;
    /**
     * Mirrors Score/<uid>/Main_Wallet through walletListener and stays 0 until the first snapshot
     * arrives.
     */
    public int walletBalance = 0;
    /**
     * Starts true to match the default radioPaytm choice; the click handler only submits a request
     * while this is true.
     */
    public boolean paytmSelected = true;
    public TextView minimumAmountText;
    public NativeAdLayout japAdContainer;
    public LinearLayout adChoicesContainer;
    public NativeAd japNativeAd;
    public AdOptionsView adOptionsView;
    public MediaView japAdMediaView;
    /**
     * Kept as fields so onDestroy can detach them. amountQuery and child stay null until
     * firstCheckListener takes one branch or the other, which is why onDestroy null-checks them.
     */
    public Query firstCheckQuery, walletQuery, amountQuery, child;
    public ValueEventListener firstCheckListener, walletListener, callback, amountListener;

    // records the withdrawal in the global withdraw history
    public final void recordWithdrawal(String userId, String username, String date, String coins, String status, String paytmNumber, String id_) {

        // Builds the same RedeemRequest map that the click handler writes to the per-user history,
        // so both records carry identical fields.
        RedeemRequest post = new RedeemRequest(userId, username, date, coins, status, paytmNumber);
        Map<String, Object> postValues = post.toMap();

        Map<String, Object> childUpdates = new HashMap<>();
        String key = id_;
        // id_ is the push key made in the click handler, so the global entry and the per-user
        // entry share one key. A path-keyed updateChildren writes only this child and leaves
        // sibling entries alone. No completion listener is attached.
        childUpdates.put("glob-Widthdraw-history/" + key, postValues);
        database.updateChildren(childUpdates);
    }

    // shows a dialog with the done icon
    public void showDoneDialog(String title, String Description) {
        // Built and shown at once; the OK button only dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(WithdrawActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(Description)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.done_icon).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Only shows a short toast; the ad is not reloaded.
        Toast.makeText(this, "Fb Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is made visible and a template-rendered ad view is added before the
        // identity checks below, so this part runs for any loaded ad.
        japAdContainer.setVisibility(View.VISIBLE);
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.BLACK)
                .setTitleTextColor(Color.WHITE)
                .setDescriptionTextColor(Color.LTGRAY)
                .setButtonColor(Color.WHITE)
                .setButtonTextColor(Color.BLACK);

        View adView = NativeAdView.render(WithdrawActivity.this, japNativeAd, viewAttributes);
        japAdContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // Ignores callbacks for any ad other than the one loadNativeAd created last.
        if (japNativeAd == null || japNativeAd != ad) {
            return;
        }

        if (japAdContainer == null) {
            return;
        }

        // Unregister last ad
        japNativeAd.unregisterView();

        // Clearing the container first keeps repeated loads from stacking several AdChoices icons.
        if (adChoicesContainer != null) {
            // Add the AdChoices icon
            adOptionsView = new AdOptionsView(this, japNativeAd, japAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = japAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = japAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = japAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = japAdContainer.findViewById(R.id.native_ad_sponsored_label);
        TextView socialContext = japAdContainer.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = japAdContainer.findViewById(R.id.native_ad_call_to_action);


        // Setting the MediaView and its listener
        japAdMediaView = japAdContainer.findViewById(R.id.native_ad_media);
        japAdMediaView.setListener(new MediaViewLogger());

        socialContext.setText(japNativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(japNativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(japNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(japNativeAd.getAdvertiserName());
        nativeAdBody.setText(japNativeAd.getAdBodyText());
        sponsoredLabel.setText("sponsored");

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(japAdMediaView);
        clickableViews.add(nativeAdCallToAction);

        // Only the icon, the media view and the call-to-action button are clickable; the title and
        // body text are not registered.
        japNativeAd.registerViewForInteraction(
                japAdContainer, japAdMediaView, nativeAdIcon, clickableViews);

        // Tag views
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(socialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);


        // Set up touch listener for the native ad
        japNativeAd.setOnTouchListener(new View.OnTouchListener() {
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
                return false;
            }
        });

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        Log.d("", "onLoggingImpression");

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // The identity check drops download events from any ad that is no longer current.
        if (japNativeAd == ad) {
            // Native ad finished downloading all assets
            Log.d("", "onMediaDownloaded");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getRequestedOrientation();
        // Locks the screen to the device's natural orientation and ignores sensor rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        japAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        minimumAmountText = (TextView) findViewById(R.id.minimiumamount);
        optionGroup = (RadioGroup) findViewById(R.id.option);
        methodInput = (EditText) findViewById(R.id.WidthdrawMethod);
        amountInput = (EditText) findViewById(R.id.WitdhAmount);
        withdrawButton = (Button) findViewById(R.id.withdraw);
        // Switches the method field's keyboard type and hint. Picking radioPayple clears
        // paytmSelected and shows the disabled dialog, so a later click never submits that option.
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radioPaytm) {
                    methodInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    methodInput.setHint("enter paytm mobile number");
                    paytmSelected = true;
                } else if (checkedId == R.id.radioPayple) {
                    methodInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    methodInput.setHint("enter paypal email address");
                    paytmSelected = false;
                    showFailDialog("Paypal Option Disabled. ", "paypal option currently not available.");

                }
            }
        });
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Counts the device as online if any listed network reports CONNECTED; a null
                // manager or a null list counts as offline.
                ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean connected = false;
                if (connMgr != null) {
                    NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();

                    if (netInfo != null) {
                        for (NetworkInfo ni : netInfo) {
                            if (ni.getState() == NetworkInfo.State.CONNECTED) {
                                connected = true;
                                break;
                            }
                        }
                    }
                }
                final boolean isconnected = connected;
                if (isconnected) {
                    final long curentTime = Calendar.getInstance().getTimeInMillis();
                    DatabaseReference historyRef = database.child("users").child(auth.getCurrentUser().getUid()).child("user-Widthdraw-history");
                    // push() only generates a unique key here and writes nothing. The key is later
                    // used at user-Widthdraw-history/<uid>, not under users/.
                    final String newRef = historyRef.push().getKey();
                    DateFormat dFormat = DateFormat.getDateTimeInstance();
                    Date curDate = new Date(curentTime);
                    final String date = dFormat.format(curDate);
                    final String amountText = amountInput.getText().toString();
                    // Accepts one to nine digits, otherwise 0. Nine digits stay below
                    // Integer.MAX_VALUE (999,999,999 < 2,147,483,647), so parseInt cannot
                    // overflow. For example "0500" gives 500 and "12a" gives 0, which then fails
                    // the minimum check.
                    final int walletSpent = amountText.matches("[0-9]{1,9}") ? Integer.parseInt(amountText) : 0;
                    final String walletSpentin = Integer.toString(walletSpent);
                    final String paytmMobileNumber = methodInput.getText().toString();
                    if (paytmSelected) {
                        if (validateInput()) {
                            // Accepts amounts from the configured minimum up to the last-seen
                            // balance. With Amount 5000 (minimumAmount 4999) and a balance of
                            // 8000, 5000 to 8000 pass, while 4999 and 8001 are rejected.
                            if (minimumAmount < walletSpent && walletSpent <= walletBalance) {
                                final String uid = auth.getCurrentUser().getUid();
                                // The request's username field carries this constant, not the
                                // account's name.
                                final String userName = "Paytm";
                                RedeemRequest redeem = new RedeemRequest(uid, userName, date, walletSpentin, status, paytmMobileNumber);
                                final Map<String, Object> redeemValue = redeem.toMap();

                                // the request is recorded only once the wallet is deducted.
                                adjustWallet("minus", walletSpent, new Runnable() {
                                    @Override
                                    public void run() {
                                        // Sets the First flag through DatabaseHelper under
                                        // First-Withdraw-Check, the subtree that firstCheckQuery
                                        // watches.
                                        DatabaseHelper.childRef(userRoot.getReference("First-Withdraw-Check"), "First").setValue(true);

                                        Map<String, Object> userWidthdrawHistory = new HashMap<>();
                                        // The path-keyed update writes this one entry without
                                        // replacing the user's other history entries.
                                        userWidthdrawHistory.put("user-Widthdraw-history/" + uid + "/" + newRef, redeemValue);
                                        database.updateChildren(userWidthdrawHistory);
                                        withdrawButton.setClickable(true);
                                        recordWithdrawal(auth.getCurrentUser().getUid(), userName, date, walletSpentin, status, paytmMobileNumber, newRef);
                                    }
                                });
                            }
                        }
                    }
                    // Runs whichever option is selected and whether or not validation passed. Any
                    // out-of-range amount, including the 0 that non-numeric input gives, shows the
                    // minimum-amount dialog.
                    if (minimumAmount >= walletSpent || walletSpent > walletBalance) {
                        String title = getResources().getString(R.string.minimium_withdraw_require);
                        String Description = getResources().getString(R.string.minimium_withdraw_amount_require);
                        showFailDialog(title, Description);
                    }
                } else {
                    String title = getResources().getString(R.string.connection_not_found);
                    String Description = getResources().getString(R.string.logout_conn_require);
                    showFailDialog(title, Description);
                }
            }
        });


        // The progress indicator shown here is hidden by the minimum-amount listeners or by
        // onCancelled.
        loadNativeAd();
        showProgress();
        // Initialization
        database = FirebaseDatabase.getInstance().getReference();
        auth = FirebaseAuth.getInstance();
        scoreRef = FirebaseDatabase.getInstance().getReference();
        scoreRoot = FirebaseDatabase.getInstance();
        userRoot = FirebaseDatabase.getInstance();
        settingsRef = FirebaseDatabase.getInstance().getReference();
        firstCheckRef = FirebaseDatabase.getInstance().getReference();
        minimumRef = FirebaseDatabase.getInstance().getReference();
        walletRef = FirebaseDatabase.getInstance().getReference("Score");
        // A signed-in user is required; getCurrentUser() is dereferenced without a check.
        String uid = auth.getCurrentUser().getUid();
        // The exact node that adjustWallet changes in its transaction.
        walletRef = walletRef.child(uid).child("Main_Wallet");
        firstCheckQuery = DatabaseHelper.childQuery(firstCheckRef.child("First-Withdraw-Check"), "First");
        firstCheckListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Existing data on the first-withdraw query chooses the Amount2 minimum, handled
                // by WithdrawCallback; otherwise loadMinimumAmount reads Amount.
                if (dataSnapshot.exists()) {
                    amountQuery = minimumRef.child("Minimium-Widthdraw").orderByKey().equalTo("Amount2");
                    callback = new WithdrawCallback(WithdrawActivity.this);
                    amountQuery.addValueEventListener(callback);
                } else {
                    loadMinimumAmount();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only hides the progress indicator; minimumAmount stays at 0.
                hideProgress();
            }
        };
        firstCheckQuery.addValueEventListener(firstCheckListener);
        walletQuery = DatabaseHelper.childQuery(scoreRef.child("Score"), "Main_Wallet");
        walletListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Reads the Main_Wallet child of the query result and unboxes it into the int
                    // field.
                    final Integer walletAmountReturned = dataSnapshot.child("Main_Wallet").getValue(Integer.class);
                    walletBalance = walletAmountReturned;
                    long currentTimeInMills = System.currentTimeMillis();
                    DateFormat dFormat = DateFormat.getDateTimeInstance();
                    Date curDate = new Date(currentTimeInMills);
                    final String time = dFormat.format(curDate);
                } else {
                    // Seeds the wallet with 0 when the query finds nothing.
                    DatabaseHelper.childRef(scoreRoot.getReference("Score"), "Main_Wallet").setValue(0);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        walletQuery.addValueEventListener(walletListener);
    }

    @Override
    public void onDestroy() {
        // Detaching stops database callbacks from reaching this activity after it is destroyed.
        // The two conditional removals cover whichever minimum-amount branch actually ran.
        firstCheckQuery.removeEventListener(firstCheckListener);
        walletQuery.removeEventListener(walletListener);
        if (amountQuery != null) amountQuery.removeEventListener(callback);
        if (child != null) child.removeEventListener(amountListener);
        if (japAdMediaView != null) {
            japAdMediaView.destroy();
        }
        // The ad is unregistered from its views before it is destroyed.
        if (japNativeAd != null) {
            japNativeAd.unregisterView();
            japNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    public void loadNativeAd() {
        // The placement id comes from a string resource. Loading is asynchronous, and the result
        // comes back through this class's NativeAdListener methods.
        Toast.makeText(this, "Fb called", Toast.LENGTH_SHORT).show();
        japNativeAd = new NativeAd(this,getString(R.string.facebook_native_withdraw));
        japNativeAd.setAdListener(WithdrawActivity.this);
        japNativeAd.loadAd();
    }


    /**
     * Only hides the progress indicator; it sets no text.
     */
    public void refreshMinimumText() { hideProgress(); }

    public void loadMinimumAmount() {

        // Ordering by key with equalTo("Amount") returns the parent snapshot holding just that
        // child, which is why the value is read with child("Amount").
        child = settingsRef.child("Minimium-Widthdraw").orderByKey().equalTo("Amount");

        amountListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    Integer minimiumAmountReturned = dataSnapshot.child("Amount").getValue(Integer.class);
                    // Stores one less than the configured value. With Amount 5000 it stores 4999,
                    // and the click handler's strict minimumAmount < walletSpent then accepts
                    // 5000.
                    minimumAmount = minimiumAmountReturned - 1;
                    minimumAmountText.setText(DatabaseHelper.newBuilder("Minimium Withdraw Amount is :-").append(String.valueOf(minimiumAmountReturned)).toString());
                    hideProgress();
                } else {
                    // When no minimum is set, writes a default of 5000 to
                    // Minimium-Widthdraw/Amount, the same key this listener's query watches on the
                    // same database instance.
                    Integer id = 5000;

                    userRoot.getReference("Minimium-Widthdraw").child("Amount").setValue(id);
                    hideProgress();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                hideProgress();
            }
        };
        child.addValueEventListener(amountListener);
    }

    // method is being called when widthdraw button clicked
    public boolean validateInput() {
        // Returns true only when the method text is not made up only of letters, is exactly 10
        // characters, and matches Patterns.PHONE. The amount field's state never changes the
        // result.
        String toast = methodInput.getText().toString();
        // For empty text this "Required" error is then replaced: "" is not all letters and its
        // length 0 is not 10, so "Not Valid Number" is set below.
        if (TextUtils.isEmpty(methodInput.getText().toString())) {
            methodInput.setError("Required");
        }
        if (TextUtils.isEmpty(amountInput.getText().toString())) {
            amountInput.setError("Required");
        } else {
            amountInput.setError(null);
        }
        String regex = "[a-zA-Z]+";
        boolean isString = Pattern.matches(regex, toast);
        boolean valid = false;
        // Text made up only of letters, such as "abcdefghij", returns false without setting any
        // error message.
        if (!isString) {
            if (toast.length() != 10) {
                methodInput.setError("Not Valid Number");
            } else {
                valid = Patterns.PHONE.matcher(toast).matches();
            }
        }
        return valid;
    }

    /*
    adds or subtracts the amount on the wallet in a transaction; once it is done, runs committed and
    shows the success dialog, or shows the fail dialog if nothing was deducted
     */
    public void adjustWallet(final String method, final int amount, final Runnable committed) {
        // Hidden again in onComplete, on both success and failure.
        showProgress();
        // The handler may run several times, first on a cached value and again on the server
        // value, so it must only compute from its input and never touch other state.
        walletRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData FirebaseData) {

                // Firebase data to std java
                Integer value = FirebaseData.getValue(Integer.class);

                // check for null
                if (value == null) {
                    // A null value is committed unchanged. If the node really is empty, the
                    // completed snapshot does not exist and onComplete shows the fail dialog.
                    return Transaction.success(FirebaseData);
                }

                // Any method other than "plus" or "minus" leaves the value unchanged yet still
                // succeeds, so committed still runs. No lower bound is applied here; the caller's
                // check against walletBalance is the only limit.
                if (method.equals("plus")) {
                    FirebaseData.setValue(value + amount);
                }

                else if (method.equals("minus")) {
                    FirebaseData.setValue(value - amount);
                }

                // return success with current data
                return Transaction.success(FirebaseData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean success, DataSnapshot dataSnapshot) {
                hideProgress();
                // Fails when the transaction errors or aborts, or when the stored value ends up
                // null.
                if (!success || !dataSnapshot.exists()) {
                    showFailDialog("Withdraw Failed", "Your wallet was not updated. Please try again.");
                    return;
                }
                // The caller's history writes run before the success dialog is shown.
                committed.run();
                String title = getResources().getString(R.string.withdraw_succes);
                String Description = getResources().getString(R.string.withdraw_succes_msg);
                showDoneDialog(title, Description);
            }
        });
    }

    // shows a dialog with the fail icon
    public void showFailDialog(String title, String Description) {
        // Same as showDoneDialog except for the fail icon; used for the connectivity,
        // minimum-amount, disabled-option and transaction-failure messages.
        AlertDialog alertDialog = new AlertDialog.Builder(WithdrawActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(Description)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.fail).show();


    }


}
