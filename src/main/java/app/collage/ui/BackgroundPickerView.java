/*
 * Horizontal picker of background kinds in which the clicked position decides the action. Position
 * 0 reports no background, 1 opens a colour dialog, 2 opens a gradient dialog, and 3 to 8 prepare
 * an image background view, each with its own source type. Both dialogs are built lazily on first
 * use and reused afterwards, with their picker reset before each showing. Results go out through
 * the BackgroundSelectListener set by setOnTemplateBgSeletorListener. Colour choices pass through
 * ColorChangeListener, which also stores the colour so the next colour dialog opens on it.
 */
package app.collage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.WBHorizontalListView;

public class BackgroundPickerView extends FrameLayout implements AdapterView.OnItemClickListener {
    public AlertDialog bgDialog;
    public GradientPickerView gradientView;
    public AlertDialog colorDialog;
    public ColorPickerLayout colorPicker;
    /**
     * Last colour chosen or set, starting at 0; it seeds the colour picker whenever its dialog is
     * built or reopened.
     */
    public int color;
    public FrameLayout container;
    public WBHorizontalListView bgListView;
    public BackgroundSelectListener backgroundListener;
    public BgImageView bgImageView;
    public ItemImageAdapter itemAdapter;

    /**
     * Only the first call builds bgImageView, so the type given then fixes its BackgroundSource;
     * later calls of any type leave the existing view unchanged.
     */
    public void showImageBgPicker(int type){
        if(bgImageView == null){
            bgImageView = new BgImageView(getContext(), null);
            BackgroundSource imageManager = new BackgroundSource(getContext(), type);
            bgImageView.setBgImageManager(imageManager);
            bgImageView.setOnTemplateImageBgSeletorListener(new BgImageSelectListener());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is marked before any branch runs, so every clicked position is
        // highlighted, including the image positions 3 to 8.
        itemAdapter.selectPosition(position);
        if(position == 0){
            if(backgroundListener != null){
                backgroundListener.onNoneSelected();
            }
        }

        if(position == 1){
            // Built once, with the picker starting on the current colour and its alpha slider and
            // hex entry hidden; on reopening only the colour is reset.
            if(colorDialog == null){
                colorPicker = new ColorPickerLayout(getContext(), color);
                colorPicker.setOnColorChangedListener(new ColorChangeListener());
                colorPicker.setAlphaSliderVisible(false);
                colorPicker.setHexValueEnabled(false);
                colorDialog = new AlertDialog.Builder(getContext())
                        .setTitle(null)
                        .setView(colorPicker)
                        .setPositiveButton(R.string.alert_dialog_ok, new PositiveColorClickListener())
                        .setNegativeButton(R.string.alert_dialog_cancel, new NegativeClickListener())
                        .create();
            }else{
                colorPicker.setColor(color);
            }

            colorDialog.show();
        }

        if(position == 2){
            if(bgDialog == null){
                // The gradient picker starts from the two collage gradient colours defined as
                // resources.
                int colors[] = new int[] {getResources().getColor(R.color.collage_gradient_start_color), getResources().getColor(R.color.collage_gradient_end_color)};
                gradientView = new GradientPickerView(getContext(), colors);
                bgDialog = new AlertDialog.Builder(getContext())
                        .setTitle(null)
                        .setView(gradientView)
                        .setPositiveButton(R.string.alert_dialog_ok, new GradientOkClickListener())
                        .setNegativeButton(R.string.alert_dialog_cancel, new CancelGradientClickListener())
                        .create();
            }else{
                // Reopening calls reset on the existing picker instead of building a new dialog.
                gradientView.reset();
            }

            bgDialog.show();
        }

        if(position == 3){
            showImageBgPicker(65282);
        }

        if(position == 4){
            showImageBgPicker(65285);
        }

        if(position == 5){
            showImageBgPicker(65283);
        }

        if(position == 6){
            showImageBgPicker(65281);
        }

        if(position == 7){
            showImageBgPicker(65284);
        }

        if(position == 8){
            showImageBgPicker(65286);
        }
    }

    public class BgImageSelectListener implements BgImageView.BgChangeListener{
        public BackgroundPickerView pickerView = BackgroundPickerView.this;
    }

    /**
     * Only stores the colour and does not call super, so this override leaves the view's own
     * background unchanged.
     */
    @Override
    public void setBackgroundColor(int color){
        this.color = color;
    }

    public void setOnTemplateBgSeletorListener(BackgroundSelectListener listener){
        this.backgroundListener = listener;
    }

    protected BackgroundPickerView() {
        super(null);
    }

    /**
     * Receives colour values through onIndexChanged, stores each one as the current colour, then
     * passes it to the listener's onColorSelected.
     */
    public class ColorChangeListener implements IndexListener{

        @Override
        public void onIndexChanged(int newIndex) {
            setBackgroundColor(newIndex);
            if(backgroundListener != null){
                backgroundListener.onColorSelected(newIndex);
            }
        }
    }

    public class PositiveColorClickListener implements DialogInterface.OnClickListener{

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // OK pushes the colour shown in newColorPanel through the change listener the picker
            // holds, if one is set.
            if(colorPicker.colorChangeListener != null){
                colorPicker.colorChangeListener.onIndexChanged(colorPicker.newColorPanel.getColor());
            }
        }
    }

    public class NegativeClickListener implements DialogInterface.OnClickListener{

        /**
         * Cancel does nothing of its own; the AlertDialog button closes the dialog and the stored
         * colour stays as it was.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    public class GradientOkClickListener implements DialogInterface.OnClickListener{

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The gradient drawable is only fetched when a listener is there to receive it.
            if(backgroundListener != null){
                Drawable drawable = gradientView.getGradientDrawable();
                backgroundListener.onDrawableSelected(drawable);
            }
        }
    }

    public class CancelGradientClickListener implements DialogInterface.OnClickListener{

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    public interface BackgroundSelectListener {
        void onColorSelected(int color);
        void onDrawableSelected(Drawable drawable);
        void onNoneSelected();
        void onTemplateSelected(Background item);
    }
}
