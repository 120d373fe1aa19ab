// Stand-in for the theme API server, at the app's theme_api_base_url: serves the first file as
// the recommendations and pages of the second, a JSON array with one theme a line.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

public class ThemeApiServer {

    static final int PAGE_SIZE = 6;

    public static void main(String[] args) throws IOException {
        byte[] recommend = Files.readAllBytes(Path.of(args[0]));
        List<String> themes = Files.readAllLines(Path.of(args[1])).stream().map(String::strip)
                .filter(line -> line.startsWith("{")).map(line -> line.replaceAll(",$", ""))
                .collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/recommend", exchange -> send(exchange, recommend));
        server.createContext("/themes", exchange -> {
            int page = Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll(".*page=(\\d+).*", "$1"));
            int from = Math.min(page * PAGE_SIZE, themes.size());
            List<String> items = themes.subList(from, Math.min(from + PAGE_SIZE, themes.size()));
            send(exchange, ("[" + String.join(",", items) + "]").getBytes());
        });
        server.start();
    }

    static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
