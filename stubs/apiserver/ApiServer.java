/*
 * Stand-in for the app's API server (and the ad server's reply), which can't be had. It runs on
 * loopback only and answers the paths of the app's api_* string resources from a data file of GIF
 * posts, categories and topics: trending, hot and search lists, topics, categories, a post by id,
 * app info, the ad server reply and placeholder GIF images. It answers both request styles: the
 * GIF style (api_key, limit, offset, q; replies {"data": [...]}) and the list style (page,
 * per_page, search, categories; replies a JSON array).
 * Run alone: java -cp <classes>:<gson>:stubs [-Dapi.port=8089] apiserver.ApiServer
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ApiServer {

    public static final String DATA_RESOURCE = "apiserver/data.json";
    private static final String BASE_TOKEN = "{base}";

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject mData;
    private final String mAppId;
    /** All posts, newest trending_datetime first. */
    private final List<JsonObject> mPosts = new ArrayList<>();
    private HttpServer mServer;

    private ApiServer(String dataResource) throws IOException {
        String data = readResource(dataResource);
        if (data == null) throw new IOException("Missing resource " + dataResource);
        mData = new JsonParser().parse(data).getAsJsonObject();
        mAppId = mData.get("app_id").getAsString();
        for (JsonElement post : mData.getAsJsonArray("posts")) {
            mPosts.add(post.getAsJsonObject());
        }
        // The date format is fixed width, so the text order is the time order.
        mPosts.sort((a, b) -> b.get("trending_datetime").getAsString()
                .compareTo(a.get("trending_datetime").getAsString()));
    }

    public static ApiServer start(int port) throws IOException {
        return start(port, DATA_RESOURCE);
    }

    public static ApiServer start(int port, String dataResource) throws IOException {
        ApiServer apiServer = new ApiServer(dataResource);
        apiServer.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        apiServer.mServer.createContext("/", apiServer::handle);
        apiServer.mServer.start();
        return apiServer;
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        ApiServer apiServer = start(Integer.getInteger("api.port", 8089));
        System.out.println("API server on http://127.0.0.1:" + apiServer.getPort() + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("x-auth-token");
            if (token != null && !token.equals(mAppId)) {
                send(exchange, 403, "{}");
            } else if (path.startsWith("img/")) {
                sendGif(exchange, path, query);
            } else if (path.startsWith("v1/gifs/")) {
                sendGifs(exchange, path.substring("v1/gifs/".length()), query);
            } else if (path.startsWith("v1/topics/")) {
                sendTopics(exchange, path.substring("v1/topics/".length()), query);
            } else if (path.equals("v1/categories")) {
                sendCategories(exchange, query);
            } else if (path.startsWith("v1/posts/")) {
                JsonObject post = findPost(path.substring("v1/posts/".length()));
                send(exchange, post == null ? 404 : 200, post == null ? "{}" : mGson.toJson(post));
            } else if (path.equals("v1/app-info")) {
                send(exchange, 200, mGson.toJson(mData.get("app_info")));
            } else if (path.equals("v1/adx")) {
                String reply = readResource("apiserver/adx/" + query.get("package") + ".json");
                send(exchange, reply == null ? 404 : 200, reply == null ? "{}" : reply);
            } else {
                send(exchange, 404, "{}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{}");
        } finally {
            exchange.close();
        }
    }

    /** trending, hot and search, in the GIF style when api_key is sent, else in the list style. */
    private void sendGifs(HttpExchange exchange, String name, Map<String, String> query) throws IOException {
        boolean gifStyle = query.containsKey("api_key");
        if (!name.equals("trending") && !name.equals("hot") && !name.equals("search")) {
            send(exchange, 404, "{}");
            return;
        }
        if (gifStyle && !mAppId.equals(query.get("api_key"))) {
            send(exchange, 403, "{}");
            return;
        }
        String search = query.get(gifStyle ? "q" : "search");
        String categories = query.get("categories");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : mPosts) {
            if (name.equals("hot") && !post.get("hot").getAsBoolean()) continue;
            if ((name.equals("search") || search != null) && !matches(post, search)) continue;
            if (categories != null
                    && !Arrays.asList(categories.split(",")).contains(post.get("category").getAsString())) continue;
            found.add(post);
        }
        if (gifStyle) {
            JsonObject reply = new JsonObject();
            reply.add("data", page(found, intParam(query, "offset", 0), intParam(query, "limit", 25)));
            send(exchange, 200, mGson.toJson(reply));
        } else {
            int perPage = intParam(query, "per_page", 10);
            send(exchange, 200, mGson.toJson(page(found, (intParam(query, "page", 1) - 1) * perPage, perPage)));
        }
    }

    /** Every word of the query is a word of the post's title or tags; an empty query finds nothing. */
    private static boolean matches(JsonObject post, String search) {
        if (search == null || search.trim().isEmpty()) return false;
        String[] words = search.trim().toLowerCase().split("\\s+");
        List<String> postWords = new ArrayList<>(Arrays.asList(
                post.get("title").getAsString().toLowerCase().split("\\s+")));
        for (JsonElement tag : post.getAsJsonArray("tags")) {
            postWords.add(tag.getAsString().toLowerCase());
        }
        return postWords.containsAll(Arrays.asList(words));
    }

    private void sendTopics(HttpExchange exchange, String categoryId, Map<String, String> query) throws IOException {
        if (!mAppId.equals(query.get("api_key"))) {
            send(exchange, 403, "{}");
            return;
        }
        List<JsonObject> data = new ArrayList<>();
        JsonArray topics = mData.getAsJsonObject("topics").getAsJsonArray(categoryId);
        if (topics != null) {
            for (JsonElement element : topics) {
                String name = element.getAsJsonObject().get("name").getAsString();
                JsonObject topic = new JsonObject();
                topic.addProperty("name", name);
                topic.addProperty("name_encoded", URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
                topic.add("gif", findPost(element.getAsJsonObject().get("gif").getAsString()));
                data.add(topic);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", page(data, intParam(query, "offset", 0), intParam(query, "limit", 25)));
        send(exchange, 200, mGson.toJson(reply));
    }

    private void sendCategories(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonElement element : mData.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonObject post : mPosts) {
                if (post.get("category").equals(category.get("id"))) count++;
            }
            category.addProperty("count", count);
            categories.add(category);
        }
        send(exchange, 200, mGson.toJson(page(categories, 0, intParam(query, "per_page", 10))));
    }

    /** A solid GIF of the asked size (w, h; 200 by default) in a colour made from the name. */
    private static void sendGif(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        BufferedImage image = new BufferedImage(intParam(query, "w", 200), intParam(query, "h", 200),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f)));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out);
        exchange.getResponseHeaders().set("Content-Type", "image/gif");
        sendBytes(exchange, 200, out.toByteArray());
    }

    private JsonObject findPost(String id) {
        for (JsonObject post : mPosts) {
            if (post.get("id").getAsString().equals(id)) return post;
        }
        return null;
    }

    private static JsonArray page(List<JsonObject> list, int from, int count) {
        JsonArray array = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i < from + count; i++) {
            array.add(list.get(i));
        }
        return array;
    }

    private static int intParam(Map<String, String> query, String name, int def) {
        String value = query.get(name);
        return value == null ? def : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /** Sends JSON with the data's {base} host token turned into this server's address. */
    private void send(HttpExchange exchange, int code, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        sendBytes(exchange, code, json.replace(BASE_TOKEN, "http://127.0.0.1:" + getPort() + "/")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The class path resource as text, or null when there is none. */
    private static String readResource(String name) throws IOException {
        InputStream in = ApiServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) return null;
        StringBuilder text = new StringBuilder();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
        }
        return text.toString();
    }
}
