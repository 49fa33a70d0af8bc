/*
 * Exercises the news screens end to end. Each test signs in, goes from the sign-in screen through
 * the main screen's read-more button to the post list, and then drives clicks, scrolling and swipe
 * gestures while reading back what the screens show. Expected titles come straight from the
 * backend's news array through titles, so the assertions follow whatever that data holds. The
 * paging test puts a larger news array in place and restores the saved one in a finally block,
 * because BackendServer.data is static and outlives any single test.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.zentelix.spinandearn.activity.DetailOfPost;
import com.zentelix.spinandearn.activity.SignInActivity;
import com.zentelix.spinandearn.activity.WebviewActivity;

public class NewsPostsTest extends AppTestBase {

    /**
     * Sets app-version to 11 and follows the sign-in activity to whatever it starts. It then
     * clicks read-more on that screen and follows again, so the returned activity is whatever that
     * click started.
     */
    private Activity openPostList() throws Exception {
        signIn("lata.m@mail.example", "Lata M");
        put("app-version", 11);
        Activity main = follow(start(SignInActivity.class));
        main.findViewById(R.id.Read_More_Posts).performClick();
        return follow(main);
    }

    /** The titles of the data file's news items from..to-1, leaving out one index (or -1), as a list shows them. */
    private static String titles(int from, int to, int skip) {
        StringBuilder out = new StringBuilder();
        // Example: titles(0, 7, 2) yields the titles of items 0, 1, 3, 4, 5 and 6, each followed
        // by a newline, in data order.
        for (int i = from; i < to; i++) if (i != skip) out.append(BackendServer.data.getAsJsonArray("news").get(i).getAsJsonObject().get("title").getAsString()).append('\n');
        return out.toString();
    }

    @Test
    public void postListOpensDetailAndItsLatestPosts() throws Exception {
        Activity list = openPostList();
        View posts = list.findViewById(R.id.recycler_view);
        // The first page lists the first 20 items of the data in their stored order.
        waitUntil(() -> texts(posts).equals(titles(0, 20, -1)));

        // The third card is data item 2, and the detail screen receives that post's id, 1003, as
        // the int extra kk.
        nth(posts, R.id.cardView, 2).performClick();
        DetailOfPost detail = (DetailOfPost) follow(list);
        assertEquals(1003, detail.getIntent().getIntExtra("kk", 0));
        TextView title = detail.findViewById(R.id.txtStoryTitle);
        View latest = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> title.getText().toString().equals("Monsoon expected to arrive early this year"));
        assertEquals("2019-06-18", ((TextView) detail.findViewById(R.id.txtDate)).getText().toString());
        WebView body = detail.findViewById(R.id.myWebView);
        assertEquals("https://api.example/playquiz/pages/1003.html", shadowOf(body).getLastLoadedUrl());
        // Latest posts are the first seven items minus the open one, so six titles show and item 2
        // is skipped.
        assertEquals(titles(0, 7, 2), texts(latest));

        // The latest list now holds items 0, 1, 3, 4, 5 and 6, so the card at index 4 is data item
        // 5 and the skipped index moves to 5.
        nth(latest, R.id.cardView, 4).performClick();
        waitUntil(() -> title.getText().toString().equals("Space agency tests reusable launch vehicle"));
        assertEquals(titles(0, 7, 5), texts(latest));

        // A link inside the body is intercepted (true) and handed to WebviewActivity with the URL
        // in extra.url instead of loading in place.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://api.example/playquiz/pages/source.html"));
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://api.example/playquiz/pages/source.html", link.getStringExtra("extra.url"));
    }

    @Test
    public void postListPagesRefreshesAndNeedsConnection() throws Exception {
        JsonArray saved = BackendServer.data.getAsJsonArray("news"), many = new JsonArray();
        // Builds 130 posts by copying the 20 stored items in turn (i % 20) with new ids 2000+i and
        // titles "Post i", so each card can be identified by its position.
        for (int i = 0; i < 130; i++) {
            JsonObject item = saved.get(i % 20).getAsJsonObject().deepCopy();
            item.addProperty("newsId", 2000 + i);
            item.addProperty("title", "Post " + i);
            many.add(item);
        }
        BackendServer.data.add("news", many);
        try {
            Activity list = openPostList();
            ViewGroup posts = list.findViewById(R.id.recycler_view);
            // The first load holds exactly 100 cards: index 99 exists and index 100 does not.
            waitUntil(() -> nth(posts, R.id.cardView, 99) != null);
            assertEquals(null, nth(posts, R.id.cardView, 100));
            idleFor(100);
            // Scrolling to the far end of the list loads the remaining 30 posts, up to index 129.
            posts.scrollBy(0, 1000000);
            waitUntil(() -> nth(posts, R.id.cardView, 129) != null);
            assertEquals("Post 129", ((TextView) nth(posts, R.id.txtTitle, 129)).getText().toString());

            posts.scrollBy(0, -1000000);
            // The backend copy is edited after loading, so the new title can only appear if the
            // refresh fetches again.
            many.get(0).getAsJsonObject().addProperty("title", "Post 0, edited");
            SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_refresh);
            // A down, a move 300 px lower and an up at the top of the list form the pull gesture
            // that starts a refresh.
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
            assertTrue(swipe.isRefreshing());
            waitUntil(() -> !swipe.isRefreshing());
            // After the refresh the list is back to a first page of 100 cards, and the edited
            // title shows.
            assertTrue(nth(posts, R.id.cardView, 99) != null && nth(posts, R.id.cardView, 100) == null);
            assertEquals("Post 0, edited", ((TextView) nth(posts, R.id.txtTitle, 0)).getText().toString());

            // Offline, tapping a post shows a dialog and starts no activity. Scrolling afterwards
            // must not open a second dialog, which assertSame checks.
            disconnect();
            nth(posts, R.id.cardView, 0).performClick();
            Dialog offline = latestDialog();
            assertTrue(texts(offline).contains("Internet not Found"));
            assertEquals(null, shadowOf(list).getNextStartedActivity());
            posts.scrollBy(0, 500);
            assertSame(offline, latestDialog());
        } finally {
            // Puts the original 20 items back even when an assertion fails, so later tests see the
            // usual data.
            BackendServer.data.add("news", saved);
        }
    }

    @Test
    public void ourAppsTabOpensStorePages() throws Exception {
        // The second tab lists the other apps. The card at index 1 opens its store page through a
        // market: address.
        Activity list = openPostList();
        ((ViewGroup) list.findViewById(R.id.tabs)).getChildAt(1).performClick();
        String shown = texts(list);
        assertTrue(shown, shown.contains("More Earn Money Apps\nOur More Apps\n") && shown.contains("Quiz Time\nAnswer quick questions and collect points.\n"
                + "Word Puzzle\nFind the hidden words in each grid.\nDaily Tips\nOne short tip every day.\n"));
        View pages = list.findViewById(R.id.container);
        nth(pages, R.id.parent_layout, 1).performClick();
        assertEquals("market://details?id=com.example.wordpuzzle", shadowOf(list).getNextStartedActivity().getDataString());

        // With checkActivities(true), a start whose intent resolves to no activity fails.
        // Registering a browser for the web store address therefore makes that address the one the
        // card 0 click is expected to start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.quiztime"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);
        nth(pages, R.id.parent_layout, 0).performClick();
        assertEquals(web.getDataString(), shadowOf(list).getNextStartedActivity().getDataString());
    }
}
