// Stand-in for the content server that UrlConstants.baseUrl names, which is not reachable here: a small
// JDK HTTP server on 127.0.0.1 that answers ...api.php (every video), ...playlistapi.php (every playlist)
// and ...subapi.php?cat_id=N (the videos whose cat_id is N) with JSON arrays from a data file such as
// stubs/content.json: {"playlists": [...], "videos": [...]}.
package contentserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ContentServer {
    public static final String DATA_FILE = "stubs/content.json";
    /** The address to put in UrlConstants.baseUrl: the same path as the real server's. */
    public final String baseUrl;
    /** How many requests it has answered. */
    public volatile int requests;
    private final HttpServer server;

    public ContentServer(String json) throws Exception {
        JSONObject data = new JSONObject(json);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            String path = exchange.getRequestURI().getPath();
            JSONArray answer = new JSONArray();
            int status = 200;
            try {
                if (path.endsWith("playlistapi.php")) {
                    answer = data.getJSONArray("playlists");
                } else if (path.endsWith("subapi.php")) {
                    String catId = param(exchange.getRequestURI().getQuery(), "cat_id");
                    JSONArray videos = data.getJSONArray("videos");
                    for (int i = 0; i < videos.length(); i++) {
                        if (videos.getJSONObject(i).optString("cat_id").equals(catId)) {
                            answer.put(videos.getJSONObject(i));
                        }
                    }
                } else if (path.endsWith("api.php")) {
                    answer = data.getJSONArray("videos");
                } else {
                    status = 404;
                }
            } catch (Exception e) {
                status = 500;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/BlouseCutting/blousecutting-";
    }

    /** Serves the data file in stubs/. */
    public static ContentServer start() throws Exception {
        return new ContentServer(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    public void stop() {
        server.stop(0);
    }
}
