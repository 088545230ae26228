// Stand-in for the HTTP server of the remote resources (map and travel-pass lists, their images, the external-app description), outside code that cannot be had.
package resourceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves the files of a data folder over HTTP on 127.0.0.1 (setting resourceServer.data, default
 * stubs/resourceserver/data): the path of a GET is the file's path in the folder. The lists
 * (maps_LANG.json, passes_LANG.json) lie at the top; the thumbnails under the base URL (the top)
 * and the full images and the external-app description (app_resource.json) under resources/.
 * In JSON and HTML files "${resourceServer.address}" stands for this server's host:port, so the
 * links they hold lead back here. A missing file is a 404, any method but GET a 405.
 *
 * The setting resourceServer.address ("host:port", default 127.0.0.1:29980) tells the card-server
 * stand-in where this server is, for the URLs of the configuration it sends.
 *
 * In-process: {@code ResourceServer server = new ResourceServer(0).start(); ... server.close();}.
 * From the command line: {@code java resourceserver.ResourceServer [port]}.
 */
public class ResourceServer implements Closeable {

    public static final String DEFAULT_ADDRESS = "127.0.0.1:29980";

    private final File dataDir;
    private int port;
    private HttpServer server;

    public ResourceServer(int port) {
        this(port, new File(System.getProperty("resourceServer.data", "stubs/resourceserver/data")));
    }

    public ResourceServer(int port, File dataDir) {
        this.port = port;
        this.dataDir = dataDir;
    }

    /** Binds 127.0.0.1:port (a free port when port is 0, see getPort) and serves until close. */
    public synchronized ResourceServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        port = server.getAddress().getPort();
        return this;
    }

    public int getPort() {
        return port;
    }

    /** host:port, the value of the setting resourceServer.address for this server. */
    public String getAddress() {
        return "127.0.0.1:" + port;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            File file = new File(dataDir, path).getCanonicalFile();
            if (!file.toPath().startsWith(dataDir.getCanonicalFile().toPath()) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String type = contentType(file.getName());
            if (type.startsWith("text/") || type.startsWith("application/json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("${resourceServer.address}", getAddress())
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    @Override
    public synchronized void close() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        String address = System.getProperty("resourceServer.address", DEFAULT_ADDRESS);
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        ResourceServer server = new ResourceServer(port).start();
        System.out.println("Resource server on http://" + server.getAddress());
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
    }
}
