/*
 * Inflates a bottom tab bar with five tappable tabs (template, adjust, background, sticker,
 * common), sizes each tab and the row's minimum width from the screen width, and reports taps to
 * one registered listener as BottomBarItem values. Both constructors run initViews, which fills
 * the view and image fields before any other method can use them. A tap reaches the listener only
 * if one has been set, and the listener is looked up at tap time, so setting it later still works.
 */
package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import lib.image.util.helper.FilterFactory;
import photo.editor.android.photoeditor.R;

/**
 * A LinearLayout that hosts the inflated bar as its own child.
 */
public class ViewTemplateBottomBar1 extends LinearLayout{

    /**
     * Tap targets for the five tabs; each gets its own click listener in initViews.
     */
    public View templateLayout, adjustLayout, backgroundLayout, stickerLayout, commonLayout;
    /**
     * Tab icons whose selected state is cleared by disableBottomButtons.
     */
    public ImageView templateImage, adjustImage, backgroundImage,stickerImage,commonImage;
    /**
     * Null until set; every click handler checks for null, so taps before then are ignored.
     */
    public OnTemplateBottomBarItemClickListener itemClickListener;

    public ViewTemplateBottomBar1(Context context) {
        super(context);
        initViews();
    }

    public ViewTemplateBottomBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true for attachToRoot adds the inflated views under this layout, which is what
        // lets the findViewById calls below find them.
        layoutInflater.inflate(R.layout.body_collage_view_template_bottom_bar, this, true);

        templateLayout = findViewById(R.id.ly_template);
        templateLayout.setOnClickListener(new TemplateClickListener());
        adjustLayout = findViewById(R.id.ly_adjust);
        adjustLayout.setOnClickListener(new AdjustClickListener());
        backgroundLayout = findViewById(R.id.ly_bg);
        backgroundLayout.setOnClickListener(new BackgroundClickListener());
        commonLayout = findViewById(R.id.ly_common);
        commonLayout.setOnClickListener(new CommonClickListener());
        stickerLayout = findViewById(R.id.ly_sticker);
        stickerLayout.setOnClickListener(new StickerClickListener());

        templateImage = findViewById(R.id.img_template);
        backgroundImage = findViewById(R.id.img_bg);
        adjustImage = findViewById(R.id.img_adjust);
        stickerImage = findViewById(R.id.img_sticker);
        commonImage = findViewById(R.id.img_common);


        LinearLayout ll = findViewById(R.id.bottom_button_fl);
        // Counts every enum constant (eight), not just the five tabs wired up here.
        int length = BottomBarItem.values().length;
        int reg = length - 1;
        int defaultItemWidthDp = 56 ;
        // Item width in dp; widened to a seventh of the screen when the screen is wide enough
        int defaultItemWidth = defaultItemWidthDp;
        // With eight constants, reg is 7 and count is 7 × 56 = 392 dp.
        int count = (reg) * defaultItemWidthDp;
        // On a 411 dp screen, 411 > 392, so the row spans the full screen width and each tab
        // becomes 411 / 7 = 58 dp; on a 360 dp screen the row keeps a 392 dp minimum and tabs stay
        // 56 dp.
        if (FilterFactory.getScreenWidthDp(getContext()) > count) {
            ll.setMinimumWidth(FilterFactory.getScreenWidthPx(getContext()));
            defaultItemWidth = FilterFactory.getScreenWidthDp(getContext()) / (7);
        } else {
            ll.setMinimumWidth(FilterFactory.dpToPx(getContext(), count));
        }

        // Widths are set in pixels on the layout params that came from the inflated XML.
        templateLayout.getLayoutParams().width = FilterFactory.dpToPx(getContext(), defaultItemWidth);
        adjustLayout.getLayoutParams().width = FilterFactory.dpToPx(getContext(), defaultItemWidth);
        backgroundLayout.getLayoutParams().width = FilterFactory.dpToPx(getContext(), defaultItemWidth);
        stickerLayout.getLayoutParams().width = FilterFactory.dpToPx(getContext(), defaultItemWidth);
        commonLayout.getLayoutParams().width = FilterFactory.dpToPx(getContext(),defaultItemWidth);

    }

    /**
     * Values passed to the listener; the click handlers in this class send only Template, Adjust,
     * Background, Sticker and Common.
     */
    public enum BottomBarItem {
        Template, Adjust, Filter, Background, label, Frame, Sticker, Common,
    }

    /**
     * Puts every tab back to its unselected state (called when a panel opens or closes).
     */
    public void disableBottomButtons(BottomBarItem item) {
        templateImage.setSelected(false);
        adjustImage.setSelected(false);
        backgroundImage.setSelected(false);
        stickerImage.setSelected(false);
        commonImage.setSelected(false);
    }

    public void setOnTemplateBottomBarItemClickListener(OnTemplateBottomBarItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Told which tab was tapped.
     */
    public interface OnTemplateBottomBarItemClickListener {
        void onItemSelected(BottomBarItem item);
    }

    /**
     * Inner (non-static) class, so it reads the outer itemClickListener field when tapped.
     */
    public class TemplateClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BottomBarItem.Template);
            }
        }
    }

    public class AdjustClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BottomBarItem.Adjust);
            }
        }
    }

    public class BackgroundClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BottomBarItem.Background);
            }
        }
    }

    public class StickerClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BottomBarItem.Sticker);
            }
        }
    }

    public class CommonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BottomBarItem.Common);
            }
        }
    }

    /**
     * Recomputes only the row's minimum width for fewer visible items; tab widths set in initViews
     * stay as they are.
     */
    public void setUnShowItems(List<BottomBarItem> items) {
        boolean isnNeedFilter = true;
        // A null list throws here; a list with repeated items lowers the count once per entry,
        // e.g. three entries give 8 − 3 = 5 items, reg 4 and count 224 dp.
        int itemsCount = BottomBarItem.values().length - items.size();
        int reg = itemsCount - 1;
        LinearLayout ll = findViewById(R.id.bottom_button_fl);
        int defaultItemWidth = 56;
        int count = reg * defaultItemWidth;
        if(isnNeedFilter ) {
            if(FilterFactory.getScreenWidthDp(getContext()) > count){
                ll.setMinimumWidth(FilterFactory.getScreenWidthPx(getContext()));
            } else {
                ll.setMinimumWidth(FilterFactory.dpToPx(getContext(), count));
            }
        }
        for (int position = 0; position < items.size(); position++) {
            if (items.get(position) != BottomBarItem.Frame ) {
                continue;
            }
        }
    }

}
