/*
 * Inflates the photo toolbar layout into this RelativeLayout and wires its buttons to editing
 * actions on the template collage. Each handler reaches the activity through barListener and acts
 * on its templateView, or on the activity itself for the hide button. Clicks are ignored while no
 * listener is set, so setOnViewFreePhotoEditorBarListener must be called after construction for
 * the buttons to work.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.TemplateCollageActivity;

public class CollageToolbarView extends RelativeLayout {

    /**
     * Gives the handlers the activity whose templateView they act on.
     */
    public interface EditorBarListener {
        TemplateCollageActivity getActivity();
    }

    public Bitmap previewBitmap;
    /**
     * The buttons do nothing until this is set. It must be a
     * TemplateCollageActivity.ToolbarListener, or clicks throw ClassCastException.
     */
    public EditorBarListener barListener;

    public View background;
    public View hideFilterButton;
    public View upDownButton;
    public View reversalButton;
    public View rotateLeftButton;
    public View changeImageButton;

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this view
     * and the findViewById calls below can resolve them.
     */
    public CollageToolbarView(Context ctx, Bitmap previewBitmap) {
        super(ctx);
        this.previewBitmap = previewBitmap;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.body_collage_view_photoeditor, this, true);

        background = findViewById(R.id.bg);
        background.setOnClickListener(new BackgroundClickListener());

        hideFilterButton = findViewById(R.id.hide_filter);
        hideFilterButton.setOnClickListener(new HideFilterClickListener());

        upDownButton = findViewById(R.id.item_updown);
        upDownButton.setOnClickListener(new UpDownClickListener());

        reversalButton = findViewById(R.id.item_reversal);
        reversalButton.setOnClickListener(new ReversalClickListener());

        rotateLeftButton = findViewById(R.id.item_rotate_left);
        rotateLeftButton.setOnClickListener(new RotateLeftClickListener());

        changeImageButton = findViewById(R.id.item_change_image);
        changeImageButton.setOnClickListener(new ChangeImageClickListener());
    }

    /**
     * Registering even an empty listener makes the background view clickable, so taps on it are
     * consumed there instead of reaching views behind the toolbar.
     */
    public class BackgroundClickListener implements OnClickListener {
        public void onClick(View inView) {
            // nop
        }
    }

    /**
     * Calls releaseTools(true) on the activity.
     */
    public class HideFilterClickListener implements OnClickListener {
        public void onClick(View inView) {
            if (barListener != null) {
                ((TemplateCollageActivity.ToolbarListener) barListener).getActivity().releaseTools(true);
            }
        }
    }

    /**
     * Passes 0 to flipAndRotate, where the reversal button passes -180.
     */
    public class UpDownClickListener implements OnClickListener {
        public void onClick(View inView) {
            if (barListener != null) {
                ((TemplateCollageActivity.ToolbarListener) barListener).getActivity().templateView.flipAndRotate(0.0F);
            }
        }
    }

    public class ReversalClickListener implements OnClickListener {
        public void onClick(View inView) {
            if (barListener != null) {
                ((TemplateCollageActivity.ToolbarListener) barListener).getActivity().templateView.flipAndRotate(-180.0F);
            }
        }
    }

    /**
     * Rotates the selected item by 90 degrees.
     */
    public class RotateLeftClickListener implements OnClickListener {
        public void onClick(View inView) {
            if (barListener != null) {
                ((TemplateCollageActivity.ToolbarListener) barListener).getActivity().templateView.rotateSelected(90.0F);
            }
        }
    }

    /**
     * Rotates the selected item by -90 degrees, the opposite of RotateLeftClickListener.
     */
    public class ChangeImageClickListener implements OnClickListener {
        public void onClick(View inView) {
            if (barListener != null) {
                ((TemplateCollageActivity.ToolbarListener) barListener).getActivity().templateView.rotateSelected(-90.0F);
            }
        }
    }

    public void setImageUri(Uri uri) {

    }

    /**
     * Replaces any previous listener. Passing null turns every handler back into a no-op.
     */
    public void setOnViewFreePhotoEditorBarListener(EditorBarListener listener) {
        barListener = listener;
    }

}
