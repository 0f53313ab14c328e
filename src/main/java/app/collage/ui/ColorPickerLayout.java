/*
 * Builds the body of a color picker from a ColorPickerView, two preview panels and an optional hex
 * text field, and keeps them in step. setUp makes the picker call back onIndexChanged, which
 * updates the new-color panel, rewrites the hex text when hex entry is on, and forwards the color
 * to an outside listener. Confirming a typed hex value runs the other way: the text is parsed and
 * set on the picker. The old-color panel changes only through setUp and setColor.
 */
package app.collage.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import app.util.TextBuilder;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.ColorPanelView;
import photo.editor.android.photoeditor.collage.ColorPickerView;

public class ColorPickerLayout extends LinearLayout implements IndexListener {
    public ColorPickerView colorPicker;
    public IndexListener colorChangeListener;
    public EditText hexInput;
    /**
     * The hex field is off by default and is not refreshed while false. setHexValueEnabled(true)
     * shows it and syncs its filter and text.
     */
    public boolean hexEnabled = false;
    public ColorPanelView newColorPanel;
    public ColorPanelView oldColorPanel;
    /**
     * Text colors captured at setup, restored after a valid hex entry or a programmatic text
     * update.
     */
    public ColorStateList defaultTextColors;

    public class HexEditorActionListener implements TextView.OnEditorActionListener {
        HexEditorActionListener() {
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only editor action code 6 is handled. Returning false for any other code lets the
            // field apply its default handling.
            if (actionId != 6) {
                return false;
            }
            ((InputMethodManager) v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
            String hex = ColorPickerLayout.this.hexInput.getText().toString();
            if (hex.length() <= 5 && hex.length() >= 10) {
                ColorPickerLayout.this.hexInput.setTextColor(-65536);
                return true;
            }
            try {
                // A missing leading # is added first, so "FF0000" and "#FF0000" both reach
                // Color.parseColor the same way. Text it cannot read throws
                // IllegalArgumentException, which is caught below.
                ColorPickerLayout.this.colorPicker.setColor(Color.parseColor(!hex.startsWith("#") ? "#" + hex : hex), true);
                ColorPickerLayout.this.hexInput.setTextColor(ColorPickerLayout.this.defaultTextColors);
                return true;
            } catch (IllegalArgumentException e) {
                // Unreadable text leaves the picker's color unchanged and only recolors the field.
                // True is still returned, so the action counts as consumed.
                ColorPickerLayout.this.hexInput.setTextColor(-65536);
                return true;
            }
        }
    }

    private void setUp(int color) {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.body_view_dialog_colorpicker, this, true);
        this.colorPicker = (ColorPickerView) findViewById(R.id.color_picker_view);
        this.oldColorPanel = (ColorPanelView) findViewById(R.id.old_color_panel);
        this.newColorPanel = (ColorPanelView) findViewById(R.id.new_color_panel);
        this.hexInput = (EditText) findViewById(R.id.hex_val);
        this.hexInput.setInputType(524288);
        this.defaultTextColors = this.hexInput.getTextColors();
        this.hexInput.setOnEditorActionListener(new HexEditorActionListener());
        ((LinearLayout) this.oldColorPanel.getParent()).setPadding(Math.round(this.colorPicker.getDrawingOffset()), 0, Math.round(this.colorPicker.getDrawingOffset()), 0);
        // Registering this layout as the picker's listener is what routes picker changes into
        // onIndexChanged.
        this.colorPicker.setOnColorChangedListener(this);
        this.oldColorPanel.setColor(color);
        this.colorPicker.setColor(color, true);
    }

    @Override
    public void onIndexChanged(int color) {
        this.newColorPanel.setColor(color);
        if (this.hexEnabled) {
            updateHexText(color);
        }
        if (this.colorChangeListener != null) {
            this.colorChangeListener.onIndexChanged(color);
        }
    }

