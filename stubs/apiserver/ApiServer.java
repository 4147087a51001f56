package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's API server, which can't be had: a small working server beside the app,
 * on the port of the app's setting api_server, answering from data.json. POST /unit gives a unit;
 * /2.0/NAME/v6 answers {"status", "msg", "data"} for get_baseinfo, create_exercise_suit,
 * create_wxpay_package_order (gzip) and wxpay_package.
 */
public class ApiServer {
    public static final int PORT = 18765;
    /** data.json, read anew at each start. */
    public static JSONObject data;
    private static final Map<String, String> orders = new HashMap<>();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
    }

    public static void start() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/apiserver/data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", ApiServer::answer);
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
        while (body.hasNext()) {
            String[] pair = (body.next() + "=").split("=");
            form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        String name = path.equals("/unit") ? "unit" : path.split("/")[2];
        byte[] bytes;
        try {
            bytes = api(name, form).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, 0);
        } catch (RuntimeException e) {
            bytes = ("没有这个接口：" + path).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, 0);
        }
        if (name.equals("create_wxpay_package_order")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(bytes);
            }
            bytes = zipped.toByteArray();
        }
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String api(String name, Map<String, String> form) {
        JSONObject result = new JSONObject();
        switch (name) {
            case "unit":
                // A unit's data, c.dpstatus.updated (0 for a unit it lacks) and rt: upgrade for an
                // app older than latest_version, else the unit's cmd_next.
                JSONObject unit = data.getJSONObject("units").getJSONObject(form.get("unit"));
                long updated = unit == null ? 0 : System.currentTimeMillis() / 1000;
                result.put("c", JSON.parseObject("{\"dpstatus\":{\"updated\":" + updated + "}}"));
                if (unit != null) {
                    result.put("unitData", unit);
                    Object cmdNext = unit.getJSONObject("data").get("cmd_next");
                    if (older(form.get("ver").split("\\."), data.getString("latest_version").split("\\."))) {
                        result.put("rt", new JSONObject().fluentPut("upgrade", data.get("upgrade")));
                    } else if (cmdNext != null) {
                        result.put("rt", new JSONObject().fluentPut("cmd_next", cmdNext));
                    }
                }
                return result.toJSONString();
            case "get_baseinfo":
                result.put("subjects", data.get("subjects"));
                break;
            case "create_exercise_suit":
                JSONArray questions = new JSONArray();
                for (Object id : JSON.parseArray(form.get("exercises_option"))) {
                    String question = data.getJSONObject("exercises").getString(String.valueOf(id));
                    if (question == null) {
                        return fail("没有题目：" + id);
                    }
                    questions.add(question);
                }
                result.put("questions", questions);
                break;
            case "create_wxpay_package_order":
                String orderId = UUID.randomUUID().toString().replace("-", "");
                orders.put(orderId, form.get("money"));
                result.put("price", form.get("money"));
                result.put("order_id", orderId);
                break;
            case "wxpay_package":
                if (!orders.containsKey(form.get("order_id"))) {
                    return fail("没有这个订单");
                }
                JSONObject wxpay = data.getJSONObject("wxpay");
                Map<String, String> req = new TreeMap<>();
                req.put("appid", wxpay.getString("appid"));
                req.put("partnerid", wxpay.getString("partnerid"));
                req.put("prepayid", "wx" + form.get("order_id"));
                req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                req.put("package", "Sign=WXPay");
                StringBuilder signed = new StringBuilder();
                req.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
                result.putAll(req);
                result.put("paysign", md5(signed + "key=" + wxpay.getString("key")));
                break;
            default:
                throw new IllegalArgumentException(name);
        }
        return new JSONObject().fluentPut("status", true).fluentPut("data", result).toJSONString();
    }

    private static boolean older(String[] ver, String[] latest) {
        for (int i = 0; i < Math.max(ver.length, latest.length); i++) {
            int x = i < ver.length ? Integer.parseInt(ver[i]) : 0;
            int y = i < latest.length ? Integer.parseInt(latest[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static String fail(String msg) {
        return new JSONObject().fluentPut("status", false).fluentPut("msg", msg).toJSONString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
