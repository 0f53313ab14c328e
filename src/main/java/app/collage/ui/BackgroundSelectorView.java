/*
 * Panel for choosing a collage background, made of a horizontal list of groups from BackgroundList
 * and a ViewPager of BackgroundFragment pages for the selected group. The constructor inflates the
 * layout, loads background materials into MaterialCache under bgKey, drops those whose content is
 * missing, and shows the "new" badge when anything was dropped or nothing is left. It then builds
 * the group list and the pager for group 0. Tapping a group tears down the old pager adapter and
 * its fragments and builds one for that index. Page picks go through StickerSelectListener to the
 * hosting TemplateCollageActivity's templateView, so the host context must be that activity type.
 */
package app.collage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.CirclePageIndicator;
import photo.editor.android.photoeditor.collage.CollageActivity;
import photo.editor.android.photoeditor.collage.FragmentActivityTemplate;
import photo.editor.android.photoeditor.collage.TemplateCollageActivity;
import photo.editor.android.photoeditor.collage.WBHorizontalListView;

public class BackgroundSelectorView extends FrameLayout implements AdapterView.OnItemClickListener {


    public ItemImageAdapter groupAdapter;
    public ViewPager pager;
    public TabPagerListener indicator;
    public WBHorizontalListView groupList;
    public BackgroundPagerAdapter stickerAdapter;
    public BackgroundList groupSource;


    public View backView;
    public View moreView;

    public interface BackgroundClickListener {
        void onClose();
    }
    /**
     * Back handlers cast this to CollageActivity.BackgroundPanelListener, so any other
     * implementation throws ClassCastException when clicked.
     */
    public BackgroundClickListener bgClickListener;

