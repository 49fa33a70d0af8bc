package app.ads;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Logs the result of the Audience Network SDK initialisation.
 */
public class AudienceNetworkInitListener implements AudienceNetworkAds.InitListener {

    /**
     * Called by the Audience Network SDK once its setup ends; only the result message is logged.
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
