package cn.net.eldatia.liantigou.futures.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    /** The text as a JSONObject; null when it does not parse as one. */
    public static JSONObject toJSONObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value at a dotted path such as "data.btn_next.text", as text (an object or array as
     * JSON); null when the path is not there.
     */
    public static String getJsonData(JSONObject object, String path) {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (!(value instanceof JSONObject)) {
                return null;
            }
            value = ((JSONObject) value).get(name);
        }
        return value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
    }
}
