/*
 * Pager adapter that builds one BackgroundFragment per page, passing it the page position, the
 * background type and the listener, and takes its page count from BackgroundList.ranks for the
 * data's type.
 */
package app.collage.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** 背景切换器*/
public class BackgroundPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter
{
    public Context context;

    public int backgroundType = 0;
    public BackgroundFragment currentFragment;
    public BackgroundData data;

    public BackgroundFragment.Listener listener;

    public BackgroundPagerAdapter(FragmentManager fm, Context context, int type)
    {
        super(fm);
        this.context = context;
        this.backgroundType = type;
    }

    @Override
    public Fragment getItem(int position)
    {
        // data is created lazily here and in getCount, whichever the pager calls first, but the
        // fragment itself receives only position, type and listener.
        if(data==null)
            data = new BackgroundData(context, this.backgroundType);
        currentFragment = new BackgroundFragment();
        currentFragment.position = position;
        currentFragment.backgroundType = backgroundType;
        // listener must be set before the pager requests pages, otherwise the fragments receive
        // null.
        currentFragment.listener = listener;
        return currentFragment;
    }

    @Override
    public int getCount()
    {
        if(data==null)
            data = new BackgroundData(context, this.backgroundType);

        final int type = data.type;
        // Falls back to 2 pages when ranks has no entry for the type; for example, type 3 with
        // three ranks gives 2, since 3 > 3 is false.
        return BackgroundList.ranks.size()> type ?BackgroundList.ranks.get(type) : 2;
    }
}
