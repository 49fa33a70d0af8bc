/*
 * Logs each Audience Network media view event at info level, using one fixed tag for all events
 * and a message naming the event. Nothing else happens and no state is kept.
 */
package app.activity.base;

import android.util.Log;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

public final class MediaViewEventLogger implements MediaViewListener {
    @Override
    public void onPlay(MediaView mediaView) {
        Log.i("", "MediaViewEvent: Play");
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volumePercentage) {
        // The float volume is appended to the message as given, with no rounding or formatting.
        Log.i("", "MediaViewEvent: Volume " + volumePercentage);
    }

    @Override
    public void onPause(MediaView mediaView) {
        Log.i("", "MediaViewEvent: Paused");
    }

    @Override
    public void onComplete(MediaView mediaView) {
        Log.i("", "MediaViewEvent: Completed");
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
        // Entering and leaving fullscreen are logged as two separate events, and the background
        // and foreground changes get their own entries.
        Log.i("", "MediaViewEvent: EnterFullscreen");
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
        Log.i("", "MediaViewEvent: ExitFullscreen");
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
        Log.i("", "MediaViewEvent: FullscreenBackground");
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
        Log.i("", "MediaViewEvent: FullscreenForeground");
    }
}
