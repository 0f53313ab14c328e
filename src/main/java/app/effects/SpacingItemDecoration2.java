package app.effects;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration2 extends androidx.recyclerview.widget.RecyclerView.l_2 {

    public int spacing;

    public SpacingItemDecoration2(int spacing) {
        this.spacing = spacing;

    }

    /**
     * Each item gets spacing on all four sides whatever its position, so two neighbours end up 2 ×
     * spacing apart.
     */
    @Override
    public void a(Rect outRect, View view, RecyclerView parent, androidx.recyclerview.widget.RecyclerView.w state) {
        int position = ((androidx.recyclerview.widget.RecyclerView.n_2) view.getLayoutParams()).a();

            outRect.set(0, 0, 0, 0);
            outRect.set(spacing, spacing, spacing, spacing);

    }


}
