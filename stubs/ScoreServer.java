import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the online score server. It keeps the scores in memory and serves the two pages
 * the game calls, whatever host name the request names (the game reaches it as its HTTP proxy):
 * SubScore.aspx records a name and a score with the date it arrived; getscore.aspx answers the
 * best scores of a day, month or year as the XML score list. It knows no country. Pid is ignored.
 *
 * Run: java stubs/ScoreServer.java [port]   (listens on 127.0.0.1, port 8642 by default)
 */
public class ScoreServer {

    record Score(String name, int score, LocalDate date) {
    }

    private static final List<Score> SCORES = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/misc/SubScore.aspx", ScoreServer::submit);
        server.createContext("/misc/getscore.aspx", ScoreServer::list);
        server.start();
        System.out.println("Score server on 127.0.0.1:" + port);
    }

    private static void submit(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        try {
            Score score = new Score(query.get("name"), Integer.parseInt(query.get("score")), LocalDate.now());
            synchronized (SCORES) {
                SCORES.add(score);
            }
            System.out.println("Recorded " + score);
            reply(exchange, 200, "OK");
        } catch (RuntimeException e) {
            reply(exchange, 400, "Bad score");
        }
    }

    private static void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String sort = query.getOrDefault("sort", "day");
        LocalDate date;
        int count;
        try {
            String[] ymd = query.get("date").split("-");
            date = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            count = Integer.parseInt(query.getOrDefault("totalRec", "10"));
        } catch (RuntimeException e) {
            reply(exchange, 400, "Bad date");
            return;
        }
        List<Score> best = new ArrayList<>();
        synchronized (SCORES) {
            for (Score s : SCORES) {
                boolean sameYear = s.date().getYear() == date.getYear();
                boolean sameMonth = sameYear && s.date().getMonthValue() == date.getMonthValue();
                if (sort.equals("year") ? sameYear : sort.equals("month") ? sameMonth : s.date().equals(date)) {
                    best.add(s);
                }
            }
        }
        best.sort((a, b) -> b.score() - a.score());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Root>");
        for (Score s : best.subList(0, Math.min(count, best.size()))) {
            xml.append("<Row><Name>").append(escape(s.name())).append("</Name><Score>").append(s.score())
                    .append("</Score><Country>N/A</Country></Row>");
        }
        reply(exchange, 200, xml.append("</Root>").toString());
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
