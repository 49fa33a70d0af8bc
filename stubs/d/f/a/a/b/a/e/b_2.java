/** Stand-in for Play services' GoogleSignInClient: c() is the sign-in intent; its result is read by a.b.j.a.y.b(Intent). */
package d.f.a.a.b.a.e;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class b_2 {
    public b_2(Activity activity, GoogleSignInOptions options) {
    }

    public Intent c() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
