/*
 * Gives every RecyclerView item the same spacing, in pixels, on all four sides, so neighbouring
 * items end up separated by twice the value. For example, a spacing of 8 leaves a 16 px gap
 * between neighbours and 8 px at the outer edges.
 */
package app.effects;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration2 extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration2(int spacing) {
        this.spacing = spacing;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        int position = ((androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

            outRect.set(0, 0, 0, 0);
            outRect.set(spacing, spacing, spacing, spacing);

    }


}
