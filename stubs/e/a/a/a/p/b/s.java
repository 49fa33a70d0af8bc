/**
 * Stand-in for Fabric's id manager: the identifiers the session metadata collector (d.d.a.c.c0) reads. A new one
 * has a fresh installation id (f); the device identifiers (c()) and the advertising info (a()) hold what is put in
 * them; advertising info is offered only while c is true and l.a(e_4) does not withhold it (nothing here does).
 * b() is the device's ANDROID_ID, g() and f() the OS release and build, e() the device model.
 */
package e.a.a.a.p.b;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class s {
    public enum a_2 { FONT_TOKEN }

    public final Context e_4;
    public final s l = this;
    public final String f = UUID.randomUUID().toString();
    public boolean c = true;
    public b_2 advertisingInfo;
    public final Map<a_2, String> deviceIdentifiers = new EnumMap<>(a_2.class);

    public s(Context context) {
        this.e_4 = context;
    }

    public Map<a_2, String> c() {
        return deviceIdentifiers;
    }

    public String b() {
        return Settings.Secure.getString(e_4.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether advertising info is withheld for this context. */
    public boolean a(Context context) {
        return false;
    }

    public b_2 a() {
        return advertisingInfo;
    }

    public String g() {
        return Build.VERSION.RELEASE;
    }

    public String f() {
        return Build.VERSION.INCREMENTAL;
    }

    public String e() {
        return Build.MODEL;
    }
}
