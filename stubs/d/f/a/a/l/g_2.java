/**
 * Stand-in for Play services' Task: always already complete, with a result or an exception.
 * d() isSuccessful, a() getException, a(Class) getResult(Class), a(Activity, c_2)
 * addOnCompleteListener (the listener is called on the main looper).
 */
package d.f.a.a.l;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g_2<TResult> {
    private final TResult result;
    private final Exception exception;

    public g_2(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean d() {
        return exception == null;
    }

    public Exception a() {
        return exception;
    }

    public <X extends Throwable> TResult a(Class<X> type) throws X {
        if (type.isInstance(exception)) throw type.cast(exception);
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public g_2<TResult> a(Activity activity, c_2<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
