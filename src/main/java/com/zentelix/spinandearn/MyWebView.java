/*
 * A WebView subclass with only the three standard constructors, so it can be built in code or
 * inflated from layout XML.
 */
package com.zentelix.spinandearn;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The game screen's WebView (play_game).
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
