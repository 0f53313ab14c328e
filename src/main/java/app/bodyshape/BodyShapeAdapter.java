/*
 * RecyclerView adapter that shows body shape icons from an array of resource ids, loaded with
 * Glide. A click records the position in the static selectedPosition and calls the listener if one
 * is set. It then publishes the choice to MainActivity's static fields and to the default
 * SharedPreferences under "selected_body". Rows are highlighted by comparing with
 * MainActivity.noSelectedIndex, so that value, not selectedPosition, drives the highlight.
 */
package app.bodyshape;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import photo.editor.android.photoeditor.MainActivity;
import photo.editor.android.photoeditor.R;

public class BodyShapeAdapter extends RecyclerView.Adapter {

    /**
     * Static, so it is shared by every instance of this adapter.
     */
    public static int selectedPosition;
    public OnBodyShapeSelectedListener listener;
    /**
     * A click rebinds all rows only when this is true; it starts false.
     */
    public boolean pendingSelect;
    public SharedPreferences prefs;
    public Context context;
    public int[] bodyIcons;

    public BodyShapeAdapter(Context context, int[] arr_body_image) {
        this.context = context;
        this.bodyIcons = arr_body_image;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BodyShapeViewHolder bodyViewHolder = (BodyShapeViewHolder) holder;
        Glide.with(context).load(bodyIcons[position]).into(bodyViewHolder.iconView);

        // Rebound rows must also clear their background, because holders are recycled.
        if (position == MainActivity.noSelectedIndex) {
            bodyViewHolder.iconView.setBackground(context.getResources().getDrawable(R.drawable.selected_postion));
        } else {
            bodyViewHolder.iconView.setBackground(null);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BodyShapeViewHolder(LayoutInflater.from(context).inflate(R.layout.bodyeditfeatureitemlay, parent, false));
    }

    @Override
    public int getItemCount() {
        return bodyIcons.length;
    }


    public interface OnBodyShapeSelectedListener {
        void onBodyShapeSelected(int position);
    }

    public class BodyShapeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;

        public BodyShapeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            iconView = itemView.findViewById(R.id.editfeatureimg);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound, and that value is then stored and saved.
            selectedPosition = getAdapterPosition();
            if (pendingSelect) {
                notifyDataSetChanged();
            }

            if (listener != null) {
                listener.onBodyShapeSelected(selectedPosition);
            }
            // These writes happen after the listener call, so the listener still sees the old
            // MainActivity values.
            MainActivity.noSelectedIndex = selectedPosition;
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putInt("selected_body", selectedPosition).apply();
            MainActivity.pendingSelection = "selected_body";
            MainActivity.unusedIndex = selectedPosition;

        }


    }
}
