package cn.net.branetra.util;

import android.content.Context;

import cn.net.branetra.Bean.Create_Exercise_suit_2Bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads what AsyncLoadApi kept.
 */
public class APPUtil {

    /** The data that AsyncLoadApi kept under name; "" when there is none. */
    public static String kept(Context context, String name) {
        return context.getSharedPreferences("api", Context.MODE_PRIVATE).getString(name, "");
    }

    /** The exercise suit last created; null when there is none or it does not parse. */
    public static Create_Exercise_suit_2Bean create_exercise_suit_2(Context context) {
        try {
            return new Gson().fromJson(kept(context, "create_exercise_suit"), Create_Exercise_suit_2Bean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
