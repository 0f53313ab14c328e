/*
 * Pager adapter that creates a sticker grid fragment for each page and reads its page count from a
 * shared list of selected ids.
 */
package app.collage.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ImagePagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public int mode = 0;
    public StickerGridFragment currentFragment;
    public ContextHolder stateHelper;
    public StickerGridFragment.StickerSelectListener fragmentListener;

    public ImagePagerAdapter(FragmentManager fm, Context context, int mode) {
        super(fm);
        this.context = context;
        this.mode = mode;
    }

    @Override
    public Fragment getItem(int position) {
        // The ContextHolder is created lazily by whichever of getItem or getCount runs first.
        if (this.stateHelper == null) {
            this.stateHelper = new ContextHolder(context, this.mode);
        }

        StickerGridFragment fragment = new StickerGridFragment();
        // Holds the fragment created most recently, which need not be the page on screen.
        currentFragment = fragment;
        fragment.setMode(position, this.mode);
        fragment.setListener(fragmentListener);
        return fragment;
    }

    @Override
    public int getCount() {
        if (this.stateHelper == null) {
            this.stateHelper = new ContextHolder(context, mode);
        }

        int index = stateHelper.flags;
        // flags indexes SelectedIndexHolder.selectedIds, and an index past the end gives 2 pages.
        // With selectedIds [5, 3], flags 1 gives 3 and flags 2 gives 2.
        int count = (SelectedIndexHolder.selectedIds.size() > index) ? SelectedIndexHolder.selectedIds.get(index) : 2;
        return count;
    }
}
