/**
 * Stand-in for Firebase Auth's GoogleAuthCredential: new t(idToken, accessToken). The ID token is
 * the one the stand-in GoogleSignInAccount makes: "sub=..&email=..&name=..&picture=.." (URL-encoded).
 */
package d.f.b.i;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class t extends c_2 {
    private final String idToken;

    public t(String idToken, String accessToken) {
        this.idToken = idToken;
    }

    @Override
    public p toUser() {
        Map<String, String> claims = new HashMap<>();
        for (String pair : idToken.split("&")) {
            String[] kv = pair.split("=", 2);
            claims.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        return new p(uidFor("google.com", claims.get("sub")), claims.get("name"), claims.get("email"), claims.get("picture"));
    }
}
