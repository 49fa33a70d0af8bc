/*
 * Signs the user in with Google or Facebook and hands off to the main screen. Tapping either card
 * first requires the terms checkbox and a network connection; it then starts the Google sign-in
 * screen for a result, or clicks the Facebook LoginButton. Results return through
 * onActivityResult: the Google request code is handled there, and any other code goes to the
 * Facebook callback manager, whose success callback continues in handleFacebookAccessToken. Both
 * paths turn the provider token into a Firebase credential. A signed-in user reaching updateUI
 * gets a profile written under users/<uid>, MainActivity starts and this screen finishes; onStart
 * takes the same route for a user already signed in.
 */
package com.zentelix.spinandearn.activity;


import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;
import app.ads.AudienceNetworkInitListener;
import app.ads.NetworkChecker;
import app.core.model.UserProfile;

public class SignInActivity extends GameStatusActivity implements View.OnClickListener {
    /**
     * Request code for the Google sign-in screen; onActivityResult treats only this code as a
     * Google result and hands every other code to callbackManager.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final String TAG = "SignInActivity";

    public GoogleSignInClient googleSignInClient;

    /**
     * Must receive this activity's results (see onActivityResult) for the Facebook login callbacks
     * registered in onCreate to fire.
     */
    public CallbackManager callbackManager;

    public FirebaseAuth mAuth;
    public DatabaseReference databaseRef;

    public LoginButton facebookLoginButton;

    public CheckBox tocCheckBox;
    public NetworkChecker connectivityChecker;

    public CardView facebookButton;
    public CardView googleButton;


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When this process is the Audience Network ads process, onCreate stops after the base
        // setup, so no layout, listeners or sign-in clients are created there.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        setContentView(R.layout.activity_signin);

        AudienceNetworkAds
                .buildInitSettings(this)
                .withInitListener(new AudienceNetworkInitListener())
                .initialize();

        FacebookSdk.sdkInitialize(getApplicationContext());


        tocCheckBox = findViewById(R.id.tocCheck);
        TextView textTOC = findViewById(R.id.textToc);

        // Html.fromHtml turns the anchor tags into link spans, and the LinkMovementMethod set
        // below makes them open when tapped.
        textTOC.setText(Html.fromHtml(
                " <html> By SignUp Spin and earn App, you agree to Our  <a href=\"https://legal.example/spin-and-earn-terms-and-conditions\">Terms and Conditions</a>  and\n" +
                        "        <a href=\"https://legal.example/spin-and-earn-privacy-policy\">Privacy-Policy.</a>\n" +
                        "   </html> "));

        textTOC.setMovementMethod(LinkMovementMethod.getInstance());

        // The fb card does not sign in by itself: its click calls performClick on this
        // LoginButton, so the login flow and the callback registered below both belong to this
        // widget.
        facebookLoginButton = (LoginButton) findViewById(R.id.login__with_facebook_button);

        facebookButton = findViewById(R.id.fb);
        googleButton = (CardView) findViewById(R.id.gp);

