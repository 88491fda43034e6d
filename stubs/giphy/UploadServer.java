/*
 * start serves /v1/gifs only on the loopback address, and port 0 picks a free port. Each request
 * goes to upload, which reads the fields through parts and replies through answer.
 */
package giphy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Stand-in for Giphy's upload server, which can't be reached here: it takes a multipart POST to
 * /v1/gifs with an api_key field and a file part, stores the file under a new id in its folder
 * and answers with that id in data.id and the status in meta. Start it with
 * {@code java stubs/giphy/UploadServer.java PORT FOLDER}.
 */
public class UploadServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Giphy upload stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + "/v1/gifs, storing in " + args[1]);
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        Files.createDirectories(folder);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/gifs", exchange -> upload(exchange, folder));
        server.start();
        return server;
    }

    private static void upload(HttpExchange exchange, Path folder) throws IOException {
        Map<String, String> parts = parts(exchange);
        String apiKey = parts.get("api_key");
        String file = parts.get("file");
        if (apiKey == null || apiKey.isEmpty()) {
            answer(exchange, 401, "{\"meta\":{\"status\":401,\"msg\":\"No API key found in request.\"}}");
        } else if (file == null) {
            answer(exchange, 400, "{\"meta\":{\"status\":400,\"msg\":\"Please supply a file upload.\"}}");
        } else {
            String id = UUID.randomUUID().toString().replace("-", "");
            Files.write(folder.resolve(id + ".gif"), file.getBytes(StandardCharsets.ISO_8859_1));
            System.out.println("Stored upload " + id);
            answer(exchange, 200, "{\"data\":{\"id\":\"" + id + "\"},\"meta\":{\"status\":200,\"msg\":\"OK\"}}");
        }
    }

    /** The parts of a multipart/form-data body by name, each as its bytes read as ISO-8859-1. */
    private static Map<String, String> parts(HttpExchange exchange) throws IOException {
        Map<String, String> parts = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (at < 0) {
            return parts;
        }
        for (String part : body.split(Pattern.quote("--" + type.substring(at + "boundary=".length())))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end || !part.endsWith("\r\n")) {
                continue;
            }
            String value = part.substring(end + 4, part.length() - 2);
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            parts.put(field, field.equals("file") ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
