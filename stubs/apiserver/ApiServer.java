package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's API server, which can't be had: a small working server that runs beside
 * the app, on the port of the app's setting api_server, and answers from data.json beside it.
 * POST /unit gives a unit (unit, ver); /2.0/NAME/v6 gives get_baseinfo, create_exercise_suit,
 * create_wxpay_package_order (gzip) and wxpay_package in {"status", "msg", "data"}.
 */
public class ApiServer {
    public static final int PORT = 18765;
    /** The data of data.json, read anew at each start. */
    public static JSONObject data;
    private static final Map<String, String> orders = new HashMap<>();
    private static HttpServer server;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API server on http://127.0.0.1:" + PORT);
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
            String[] pair = body.next().split("=", 2);
            form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        int status = 200;
        byte[] bytes;
        try {
            if ("/unit".equals(exchange.getRequestURI().getPath())) {
                bytes = unit(form).toJSONString().getBytes(StandardCharsets.UTF_8);
            } else if ("create_wxpay_package_order".equals(path[2])) {
                bytes = gzip(api(path[2], form));
            } else {
                bytes = api(path[2], form).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 404;
            bytes = ("没有这个接口：" + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A unit's data, c.dpstatus.updated (now in seconds, 0 for a unit it lacks) and rt: upgrade
     * when ver is older than latest_version, else the unit's cmd_next.
     */
    private static JSONObject unit(Map<String, String> form) {
        JSONObject unit = data.getJSONObject("units").getJSONObject(form.get("unit"));
        JSONObject answer = new JSONObject();
        JSONObject dpstatus = new JSONObject();
        dpstatus.put("updated", unit == null ? 0 : System.currentTimeMillis() / 1000);
        answer.put("c", new JSONObject().fluentPut("dpstatus", dpstatus));
        if (unit != null) {
            answer.put("unitData", unit);
            JSONObject rt = new JSONObject();
            if (older(form.get("ver"), data.getString("latest_version"))) {
                rt.put("upgrade", data.get("upgrade"));
            } else if (unit.getJSONObject("data").containsKey("cmd_next")) {
                rt.put("cmd_next", unit.getJSONObject("data").get("cmd_next"));
            }
            if (!rt.isEmpty()) {
                answer.put("rt", rt);
            }
        }
        return answer;
    }

    private static boolean older(String ver, String latest) {
        String[] a = ver.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static String api(String name, Map<String, String> form) {
        JSONObject result = new JSONObject();
        switch (name) {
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
                result.put("appid", wxpay.getString("appid"));
                result.put("partnerid", wxpay.getString("partnerid"));
                result.put("prepayid", "wx" + form.get("order_id"));
                result.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                result.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                result.put("package", "Sign=WXPay");
                result.put("paysign", md5("appid=" + result.get("appid") + "&noncestr=" + result.get("noncestr")
                        + "&package=Sign=WXPay&partnerid=" + result.get("partnerid") + "&prepayid=" + result.get("prepayid")
                        + "&timestamp=" + result.get("timestamp") + "&key=" + wxpay.getString("key")));
                break;
            default:
                throw new IllegalArgumentException(name);
        }
        return new JSONObject().fluentPut("status", true).fluentPut("data", result).toJSONString();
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

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
