/*
 * Swaps a page's fullscreen video into place. When the WebView hands over a custom view, it hides
 * the normal layout and adds the view, sized to match its parent, to videoLayout. When fullscreen
 * ends, it reverses both steps and tells the WebView through the stored callback. inFullscreen
 * ties the two calls together so that the teardown runs at most once per show.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.zentelix.spinandearn.MyWebView;

/**
 * Shows a page's fullscreen video in videoLayout in place of nonVideoLayout, until the page or
 * the Back key leaves fullscreen.
 */
public class VideoChromeClient extends WebChromeClient {

    public interface Listener {
    }

    public View nonVideoLayout, loadingView, customView;
    public ViewGroup videoLayout;
    public MyWebView webView;
    public Listener listener;
    public boolean inFullscreen;
    public CustomViewCallback customViewCallback;

    public VideoChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, MyWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        // INVISIBLE rather than GONE keeps the normal layout's space while the video covers it.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        inFullscreen = true;
    }

    @Override
    public void onHideCustomView() {
        // The WebView may report the end of fullscreen again after the callback below.
        if (inFullscreen) {
            inFullscreen = false;
            videoLayout.setVisibility(View.INVISIBLE);
            // Removes the exact view added in onShowCustomView, which customView kept.
            videoLayout.removeView(customView);
            nonVideoLayout.setVisibility(View.VISIBLE);
            customViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return loadingView;
    }
}
