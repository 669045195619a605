package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad-config server, an ad service that is not rebuilt. It listens on this
 * machine, at the address that server0 in src/main/assets/cfg gives, and answers POSTs to
 * /adscript. A request body is Base64 of the URL-encoded "k=v&..." text; a reply is encoded the
 * same way. api=adconf answers the config in adconf.json beside this file, api=tallkey the
 * keyword list, api=adevent and api=logupc "100". Each request's fields are printed on one line.
 *
 * Run from the project's root: java stubs/server/adserver/AdConfigServer.java
 */
public class AdConfigServer {
    static final String DIR = "stubs/server/adserver/";
    static final String KEYWORDS = "{\"keywords\":[\"星际花园\",\"star garden\"]}";

    /** The fields of every request so far, in order of arrival. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final String adConfig;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("ad-config server stand-in listening; Ctrl-C stops it");
    }

    /** Starts the server where the main settings file points the app. */
    public static AdConfigServer start() throws IOException {
        Properties cfg = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/cfg")) {
            cfg.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        URI address = URI.create(cfg.getProperty("server0"));
        return new AdConfigServer(new InetSocketAddress(address.getHost(), address.getPort()));
    }

    private AdConfigServer(InetSocketAddress address) throws IOException {
        adConfig = new String(Files.readAllBytes(Paths.get(DIR + "adconf.json")), StandardCharsets.UTF_8);
        server = HttpServer.create(address, 0);
        server.createContext("/adscript", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String text = URLDecoder.decode(decode(exchange.getRequestBody().readAllBytes()), "UTF-8");
        System.out.println("ad-config server: " + text);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        requests.add(fields);
        String reply;
        switch (fields.getOrDefault("api", "")) {
            case "adconf":
                reply = adConfig;
                break;
            case "tallkey":
                reply = KEYWORDS;
                break;
            case "adevent":
            case "logupc":
                reply = "100";
                break;
            default:
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
        }
        byte[] body = Base64.getEncoder().encode(URLEncoder.encode(reply, "UTF-8").getBytes(StandardCharsets.UTF_8));
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(byte[] body) {
        return new String(Base64.getDecoder().decode(new String(body, StandardCharsets.UTF_8).trim()), StandardCharsets.UTF_8);
    }
}
