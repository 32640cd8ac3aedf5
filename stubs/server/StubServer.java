package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's servers: every *.example host that its URLs name. It runs as its own
 * process, started by the build (pom.xml) as {@code java -cp target/classes server.StubServer
 * target/stub-server <password>}, and listens on 127.0.0.1 on the ports listed in
 * target/stub-server/ports (https with the key in server.p12, or plain http); build/prepare.py
 * makes these files and the hosts file and trust store that point the app at it.
 *
 * <p>Each request goes to the handler routed for its host and path, or for any host ("*"), and
 * gets a 404 JSON reply where there is none. Endpoints are added in {@link #StubServer()}; their
 * handlers keep what is posted in fields of this class and answer from them.
 *
 * <p>Once it listens it writes its pid to ready in the same folder, or "failed: ..." if it can't.
 * It exits with the process that started it, and on a request to /__stub/stop, which is how a newer
 * instance takes over the ports from an older one left running.
 */
public final class StubServer {
    static final String STOP = "/__stub/stop";

    interface Handler {
        Reply handle(Call call) throws IOException;
    }

    /** One request: its host (lower case, no port), path, query and form fields, and body. */
    static final class Call {
        final String method;
        final String host;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final String body;

        Call(HttpExchange exchange) throws IOException {
            String host = exchange.getRequestHeaders().getFirst("Host");
            this.method = exchange.getRequestMethod();
            this.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            this.path = exchange.getRequestURI().getPath();
            this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            addFields(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                addFields(body);
            }
        }

        private void addFields(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String field : encoded.split("&")) {
                int eq = field.indexOf('=');
                String name = eq < 0 ? field : field.substring(0, eq);
                String value = eq < 0 ? "" : field.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();

    StubServer() {
        route("*", "/__stub/health", call -> new Reply(200, "{\"status\":\"OK\",\"host\":" + quote(call.host) + "}"));
        route("*", STOP, call -> new Reply(200, "{\"status\":\"OK\"}"));
    }

    /** Routes requests for host ("*" for any) and path to the handler. */
    void route(String host, String path, Handler handler) {
        routes.put(host + path, handler);
    }

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args[0]);
        char[] password = args[1].toCharArray();
        Path ready = dir.resolve("ready");
        try {
            new StubServer().listen(dir, password);
        } catch (Exception e) {
            Files.writeString(ready, "failed: " + e);
            System.exit(1);
        }
        Files.writeString(ready, String.valueOf(ProcessHandle.current().pid()));
        ProcessHandle.current().parent().ifPresent(parent -> parent.onExit().thenRun(() -> System.exit(0)));
    }

    private void listen(Path dir, char[] password) throws Exception {
        List<String> ports = Files.readAllLines(dir.resolve("ports"));
        int httpPort = ports.stream().filter(p -> p.startsWith("http ")).mapToInt(p -> Integer.parseInt(p.substring(5))).findFirst().orElse(-1);
        SSLContext tls = tls(dir.resolve("server.p12"), password);
        List<HttpServer> servers = new ArrayList<>();
        for (String line : ports) {
            String[] schemePort = line.split(" ");
            servers.add(bind("https".equals(schemePort[0]), Integer.parseInt(schemePort[1]), httpPort));
        }
        for (HttpServer server : servers) {
            if (server instanceof HttpsServer) {
                ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls));
            }
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    /** Binds the port; if it is taken, asks an older instance on httpPort to stop and tries again. */
    private static HttpServer bind(boolean https, int port, int httpPort) throws Exception {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
        long giveUp = 0;
        while (true) {
            try {
                return https ? HttpsServer.create(address, 50) : HttpServer.create(address, 50);
            } catch (BindException e) {
                if (giveUp == 0) {
                    askToStop(httpPort);
                    giveUp = System.currentTimeMillis() + 10000;
                } else if (System.currentTimeMillis() > giveUp) {
                    throw new BindException("port " + port + " is in use by another program");
                }
                Thread.sleep(200);
            }
        }
    }

    private static void askToStop(int httpPort) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + httpPort + STOP).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // nothing of ours answers there
        }
    }

    private static SSLContext tls(Path keyStore, char[] password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (exchange) {
            Reply reply;
            try {
                Call call = new Call(exchange);
                Handler handler = routes.getOrDefault(call.host + call.path, routes.get("*" + call.path));
                reply = handler != null ? handler.handle(call)
                        : new Reply(404, "{\"status\":\"ERROR\",\"msg\":" + quote("no stand-in endpoint " + call.host + path) + "}");
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "{\"status\":\"ERROR\",\"msg\":" + quote(String.valueOf(e)) + "}");
            }
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        if (STOP.equals(path)) {
            System.exit(0);
        }
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
