package com.landenia.bwi.barcodescanner.webstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (stub) of the app's web endpoints, for tests and tries on this machine; it is not
 * part of the app. It serves, from its own data folder (stubs/server/data):
 *   GET  /myapp/help_barcodescanner.php  help feed (helpfeed.example)  -> help.json
 *   GET  /myapp/allapps.php              app list  (apps.example)      -> allapps.json
 *   GET  /myapp/gambar/NAME              app icons (apps.example)      -> gambar/NAME
 *   POST /myapp/saran.php                feedback form (saran, app)    -> {"sukses":1,...}
 * Every feedback received is kept in memory (getFeedback()) and printed to stdout.
 * The code's host names must map to 127.0.0.1 in the client's JVM (stubs/server/hosts).
 */
public class WebStubServer {
    private final HttpServer server;
    private final File dataDir;
    private final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public WebStubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/myapp/help_barcodescanner.php", ex -> sendFile(ex, "help.json", "application/json"));
        server.createContext("/myapp/allapps.php", ex -> sendFile(ex, "allapps.json", "application/json"));
        server.createContext("/myapp/gambar/", ex -> sendFile(ex, "gambar/" + ex.getRequestURI().getPath().substring("/myapp/gambar/".length()), "image/png"));
        server.createContext("/myapp/saran.php", this::saran);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Feedback received so far, one map of the form fields per POST. */
    public List<Map<String, String>> getFeedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    private void sendFile(HttpExchange ex, String name, String type) throws IOException {
        File file = new File(dataDir, name);
        if (!ex.getRequestMethod().equals("GET") || name.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private void saran(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        String answer;
        if (form.getOrDefault("saran", "").trim().isEmpty()) {
            answer = "{\"sukses\":0,\"pesan\":\"Saran kosong\"}";
        } else {
            feedback.add(form);
            System.out.println("WebStubServer: feedback " + form);
            answer = "{\"sukses\":1,\"pesan\":\"Terima kasih\"}";
        }
        send(ex, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Usage: WebStubServer [port (80)] [data folder (stubs/server/data)] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        WebStubServer stub = new WebStubServer(port, data);
        stub.start();
        System.out.println("WebStubServer on 127.0.0.1:" + stub.getPort() + " serving " + data.getAbsolutePath());
    }
}
