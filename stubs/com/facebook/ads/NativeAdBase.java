/** Stand-in for Audience Network's NativeAdBase: tagging a view does nothing. */
package com.facebook.ads;

import android.view.View;

public class NativeAdBase implements Ad {
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
        }
    }
}
