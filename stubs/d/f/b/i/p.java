/** Stand-in for Firebase Auth's FirebaseUser: o() getUid, k() getEmail, h() getDisplayName, l() getPhotoUrl (null when the account has no photo). */
package d.f.b.i;

import android.net.Uri;

public class p {
    private final String uid, displayName, email, photoUrl;

    public p(String uid, String displayName, String email, String photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String o() {
        return uid;
    }

    public String k() {
        return email;
    }

    public String h() {
        return displayName;
    }

    public Uri l() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }
}
