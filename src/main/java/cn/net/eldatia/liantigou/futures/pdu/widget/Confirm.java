/*
 * Builds an AlertDialog from a JSON array of buttons and ties each button to a command that
 * Pdu.cmd runs, so a dialog's actions come as data rather than code.
 */
package cn.net.eldatia.liantigou.futures.pdu.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Confirm {

    /**
     * Shows title and text with a button for each of btnsJson's {text, cmdType, param}, at most
     * three; a click runs that command through Pdu.cmd.
     */
    public static void open(final Activity activity, String title, String text, String btnsJson) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(text).create();
        // Button i goes to places[i]: the first button is positive, the second negative, the third
        // neutral.
        int[] places = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        JSONArray btns = JSON.parseArray(btnsJson);
        for (int i = 0; i < btns.size(); i++) {
            // Final so the listener can capture it; each listener keeps its own button's cmdType
            // and param.
            final JSONObject btn = btns.getJSONObject(i);
            dialog.setButton(places[i], btn.getString("text"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // Pdu.cmd.run catches its own exceptions, so a bad command is only logged.
                    Pdu.cmd.run(activity, btn.getString("cmdType"), btn.getString("param"));
                }
            });
        }
        dialog.show();
    }
}
