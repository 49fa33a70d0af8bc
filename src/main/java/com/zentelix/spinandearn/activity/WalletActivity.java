/*
 * Shows the signed-in user's wallet. Two balances stream live from the Firebase Realtime Database,
 * and a third is read once from an inherited amount; below them, a two-tab pager shows history
 * fragments. onCreate sets up every view, button and listener, and the two listener fields it
 * registers are the same objects onDestroy removes. Taps on the three balance icons all go through
 * openWebDialog, which shows a page in a dismissible dialog, while the earn-more button opens a
 * separate dialog from showRewardSpinDialog. The convert and withdraw buttons hand off to their
 * own activities.
 */
package com.zentelix.spinandearn.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;
import app.ads.TitleChromeClient;
import app.common.text.format.Constants_FormatMoney;
import app.ui.fragment.MoneyHistoryFragment;
import app.ui.fragment.WithdrawHistoryFragment;

public class WalletActivity extends GameStatusActivity {
    public Button withdrawButton,convertButton,earnMoreButton;
    public TextView totalRupeeText,totalSpinMoneyText,totalGamecoinText;
    public FirebaseAuth auth;

    /**
     * Each DatabaseReference is the database root, and the Query fields narrow it to one key under
     * the user's Score node. The listener fields are kept so onDestroy can detach them from the
     * same queries.
     */
    public DatabaseReference scoreWalletRef,coinWonRef;
    public Query mainWalletRef,CoinWonRef;
    public ValueEventListener _walletListener,_coinListener;
    public ViewPager viewPager;
    public FragmentPagerAdapter pagerAdapter;
    public ImageView gamecoinImage,coinSpinImage,rupeeImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, because the lookups search
        // this layout.
        setContentView(R.layout.activity_wallet);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        // The up arrow enabled here is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        withdrawButton=(Button)findViewById(R.id.withdrawButton);
        convertButton=(Button)findViewById(R.id.ConvertButton);
        earnMoreButton=(Button)findViewById(R.id.EarnMoreButton);


        earnMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showRewardSpinDialog();
            }
        });

        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WalletActivity.this, Convert_Activity.class);
                startActivity(intent);
            }
        });

        totalRupeeText=(TextView)findViewById(R.id.Totle_Rupee);
        totalSpinMoneyText=(TextView)findViewById(R.id.TotalSpinM);
        totalGamecoinText=(TextView)findViewById(R.id.TotleGamecoin);

        // The game coin total is read once from gameAmount, which is inherited from
        // GameStatusActivity. Unlike the two database-backed totals, it does not refresh while the
        // screen stays open.
        totalGamecoinText.setText(Constants_FormatMoney.builder(" ").append(Double.toString(gameAmount)).toString());

        gamecoinImage=(ImageView)findViewById((R.id.Gamecoin));
        coinSpinImage=(ImageView)findViewById((R.id.coinspin));
        // Each balance icon opens an explanatory page for that balance in openWebDialog. The
        // spin-cash page is bundled in the app's assets, and the other two load over the network.
        coinSpinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebDialog("file:///android_asset/spincash.html");
            }
        });
        gamecoinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebDialog("https://rewardsapp.example//spinandwin/html_games/server/gamecash.html");
            }
        });
        rupeeImage=(ImageView)findViewById((R.id.rupee));
        rupeeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebDialog("https://rewardsapp.example//spinandwin/html_games/server/winningcash.html");
            }
        });


        // auth must be set before the two queries below, because both read the current user's uid
        // and so assume a user is signed in.
        auth=FirebaseAuth.getInstance();


        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActivity.this,WithdrawActivity.class));
            }
        });

        // pages holds one instance of each fragment for the adapter's lifetime, and getItem hands
        // back those same objects. pages and titles are indexed together: position 0 is earning
        // history and 1 is withdraw history. The two arrays must keep the same length and order.
        pagerAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            public final Fragment[] pages={new MoneyHistoryFragment(), new WithdrawHistoryFragment()};
            public final String[] titles={"Money Earning History","Withdraw History"};
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };

        viewPager =(ViewPager)findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout =(TabLayout)findViewById(R.id.tabs);
        // The tabs take their labels from getPageTitle(int), so they follow the order of titles.
        tabLayout.setupWithViewPager(viewPager);
        scoreWalletRef=FirebaseDatabase.getInstance().getReference();
        // The wallet path is Score, then the key from auth.getCurrentUser().getUid(), then Main_Wallet. The same
        // child name is read back from the snapshot below.
        mainWalletRef=scoreWalletRef.child("Score").child(auth.getCurrentUser().getUid()).orderByKey().equalTo("Main_Wallet");
        _walletListener=new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When dataSnapshot.exists() is false, the rupee text keeps whatever it showed before.
                if (dataSnapshot.exists())
                {
                    // Only the Main_Wallet child's value is used. getValue turns it into an Integer,
                    // and Double.toString widens it, so 250 is shown as "250.0".
                    Integer value= dataSnapshot.child("Main_Wallet").getValue(Integer.class);
                    totalRupeeText.setText(Constants_FormatMoney.builder(" ").append(Double.toString(value)).toString());

                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // addValueEventListener fires once with the current value and again on every change, so
        // the rupee text follows the database until onDestroy removes this listener.
        mainWalletRef.addValueEventListener(_walletListener);

        coinWonRef=FirebaseDatabase.getInstance().getReference();
        // This query has the same shape as the wallet query but filters on the
        // Coin_Won_in_Spin_Balance key. If the user's node holds Main_Wallet 250 and
        // Coin_Won_in_Spin_Balance 40, this snapshot contains only the 40 entry, which is shown as
        // "40.0".
        CoinWonRef=coinWonRef.child("Score").child(auth.getCurrentUser().getUid()).orderByKey().equalTo("Coin_Won_in_Spin_Balance");
        _coinListener=new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // When dataSnapshot.exists() is false, the spin balance text is left unchanged.
                if (dataSnapshot.exists())
                {
                    Integer value= dataSnapshot.child("Coin_Won_in_Spin_Balance").getValue(Integer.class);
                    totalSpinMoneyText.setText(Constants_FormatMoney.builder(" ").append(Double.toString(value)).toString());


                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        CoinWonRef.addValueEventListener(_coinListener);

    }

    @Override
    public void onDestroy() {
        // Each listener is removed from the exact Query object it was added to. Without this, the
        // database would keep calling back into the text views of a finished activity.
        mainWalletRef.removeEventListener(_walletListener);
        CoinWonRef.removeEventListener(_coinListener);
        super.onDestroy();
    }

    /**
     * Builds a fresh Dialog on each call, so repeated taps open separate dialogs. The dialog_web
     * layout has to supply the webDialog, use and updatebutton views that are looked up below.
     */
    public void openWebDialog(String url){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_web);
        // The transparent window background lets the layout's own shape show in place of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        WebView mWebView = (WebView) dialog.findViewById(R.id.webDialog);
        TextView mtitle = (TextView) dialog.findViewById(R.id.use);

        // The title view is handed to TitleChromeClient before loadUrl, so the client is attached
        // when the page starts loading.
        mWebView.setWebChromeClient(new TitleChromeClient(mtitle));
        mWebView.loadUrl(url);
        // WebView loads pages asynchronously, so the title read here belongs to whatever the view
        // holds now, until the page's own title arrives (onReceivedTitle above).
        mtitle.setText(mWebView.getTitle());
        // In this dialog, the updatebutton view only closes it.
        View update = dialog.findViewById(R.id.updatebutton);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The back key closes the dialog and is consumed by returning true. Returning false for
        // every other key leaves those keys to the dialog's default handling.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    return true;
                }
                return false;
            }
        });

        dialog.show();
    }



    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Builds its dialog the same way as openWebDialog but from the dialog_reward_spin layout. That
     * layout must contain reward_loading_text, progressBar2 and card_button. setCancelable(true)
     * together with the key listener below lets back or an outside touch close it.
     */
    public void   showRewardSpinDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reward_spin);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        final TextView mLoadingText = (TextView) dialog.findViewById(R.id.reward_loading_text);
        final ProgressBar mProgressBar = (ProgressBar) dialog.findViewById(R.id.progressBar2);
        View cardButton = dialog.findViewById(R.id.card_button);
        cardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // As in openWebDialog, back dismisses the dialog and is consumed, while other keys pass
        // through.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }
    }
