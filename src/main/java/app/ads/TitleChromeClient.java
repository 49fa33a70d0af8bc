package app.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows a page's title in a text view when the page reports it (the web dialogs' headers).
 */
public class TitleChromeClient extends WebChromeClient {
    public final TextView titleView;

    public TitleChromeClient(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * The WebView calls this whenever the page's title changes, and the view shows the title
     * unchanged.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        titleView.setText(title);
    }
}
