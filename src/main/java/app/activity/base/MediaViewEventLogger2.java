/*
 * Logs every MediaView playback and fullscreen callback at info level under the tag
 * "MainActivity", with one fixed message per event. onVolumeChange is the only callback that adds
 * data to its message. The class has no fields and changes nothing, so one instance can serve
 * several views.
 */
package app.activity.base;

import android.util.Log;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

public final class MediaViewEventLogger2 implements MediaViewListener {
    @Override
    public void onComplete(MediaView view) {
        Log.i("MainActivity", "MediaViewEvent: Completed");
    }

    @Override
    public void onEnterFullscreen(MediaView view) {
        Log.i("MainActivity", "MediaViewEvent: EnterFullscreen");
    }

    @Override
    public void onExitFullscreen(MediaView view) {
        Log.i("MainActivity", "MediaViewEvent: ExitFullscreen");
    }

    @Override
    public void onFullscreenBackground(MediaView view) {
        Log.i("MainActivity", "MediaViewEvent: FullscreenBackground");
    }

    @Override
    public void onFullscreenForeground(MediaView view) {
        Log.i("MainActivity", "MediaViewEvent: FullscreenForeground");
    }

    @Override
    public void onPause(MediaView view) {
        Log.i("MainActivity", "MediaViewEvent: Paused");
    }

    @Override
    public void onPlay(MediaView view) {
        Log.i("MainActivity", "MediaViewEvent: Play");
    }

    /**
     * The float is appended with Java's default formatting, so a level of 0.5 logs as
     * "MediaViewEvent: Volume 0.5".
     */
    @Override
    public void onVolumeChange(MediaView view, float volumeLevel) {
        Log.i("MainActivity", "MediaViewEvent: Volume " + volumeLevel);
    }
}
