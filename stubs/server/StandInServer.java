// Stand-in for the app's two web hosts (the version API and the sticker host): serves the files of a
// folder, and builds girl_sticker.json from the folder's stickers/<category>/<image> files.
package server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StandInServer {
    // Files without an extension (the API's answers) are JSON.
    static final Map<String, String> TYPES = Map.of(
            "", "application/json", "json", "application/json", "png", "image/png",
            "jpg", "image/jpeg", "jpeg", "image/jpeg", "webp", "image/webp", "gif", "image/gif");

    public static HttpServer start(File folder, int port) throws IOException {
        Path root = folder.toPath().toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/girl_sticker.json")) {
                    int ownPort = server.getAddress().getPort();
                    send(exchange, 200, "application/json", stickers(root, ownPort));
                    return;
                }
                Path file = root.resolve(path.substring(1)).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String name = file.getFileName().toString();
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
                send(exchange, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(file));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // {"categories":[{"name":..., "stickers":[{"thumb_url":...}]}]}, categories and images by name.
    static byte[] stickers(Path root, int port) throws URISyntaxException {
        JsonArray categories = new JsonArray();
        for (File dir : sorted(root.resolve("stickers").toFile())) {
            if (!dir.isDirectory()) {
                continue;
            }
            JsonArray stickers = new JsonArray();
            for (File image : sorted(dir)) {
                if (image.isFile()) {
                    JsonObject sticker = new JsonObject();
                    String path = "/stickers/" + dir.getName() + "/" + image.getName();
                    sticker.addProperty("thumb_url",
                            new URI("http", null, "127.0.0.1", port, path, null, null).toASCIIString());
                    stickers.add(sticker);
                }
            }
            JsonObject category = new JsonObject();
            category.addProperty("name", dir.getName());
            category.add("stickers", stickers);
            categories.add(category);
        }
        JsonObject json = new JsonObject();
        json.add("categories", categories);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    static File[] sorted(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparing(File::getName));
        return files;
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/sample");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = start(folder, port);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.out.println("Stand-in server serving " + folder.getAbsolutePath());
        System.out.println("-Dphotoeditor.api.url=" + base + " -Dphotoeditor.sticker.url=" + base);
    }
}
