/*
 * Logs each Audience Network media view event at info level under DetailOfPost's TAG, with a
 * message naming the event. It keeps no state and does not affect playback.
 */
package app.activity.base;

import android.util.Log;

import com.zentelix.spinandearn.activity.DetailOfPost;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

public final class MediaViewDetailLogger implements MediaViewListener {
    @Override
    public void onPlay(MediaView mediaView) {
        Log.i(DetailOfPost.TAG, "MediaViewEvent: Play");
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volumePercentage) {
        // The volume is logged exactly as the SDK passes it, as an unformatted float.
        Log.i(DetailOfPost.TAG, "MediaViewEvent: Volume " + volumePercentage);
    }

    @Override
    public void onPause(MediaView mediaView) {
        Log.i(DetailOfPost.TAG, "MediaViewEvent: Paused");
    }

    @Override
    public void onComplete(MediaView mediaView) {
        Log.i(DetailOfPost.TAG, "MediaViewEvent: Completed");
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
        Log.i(DetailOfPost.TAG, "MediaViewEvent: EnterFullscreen");
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
        Log.i(DetailOfPost.TAG, "MediaViewEvent: ExitFullscreen");
    }

    /**
     * Fullscreen background and foreground changes are logged as their own entries, separate from
     * entering and exiting fullscreen.
     */
    @Override
    public void onFullscreenBackground(MediaView mediaView) {
        Log.i(DetailOfPost.TAG, "MediaViewEvent: FullscreenBackground");
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
        Log.i(DetailOfPost.TAG, "MediaViewEvent: FullscreenForeground");
    }
}
