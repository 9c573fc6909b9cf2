// Stand-in for the ads.core ad server (not available): a local HTTP server (the JDK's) that serves
// the zone configurations and creative files of a JSON file (zones.json here, read on every request)
// and takes the form posts of PostTimerTask. Point the SDK at it with the SdkSupport.SERVER_URL setting.
package ads.core.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer implements HttpHandler {
    public final File file;
    public HttpServer server;
    /**
     * Every request taken, as "METHOD path?query".
     */
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    /**
     * The form posts taken, decoded, in order.
     */
    public final List<Map<String, String>> posts = new CopyOnWriteArrayList<Map<String, String>>();

    public AdServer(final File file) {
        this.file = file;
    }

    /**
     * Starts on 127.0.0.1 (port 0: a free one) and returns the url to put in the setting.
     */
    public String start(final int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.server.createContext("/", this);
        this.server.start();
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
    }

    public void stop() {
        this.server.stop(0);
    }

    @Override
    public void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String query = exchange.getRequestURI().getRawQuery();
        this.requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        int status = 404;
        String body = "";
        try {
            if (exchange.getRequestMethod().equals("POST")) {
                status = this.takePost(exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            }
            else {
                final JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(this.file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                final JsonObject found = path.equals("/zones") ? root.getAsJsonObject("media") : root.getAsJsonObject("files");
                final String key = path.equals("/zones") ? queryParameter(query, "media") : path;
                if (key != null && found.has(key)) {
                    status = 200;
                    body = path.equals("/zones") ? found.get(key).toString() : found.get(key).getAsString();
                }
            }
        }
        catch (RuntimeException ex) {
            status = 500;
            body = String.valueOf(ex);
        }
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        final OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Takes an application/x-www-form-urlencoded body of name=value pairs: 200, or 415 / 400 when the
     * body is not such a form.
     */
    public int takePost(final String type, final String body) {
        if (type == null || !type.startsWith("application/x-www-form-urlencoded")) {
            return 415;
        }
        final Map<String, String> form = new LinkedHashMap<String, String>();
        try {
            for (final String pair : body.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq <= 0) {
                    return 400;
                }
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        catch (IllegalArgumentException | UnsupportedEncodingException ex) {
            return 400;
        }
        this.posts.add(form);
        return 200;
    }

    public static String queryParameter(final String query, final String name) {
        if (query == null) {
            return null;
        }
        for (final String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                try {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                }
                catch (UnsupportedEncodingException ex) {
                    return null;
                }
            }
        }
        return null;
    }

    public static String readAll(final InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Runs the server: args = [file [port]], by default stubs/ads/core/server/zones.json on port 8080.
     */
    public static void main(final String[] args) throws IOException {
        final AdServer adServer = new AdServer(new File(args.length > 0 ? args[0] : "stubs/ads/core/server/zones.json"));
        System.out.println(adServer.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080));
    }
}
