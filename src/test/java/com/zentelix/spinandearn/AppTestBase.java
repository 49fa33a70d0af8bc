package com.zentelix.spinandearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.QuerySpec;
import com.google.firebase.database.core.Repo;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.network.api.RetrofitClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: a fresh database and no user before each test, the app pointed at
 * the backend stand-in, and the host's part (starting screens, idling the main looper, reading
 * dialogs, toasts and texts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The Robolectric application, shared by every helper here.
     */
    protected final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every activity started through start(), so closeScreens can tear them all down after each
     * test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshState() throws Exception {
        // Replaces the database's private repo with a new one, so no data carries over from one
        // test to the next.
        Field repo = FirebaseDatabase.class.getDeclaredField("repo");
        repo.setAccessible(true);
        repo.set(FirebaseDatabase.getInstance(), new Repo());
        FirebaseAuth.getInstance().signOut();
        // Clears every system property named signin.*, so values set by one test do not reach the
        // next.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("signin.")) System.clearProperty(name);
        }
        BackendServer.start();
        // These fields are static and outlive a test, so both are reset here before each one.
        RetrofitClient.retrofit = null;
        // newBuilder copies the current client's settings, then the backend interceptor is added.
        RetrofitClient.httpClient = RetrofitClient.httpClient.newBuilder().addInterceptor(BackendServer.interceptor()).build();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            // Screens a test has already destroyed are skipped. The others go through pause, stop
            // and destroy in lifecycle order.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** Signs a Google account into Firebase Auth, as the sign-in screen would; returns the uid. */
    protected String signIn(String email, String name) {
        GoogleSignInAccount account = new GoogleSignInAccount(email, email, name, "https://photos.example/" + name + ".png");
        // idle() runs pending main-looper work before the current user is read.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null));
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        // setup() drives create, start, post-create, resume and visible.
        controller.setup();
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context, type));
    }

    /** Opens the screen that the given one started last, with the Intent it sent. */
    protected Activity follow(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each call follows a different start. It
        // throws if the screen started nothing, since next is null then.
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static void idle() {
        // Runs every task due now on the main looper. Delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Advances the looper clock by millis and runs the tasks due by then, such as a timer's
        // ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for replies that come from the backend. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, before failing with "timed out".
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    protected static void put(String path, Object value) {
        // The path may contain slashes, such as "users/uid/coins". The write is applied by idling.
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    protected static Object get(String path) {
        try {
            Field repo = FirebaseDatabase.class.getDeclaredField("repo");
            repo.setAccessible(true);
            // Reads straight from the repo, without listeners or idling.
            return ((Repo) repo.get(FirebaseDatabase.getInstance())).get(new QuerySpec(path));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).setDefaultNetworkActive(false); // getAllNetworkInfo() (the app's check) is empty then
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every shown text under the view, joined by newlines, to check what a screen or dialog shows. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The n-th view (0-based, in layout order) with the given id under root, e.g. a list row's button; null if none. */
    protected static View nth(View root, int id, int n) {
        List<View> found = new ArrayList<>();
        find(root, id, found);
        // Returns null when n is past the last match, for example n = 3 with three matches.
        return n < found.size() ? found.get(n) : null;
    }

    /** A countdown shown as "Ends In:- h : m : s" (game and play screens), in seconds. */
    protected static long endsIn(TextView timer) {
        String[] hms = timer.getText().toString().replace("Ends In:- ", "").split(" : ");
        // For example, "Ends In:- 1 : 02 : 03" gives 3600 + 120 + 3 = 3723.
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    /**
     * Depth-first, parent before children, which is the layout order that nth counts in.
     */
    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible or gone views are left out together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts extend TextView, so their text counts too.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
