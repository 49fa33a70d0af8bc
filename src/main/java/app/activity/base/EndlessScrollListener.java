package app.activity.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zentelix.spinandearn.activity.MainActivity;

/**
 * Starts loading the next page of news when the last item scrolls into view. With no connection,
 * it asks for the no-internet dialog on every scroll event instead (the home shows one at a time).
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public EndlessScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The adapter position is turned into a 1-based count, so it equals newsItems.size() when
        // the final item is visible.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;

        if (activity.networkChecker.isConnected()) {
            if (lastVisibleItem == activity.newsItems.size() + 1 - 1 && !activity.hasMoreNews) {
                // The flag is set before the load starts so that more scroll events during the
                // same request do not start it again. It has to be reset elsewhere before another
                // page can load.
                activity.hasMoreNews = true;
                activity.loadNewsPage(true);
            }
        } else {
            activity.showNoInternetDialog();
        }
    }
}
