/**
 * Stand-in for the app's backend (the news, events and game-list endpoints on its two hosts): a small HTTP
 * server on 127.0.0.1 (ephemeral port) that answers from a data file. The file is read from the path in the
 * system property "backend.data", by default stubs/backend/backend.json relative to the working directory
 * (the project base dir under Maven; stubs/ is a source root, so the file is not on the classpath). Its
 * "news" items use NewsItem's fields, "events" and "games" EventItem's. An events reply marks Playbutton true
 * for exactly the events that the asking uid has joined: those whose id is under user_joind_contest/<uid> in
 * this process's in-memory database stand-in, where the app records each join. Requests are routed by the
 * path's file name, whatever the host; runs and tests send the app's requests here with
 * {@code RetrofitClient.httpClient = RetrofitClient.httpClient.newBuilder().addInterceptor(BackendServer.interceptor()).build();}
 */
package backend;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.QuerySpec;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /** How many other items a news detail lists under "latest". */
    public static final int LATEST = 6;

    /** The data served; tests may change it before the app asks. */
    public static JsonObject data;
    static HttpServer server;
    static String baseUrl;

    /** Starts the server once (loading the data file) and returns its base URL, e.g. http://127.0.0.1:40123/ */
    public static synchronized String start() {
        if (server == null) {
            try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("backend.data", "stubs/backend/backend.json")))) {
                data = new JsonParser().parse(reader).getAsJsonObject();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", BackendServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    /** Sends every request to this server (started if need be), keeping its path and query. */
    public static Interceptor interceptor() {
        HttpUrl base = HttpUrl.get(start());
        return chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(base.host()).port(base.port()).build())
                .build());
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JsonElement reply;
        try {
            reply = reply(path.substring(path.lastIndexOf('/') + 1), params);
        } catch (RuntimeException e) {
            send(exchange, 500, e.toString());
            return;
        }
        if (reply == null) send(exchange, 404, "no such item or endpoint: " + path);
        else send(exchange, 200, reply.toString());
    }

    static JsonElement reply(String endpoint, Map<String, String> params) {
        JsonArray news = data.getAsJsonArray("news");
        switch (endpoint) {
            case "getGujaratgknewa_v2.php": {
                // one page: sflag items are already held, eflag is the page size
                int start = Integer.parseInt(params.get("sflag"));
                int end = Math.min(news.size(), start + Integer.parseInt(params.get("eflag")));
                JsonArray page = new JsonArray();
                for (int i = start; i < end; i++) page.add(news.get(i));
                JsonObject reply = new JsonObject();
                reply.add("newsid", page);
                return reply;
            }
            case "get_gknews_detail_by_id_v2.php": {
                int id = Integer.parseInt(params.get("newsid"));
                JsonObject item = null;
                JsonArray latest = new JsonArray();
                for (JsonElement element : news) {
                    if (element.getAsJsonObject().get("newsId").getAsInt() == id) item = element.getAsJsonObject();
                    else if (latest.size() < LATEST) latest.add(element);
                }
                if (item == null) return null;
                // the detail object has its own key names
                JsonObject detail = new JsonObject();
                detail.add("title", item.get("title"));
                detail.add("imagepath", item.get("imagePath"));
                detail.add("desc", item.get("desc"));
                detail.add("create_date", item.get("date"));
                detail.add("img_creditby", item.get("imgCredit"));
                JsonObject latestArray = new JsonObject();
                latestArray.add("latest", latest);
                JsonObject reply = new JsonObject();
                reply.add("data", detail);
                reply.add("latestArray", latestArray);
                return reply;
            }
            case "getevents.php": {
                // the key is taken as given
                Object joined = FirebaseDatabase.getInstance().getReference().repo.get(new QuerySpec("user_joind_contest/" + params.get("uid")));
                JsonArray events = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("events")) {
                    JsonObject event = element.getAsJsonObject().deepCopy();
                    event.addProperty("Playbutton", joined instanceof Map && ((Map<?, ?>) joined).containsKey(event.get("id").getAsString()));
                    events.add(event);
                }
                return events;
            }
            case "gamelist.json":
                return data.getAsJsonArray("games");
            default:
                return null;
        }
    }

    static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
