// Stand-in for the app's server, no part of the app: answers its API from memory on the loopback address.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubBackend {
    private static final String WRONG = "Sorry, your email or password is incorrect";

    private static class Account {
        String password;
        int points;
        boolean blocked, rated;
    }

    private record Payout(int id, String email, String method, int points) {
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Payout> payouts = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private HttpServer server;
    public volatile int latestVersion = 1;

    /** Starts a server on a free loopback port and points the system property backend.url at it. */
    public static StubBackend start() {
        StubBackend b = new StubBackend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.server.createContext("/", b::handle);
        b.server.start();
        System.setProperty("backend.url", b.url());
        return b;
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addAccount(String email, String password, int points) {
        Account a = new Account();
        a.password = password;
        a.points = points;
        accounts.put(email, a);
    }

    /** The account's points, or -1 for an unknown e-mail. */
    public synchronized int points(String email) {
        Account a = accounts.get(email);
        return a == null ? -1 : a.points;
    }

    public synchronized void block(String email) {
        accounts.get(email).blocked = true;
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The payouts made, oldest first, as "id:method:points". */
    public synchronized List<String> payouts() {
        List<String> list = new ArrayList<>();
        for (Payout p : payouts) {
            list.add(p.id + ":" + p.method + ":" + p.points);
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            answer = answer(path, form);
        } catch (RuntimeException e) {
            answer = "Bad request: " + e;
        }
        byte[] bytes = (answer == null ? "Not found" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (path.endsWith(".json") ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String path, Map<String, String> form) {
        String email = form.getOrDefault("email", "");
        Account a = accounts.get(email);
        boolean right = a != null && a.password.equals(form.get("password"));
        String refused = !right ? WRONG : a.blocked ? "0" : null;
        switch (path) {
            case "/api/profile.php":
                return refused != null ? refused : "M1" + a.points + "M2";
            case "/api/points.php":
                if (refused != null) {
                    return refused;
                }
                a.points += Integer.parseInt(form.get("mocions").trim());
                return "M1" + a.points + "M2";
            case "/api/rating.php":
                if (!right) {
                    return "Error";
                }
                if (a.rated) {
                    return "Done";
                }
                a.rated = true;
                return "NotYet";
            case "/api/login.php":
                return right ? "M1" + a.points + "M2" : WRONG;
            case "/api/register.php":
                if (a != null) {
                    return "Email already registered";
                }
                addAccount(email, form.getOrDefault("password", ""), 0);
                return "M10M2";
            case "/api/feedback.php":
                feedback.add(form.getOrDefault("message", ""));
                return "Thank you for your feedback";
            case "/api/withdrawal.php":
                if (refused != null) {
                    return refused;
                }
                if (a.points <= 0) {
                    return "Not enough points";
                }
                payouts.add(new Payout(payouts.size() + 1, email, form.getOrDefault("method", ""), a.points));
                a.points = 0;
                return "Withdrawal request sent";
            case "/api/appUpdate.php":
                return String.valueOf(latestVersion);
            case "/api/latestWithdrawal.json":
                StringBuilder json = new StringBuilder("{\"withdrawals\":[");
                for (Payout p : payouts) {
                    json.append(p.id == 1 ? "" : ",").append("{\"id\":").append(p.id).append(",\"email\":\"")
                            .append(p.method.replace("\\", "\\\\").replace("\"", "\\\""))
                            .append("\",\"points\":").append(p.points).append('}');
                }
                return json.append("]}").toString();
            default:
                return null;
        }
    }
}
