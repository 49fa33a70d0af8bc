/**
 * Stand-in for the Facebook SDK's LoginButton: a Button that keeps the registered callback and, on a click,
 * reports the login outcome at once. The token comes from the Java system property {@code signin.facebook.token}
 * (set by a run or a test): when it is set the callback gets onSuccess with a LoginResult carrying that token,
 * otherwise onCancel.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    public static final String TOKEN_PROPERTY = "signin.facebook.token";
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReadPermissions(String... permissions) {
    }

    /**
     * The manager is ignored: the outcome goes straight to the callback, not through
     * onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callback != null) {
            String token = System.getProperty(TOKEN_PROPERTY);
            if (token == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            }
        }
        return true;
    }
}
