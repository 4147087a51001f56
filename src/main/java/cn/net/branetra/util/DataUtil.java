/*
 * Parses the kept base info and leaves it as the only entry of UtilBean's list.
 */
package cn.net.branetra.util;

import android.content.Context;

import cn.net.branetra.Bean.Get_baseinfoBean;
import cn.net.branetra.Bean.UtilBean;

import com.google.gson.Gson;

/**
 * Reads what AsyncLoadApi kept of the base info.
 */
public class DataUtil {

    public static void setGet_baseinfoBean_Subject_progress(Context context) {
        // Clearing first keeps at most one bean in the list, and none when nothing was kept, since
        // Gson returns null for "".
        UtilBean.list_Get_baseinfoBean.clear();
        Get_baseinfoBean bean = new Gson().fromJson(APPUtil.kept(context, "get_baseinfo"), Get_baseinfoBean.class);
        if (bean != null) {
            UtilBean.list_Get_baseinfoBean.add(bean);
        }
    }
}
