/*
 * Builds one shared Retrofit instance on first use and returns ApiService proxies over an HTTP
 * client whose write, read and connect timeouts are all five minutes.
 */
package app.network.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    public static Retrofit retrofit;
    
    public static OkHttpClient httpClient;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.writeTimeout(5L, TimeUnit.MINUTES);
        clientBuilder.readTimeout(5L, TimeUnit.MINUTES);
        clientBuilder.connectTimeout(5L, TimeUnit.MINUTES);
        httpClient = clientBuilder.build();
    }

    public static ApiService getApiService() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            ScalarsConverterFactory stringConverter = ScalarsConverterFactory.create();
            // Converters are tried in the order they are added: the scalars one, added first,
            // reads String replies, and Gson handles the rest, such as the event lists.
            builder.addConverterFactory(stringConverter);
            builder.baseUrl("https://api.example/playquiz/services/");
            GsonConverterFactory jsonConverter = GsonConverterFactory.create();
            builder.addConverterFactory(jsonConverter);
            builder.client(httpClient);
            retrofit = builder.build();
        }

        // Each call makes a new proxy, but every proxy shares the same Retrofit instance and HTTP
        // client.
        return retrofit.create(ApiService.class);
    }

}
