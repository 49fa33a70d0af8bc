package app.network.api;

import f.y;

import h.e_2;
import h.o;
import h.q;
import h.r.b.k;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds one shared HTTP client and one lazily built API instance for the whole process.
 */
public class RetrofitClient {

    public static o retrofit;
    
    public static y httpClient;

    static {
        y.b_2 clientBuilder = new y.b_2();
        // All three client timeouts are set to five minutes, so a stalled request can hold the
        // refresh spinner that long.
        clientBuilder.z = y.b_2.a("timeout", 5L, TimeUnit.MINUTES);
        clientBuilder.y_2 = y.b_2.a("timeout", 5L, TimeUnit.MINUTES);
        clientBuilder.x = y.b_2.a("timeout", 5L, TimeUnit.MINUTES);
        httpClient = new y(clientBuilder);
    }

    public static ApiService getApiService() {
        // Lazy creation is not synchronized; two threads calling at once could each build a
        // client.
        if (retrofit == null) {
            o.b_2 builder = new o.b_2();
            // converter factories are added straight to the builder's list
            k stringConverter = new k();
            List<e_2.a_2> converterFactories = builder.d_4;
            q.a(stringConverter, "factory == null");
            // The string converter is added before the JSON converter so String responses are
            // handled as plain text before JSON parsing is tried.
            converterFactories.add(stringConverter);
            builder.a("https://api.example/playquiz/services/");
            h.r.a.a_2 jsonConverter = h.r.a.a_2.b();
            List<e_2.a_2> jsonFactories = builder.d_4;
            q.a(jsonConverter, "factory == null");
            jsonFactories.add(jsonConverter);
            builder.a(httpClient);
            retrofit = builder.a();
        }

        return retrofit.a(ApiService.class);
    }

}
