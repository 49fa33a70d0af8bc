package d.d.a.c;

import java.io.IOException;

/**
 * No-op implementation; b() always reports false and every other call does nothing.
 */
public class k implements y {
    public k() {
    }

    public void a(z.b_2 lifecycleEvent) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public boolean b() throws IOException {
        return false;
    }

    public void a(e.a.a.a.p.g.b_2 eventTransform, String sessionId) {
    }
}
