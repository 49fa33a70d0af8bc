/*
 * Robolectric tests of WebviewActivity, the in-app browser, opened with a link in the "extra.url"
 * extra and a user signed in before each test. The tests drive the web view's client and the "app"
 * JavaScript bridge by hand and read the results from ShadowWebView, the started intents and the
 * database. They cover loading and pull-to-refresh, back through history, and score writes that
 * depend on the host of the page last started. They also cover downloads waiting on storage
 * permission, the error page for main-frame failures only, links to other apps sent as intents,
 * and the toolbar menu.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.*;
import android.webkit.*;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.Map;

import com.zentelix.spinandearn.activity.WebviewActivity;

public class InAppBrowserTest extends AppTestBase {
    /**
     * This link is the page the browser loads first, and it is also the activity title.
     */
    static final String POST_LINK = "https://offers.example/post/12";
    /**
     * Set again before each test by signedIn.
     */
    private String uid;

    @Before
    public void signedIn() {
        uid = signIn("asha.r@mail.example", "Asha R");
    }

    /** Opens the browser with the Intent DetailOfPost sends when no Custom Tabs browser exists. */
    private WebviewActivity open() {
        // Carries only the link, with no "id" or "name" extra, so the browser works without a
        // game.
        Intent intent = new Intent(context, WebviewActivity.class).putExtra("extra.url", POST_LINK);
        return start(WebviewActivity.class, intent);
    }

    private static void back(WebviewActivity activity) {
        // Only the key-down event is sent; the tests expect the back handling to happen on it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsThePostLinkRefreshesGoesBackAndSendsTheScore() {
        put("users/" + uid + "/UserFullName", "Asha R");
        // Live game 7 together with the missing user name forms the board key "null7" that the
        // bridge writes to. The rival row is there to show that the bridge leaves other players
        // alone.
        put("Live_Game_Name/Live_Game", 7);
        put("Leaderboard/null7/rival", Map.of("score", 90));
        put("Leaderboard/null7/" + uid + "/score", 10);
        WebviewActivity browser = open();
        ShadowWebView web = shadowOf(browser.webView);
        assertEquals(POST_LINK, web.getLastLoadedUrl());
        assertEquals(POST_LINK, browser.getTitle().toString());

        // Runs the client's start and finish callbacks as a real load would, before the pull
        // gesture is tried.
        web.getWebViewClient().onPageStarted(browser.webView, POST_LINK, null);
        web.getWebViewClient().onPageFinished(browser.webView, POST_LINK);
        int reloads = web.getReloadInvocations();
        long t = SystemClock.uptimeMillis();
        // Sends a down at y 20, a move to 120 and an up at 300: a 280-pixel downward drag on the
        // refresh layout, which must trigger exactly one reload.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_UP, 300}}) {
            browser.findViewById(R.id.swipe_refresh).dispatchTouchEvent(MotionEvent.obtain(t, t, touch[0], 100, touch[1], 0));
        }
        idle();
        assertEquals(reloads + 1, web.getReloadInvocations());

        WebViewClient page = web.getWebViewClient();
        assertFalse(page.shouldOverrideUrlLoading(browser.webView, "https://offers.example/post/13"));
        assertEquals(POST_LINK, web.getLastLoadedUrl());   // the view loads the link itself, once
        // Two history entries let the web view go back, so back steps through history instead of
        // finishing the activity.
        web.pushEntryToHistory(POST_LINK);
        web.pushEntryToHistory("https://offers.example/post/13");
        back(browser);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(browser.isFinishing());

        // The page's bridge adds to the stored score; with no "id" extra the key is userName (null) + live game.
        // A page of another site that the user went on to reaches the bridge too, and writes nothing.
        WebviewActivity.ScoreBridge bridge = (WebviewActivity.ScoreBridge) web.getJavascriptInterface("app");
        // The page last started is on another host, so the bridge call below must leave the stored
        // score at 10.
        page.onPageStarted(browser.webView, "https://elsewhere.example/", null);
        bridge.makeToast("40");
        idle();
        assertEquals(10L, ((Number) get("Leaderboard/null7/" + uid + "/score")).longValue());
        // With a page on the link's own host started, 40 is added to the stored 10, giving 50, and
        // the user's full name is written. After sending the score the browser finishes.
        page.onPageStarted(browser.webView, "https://offers.example/post/13", null);
        bridge.makeToast("40");
        idle();
        assertEquals(50L, ((Number) get("Leaderboard/null7/" + uid + "/score")).longValue());
        assertEquals("Asha R", get("Leaderboard/null7/" + uid + "/fullName"));
        assertEquals(90L, ((Number) get("Leaderboard/null7/rival/score")).longValue());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void downloadLinkWaitsForStoragePermission() {
        WebviewActivity browser = open();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With the permission denied, a download link must request it instead of starting a
        // download.
        shadowOf(browser.getApplication()).denyPermissions(storage);
        WebViewClient page = shadowOf(browser.webView).getWebViewClient();
        DownloadManager downloads = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
        // Returning true shows that the client handles the download link itself instead of loading
        // it.
        assertTrue(page.shouldOverrideUrlLoading(browser.webView, "https://files.example/app-release.apk"));
        assertEquals(0, shadowOf(downloads).getRequestCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(browser).getLastRequestedPermission();
        assertArrayEquals(storage, asked.requestedPermissions);

        // A refusal shows an explanation dialog. Its positive button asks again, which gives a new
        // request object and still starts no download.
        browser.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog why = (AlertDialog) latestDialog();
        assertTrue(texts(why), texts(why).contains("Permission necessary"));
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(asked, shadowOf(browser).getLastRequestedPermission());
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // Once the permission is granted, the pending link is downloaded with a toast. A later
        // document link then goes straight to the download manager, which makes two requests.
        shadowOf(browser.getApplication()).grantPermissions(storage);
        browser.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("downloading files", latestToast());
        assertEquals("https://files.example/app-release.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertTrue(page.shouldOverrideUrlLoading(browser.webView, "https://files.example/terms.pdf"));
        assertEquals(2, shadowOf(downloads).getRequestCount());
    }

    /** A request of the page as the web view hands it to its client. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        // getUrl returns the parsed url, and every other method returns the mainFrame flag, which
        // is what isForMainFrame reports.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    @Test
    public void onlyAFailedPageTurnsIntoTheErrorPage() {
        WebviewActivity browser = open();
        WebViewClient page = shadowOf(browser.webView).getWebViewClient();
        WebResourceError lost = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_RESET"; }
        };
        // A 404 on a sub-resource and a connection error on a sub-resource must leave the page
        // loaded and show no toast.
        page.onReceivedHttpError(browser.webView, request("https://offers.example/favicon.ico", false),
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        page.onReceivedError(browser.webView, request("https://cdn.example/banner.png", false), lost);
        assertEquals(POST_LINK, shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(0, ShadowToast.shownToastCount());

        // Only a failure of the main frame loads the bundled error page from the app's assets and
        // shows one toast.
        page.onReceivedError(browser.webView, request(POST_LINK, true), lost);
        assertEquals("file:///android_asset/spincash.html", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aGameIdAndNameStillLoadTheGivenPage() {
        // Game "id" and "name" extras next to the link do not change which page is loaded.
        Intent intent = new Intent(context, WebviewActivity.class).putExtra("extra.url", POST_LINK).putExtra("id", "3").putExtra("name", "Math Sprint");
        assertEquals(POST_LINK, shadowOf(start(WebviewActivity.class, intent).webView).getLastLoadedUrl());
    }

    @Test
    public void outsideLinksAndMenuLeaveAsIntents() {
        WebviewActivity browser = open();
        WebViewClient page = shadowOf(browser.webView).getWebViewClient();
        // Each entry holds the link, the expected action suffix and, optionally, the expected data
        // string.
        String[] links = {"https://play.google.com/store/apps/details?id=x VIEW", "market://details?id=x VIEW",
                "mailto:help@mail.example?subject=Hi SENDTO mailto:help@mail.example", "tel:5550100 DIAL",
                "sms:5550100 SENDTO", "geo:0,0?q=cafe VIEW", "fb://page/1 VIEW", "twitter://user?id=1 VIEW",
                "intent://offers.example/x#Intent;scheme=http;end VIEW http://offers.example/x"};
        for (String link : links) {
            // Appending the link again makes it the default expected data. An entry of the form "X
            // DIAL" splits into X, DIAL and X, while entries that give a third part keep it, such
            // as an intent URI that must become its plain http address.
            String[] want = (link + " " + link.split(" ")[0]).split(" ");
            assertTrue(link, page.shouldOverrideUrlLoading(browser.webView, want[0]));
            Intent sent = shadowOf(browser).getNextStartedActivity();
            assertEquals("android.intent.action." + want[1] + " " + want[2], sent.getAction() + " " + sent.getDataString());
        }
        // None of these links navigated the web view.
        assertEquals(POST_LINK, shadowOf(browser.webView).getLastLoadedUrl());

        Menu menu = ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu();
        String pkg = context.getPackageName();
        // Pairs each menu item with the data string of the intent it must start: the current link,
        // the developer's store page, and the store page of this package.
        Object[][] items = {{R.id.openbrowser, POST_LINK}, {R.id.MoreApps, "market://developer?id=sample.developer"},
                {R.id.rateapp, "market://details?id=" + pkg}};
        for (Object[] item : items) {
            menu.performIdentifierAction((Integer) item[0], 0);
            assertEquals(item[1], shadowOf(browser).getNextStartedActivity().getDataString());
        }
        menu.performIdentifierAction(R.id.shareapp, 0);
        // Sharing starts a chooser, so the ACTION_SEND intent and its store-link text are inside
        // EXTRA_INTENT.
        Intent share = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + pkg));

        // With no history, back finishes the browser.
        back(browser);
        assertTrue(browser.isFinishing());
    }
}
