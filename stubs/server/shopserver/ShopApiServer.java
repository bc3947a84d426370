/*
 * Stand-in for the shop's API server, which cannot be had: a small working replacement that
 * answers the app's two calls from a JSON catalogue (stubs/data/catalogue.json) and serves the
 * images it names. Run it on its own with: ShopApiServer PORT DATA_FILE
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Answers HTTP requests on the loopback address from a catalogue file that the constructor reads
 * once before it registers three handlers and starts serving. Both list handlers wrap their answer
 * in a "response" object holding httpCode 200 and a message. Product lists keep only the products
 * whose categoryId equals the query's (empty when absent) and turn each image name into an
 * absolute url built from the request's Host header. Image paths resolve under the catalogue's
 * folder, and anything outside it or not a regular file gets 404. Port 0 takes a free port, which
 * url() reports.
 */
public class ShopApiServer {

    private final HttpServer server;
    private final JsonObject catalogue;
    private final Path dataDir;

    public ShopApiServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(reader).getAsJsonObject();
        }
        dataDir = dataFile.toAbsolutePath().getParent().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/bannerList", exchange -> sendJson(exchange, bannerList(exchange)));
        server.createContext("/productList", exchange -> sendJson(exchange, productList(exchange)));
        server.createContext("/public/", this::sendImage);
        server.start();
    }

    /** The base url the app's setting takes, ending in "/". */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject bannerList(HttpExchange exchange) {
        JsonArray bannerList = new JsonArray();
        for (JsonElement image : catalogue.getAsJsonArray("banners")) {
            JsonObject banner = new JsonObject();
            banner.addProperty("bannerImage", imageUrl(exchange, image.getAsString()));
            bannerList.add(banner);
        }
        JsonObject response = answer("Banner list");
        response.add("bannerList", bannerList);
        return response;
    }

    /** The products of the category in the query's categoryId; none when it matches no product. */
    private JsonObject productList(HttpExchange exchange) {
        String categoryId = "";
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("categoryId=")) categoryId = pair.substring("categoryId=".length());
        }
        JsonArray productList = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject().deepCopy();
            if (!product.remove("categoryId").getAsString().equals(categoryId)) continue;
            JsonArray productImages = new JsonArray();
            for (JsonElement image : product.remove("images").getAsJsonArray()) {
                JsonObject productImage = new JsonObject();
                productImage.addProperty("productImage", imageUrl(exchange, image.getAsString()));
                productImages.add(productImage);
            }
            product.add("productImages", productImages);
            productList.add(product);
        }
        JsonObject response = answer("Product list");
        response.add("productList", productList);
        return response;
    }

    private static JsonObject answer(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("httpCode", 200);
        response.addProperty("Message", message);
        return response;
    }

    /** Absolute, from the address the client reached, in the "public/public/" form the app collapses. */
    private static String imageUrl(HttpExchange exchange, String path) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/public/public/" + path;
    }

    private static void sendJson(HttpExchange exchange, JsonObject response) throws IOException {
        JsonObject body = new JsonObject();
        body.add("response", response);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Serves a file under the catalogue's folder, at "/public/" and its path there. */
    private void sendImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = dataDir.resolve(path.substring("/public/".length())).normalize();
        if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ShopApiServer server = new ShopApiServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Shop API server on " + server.url());
    }
}
