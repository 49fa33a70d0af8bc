package d.d.a.c;

import java.util.List;

public class i implements Runnable {
    public final j c;

    public i(j owner) {
        this.c = owner;
    }

    public void run() {
        // Clears the pending slot before notifying, so a later pause can schedule again.
        this.c.d.set(null);
        for (x listener : (List<x>) (List) this.c.b) {
            listener.c();
        }
    }
}