    public BackgroundSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.body_view_selector_bg, this, true);

        Context context1 = getContext();
        String s = MaterialConfig.bgKey;

        // Both cache maps are static and created lazily here, since the code below writes to them.
        if (MaterialCache.materials == null){
            MaterialCache.materials = new HashMap();
        }
        if (MaterialCache.newFlags == null){
            MaterialCache.newFlags = new HashMap();
        }
        List<MaterialRes> materials = MaterialLoader.loadMaterials(context1, s);
        // The cached entry is the same list object that the loop below filters, so removals also
        // change what MaterialCache holds.
        MaterialCache.materials.put(s, materials);
        MaterialCache.newFlags.put(s, false);

        // The cast needs loadMaterials to return an ArrayList, or it throws ClassCastException.
        ArrayList<MaterialRes> arrayList = (ArrayList<MaterialRes>)materials;
        Iterator<MaterialRes> it = arrayList.iterator();
        while (it.hasNext()) {
            MaterialRes item = it.next();
            // Each material without content is removed and marks the key as new; if 5 load and 2
            // are missing, 3 remain and the flag is true.
            if (!item.contentExists()) {
                it.remove();
                MaterialCache.newFlags.put(s, true);
            }
        }
        // An empty result also counts as new.
        if (arrayList.size() == 0){
            MaterialCache.newFlags.put(s, true);
        }
        List<Integer> ranks1 = BackgroundList.ranks;
        Map<String, List<MaterialRes>> cached = MaterialCache.materials;
        if (cached != null) {
            List<MaterialRes> materials1 = cached.get(MaterialConfig.bgKey);
        }

        // Constructing the list also resets the shared BackgroundList.ranks.
        groupSource = new BackgroundList(context);

        groupList = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        groupList.setOnItemClickListener(this);
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        backView = findViewById(R.id.vBack);
        backView.setOnClickListener(new BackViewListener());
        this.findViewById(R.id.image_back).setOnClickListener(new BackImageListener());
        moreView = findViewById(R.id.vMore);
        moreView.setOnClickListener(new MoreButtonListener());
        this.findViewById(R.id.image_more).setOnClickListener(new MoreImageListener());

        String key2 = MaterialConfig.bgKey;
        // Defaults to showing the badge when no flag is stored, though the constructor always
        // stores one above.
        boolean isNew = true;
        Map<String, Boolean> states = MaterialCache.newFlags;
        if (states != null && states.get(key2) != null) {
            isNew = MaterialCache.newFlags.get(key2).booleanValue();
        }
        if (isNew){
            this.findViewById(R.id.image_new).setVisibility(VISIBLE);
        }else {
            this.findViewById(R.id.image_new).setVisibility(INVISIBLE);
        }

        setStickerGroupAdapter(groupSource);
        // The panel always opens on the first group.
        setStickerAdapter(0);

    }


    /**
     * Casts the view's context, so the view must be hosted by a FragmentActivityTemplate.
     */
    private FragmentActivityTemplate getMyContext() {
        return (FragmentActivityTemplate) getContext();
    }

    private void setStickerAdapter(int i) {

        if (stickerAdapter != null) {
            // The listener is cleared first so the page being released cannot push a selection
            // into this panel.
            stickerAdapter.listener = null;
            BackgroundFragment page = stickerAdapter.currentFragment;
            if (page != null) {
                page.release();
            }

            // The pager lets go of its adapter before its fragments are removed.
            pager.setAdapter(null);
            FragmentManager fm = getMyContext().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Removes every BackgroundFragment in the activity's fragment manager, not only this
            // pager's pages.
            for (Fragment f : fm.getFragments()) {
                if (f instanceof BackgroundFragment) {
                    ft.remove(f);
                }
            }
            // Committing synchronously ensures the old fragments are gone before the new adapter
            // adds its own; the state-loss variant also allows this after state is saved.
            ft.commitNowAllowingStateLoss();

            stickerAdapter = null;
        }

        stickerAdapter = new BackgroundPagerAdapter(getMyContext().getSupportFragmentManager(), getMyContext(), i);

        stickerAdapter.listener = new StickerSelectListener();
        pager.setAdapter(stickerAdapter);
        indicator.setViewPager(pager);
        // The indicator is reset to the first page of the new group.
        indicator.setCurrentItem(0);
        indicator.notifyDataSetChanged();

    }

    /**
     * Applies the picked background to the collage: a colour or a gradient directly, an image
     * as the background picture.
     */
    public class StickerSelectListener implements BackgroundFragment.Listener {
        @Override
        public void onItemSelected(Background item) {
            // The cast requires a TemplateCollageActivity host; Background types other than the
            // three checked below do nothing.
            TemplateCollageActivity activity = (TemplateCollageActivity) getContext();
            if (item instanceof ColorBackground) {
                activity.templateView.dismissPopup();
                activity.templateView.setBackgroundColor(((ColorBackground) item).color);
            } else if (item instanceof GradientBackground) {
                activity.templateView.dismissPopup();
                activity.templateView.setViewGradientBackground(((GradientBackground) item).getGradientDrawable());
            } else if (item instanceof AssetBackground) {
                activity.templateView.applyTemplate(1, item);
            }
        }
    }

    /**
     * Builds the group adapter only once; later calls do nothing while groupAdapter is set. The
     * items are copied into an array when it is built.
     */
    private void setStickerGroupAdapter(BackgroundProvider source) {
        if (groupAdapter == null) {
            int count = source.getCount();
            Background[] sources = new Background[count];
            for (int i = 0; i < count; i++) {
                sources[i] = source.getItem(i);
            }
            groupAdapter = new ItemImageAdapter(getContext(), sources);
            groupAdapter.setItemSize(40, 36, 36);
            groupList.setAdapter(groupAdapter);
            groupList.setOnItemClickListener(this);
        }
    }

    /**
     * Clears the whole materials cache, every key and not only bgKey, and recycles the group
     * bitmaps. It also releases the current page, but it does not reset the pager's adapter.
     */
    public void release() {
        MaterialCache.materials.clear();

        if (groupAdapter != null) {
            groupAdapter.recycleBitmaps();
        }
        groupAdapter = null;
        groupSource = null;

        if (stickerAdapter != null) {
            stickerAdapter.listener = null;
            BackgroundFragment page = stickerAdapter.currentFragment;
            if (page != null) {
                page.release();
            }
            stickerAdapter = null;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

        ((ItemImageAdapter) groupList.getAdapter()).selectPosition(index);
        setStickerAdapter(index);

    }
    public void setBgOnClickListener(BackgroundClickListener l) {
        this.bgClickListener = l;
    }

    /**
     * Both back controls close the panel through the same listener.
     */
    public class BackViewListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (bgClickListener != null) {
                ((CollageActivity.BackgroundPanelListener)bgClickListener).onClose();
            }
        }
    }
    public class BackImageListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (bgClickListener != null) {
                ((CollageActivity.BackgroundPanelListener)bgClickListener).onClose();
            }
        }
    }

    public class MoreButtonListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (bgClickListener != null) {
                CollageActivity.BackgroundPanelListener listener = (CollageActivity.BackgroundPanelListener)bgClickListener;
            }
        }
    }

    public class MoreImageListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (bgClickListener != null) {
                CollageActivity.BackgroundPanelListener listener = (CollageActivity.BackgroundPanelListener)bgClickListener;
            }
        }
    }
}
