/*
 * Stand-in for the news API server (not available here): a small working server on a loopback port.
 * It keeps the registered users, checks the auth body of every call, and answers the sources and
 * headline calls from a data file (stubs/server/news-data.json), filtered by what the request asks.
 * Start it alone with: java -cp <test classpath> newsapi.NewsApiServer [port] [data file] [client auth code]
 */
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class NewsApiServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject data;
    private final String clientAuthCode;
    /** Registered users: user id to auth code. */
    public final Map<String, String> users = new ConcurrentHashMap<>();

    public NewsApiServer(int port, Path dataFile, String clientAuthCode) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            this.data = GSON.fromJson(reader, JsonObject.class);
        }
        this.clientAuthCode = clientAuthCode;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/api/v1/", this::handle);
        this.server.start();
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().substring("/api/v1/".length()).split("/");
            Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            if (!"POST".equals(exchange.getRequestMethod()) || body == null) {
                send(exchange, 405, null);
                return;
            }
            if (path.length == 2 && path[1].equals("user-initiate")) {
                if (!clientAuthCode.equals(text(body, "clientAuthCode"))) {
                    send(exchange, 401, null);
                    return;
                }
                String userId = UUID.randomUUID().toString();
                String userAuthCode = UUID.randomUUID().toString();
                users.put(userId, userAuthCode);
                JsonObject response = new JsonObject();
                response.addProperty("userId", userId);
                response.addProperty("userAuthCode", userAuthCode);
                send(exchange, 200, response);
                return;
            }
            String userId = text(body, "userId");
            if (!clientAuthCode.equals(text(body, "clientAuthCode")) || userId == null
                    || !text(body, "userAuthCode").equals(users.get(userId))) {
                send(exchange, 401, null);
                return;
            }
            if (path.length == 1 && path[0].equals("user-delete")) {
                JsonObject response = new JsonObject();
                response.addProperty("deleted", users.remove(userId) != null);
                send(exchange, 200, response);
                return;
            }
            String call = path.length == 2 ? path[1] : "";
            switch (call) {
                case "sources": {
                    JsonObject response = data.getAsJsonObject("sources").deepCopy();
                    response.addProperty("databaseVersion", data.get("databaseVersion").getAsInt());
                    send(exchange, 200, response);
                    return;
                }
                case "sources-non-adsense": {
                    JsonObject response = new JsonObject();
                    response.add("nonAdSenseLocalSources", data.getAsJsonObject("sources").get("nonAdSenseLocalSources"));
                    send(exchange, 200, response);
                    return;
                }
                case "local-headlines":
                case "inter-headlines":
                case "mixed-headlines":
                case "source-headlines": {
                    List<String> sources = call.equals("source-headlines") ? query.get("source_id") : query.get("sources_ids");
                    String contentType = first(query.get("content_type"));
                    long maxAge = Long.parseLong(first(query.get("content_age")));
                    JsonObject response = new JsonObject();
                    response.addProperty("databaseVersion", data.get("databaseVersion").getAsInt());
                    // Local and source calls ask for the path's country; international calls for the
                    // "inter" feeds; mixed calls for both.
                    String country = call.equals("inter-headlines") ? "inter" : call.equals("mixed-headlines") ? null : path[0];
                    response.add("headlines", headlines(country, sources, contentType, maxAge));
                    send(exchange, 200, response);
                    return;
                }
                default:
                    send(exchange, 404, null);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, null);
        }
    }

    /**
     * The data file's headlines of the asked country (null: any) and sources, of the asked content
     * type ("default" or none asks for every type), no older than maxAge milliseconds. Their age is kept in the file as
     * minutesOld, and localDate is counted back from now.
     */
    private JsonArray headlines(String country, List<String> sources, String contentType, long maxAge) {
        long now = System.currentTimeMillis();
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("headlines")) {
            JsonObject headline = element.getAsJsonObject().deepCopy();
            long localDate = now - headline.remove("minutesOld").getAsLong() * 60000L;
            boolean typeMatches = contentType == null || contentType.equals("default")
                    || contentType.equals(text(headline, "contentType"));
            boolean countryMatches = country == null || country.equals(text(headline, "countryId"));
            if (sources != null && sources.contains(text(headline, "sourceId")) && countryMatches && typeMatches && now - localDate <= maxAge) {
                headline.addProperty("localDate", localDate);
                result.add(headline);
            }
        }
        return result;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String first(List<String> values) {
        return values == null ? null : values.get(0);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new ConcurrentHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            String name = URLDecoder.decode(parts[0], StandardCharsets.UTF_8);
            String value = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            query.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/news-data.json");
        String authCode = args.length > 2 ? args[2] : System.getProperty("apprecords.authCode", "");
        NewsApiServer server = new NewsApiServer(port, dataFile, authCode);
        System.out.println("News API stand-in at " + server.baseUrl());
    }
}
