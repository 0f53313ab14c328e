/*
 * Inflates a fixed toolbar layout into itself and turns taps on its five item views into integer
 * action codes sent to one registered listener. The constructor fixes the codes: 0 reset, 1 scale,
 * 2 blur, 3 gradient, 4 shadow. It also exposes the blur preview image and toggles whether the add
 * image is visible.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.BorderImageView;

public class CollageTemplateView extends RelativeLayout {
    public View addImage;

    public interface OnCommonClickListener {
        void onItemClicked(int itemId);
    }

    public OnCommonClickListener commonClickListener;
    public View blurItem;
    public BorderImageView blurImage;
    public View resetItem;
    public View scaleItem;
    public View shadowItem;
    public View gradientItem;

    /**
     * Each click reads the listener at tap time, so a listener set after binding still gets
     * events. With no listener set, the tap is ignored.
     */
    public final void bindItemClick(View view, final int action) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollageTemplateView.this.commonClickListener != null) {
                    CollageTemplateView.this.commonClickListener.onItemClicked(action);
                }
            }
        });
    }

    public CollageTemplateView(Context context) {
        super(context);
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.body_collage_view_template_common, this, true);
        // The layout above is inflated with attach set to true, so these lookups search its
        // children inside this view.
        this.resetItem = findViewById(R.id.item_reset);
        bindItemClick(this.resetItem, 0);
        this.scaleItem = findViewById(R.id.item_scale);
        bindItemClick(this.scaleItem, 1);
        this.blurItem = findViewById(R.id.item_blur);
        bindItemClick(this.blurItem, 2);
        this.gradientItem = findViewById(R.id.item_gradient);
        bindItemClick(this.gradientItem, 3);
        this.shadowItem = findViewById(R.id.item_shadow);
        bindItemClick(this.shadowItem, 4);
        this.blurImage = (BorderImageView)findViewById(R.id.img_blur);
        this.addImage = findViewById(R.id.img_add);
    }

    public void setBlurImage(Bitmap bitmap) {
        this.blurImage.setImageBitmap(bitmap);
    }

    public void setImgAddVisible(boolean visible) {
        if (visible) {
            this.addImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the add image's space in the layout, unlike GONE.
            this.addImage.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnCommonClickedListener(OnCommonClickListener listener) {
        this.commonClickListener = listener;
    }
}