        facebookLoginButton.setReadPermissions(new String[]{"email", "public_profile"});
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);


        // Checked by onClick before either sign-in starts; without a connection an error dialog is
        // shown instead.
        connectivityChecker = new NetworkChecker(this);

        databaseRef = FirebaseDatabase.getInstance().getReference();

        databaseRef = FirebaseDatabase.getInstance().getReference();

        mAuth = FirebaseAuth.getInstance();


        // Request an ID token for the web client id and the email scope.
        String webClientId = getString(R.string.default_web_client_id);
        // firebaseAuthWithGoogle reads the token requested here through getIdToken(); without
        // requestIdToken that call would return null and no Google credential could be built.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        callbackManager = CallbackManager.Factory.create();

        // Success continues in handleFacebookAccessToken; cancel and error call updateUI(null),
        // which only hides the progress indicator and keeps this screen open.
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "facebook:onSuccess:" + loginResult);
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "facebook:onCancel");
                updateUI(null);
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "facebook:onError", error);
                updateUI(null);
            }
        });


    }


    /**
     * A user already signed in to Firebase goes through updateUI with a non-null user, which
     * rewrites the profile and opens MainActivity, so a returning user passes straight through
     * this screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);

        if (mAuth.getCurrentUser() != null) {
            mAuth.getCurrentUser();
            onUserSignedIn();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Google result is read from the returned intent; getResult throws ApiException when
        // sign-in failed or was cancelled, and that case lands in the catch branch.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e);
                Toast.makeText(SignInActivity.this, "Google sign in failed" + e.getMessage(), Toast.LENGTH_SHORT).show();
                updateUI(null);
            }
        } else {

            // Facebook login results arrive here with their own request code and must be forwarded
            // for the LoginButton callback to run.
            callbackManager.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onClick(View v) {
        // Both cards check in the same order, the terms checkbox first and then connectivity; the
        // matching sign-in starts only when both pass.
        switch (v.getId()) {

            case R.id.gp:

                if (!tocCheckBox.isChecked()) {
                    showErrorDialog(getResources().getString(R.string.accept_toc), getResources().getString(R.string.require_toc));
                } else {
                    if (connectivityChecker.isConnected()) {

                        Intent signInIntent = googleSignInClient.getSignInIntent();
                        startActivityForResult(signInIntent, RC_SIGN_IN);

                    } else {
                        String title = getResources().getString(R.string.connection_not_found);
                        String msg = getResources().getString(R.string.signin_conn_require);
                        showErrorDialog(title, msg);
                    }
                }
                break;
            case R.id.fb:
                if (!tocCheckBox.isChecked()) {
                    showErrorDialog(getResources().getString(R.string.accept_toc), getResources().getString(R.string.require_toc));
                } else {
                    if (connectivityChecker.isConnected()) {
                        facebookLoginButton.performClick();
                    } else {
                        String title = getResources().getString(R.string.connection_not_found);
                        String msg = getResources().getString(R.string.signin_conn_require);
                        showErrorDialog(title, msg);
                    }
                }
                break;
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential and signs in; the access token
     * argument is null, and the progress indicator shows until the task completes.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

        showProgress();

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUI(user);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            Toast.makeText(SignInActivity.this, "signInWithCredential:failure " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            updateUI(null);
                        }

                        // Runs after both branches; updateUI has already hidden the progress
                        // indicator, so the indicator ends up hidden on every outcome.
                        hideProgress();

                    }
                });
    }

    /**
     * Same flow as firebaseAuthWithGoogle, but the credential is built from the Facebook access
     * token string; on success a long toast confirms it before updateUI runs.
     */
    public final void handleFacebookAccessToken(AccessToken token) {
        Log.d(TAG, "handleFacebookAccessToken:" + token);
        showProgress();
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Toast.makeText(SignInActivity.this, "Authentication Succed.",
                                    Toast.LENGTH_LONG).show();
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUI(user);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            Toast.makeText(SignInActivity.this, "Authentication failed." +
                                            task.getException().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                            updateUI(null);
                        }

                        hideProgress();
                    }
                });

    }

    public final void updateUI(FirebaseUser user) {
        hideProgress();

        if (user != null && user.getUid() != null) {

            String fname = "";
            String email = "";

            if (user.getEmail() != null) {
                fname = user.getEmail();
                if (fname.contains("@")) {
                    String[] parts = fname.split("@");
                    fname = parts[0];
                }

                email = user.getEmail();
            }

            String uid = user.getUid();
            String name = user.getDisplayName();
            UserProfile users = new UserProfile(name, fname, email, user.getPhotoUrl() == null ? null : user.getPhotoUrl().toString());


            // setValue replaces the whole users/<uid> node on every sign-in, so fields not in this
            // UserProfile are dropped; the write is not awaited before navigating.
            databaseRef
                    .child("users")
                    .child(uid)
                    .setValue(users);


            Intent account = new Intent(SignInActivity.this, MainActivity.class);

            startActivity(account);
            // finish() removes the sign-in screen from the back stack, so going back from
            // MainActivity does not return here.
            finish();
        }
        // This condition is always false, so the refer screen is never opened from here.
        if (user != null & false && user.getUid() != null) {

            String fname = "";
            String email = "";

            if (user.getEmail() != null) {
                fname = user.getEmail();
                if (fname.contains("@")) {
                    String[] parts = fname.split("@");
                    fname = parts[0];
                }

                email = user.getEmail();
            }

            String uid = user.getUid();
            String name = user.getDisplayName();
            UserProfile users = new UserProfile(name, fname, email, user.getPhotoUrl() == null ? null : user.getPhotoUrl().toString());


            databaseRef
                    .child("users")
                    .child(uid)
                    .setValue(users);


            Intent account = new Intent(SignInActivity.this, ReferActivity.class);
            startActivity(account);
            finish();

        }

    }

    public final void onUserSignedIn() {

    }

    /**
     * Shows a light-themed alert with the fail icon and a single OK button that dismisses it;
     * onClick uses it for the terms and connectivity errors.
     */
    public void showErrorDialog(String title, String msg) {

        // The builder is given the Holo light dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                })
                .setIcon(R.drawable.fail)
                .show();

    }
}
