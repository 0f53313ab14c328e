/*
 * Sticker picker panel: a horizontal list of sticker groups above a ViewPager with one five-column
 * grid per group, kept in step so that the group index equals the page index. Tapping a group or
 * swiping a page marks the selection in the group adapter, and the pager or list follows. Tapping
 * a sticker resolves it through a per-category StickerManager, cached in static StickerResources
 * fields except for ONLINE, and loads it with a callback owned by the activity's
 * StickerChooseHandler. Tapping the root layout detaches the panel from the activity.
 */
package app.collage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import lib.image.util.helper.FilterFactory;
import app.collage.ui.StickerResources.StickerCategory;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.TemplateCollageActivity;
import photo.editor.android.photoeditor.collage.WBHorizontalListView;

/**
 * 贴纸选择界面
 *
 */

public class StickerChooserView2 extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * Group strip. onPageSelected scrolls it so the selected group sits in the middle of the
     * screen.
     */
    public WBHorizontalListView stickerGroupList ;
    public StickerGroupAdapter groupAdapter ;
    public ViewPager viewPager ;
    public Context context ;

    /**
     * While this is null, sticker taps and root taps do nothing.
     */
    public StickerChooseListener stickerChooseListener ;

    /**
     * Recycles the group adapter's view holders. Called when the panel is removed from the
     * activity.
     */
    public void refreshGroupAdapter() {
        if (groupAdapter != null) {
            groupAdapter.recycleHolders();
        }
    }

    public interface StickerChooseListener {

    }

    /**
     * The inflated layout must contain rl_root, sticker_group_list and view_pager. The group
     * adapter is built before addGrids because the grids are derived from its dataSource.
     */
    public StickerChooserView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.body_view_tool_sticker, this, true);

        findViewById(R.id.rl_root).setOnClickListener(new StickerRootClickListener());
        // group list
        stickerGroupList = (WBHorizontalListView) findViewById(R.id.sticker_group_list);
        groupAdapter = new StickerGroupAdapter(context);
        stickerGroupList.setAdapter(groupAdapter);
        stickerGroupList.setOnItemClickListener(new StickerGroupClickListener());
        // view pager
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // ViewPager treats any limit below 1 as its default of 1, so neighbouring pages stay
        // alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new StickerPageChangeListener());

        GridPagerAdapter adapter = new GridPagerAdapter() ;
        addGrids(adapter);
        viewPager.setAdapter(adapter);
        // Each grid routes its item clicks to this view's onItemClick, which reads the category
        // back from the grid's tag.
        for (GridView grid : adapter.views) {
            grid.setOnItemClickListener(this);
        }

    }

    /**
     * One sticker grid per group, in the group list's order: the asset groups are STICKER1,
     * STICKER2 ... and an online group is ONLINE. Each grid carries its category as tag.
     */
    public void addGrids(GridPagerAdapter adapter) {
        StickerGroupSource groups = groupAdapter.dataSource;
        // assetIndex counts asset groups only, so ONLINE groups in between do not shift the
        // categories of later asset groups. It is incremented before use, so the first asset group
        // maps to values()[1]. Example: asset, asset, online, asset get indexes 1, 2, none and 3.
        // Any asset group beyond STICKER8's ordinal is clamped to that ordinal.
        int assetIndex = 0;
        for (int i = 0; i < groups.getCount(); i++) {
            StickerCategory category;
            if (groups.getRes(i).sourceType == Background.SourceType.ONLINE) {
                category = StickerCategory.ONLINE;
            } else {
                assetIndex++;
                category = StickerCategory.values()[Math.min(assetIndex, StickerCategory.STICKER8.ordinal())];
            }
            GridView grid = new GridView(context);
            grid.setNumColumns(5);
            grid.setTag(category);
            grid.setAdapter(new StickerListAdapter(new StickerManager(context, category)));
            adapter.views.add(grid);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The tag set in addGrids tells which category's manager owns position.
        final StickerCategory category = (StickerCategory) parent.getTag();
        if (stickerChooseListener != null) {

            AssetBackground background = null;
            if (category == StickerCategory.STICKERALL) {
                // Each category's manager lives in a static StickerResources field and is rebuilt
                // only when it is missing or empty, so it outlives a single chooser instance.
                if (StickerResources.stickerAllManager == null || StickerResources.stickerAllManager.getCount() <= 0) {
                    StickerResources.stickerAllManager = new StickerManager(context, category);
                }
                background = StickerResources.stickerAllManager.getRes(position);
            } else if (category == StickerCategory.STICKER1) {
                if (StickerResources.sticker1Manager == null || StickerResources.sticker1Manager.getCount() <= 0) {
                    StickerResources.sticker1Manager = new StickerManager(context, category);
                }
                background = StickerResources.sticker1Manager.getRes(position);
            } else if (category == StickerCategory.STICKER2) {
                if (StickerResources.sticker2Manager == null || StickerResources.sticker2Manager.getCount() <= 0) {
                    StickerResources.sticker2Manager = new StickerManager(context, category);
                }
                background = StickerResources.sticker2Manager.getRes(position);
            } else if (category == StickerCategory.STICKER3) {
                if (StickerResources.sticker3Manager == null || StickerResources.sticker3Manager.getCount() <= 0) {
                    StickerResources.sticker3Manager = new StickerManager(context, category);
                }
                background = StickerResources.sticker3Manager.getRes(position);
            } else if (category == StickerCategory.STICKER4) {
                if (StickerResources.sticker4Manager == null || StickerResources.sticker4Manager.getCount() <= 0) {
                    StickerResources.sticker4Manager = new StickerManager(context, category);
                }
                background = StickerResources.sticker4Manager.getRes(position);
            } else if (category == StickerCategory.STICKER5) {
                if (StickerResources.sticker5Manager == null || StickerResources.sticker5Manager.getCount() <= 0) {
                    StickerResources.sticker5Manager = new StickerManager(context, category);
                }
                background = StickerResources.sticker5Manager.getRes(position);
            } else if (category == StickerCategory.STICKER6) {
                if (StickerResources.sticker6Manager == null || StickerResources.sticker6Manager.getCount() <= 0) {
                    StickerResources.sticker6Manager = new StickerManager(context, category);
                }
                background = StickerResources.sticker6Manager.getRes(position);
            } else if (category == StickerCategory.STICKER7) {
                if (StickerResources.sticker7Manager == null || StickerResources.sticker7Manager.getCount() <= 0) {
                    StickerResources.sticker7Manager = new StickerManager(context, category);
                }
                background = StickerResources.sticker7Manager.getRes(position);
            } else if (category == StickerCategory.STICKER8) {
                if (StickerResources.sticker8Manager == null || StickerResources.sticker8Manager.getCount() <= 0) {
                    StickerResources.sticker8Manager = new StickerManager(context, category);
                }
                background = StickerResources.sticker8Manager.getRes(position);
            } else if (category == StickerCategory.ONLINE) {
                // 在线分组使用自己分类的管理器，不与STICKER8共用缓存
                background = new StickerManager(context, category).getRes(position);
            }

            // Each grid's tag must be one of the categories handled above for background to be set
            // before load is called.
            final AssetBackground fBackground = background;

            TemplateCollageActivity.StickerChooseHandler handler = (TemplateCollageActivity.StickerChooseHandler) stickerChooseListener;
            TemplateCollageActivity activity = handler.activity;
            // The callback is an inner instance of the handler, so the loaded sticker is reported
            // back to that handler and its activity.
            fBackground.load(activity, handler.new StickerLoadCallback());

        }
    }


    /**
     * The listener must be a TemplateCollageActivity.StickerChooseHandler because both click paths
     * cast it to that type. Any other implementation fails with ClassCastException on the first
     * sticker or root tap.
     */
    public void setOnStickerChooseListener(StickerChooseListener listener) {
        this.stickerChooseListener = listener ;
    }

    /**
     * Changing the pager item also fires onPageSelected, which repeats the selection update and
     * recentres the group strip. The update here still refreshes the highlight when the tapped
     * group is already the current page.
     */
    public class StickerGroupClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            groupAdapter.selectedPosition = position;
            groupAdapter.recycleHolders();
            groupAdapter.notifyDataSetChanged();
            // change page
            viewPager.setCurrentItem(position);
        }
    }

    public class StickerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        /**
         * Keeps the group strip in step with swipes by marking position as selected and then
         * recentring the strip.
         */
        @Override
        public void onPageSelected(int position) {
            groupAdapter.selectedPosition = position;
            groupAdapter.recycleHolders();
            groupAdapter.notifyDataSetChanged();
            // Let w be dpToPx(context, 100) and W the screen width. Then x = w*position + (w -
            // W)/2 puts the middle of a w-wide cell at the screen middle. Example: w=300, W=1080,
            // position 4 gives 1200 - 390 = 810. Position 0 gives -390.
            int paddingLeft = FilterFactory.dpToPx(context, 100.0F)*position ;
            int x = paddingLeft +(FilterFactory.dpToPx(context, 100.0F)-FilterFactory.getScreenWidth(context))/2 ;
            stickerGroupList.scrollToX(x);
        }
    }

    /**
     * 点击根布局时关闭贴纸选择界面
     */
    public class StickerRootClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the handler's activity is touched here, since it owns both the parent layout
            // the panel sits in and the reference to the panel.
            if (stickerChooseListener != null) {
                TemplateCollageActivity.StickerChooseHandler handler = (TemplateCollageActivity.StickerChooseHandler) stickerChooseListener;
                TemplateCollageActivity activity = handler.activity ;
                if (activity.stickerChooser != null) {
                    activity.subFunctionLayout.removeView(activity.stickerChooser);
                    activity.stickerChooser.refreshGroupAdapter();
                }

                // 清除对StickerChooserView2的引用
                activity.stickerChooser = null ;
            }
        }
    }

}
