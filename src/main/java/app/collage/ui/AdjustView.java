/*
 * Builds the collage adjust panel in code, without a layout resource: four labelled SeekBars in
 * two rows beside a Reset/Close column. Each slider's listener forwards its type and raw progress
 * to adjustPanelCallback, and the buttons call the callback's reset and close hooks. Callers push
 * the current collage values back through the set*Value methods. These convert units and raise
 * settingValues around setProgress, so those programmatic moves are not reported back as edits.
 */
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

    /**
     * Only onAdjustChanged must be implemented; reset and close default to doing nothing.
     */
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
        // Being clickable, the panel consumes touches that land between its controls instead of
        // passing them to views underneath.
        setClickable(true);
        // Two rows of two sliders beside a column of Reset and Close: it fits the 80 dp panel.
        LinearLayout panel = new LinearLayout(context);
        LinearLayout sliders = new LinearLayout(context);
        sliders.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = addRow(context, sliders);
        LinearLayout bottom = addRow(context, sliders);
        // The maximum is 60 for border, spacing and corner, and setOuterValue halves its input, so
        // the border slider stands for widths 0..120.
        outerBar = addSlider(context, top, "Border", 60, TYPE_OUTER);
        innerBar = addSlider(context, top, "Spacing", 60, TYPE_INNER);
        cornerBar = addSlider(context, bottom, "Corner", 60, TYPE_CORNER);
        rotationBar = addSlider(context, bottom, "Rotate", 30, TYPE_ROTATION);
        // Width 0 with weight 1 gives the slider block all the width left after the buttons column
        // takes its wrap size.
        panel.addView(sliders, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.addView(makeButton(context, "Reset", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adjustPanelCallback != null) adjustPanelCallback.onAdjustReset();
            }
        }), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        buttons.addView(makeButton(context, "Close", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adjustPanelCallback != null) adjustPanelCallback.onClose();
            }
        }), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        panel.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LinearLayout addRow(Context context, LinearLayout parent) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Height 0 with weight 1 splits the slider block's height equally between the two rows.
        parent.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return row;
    }

    public TextView makeButton(Context context, String text, OnClickListener l) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(l);
        return button;
    }

    /**
     * type is final so the listener can capture it. progress is sent unscaled, leaving any unit
     * conversion to the callback.
     */
    public SeekBar addSlider(Context context, LinearLayout row, String label, int max, final int type) {
        TextView name = new TextView(context);
        name.setText(label);
        name.setPadding(24, 0, 12, 0);
        row.addView(name);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The flag, not fromUser, decides what is reported, so any other programmatic
                // setProgress still reaches the callback.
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
        row.addView(bar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return bar;
    }

    /**
     * setProgress runs onProgressChanged synchronously, so the flag is up exactly while that call
     * runs. SeekBar also clamps value into 0..max.
     */
    public void setValue(SeekBar bar, int value) {
        settingValues = true;
        bar.setProgress(value);
        settingValues = false;
    }

    /** value is the border width, which the callers set to twice the slider's value. */
    public void setOuterValue(int value) {
        // Integer division drops the remainder: a width of 21 moves the slider to 10.
        setValue(outerBar, value / 2);
    }

    public void setInnerValue(int value) {
        setValue(innerBar, value);
    }

    /** value is the corner radius in px, which the callers set from the slider's dp. */
    public void setCornerValue(int value) {
        // Example: 30 px at density 3.0 gives 10, and 31 px gives 10.33, rounded to 10.
        setValue(cornerBar, Math.round(value / getResources().getDisplayMetrics().density));
    }

    public void setRotationValue(int value) {
        setValue(rotationBar, value);
    }
}
