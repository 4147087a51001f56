package cn.net.branetra.util;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Reads the API's answers: {"status": true or false, "msg": text, "data": ...}.
 */
public class JSONUtil {

    /** The data of a normal answer; else "", once the user is told the server's message. */
    public static String isNormalBoolen(Context context, String json) {
        String msg = "数据异常";
        try {
            JSONObject answer = new JSONObject(json);
            if (answer.getBoolean("status")) {
                return answer.getString("data");
            }
            msg = answer.optString("msg", msg);
        } catch (Exception e) {
            // not an answer of the API
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return "";
    }

    public static String isNormalString(Context context, String json) {
        return isNormalBoolen(context, json);
    }
}
