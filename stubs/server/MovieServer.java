// Stand-in for the movie-list web API (Global_Interface's list_movies.json), which can't be reached
// here. Run: java stubs/server/MovieServer.java  (listens on 127.0.0.1:8088, the address of the
// app's string api_url). Movies come from movies.tsv beside this file; covers are solid-colour
// PNGs made per movie; /privacy is a short plain page.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

public class MovieServer {
    static final String BASE = "http://127.0.0.1:8088";
    static List<String[]> movies = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Path data = Path.of(System.getProperty("movies", "stubs/server/movies.tsv"));
        for (String line : Files.readAllLines(data)) {
            if (!line.isBlank() && !line.startsWith("#")) movies.add(line.split("\t"));
        }
        ImageIO.setUseCache(false);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 0);
        server.createContext("/api/v2/list_movies.json", MovieServer::list);
        server.createContext("/cover/", MovieServer::cover);
        server.createContext("/privacy", ex -> send(ex, 200, "text/html",
                "<html><body><h1>Privacy Policy</h1><p>This app stores nothing about you.</p></body></html>".getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.out.println("movie-list stand-in on " + BASE + " with " + movies.size() + " movies");
    }

    static void list(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String term = q.getOrDefault("query_term", "").toLowerCase(Locale.ROOT);
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        StringBuilder list = new StringBuilder();
        int count = 0;
        for (String[] m : movies) {
            if (!m[1].toLowerCase(Locale.ROOT).contains(term)) continue;
            count++;
            if (count > limit) continue;
            if (list.length() > 0) list.append(',');
            list.append(movie(m));
        }
        String body = "{\"status\":\"ok\",\"data\":{\"movie_count\":" + count + ",\"limit\":" + limit
                + ",\"movies\":[" + list + "]}}";
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    static String movie(String[] m) {
        String id = m[0];
        StringBuilder genres = new StringBuilder();
        for (String g : m[4].split(",")) genres.append(genres.length() > 0 ? "," : "").append(str(g));
        StringBuilder torrents = new StringBuilder();
        for (String t : m[5].split(",")) {
            String[] qs = t.split("=", 2);
            // The hash here is made from the title and the quality, not a real torrent's info
            // hash, so magnet links built from it match no real torrent.
            String hash = sha1(m[1] + qs[0]);
            // This server has no handler under /torrent/download/, so fetching these URLs gets a
            // 404, unlike the public API, whose torrent URLs serve torrent files.
            torrents.append(torrents.length() > 0 ? "," : "").append("{\"url\":").append(str(BASE + "/torrent/download/" + hash))
                    .append(",\"hash\":").append(str(hash)).append(",\"quality\":").append(str(qs[0]))
                    .append(",\"size\":").append(str(qs[1])).append('}');
        }
        return "{\"id\":" + id + ",\"title\":" + str(m[1]) + ",\"title_long\":" + str(m[1] + " (" + m[2] + ")")
                + ",\"rating\":" + m[3] + ",\"genres\":[" + genres + "]"
                + ",\"large_cover_image\":" + str(BASE + "/cover/" + id + "/large.png")
                + ",\"medium_cover_image\":" + str(BASE + "/cover/" + id + "/medium.png")
                + ",\"small_cover_image\":" + str(BASE + "/cover/" + id + "/small.png")
                + ",\"torrents\":[" + torrents + "]}";
    }

    /** /cover/<id>/<size>.png: a solid colour that differs per movie, at the size asked for. */
    static void cover(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        if (parts.length != 4) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int id = Integer.parseInt(parts[2]);
        int w = parts[3].startsWith("large") ? 230 : parts[3].startsWith("medium") ? 115 : 45;
        BufferedImage img = new BufferedImage(w, w * 3 / 2, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id * 0.137f) % 1f, 0.6f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String sha1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
