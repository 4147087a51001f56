/*
 * A Dialog whose content is built in code: a horizontal row (LinearLayout's default orientation)
 * holding a spinning ProgressBar and the given text, with the theme passed straight to Dialog.
 */
package cn.net.branetra.myView;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner and its text.
 */
public class FYuanTikuDialog extends Dialog {

    public FYuanTikuDialog(Context context, int theme, String text) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        setContentView(layout);
    }
}
