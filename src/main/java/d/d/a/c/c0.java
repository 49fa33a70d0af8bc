package d.d.a.c;

import android.content.Context;

import e.a.a.a.p.b.s;

import java.util.Map;
import java.util.UUID;

public class c0 {
    public final String c;
    public final Context a;
    public final s b;
    public final String d;

    public c0(Context context, s idManager, String appIdentifier, String versionName) {
        this.a = context;
        this.b = idManager;
        this.c = appIdentifier;
        this.d = versionName;
    }

    /**
     * Builds a fresh report each call; the UUID is new every time, so two calls never share that
     * value.
     */
    public a0 a() {
        Map<s.a_2, String> deviceIdentifiers = this.b.c();
        s idManager2 = this.b;
        String installId = idManager2.f;
        String hardwareId = idManager2.b();
        s idManager3 = this.b;
        Boolean isLimitAdTrackingEnabled = null;
        e.a.a.a.p.b.b_2 BUILD = null;
        boolean adInfoAllowed = false;
        // Advertising info is read only when flag c is set and l rejects e_4; otherwise the
        // tracking flag stays null.
        if (idManager3.c && !idManager3.l.a(idManager3.e_4)) {
            adInfoAllowed = true;
        }
        if (adInfoAllowed) {
            BUILD = idManager3.a();
        }
        // a() may return null, in which case isLimitAdTrackingEnabled stays null rather than
        // false.
        if (BUILD != null) {
            isLimitAdTrackingEnabled = BUILD.b;
        }
        String fontToken = deviceIdentifiers.get(s.a_2.FONT_TOKEN);
        String androidInstallerKey = e.a.a.a.p.b.j.j(this.a);
        s idManager4 = this.b;
        // Joins two values with a slash, for example "9/4.1" from g() "9" and f() "4.1".
        String combinedInfo = idManager4.g() + "/" + idManager4.f();
        String idManagerInfo = this.b.e();
        UUID randomUUID = UUID.randomUUID();
        String uuid = randomUUID.toString();
        a0 report = new a0(installId, uuid, hardwareId, isLimitAdTrackingEnabled, fontToken, androidInstallerKey, combinedInfo, idManagerInfo, this.c, this.d);
        return report;
    }
}
