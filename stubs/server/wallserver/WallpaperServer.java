/*
 * Stand-in for the wallpaper server, which can't be had here: a small static HTTP server on this
 * machine that serves the files of one folder (by default stubs/server/www, the manifest and its
 * images) on the port that the app's config_wallpaper_manifest_url setting names.
 */
package wallserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class WallpaperServer {
    public static final int PORT = 8089;
    // The folder is a system property, so that one server serves all the class loaders of a JVM
    // (Robolectric loads this class once per sandbox).
    private static final String ROOT = "wallserver.root";

    /** Serves the folder's files, starting the server on the JVM's first call. */
    public static synchronized void start(File folder) throws IOException {
        if (System.setProperty(ROOT, folder.getPath()) != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(System.getProperty(ROOT), exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, 0);
                    exchange.getResponseBody().close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : "image/png");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/server/www"));
        System.out.println("Serving " + System.getProperty(ROOT) + " on http://localhost:" + PORT + "/");
    }
}
