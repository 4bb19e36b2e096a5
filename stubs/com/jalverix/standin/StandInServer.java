/* Stand-in for the app's API servers (https://server.example/, api-host.example, forum-host.example and the config's server host):
   an HTTPS server on ${standin.ip:-127.0.0.1}:443 answering every endpoint the app calls from the in-memory State. */
package com.jalverix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static final State STATE = new State();
    private static final Api API = new Api(STATE);
    private static boolean started;

    private StandInServer() {
    }

    /** The state this JVM's stand-in answers from (tests only). */
    public static State state() {
        return STATE;
    }

    /** Starts the stand-in once per JVM; when the port is already held (another stand-in), starts none. */
    public static synchronized void ensureStarted() {
        if (started) return;
        String ip = System.getProperty("standin.ip", "127.0.0.1");
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/tls/server.p12"))) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StandInServer::serve);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }));
            Thread starter = new Thread(server::start);
            starter.setDaemon(true); // the dispatcher inherits it: the stand-in never keeps a JVM alive
            starter.start();
            starter.join();
        } catch (BindException e) {
            // port 443 already held: that stand-in serves this JVM too
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server could not start on " + ip + ":443", e);
        }
        started = true;
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        System.out.println("stand-in server on " + System.getProperty("standin.ip", "127.0.0.1") + ":443");
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) {
        try (ex) {
            Req q = new Req(ex);
            Api.Reply r;
            synchronized (STATE) {
                STATE.requests.add(q.method + " " + ex.getRequestURI());
                r = API.handle(q);
            }
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One request: method, route (path without oauth_api/, or "x:" + the route of an index.php?route query), parameters and body. */
    static final class Req {
        final String method, route, token;
        final Map<String, String> p = new HashMap<>();
        String fileName;
        byte[] file;

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").replaceFirst("^oauth_api/?", "");
            String query = ex.getRequestURI().getRawQuery();
            if (path.equals("index.php") && query != null) {
                int amp = query.indexOf('&');
                path = "x:" + decode(amp < 0 ? query : query.substring(0, amp)).replaceAll("/+$", "");
                query = amp < 0 ? null : query.substring(amp + 1);
            }
            route = path;
            parse(query);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                Map<?, ?> json = new com.google.gson.Gson().fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
                if (json != null) json.forEach((k, v) -> p.put(String.valueOf(k), String.valueOf(v)));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                if (eq < 0) p.putIfAbsent(decode(kv), "");
                else p.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = headers.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    fileName = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int fallback) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        List<String> segments() {
            return List.of(route.replaceFirst("^x:", "").split("/"));
        }
    }
}
