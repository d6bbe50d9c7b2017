/*
 * Stand-in for the app's web server, on 127.0.0.1 port 443 over HTTPS, with the self-signed
 * certificate in stub.p12 beside it (password "stubserver"; the test JVM trusts it). It serves
 * the sub-categories and videos of data.tsv beside it and keeps posted feedback in memory:
 *   GET  /v2/sub-categories?category_id=C&page=P  sub-categories of C, 20 a page
 *   GET  /v2/items?subcategory_id=S               videos of S
 *   POST /v2/feedbacks (name, user_email, message) stores a feedback; GET /v2/feedbacks lists them
 * Run alone from the project root with: java stubs/server/StubServer.java
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final int PAGE_SIZE = 20;
    private static final char[] PASSWORD = "stubserver".toCharArray();
    private static HttpsServer server;
    private static final List<String> feedbacks = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stub server on https://127.0.0.1:443/v2/");
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", exchange -> answer(exchange, rows));
        server.start();
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs/server/stub.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void answer(HttpExchange exchange, List<String[]> rows) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String body = null;
        if (path.equals("/v2/sub-categories")) {
            List<String> items = new ArrayList<>();
            for (String[] row : rows) {
                if (row[0].equals("sub") && row[1].equals(query.get("category_id"))) {
                    items.add("{\"id\":" + row[2] + ",\"name\":" + quote(row[3]) + "}");
                }
            }
            int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 0;
            int from = Math.min(page * PAGE_SIZE, items.size());
            body = data(items.subList(from, Math.min(from + PAGE_SIZE, items.size())));
        } else if (path.equals("/v2/items")) {
            List<String> items = new ArrayList<>();
            for (String[] row : rows) {
                if (row[0].equals("video") && row[1].equals(query.get("subcategory_id"))) {
                    items.add("{\"video_id\":" + quote(row[2]) + ",\"title\":" + quote(row[3])
                            + ",\"thumbnail_url\":" + quote(row[4]) + "}");
                }
            }
            body = data(items);
        } else if (path.equals("/v2/feedbacks") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (fields.containsKey("name") && fields.containsKey("user_email") && fields.containsKey("message")) {
                synchronized (feedbacks) {
                    feedbacks.add("{\"name\":" + quote(fields.get("name")) + ",\"user_email\":"
                            + quote(fields.get("user_email")) + ",\"message\":" + quote(fields.get("message")) + "}");
                }
                body = "{\"error_code\":0}";
            } else {
                body = "{\"error_code\":1,\"error_message\":\"name, user_email and message are required\"}";
            }
        } else if (path.equals("/v2/feedbacks")) {
            synchronized (feedbacks) {
                body = data(feedbacks);
            }
        }
        byte[] bytes = (body != null ? body : "Not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body != null ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String data(List<String> items) {
        return "{\"error_code\":0,\"data\":[" + String.join(",", items) + "]}";
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
