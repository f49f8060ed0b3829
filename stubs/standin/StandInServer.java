// Stands in for the app's own server (http://api.map3d.example/) and the street-view server
// (http://sv.map.baidu.com/?qt=qsdata): one local HTTP server, reached through the JVM proxy setting,
// answering by path and query whatever host the request names. Data from stubs/standin/data.json.
package standin;

import com.common.library.util.CoordinateConverter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {

    /**
     * An order. Billing here never pays one: paid is set only by a test's own code.
     */
    public static class Order {
        public final String orderNo;
        public final String userName;
        public final long productId;
        public volatile boolean paid;

        public Order(String orderNo, String userName, long productId) {
            this.orderNo = orderNo;
            this.userName = userName;
            this.productId = productId;
        }
    }

    public final List<Order> orders = new CopyOnWriteArrayList<>();
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final AtomicLong orderSequence = new AtomicLong(10000);
    private final JsonObject data;
    private final Gson gson = new Gson();
    private HttpServer server;

    public StandInServer() throws IOException {
        this("stubs/standin/data.json");
    }

    public StandInServer(String dataPath) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> q = query(uri.getRawQuery());
        Object answer;
        switch (uri.getPath()) {
            case "/":
                answer = "qsdata".equals(q.get("qt")) ? streetView(q) : null;
                break;
            case "/config":
                answer = ok(data.get("configs"));
                break;
            case "/user/register":
                answer = users.putIfAbsent(q.get("userName"), q.get("password")) == null
                        ? ok(null) : fail("用户已存在");
                break;
            case "/user/login":
                answer = login(q.get("userName"), q.get("password"));
                break;
            case "/user/delete":
                answer = users.remove(q.get("userName")) != null ? ok(null) : fail("用户不存在");
                break;
            case "/user/features":
                answer = ok(features(q.get("userName")));
                break;
            case "/spot/search":
                answer = ok(searchSpots(q));
                break;
            case "/country/list":
                answer = ok(data.get("countries"));
                break;
            case "/place/search":
                answer = ok(searchPlaces(q));
                break;
            case "/product/list":
                answer = ok(data.get("products"));
                break;
            case "/order/create":
                answer = createOrder(q.get("userName"), q.get("productId"));
                break;
            default:
                answer = null;
        }
        byte[] body = answer == null ? new byte[0]
                : (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private JsonObject ok(Object value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("msg", "成功");
        answer.add("data", gson.toJsonTree(value));
        return answer;
    }

    private JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("msg", msg);
        return answer;
    }

    private JsonObject login(String userName, String password) {
        String stored = users.get(userName);
        if (stored == null) {
            return fail("用户不存在");
        }
        if (!stored.equals(password)) {
            return fail("密码错误");
        }
        JsonObject loginData = new JsonObject();
        loginData.add("configs", data.get("configs"));
        loginData.add("features", gson.toJsonTree(features(userName)));
        return ok(loginData);
    }

    /**
     * The features of the products in the user's paid orders.
     */
    private JsonArray features(String userName) {
        JsonArray features = new JsonArray();
        for (Order order : orders) {
            JsonObject product = product(order.productId);
            if (order.paid && order.userName.equals(userName) && product != null) {
                for (JsonElement feature : product.getAsJsonArray("productFeatures")) {
                    JsonElement name = feature.getAsJsonObject().get("feature");
                    if (!features.contains(name)) {
                        features.add(name);
                    }
                }
            }
        }
        return features;
    }

    private JsonObject product(long id) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsLong() == id) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A new unpaid order and the WeChat pay request for it (extData: the order number), signed as
     * WeChat Pay signs: MD5 of the sorted fields and the merchant key.
     */
    private JsonObject createOrder(String userName, String productId) {
        if (!users.containsKey(userName) || product(Long.parseLong(productId)) == null) {
            return fail("下单失败");
        }
        Order order = new Order("WX" + orderSequence.incrementAndGet(), userName, Long.parseLong(productId));
        orders.add(order);
        JsonObject req = new JsonObject();
        req.addProperty("appId", data.getAsJsonObject("configs").get("wxappId").getAsString());
        req.addProperty("partnerId", data.get("partnerId").getAsString());
        req.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        req.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.addProperty("packageValue", "Sign=WXPay");
        String signed = "appid=" + req.get("appId").getAsString() + "&noncestr=" + req.get("nonceStr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + req.get("partnerId").getAsString()
                + "&prepayid=" + req.get("prepayId").getAsString() + "&timestamp=" + req.get("timeStamp").getAsString()
                + "&key=" + data.get("payKey").getAsString();
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
            req.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        req.addProperty("extData", order.orderNo);
        return ok(req);
    }

    private JsonObject searchSpots(Map<String, String> q) {
        String keyword = q.getOrDefault("keyword", "");
        int pageIndex = Integer.parseInt(q.getOrDefault("pageIndex", "0"));
        int pageSize = Integer.parseInt(q.getOrDefault("pageSize", "20"));
        JsonArray matching = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("spots")) {
            JsonObject spot = element.getAsJsonObject();
            if (text(spot, "name", "title", "description").contains(keyword)
                    && matches(spot, q, "tag") && matches(spot, q, "international") && matches(spot, q, "userUpload")
                    && (!q.containsKey("countryId") || "0".equals(q.get("countryId")) || matches(spot, q, "countryId"))) {
                matching.add(spot);
            }
        }
        JsonArray content = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(matching.size(), (pageIndex + 1) * pageSize); i++) {
            content.add(matching.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        return page;
    }

    private JsonArray searchPlaces(Map<String, String> q) {
        String keyword = q.getOrDefault("keyword", "");
        JsonArray places = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (text(place, "name", "address", "city").contains(keyword)
                    && place.get("world").getAsString().equals(q.getOrDefault("international", "false"))) {
                places.add(place);
            }
        }
        return places;
    }

    private static boolean matches(JsonObject item, Map<String, String> q, String key) {
        return !q.containsKey(key) || item.get(key).getAsString().equals(q.get(key));
    }

    private static String text(JsonObject item, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(item.get(key).getAsString()).append('\n');
        }
        return text.toString();
    }

    /**
     * The panorama nearest to x/y (Baidu Mercator metres) within 500 m; an empty answer when none is.
     */
    private String streetView(Map<String, String> q) {
        double x = Double.parseDouble(q.get("x"));
        double y = Double.parseDouble(q.get("y"));
        String nearest = null;
        double nearestDistance = 500;
        for (JsonElement element : data.getAsJsonArray("panoramas")) {
            JsonObject pano = element.getAsJsonObject();
            Map<String, Double> point = CoordinateConverter.convert(pano.get("lng").getAsDouble(), pano.get("lat").getAsDouble());
            double distance = Math.hypot(point.get("x") - x, point.get("y") - y);
            if (distance <= nearestDistance) {
                nearest = pano.get("pid").getAsString();
                nearestDistance = distance;
            }
        }
        if (nearest == null) {
            return "";
        }
        JsonObject pano = new JsonObject();
        pano.addProperty("ID", nearest);
        JsonArray content = new JsonArray();
        content.add(pano);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return gson.toJson(answer);
    }
}
