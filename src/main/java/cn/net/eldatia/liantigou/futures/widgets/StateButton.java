/*
 * Gives the button a white GradientDrawable background whose 3-pixel stroke, like the text colour,
 * is a ColorStateList built by states.
 */
package cn.net.eldatia.liantigou.futures.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose stroke and text colours follow its state: normal, pressed and disabled.
 */
public class StateButton extends Button {
    private final GradientDrawable background = new GradientDrawable();

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.WHITE);
        setBackground(background);
    }

    public void setStateStrokeColor(int normal, int pressed, int unable) {
        background.setStroke(3, states(normal, pressed, unable));
    }

    public void setStateTextColor(int normal, int pressed, int unable) {
        setTextColor(states(normal, pressed, unable));
    }

    private static ColorStateList states(int normal, int pressed, int unable) {
        // The first matching entry wins, so disabled is checked before pressed, and the empty set
        // matches everything else as normal; a disabled button shows unable even while pressed.
        int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}};
        return new ColorStateList(states, new int[]{unable, pressed, normal});
    }
}
