/*
 * Stand-in for the booking server at http://booking.example, which cannot be had here.
 * GET /specialities and GET /doctors answer the lists read from booking.txt beside this file;
 * POST /newappointment takes the url-encoded form, keeps the appointment and prints it; it refuses
 * a preferred date (yyyy-MM-dd) that has passed with 400.
 * Run from the project's folder: java stubs/BookingServer.java 8080
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookingServer {

    /** The appointments posted so far, each a form's fields in their order. */
    public final List<Map<String, String>> appointments = new CopyOnWriteArrayList<>();
    /** list name -> its entries as JSON objects */
    private final Map<String, List<String>> lists = new HashMap<>();
    private final HttpServer server;

    public BookingServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] entry = line.split(" ", 3);
            lists.computeIfAbsent(entry[0], k -> new ArrayList<>()).add(
                    "{\"id\":" + Integer.parseInt(entry[1]) + ",\"name\":\"" + escape(entry[2]) + "\"}");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        if (name.equals("newappointment") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> appointment = form(exchange);
            String date = appointment.getOrDefault("prefered_date", "");
            if (!date.isEmpty() && date.compareTo(LocalDate.now().toString()) < 0) {
                answer(exchange, 400, "{\"success\":0,\"error\":\"the preferred date has passed\"}");
                return;
            }
            appointments.add(appointment);
            System.out.println("appointment " + appointments.size() + ": " + appointment);
            answer(exchange, 200, "{\"success\":1}");
        } else if (lists.containsKey(name) && exchange.getRequestMethod().equals("GET")) {
            answer(exchange, 200, "{\"" + name + "\":[" + String.join(",", lists.get(name)) + "]}");
        } else {
            answer(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Charset charset = type.contains("charset=")
                ? Charset.forName(type.substring(type.indexOf("charset=") + 8)) : StandardCharsets.UTF_8;
        String body = new String(exchange.getRequestBody().readAllBytes(), charset);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], charset), kv.length > 1 ? URLDecoder.decode(kv[1], charset) : "");
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new BookingServer(port, Path.of("stubs", "booking.txt"));
        System.out.println("booking server stand-in on http://localhost:" + port);
    }
}
