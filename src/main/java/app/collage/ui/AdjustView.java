package app.collage.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The collage adjust panel: sliders for the outer border (type 1), the inner spacing (type 2),
 * the corner radius in dp (type 3) and the rotation (type 4, 0..30 where 15 is straight), plus
 * Reset and Close. Every change goes to adjustPanelCallback.
 */
public class AdjustView extends FrameLayout {

    public interface AdjustPanelCallback {
        void onAdjustChanged(int adjustType, int value);

        default void onAdjustReset() {
        }

        default void onClose() {
        }
    }

    public static final int TYPE_OUTER = 1;
    public static final int TYPE_INNER = 2;
    public static final int TYPE_CORNER = 3;
    public static final int TYPE_ROTATION = 4;

    public AdjustPanelCallback adjustPanelCallback;
    public SeekBar outerBar;
    public SeekBar innerBar;
    public SeekBar cornerBar;
    public SeekBar rotationBar;
    /** While true, slider changes made by the set*Value methods are not reported. */
    public boolean settingValues = false;

    public AdjustView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(makeButton(context, "Reset", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adjustPanelCallback != null) adjustPanelCallback.onAdjustReset();
            }
        }));
        buttons.addView(makeButton(context, "Close", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adjustPanelCallback != null) adjustPanelCallback.onClose();
            }
        }));
        column.addView(buttons);

        outerBar = addSlider(context, column, "Border", 60, TYPE_OUTER);
        innerBar = addSlider(context, column, "Spacing", 60, TYPE_INNER);
        cornerBar = addSlider(context, column, "Corner", 60, TYPE_CORNER);
        rotationBar = addSlider(context, column, "Rotate", 30, TYPE_ROTATION);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView makeButton(Context context, String text, OnClickListener l) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(l);
        return button;
    }

    public SeekBar addSlider(Context context, LinearLayout parent, String label, int max, final int type) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(context);
        name.setText(label);
        name.setPadding(24, 0, 12, 0);
        row.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!settingValues && adjustPanelCallback != null) {
                    adjustPanelCallback.onAdjustChanged(type, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(bar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f));
        parent.addView(row);
        return bar;
    }

    public void setValue(SeekBar bar, int value) {
        settingValues = true;
        bar.setProgress(value);
        settingValues = false;
    }

    public void setOuterValue(int value) {
        setValue(outerBar, value);
    }

    public void setInnerValue(int value) {
        setValue(innerBar, value);
    }

    public void setCornerValue(int value) {
        setValue(cornerBar, value);
    }

    public void setRotationValue(int value) {
        setValue(rotationBar, value);
    }
}
