package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The ad and statistics servers as the tests answer them, on 127.0.0.1, reached through the
 * emulator's proxy settings; it keeps every request it gets.
 */
final class TestAdServer {

    /**
     * A Vector, since the handler thread adds to it while the tests read it.
     */
    final Vector requests = new Vector();
    private final Hashtable answers = new Hashtable();

    TestAdServer() throws IOException {
        // Port 0 takes any free port. The proxy properties below tell the MIDlet which one.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Every request is recorded before any delay or answer, including ones with no set
                // answer.
                requests.addElement(exchange.getRequestURI().toString());
                if (exchange.getRequestURI().getPath().endsWith("/get")) {
                    // the list arrives after the canvas has shown, as it does over a phone's network
                    sleep(300);
                }
                // Answers are looked up by path only. With the proxy, the same path serves any
                // host, the ads and statistics hosts alike.
                byte[] body = (byte[]) answers.get(exchange.getRequestURI().getPath());
                if (body == null) {
                    // Paths with no set answer, such as the statistics, get 200 with "success".
                    body = "success".getBytes();
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Through a proxy, HTTP requests for any host come here, with the absolute URL as the
        // request URI.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void sleep(long millis) {
        try {
            // An interruption only answers the list sooner.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    void answer(String path, String body) {
        answers.put(path, body.getBytes());
    }

    /** A 320x50 PNG banner of one colour. */
    void image(String path, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(320, 50, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 320, 50);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        answers.put(path, png.toByteArray());
    }

    /** Waits, at most 10 s, for a request starting with prefix, and returns it. */
    String waitFor(String prefix) throws InterruptedException {
        // 200 × 50 ms = 10 s. The first matching request wins, even one made before the call.
        for (int i = 0; i < 200; i++) {
            for (int j = 0; j < requests.size(); j++) {
                if (((String) requests.elementAt(j)).startsWith(prefix)) {
                    return (String) requests.elementAt(j);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no request for " + prefix + " in " + requests);
    }
}
