/*
 * Page-change listener that can also be bound to a ViewPager, move it to an item, reset, and be
 * told its data changed.
 */
package app.collage.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * 扩展的 ViewPager 包含自定义的接口
 * */
public interface TabPagerListener extends ViewPager.OnPageChangeListener{

	void setViewPager(ViewPager viewPager);

	void setCurrentItem(int item);

	void reset();

	void notifyDataSetChanged();
	
}
