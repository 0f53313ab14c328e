/*
 * Gives every RecyclerView item the same inset on all four sides. Neighbouring items therefore end
 * up two spacing values apart, and the outer items one spacing value from the parent's edges.
 */
package app.effects;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    //To get the offset of the item
    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {

        // The cast holds for RecyclerView children, whose layout params are
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);

        //set item spacing
        outRect.set(
                spacing,
                spacing,
                spacing,
                spacing);
    }
}
