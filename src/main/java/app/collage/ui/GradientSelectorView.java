/*
 * A bottom panel for choosing the collage's gradient background. The constructor fills a
 * horizontal list from GradientBackgroundListProvider and hooks up a close button, a hue seek bar
 * and an orientation button. Picking a list item records selectedIndex, resets that gradient and
 * pushes it to the activity's templateView. The orientation button then rotates the gradient at
 * selectedIndex, and the seek bar recolours the current background. Every handler casts
 * gradientListener to CollageGradientBridge to reach the activity, and does nothing while it is
 * unset.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import lib.image.util.helper.FilterFactory;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.TemplateCollageActivity;
import photo.editor.android.photoeditor.collage.TemplateView;
import photo.editor.android.photoeditor.collage.WBHorizontalListView;

public class GradientSelectorView extends FrameLayout implements AdapterView.OnItemClickListener {

    public WBHorizontalListView gradientList;
    public GradientBackgroundListProvider gradients;
    public GradientAdapter gradientAdapter;
    public SeekBar seekBar;
    /**
     * Must be a CollageGradientBridge, since its activity field is the only route the handlers use
     * to reach the template view.
     */
    public GradientChangedListener gradientListener;

    /**
     * Declares no methods; the handlers cast the listener to CollageGradientBridge before use.
     */
    public interface GradientChangedListener {

    }

    /**
     * Restores the content's bottom margin, removes the panel and clears activity.gradientSelector,
     * so the next open builds a new panel.
     */
    public class CloseClickListener implements OnClickListener {
        public void onClick(View inView) {
            if (gradientListener != null) {
                CollageGradientBridge bridge = (CollageGradientBridge) gradientListener;
                TemplateCollageActivity activity = bridge.activity;
                if (activity.gradientSelector != null) {
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) activity.subFunctionLayout.getLayoutParams();
                    // activity.bottomMargin is treated as dp and converted to pixels.
                    layoutParams.bottomMargin = FilterFactory.dpToPx(bridge.activity, bridge.activity.bottomMargin);
                    bridge.activity.subFunctionLayout.removeView(bridge.activity.gradientSelector);
                    bridge.activity.subFunctionLayout.removeView(bridge.activity.gradientSelector);
                    bridge.activity.gradientSelector = null;
                }
            }
        }
    }

    /**
     * Advances the selected gradient's orientation one step of 45 degrees through all eight
     * GradientDrawable orientations, returning to the start after eight clicks; for example,
     * TOP_BOTTOM becomes TL_BR. The changed item is then reapplied to the template view.
     */
    public class OrientationClickListener implements OnClickListener {
        public void onClick(View inView) {
            // Rebuilds the provider if it is null. The item is looked up there by selectedIndex
            // rather than through the adapter.
            if (gradients == null)
                gradients = new GradientBackgroundListProvider(context);

            // selectedIndex starts at 0, so before any list click the first gradient is the one
            // rotated.
            Background item = gradients.getItem(selectedIndex);

            if (item != null) {
                GradientBackground gradientItem = (GradientBackground) item;
                Orientation o = gradientItem.orientation;

                if (o == Orientation.TR_BL) {
                    o = Orientation.TOP_BOTTOM;
                } else if (o == Orientation.TOP_BOTTOM) {
                    o = Orientation.TL_BR;
                } else if (o == Orientation.TL_BR) {
                    o = Orientation.LEFT_RIGHT;
                } else if (o == Orientation.LEFT_RIGHT) {
                    o = Orientation.BL_TR;
                } else if (o == Orientation.BL_TR) {
                    o = Orientation.BOTTOM_TOP;
                } else if (o == Orientation.BOTTOM_TOP) {
                    o = Orientation.BR_TL;
                } else if (o == Orientation.BR_TL) {
                    o = Orientation.RIGHT_LEFT;
                } else if (o == Orientation.RIGHT_LEFT) {
                    o = Orientation.TR_BL;
                }

                // The item is changed in place, so the new orientation stays on it for later
                // calls.
                gradientItem.orientation = o;

                if (gradientListener != null) {
                    CollageGradientBridge bridge = (CollageGradientBridge) gradientListener;
                    // The old background is cleared before the rebuilt gradient is set.
                    bridge.activity.templateView.clearBackground();
                    bridge.activity.templateView.setViewGradientBackground(gradientItem.getGradientDrawable());
                }
            }
        }
    }

    public View closeButton;
    public ImageView rotateButton;
    public Context context;
    /**
     * Raised when a list click resets the seek bar, to swallow the single progress callback that
     * the reset fires.
     */
    public boolean ignoreProgress = false;
    /**
     * Index of the last clicked list item; the orientation button acts on it.
     */
    public int selectedIndex = 0;

    public GradientSelectorView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = ctx;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.body_collage_view_selector_gradient, this, true);

        this.gradients = new GradientBackgroundListProvider(getContext());

        gradientList = (WBHorizontalListView) findViewById(R.id.horizontalGradientListView);

        gradientAdapter = new GradientAdapter(ctx, gradients.items);
        gradientList.setAdapter(gradientAdapter);
        gradientList.setOnItemClickListener(this);

        closeButton = findViewById(R.id.vScrollclose);
        closeButton.setOnClickListener(new CloseClickListener());

        seekBar = (SeekBar) findViewById(R.id.seekbar_gradient);
        // Range 0 to 360, with 180 in the middle mapping to no hue shift.
        seekBar.setMax(360);
        seekBar.setProgress(180);
        seekBar.setOnSeekBarChangeListener(new HueSeekBarListener());

        rotateButton = (ImageView) findViewById(R.id.rotate_gradient);
        rotateButton.setOnClickListener(new OrientationClickListener());

        // Assigned last; the field is declared just below.
        controlsPanel = findViewById(R.id.ly_op);
    }

    /**
     * Made visible when a list item is clicked.
     */
    public View controlsPanel;

    public void setOnGradientBgChangedListener(GradientChangedListener listener) {
        gradientListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (gradientAdapter != null) {
            // Looks the item up by position in the adapter's list, so position must lie within it.
            Background item = gradientAdapter.items.get(position);

            selectedIndex = position;

            if (item != null) {
                GradientBackground gradientItem = (GradientBackground) item;
                // Restores the item's default gradient, undoing earlier changes to activeGradient.
                gradientItem.activeGradient = gradientItem.defaultGradient;

                controlsPanel.setVisibility(View.VISIBLE);

                if (gradientListener != null) {
                    // SeekBar calls back only when the value actually changes, so the flag is
                    // raised only if progress is not already 180. Raising it otherwise would
                    // swallow the user's next real move.
                    ignoreProgress = seekBar.getProgress() != 180;
                    seekBar.setProgress(180);
                    CollageGradientBridge bridge = (CollageGradientBridge) gradientListener;
                    bridge.activity.templateView.clearBackground();
                    bridge.activity.templateView.setViewGradientBackground(gradientItem.getGradientDrawable());
                }
            }
        }
    }

    public class HueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        
        }
    
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Returns before touching the flag when no listener is set.
            if (gradientListener == null)
                return;

            // Drops the callback caused by the reset in onItemClick and clears the flag, so the
            // next change is handled.
            if (ignoreProgress) {
                ignoreProgress = false;
                return;
            }

            // progress 0..360 maps to a hue shift of -180..180
            CollageGradientBridge bridge = (CollageGradientBridge) gradientListener;
            // For example, progress 270 sets a hue value of 90, and progress 0 sets -180.
            bridge.activity.templateView.setHueValue(progress - 180);
            TemplateView templateView = bridge.activity.templateView;
            ImageView backgroundView = templateView.backgroundView;
            // The hue filter goes onto the background drawable when one exists, otherwise onto the
            // ImageView's own content. Nothing happens if backgroundView is null.
            if (backgroundView != null && backgroundView.getBackground() != null) {
                templateView.backgroundView.getBackground()
                        .setColorFilter(FilterFactory.createHueFilter(templateView.hue));
                templateView.backgroundView.invalidate();
            } else if (backgroundView != null) {
                templateView.backgroundView.setColorFilter(FilterFactory.createHueFilter(templateView.hue));
                templateView.backgroundView.invalidate();
            }
        }
    }

}
