/*
 * Stand-in for the club portal (a server that can't be had here): a plain HTTP server on loopback.
 * A request for .../member-login/android/<script>.php, by GET or POST (query, form or multipart),
 * is answered with the content of the file named <script>.php in the data folder, or an empty body
 * where there is none; any other path under .../member-login/ is served from the same folder. Each
 * request is recorded (script, fields, names of uploaded files) so that a run can read what the
 * app sent.
 */
package com.dalvelia.rotarydistrict.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PortalStandIn {

    /** One request the portal received. */
    public static class Request {
        public final String script;
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Field name to the uploaded file's name. */
        public final Map<String, String> files = new LinkedHashMap<>();

        Request(String script) {
            this.script = script;
        }

        @Override
        public String toString() {
            return script + " " + fields + (files.isEmpty() ? "" : " files " + files);
        }
    }

    private final Path data;
    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    public PortalStandIn(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The scheme, host and port to point the app at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request made to the script, or null. */
    public Request last(String script) {
        Request found = null;
        for (Request request : requests) {
            if (request.script.equals(script)) {
                found = request;
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int root = path.indexOf("/member-login/");
        String relative = root < 0 ? path.substring(1) : path.substring(root + "/member-login/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] reply = new byte[0];
        int status = 200;
        if (relative.startsWith("android/") && relative.endsWith(".php")) {
            Request request = new Request(relative.substring("android/".length()));
            parseForm(exchange.getRequestURI().getRawQuery(), request.fields);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
            }
            requests.add(request);
            Path file = data.resolve(request.script);
            if (Files.isRegularFile(file)) {
                reply = Files.readAllBytes(file);
            }
        } else {
            Path file = data.resolve(relative).normalize();
            if (file.startsWith(data) && Files.isRegularFile(file)) {
                reply = Files.readAllBytes(file);
            } else {
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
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
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                request.files.put(name, fileName);
            } else if (name != null) {
                request.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        String marker = "; " + key + "=\"";
        int start = headers.indexOf(marker);
        if (start < 0) {
            return null;
        }
        start += marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }
}
