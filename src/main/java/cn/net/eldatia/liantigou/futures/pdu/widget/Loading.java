/*
 * Keeps at most one ProgressDialog open: start closes any open one before showing a new one under
 * its tag, finish closes whatever is open, and finish(tag) closes it only when the tag matches the
 * last start.
 */
package cn.net.eldatia.liantigou.futures.pdu.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The page's loading view. A tag names what it was started for, so finish(tag) closes only that.
 */
public class Loading {
    private final Activity activity;
    private ProgressDialog dialog;
    private String tag;

    public Loading(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        // Uses tag "" and no text, so finish("") also closes this one.
        start("", null);
    }

    public void start(String tag, String text) {
        finish();
        this.tag = tag;
        dialog = ProgressDialog.show(activity, null, text);
    }

    public void finish() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void finish(String tag) {
        if (tag.equals(this.tag)) {
            finish();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