    /**
     * Writes the color as uppercase hex with each channel padded to two digits: #AARRGGBB when the
     * alpha slider is visible, otherwise #RRGGBB. Integer.toHexString gives one digit for channel
     * values below 16, so 0x800A0B0C yields "80", "a", "b", "c". After padding and uppercasing,
     * that becomes "#800A0B0C", or "#0A0B0C" without alpha.
     */
    public final void updateHexText(int color) {
        if (getAlphaSliderVisible()) {
            String alpha = Integer.toHexString(Color.alpha(color));
            String red = Integer.toHexString(Color.red(color));
            String green = Integer.toHexString(Color.green(color));
            String blue = Integer.toHexString(Color.blue(color));
            EditText editText = this.hexInput;
            StringBuilder append = new StringBuilder().append("#");
            if (alpha.length() == 1) {
                alpha = TextBuilder.concat("0", alpha);
            }
            StringBuilder append2 = append.append(alpha);
            if (red.length() == 1) {
                red = TextBuilder.concat("0", red);
            }
            append2 = append2.append(red);
            if (green.length() == 1) {
                green = TextBuilder.concat("0", green);
            }
            append2 = append2.append(green);
            if (blue.length() == 1) {
                blue = TextBuilder.concat("0", blue);
            }
            editText.setText(append2.append(blue).toString().toUpperCase(Locale.getDefault()));
        } else {
            String red = Integer.toHexString(Color.red(color));
            String green = Integer.toHexString(Color.green(color));
            String blue = Integer.toHexString(Color.blue(color));
            EditText editText = this.hexInput;
            StringBuilder append = new StringBuilder().append("#");
            if (red.length() == 1) {
                red = TextBuilder.concat("0", red);
            }
            StringBuilder append2 = append.append(red);
            if (green.length() == 1) {
                green = TextBuilder.concat("0", green);
            }
            append2 = append2.append(green);
            if (blue.length() == 1) {
                blue = TextBuilder.concat("0", blue);
            }
            editText.setText(append2.append(blue).toString().toUpperCase(Locale.getDefault()));
        }
        // Clears any error color left by a rejected hex entry.
        this.hexInput.setTextColor(this.defaultTextColors);
    }

    public ColorPickerLayout(Context context, int color) {
        super(context);
        setUp(color);
    }

    public boolean getAlphaSliderVisible() {
        return this.colorPicker.getAlphaSliderVisible();
    }

    public int getColor() {
        return this.colorPicker.getColor();
    }

    public boolean getHexValueEnabled() {
        return this.hexEnabled;
    }

    /**
     * Toggling alpha changes the hex format, so when the hex field is enabled, its length filter
     * and text are rebuilt.
     */
    public void setAlphaSliderVisible(boolean visible) {
        this.colorPicker.setAlphaSliderVisible(visible);
        if (this.hexEnabled) {
            updateHexLengthFilter();
            updateHexText(getColor());
        }
    }

    /**
     * Sets the reference color in the old panel as well as the picker's current color.
     */
    public void setColor(int color) {
        this.oldColorPanel.setColor(color);
        this.colorPicker.setColor(color, true);
    }

    public void setHexValueEnabled(boolean enable) {
        this.hexEnabled = enable;
        if (enable) {
            this.hexInput.setVisibility(View.VISIBLE);
            updateHexLengthFilter();
            updateHexText(getColor());
            return;
        }
        // GONE removes the field from the layout. Its text stays as it was and is not updated
        // while hidden.
        this.hexInput.setVisibility(View.GONE);
    }

    public void setOnColorChangedListener(IndexListener listener) {
        this.colorChangeListener = listener;
    }

    /**
     * Limits input to 9 characters for #AARRGGBB or 7 for #RRGGBB. The filter only checks length,
     * and the characters are checked by parsing on confirm.
     */
    public final void updateHexLengthFilter() {
        if (getAlphaSliderVisible()) {
            this.hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            return;
        }
        this.hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
    }
}
