/*
 * A process-wide list that DataUtil clears and refills with the parsed base info.
 */
package cn.net.branetra.Bean;

import java.util.ArrayList;
import java.util.List;

public class UtilBean {
    public static List<Get_baseinfoBean> list_Get_baseinfoBean = new ArrayList<>();
}
