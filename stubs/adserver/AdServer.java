/*
 * Stand-in for the ad and statistics servers that the game asks (http://ads.example/...,
 * http://stats.example/...), which can't be had here. It serves the banner list in banners.json,
 * the banner images beside it, and takes the statistics. Run from the project folder:
 *
 *   java stubs/adserver/AdServer.java PORT
 *
 * and start the game with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT: its requests arrive
 * here as absolute-URI GETs, whatever their host.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {

    private static final Path FOLDER = Paths.get("stubs", "adserver");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", AdServer::handle);
        server.start();
        System.out.println("Ad server stand-in on 127.0.0.1:" + args[0]);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        System.out.println("GET " + exchange.getRequestURI());
        if (path.matches("/4/\\d+/get")) {
            answer(exchange, 200, Files.readAllBytes(FOLDER.resolve("banners.json")));
        } else if (path.startsWith("/img/") && Files.isRegularFile(FOLDER.resolve(path.substring(5)))) {
            answer(exchange, 200, Files.readAllBytes(FOLDER.resolve(path.substring(5))));
        } else if (path.equals("/statistics")) {
            String stats = statistics(exchange.getRequestURI().getRawQuery());
            System.out.println(stats == null ? "Statistics unreadable" : "Statistics " + stats);
            answer(exchange, 200, (stats == null ? "error" : "success").getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Decodes "stats=appId;id,shown,loaded,clicks;..." into a readable line, or null. */
    private static String statistics(String query) {
        if (query == null || !query.startsWith("stats=")) {
            return null;
        }
        String[] parts = URLDecoder.decode(query.substring(6), StandardCharsets.UTF_8).split(";");
        if (!parts[0].matches("\\d+")) {
            return null;
        }
        StringBuilder line = new StringBuilder("app " + parts[0] + ":");
        for (int i = 1; i < parts.length; i++) {
            String[] counts = parts[i].split(",");
            if (counts.length != 4 || !parts[i].matches("[\\d,]+")) {
                return null;
            }
            line.append(" banner ").append(counts[0]).append(" shown ").append(counts[1])
                    .append(", loaded ").append(counts[2]).append(", clicks ").append(counts[3]).append(";");
        }
        return line.toString();
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
