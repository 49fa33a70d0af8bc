/**
 * Stand-in for Audience Network's NativeAd: it never loads, so its listener is never called, it reports not
 * loaded, has no texts, and unregistering or destroying it is always safe.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    /**
     * Registers nothing, so clicks on these views never open the ad.
     */
    public void registerViewForInteraction(View container, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}
