/*
 * Keeps currentPage in step with a ViewPager by registering itself as the pager's page-change
 * listener. It redraws the dots from the adapter's count on each invalidate, and draws nothing
 * without a pager or adapter.
 */
package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.collage.ui.TabPagerListener;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public class CirclePageIndicator extends View implements TabPagerListener {
    public ViewPager viewPager;
    public int currentPage = 0;
    public float dotRadius;
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = 3 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.DKGRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Setting the same pager again returns early, so the listener is not added twice; a new
        // pager first unregisters from the old one.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            currentPage = viewPager.getCurrentItem();
        }
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // The local page is updated even with no pager attached, so the dot still moves.
        currentPage = item;
        invalidate();
    }

    @Override
    public void reset() {
        // Only the dot moves back to the first page; the pager itself stays where it is.
        currentPage = 0;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    public int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count < 1) {
            return;
        }
        // Dots sit 3 radii apart, centre to centre, and the row is centred. With 3 pages, radius 3
        // px and width 100, the gap is 9, startX is (100 - 18) / 2 = 41 and the dots sit at 41, 50
        // and 59.
        float gap = dotRadius * 3;
        float startX = (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float x = startX + i * gap;
            // A currentPage outside 0..count-1 leaves every dot drawn as an outline.
            canvas.drawCircle(x, y, dotRadius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
