// Stand-in for a RecyclerView adapter wrapper library (RecyclerViewAdapterWrapper, shrunk to d.i.a.a): not served here.
// Wraps another adapter (field c) and hands every call on to it, so that a subclass can insert items.
package d.i.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter c;

    public a(RecyclerView.Adapter wrapped) {
        this.c = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return c.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        c.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return c.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return c.getItemViewType(position);
    }
}
