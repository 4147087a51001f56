package cn.net.liantigou.pdu;

import android.app.Activity;
import android.text.TextUtils;

import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * The unit framework: dp holds the data that the server's answers fill, cmd runs the commands
 * that they name.
 */
public class Pdu {
    public static final Dp dp = new Dp();
    public static final Cmd cmd = new Cmd();

    public static class Dp {
        private final JSONObject data = new JSONObject();

        /** Takes an answer's top-level parts; true when c.dpstatus.updated changed. */
        public boolean put(JSONObject answer) {
            String updated = get("c.dpstatus.updated");
            data.putAll(answer);
            return !TextUtils.equals(updated, get("c.dpstatus.updated"));
        }

        /** The value at a dotted path, such as "c.dpstatus.updated"; an object comes as JSON. */
        public String get(String path) {
            return JsonUtil.getJsonData(data, path);
        }
    }

    public static class Cmd {

        /**
         * openUnit opens the unit that param's unitKey names, found as units.KEY.Key in the app's
         * package. Any other command is the page's public method of that name, given the page.
         */
        public void run(Activity activity, String cmdType, String param) {
            try {
                if ("openUnit".equals(cmdType)) {
                    String key = JsonUtil.toJSONObject(param).getString("unitKey");
                    String unit = activity.getPackageName() + ".units." + key + "."
                            + key.substring(0, 1).toUpperCase() + key.substring(1);
                    ((BaseUnit) Class.forName(unit).newInstance()).open(param, activity);
                } else {
                    activity.getClass().getMethod(cmdType, Activity.class).invoke(activity, activity);
                }
            } catch (Exception e) {
                LogUtil.e("cmd " + cmdType + " 失败: " + e);
            }
        }
    }
}
