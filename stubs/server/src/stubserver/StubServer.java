/*
 * Stand-in for the app's backend and its SMS gateway, which cannot be reached here: a small HTTP
 * server on loopback that keeps its data in memory, seeded from stubs/server/data.json. Each
 * endpoint is answered by the last part of its path, whatever the host and prefix.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {

    /** One endpoint: answers a request with a body (null gives 404). */
    public interface Endpoint {
        String answer(Request request) throws Exception;
    }

    /** The parameters of one request: query, form body and multipart parts. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String fallback) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return fallback;
            }
        }
    }

    public final Store store;
    /** Messages sent through the SMS gateway, newest last: {phone, content}. */
    public final List<String[]> outbox = new ArrayList<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer server;

    public StubServer() throws IOException {
        store = Store.load();
        register("selectNewVersion", r -> store.data.getJSONObject("version").getString("versionCode"));
        // The gateway endpoint sends nothing: it records the phone list and text in outbox and
        // always answers "CODE=0&MSG=OK", so every message counts as sent. A real SMS gateway
        // delivers the text to the phone and can report a failure.
        register("mt2", r -> {
            outbox.add(new String[]{r.get("phonelist"), r.get("content")});
            return "CODE=0&MSG=OK";
        });
        Areas.registerAll(this);
    }

    public void register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The last message sent to a phone, or null. */
    public String lastMessageTo(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(phone)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The origin to give the app's setting. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Any picture path, whatever its name or extension and whether or not such a file was
            // ever stored, is answered with the same 16×16 plain PNG. A real file server returns
            // the stored image, or an error when it has none.
            if (path.matches("(?i).*\\.(jpg|jpeg|png|gif|bmp)$")) {
                reply(ex, 200, "image/png", placeholderPicture());
                return;
            }
            // The download is only the text "APK " plus the version code, sent under the APK
            // content type. It is not an installable package, so only the request and the version
            // can be checked.
            if (path.endsWith(".apk") || path.endsWith("_downloadAPK.do")) {
                reply(ex, 200, "application/vnd.android.package-archive",
                        ("APK " + store.data.getJSONObject("version").getString("versionCode"))
                                .getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(path);
            parseQuery(ex.getRequestURI().getRawQuery(), request);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), request);
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.startsWith("index_")) {
                name = name.substring(6);
            }
            if (name.endsWith(".do")) {
                name = name.substring(0, name.length() - 3);
            }
            Endpoint endpoint = endpoints.get(name);
            String answer;
            synchronized (store) {
                answer = endpoint == null ? null : endpoint.answer(request);
            }
            if (answer == null) {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, "text/html; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void parseQuery(String query, Request request) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int n = headers.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static byte[] placeholderPicture() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x99, 0xBB, 0xDD));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Starts the server on the given port (default 8090) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer stub = new StubServer();
        stub.start(port);
        System.out.println("stub server at " + stub.origin() + " (set -Dweidianle.server=" + stub.origin() + ")");
    }
}
