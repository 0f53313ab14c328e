/*
 * Each editIcons entry is a drawable resource that Glide binds into one inflated row, and binding
 * paints the selected_postion background only on the row at the static selectedPosition. A tap
 * stores its position there and rebinds every row when selectionEnabled is set. It then calls the
 * listener if one is set, writes the preference and sets MainActivity.pendingSelection to the key
 * name.
 */
package lib.common.app.base.bodyshape;

import android.content.Context;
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

/**
 * Row of photo-edit tool icons on the home screen (the counterpart of BodyShapeAdapter). A tap
 * tells the listener, highlights the tapped icon when selectionEnabled is set, and records the
 * position as the String "selected" in the default preferences.
 */
public class PhotoEditAdapter extends RecyclerView.Adapter<PhotoEditAdapter.PhotoEditViewHolder> {

    /** Last tapped position, shared by every instance; -1 means none is highlighted. */
    public static int selectedPosition = -1;
    public OnPhotoEditItemClickListener listener;
    /**
     * False by default: taps still update selectedPosition, but the highlight only moves on the
     * next full rebind.
     */
    public boolean selectionEnabled;
    public Context context;
    public int[] editIcons;

    public PhotoEditAdapter(Context context, int[] editIcons) {
        this.context = context;
        this.editIcons = editIcons;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoEditViewHolder holder, int position) {
        Glide.with(context).load(editIcons[position]).into(holder.iconView);
        // The background is cleared on every other row because recycled holders keep the one they
        // last showed.
        if (position == selectedPosition) {
            holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.selected_postion));
        } else {
            holder.iconView.setBackground(null);
        }
    }

    @NonNull
    @Override
    public PhotoEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        return new PhotoEditViewHolder(LayoutInflater.from(context).inflate(R.layout.bodyeditfeatureitemlay, parent, false));
    }

    @Override
    public int getItemCount() {
        return editIcons.length;
    }

    public interface OnPhotoEditItemClickListener {
        void onPhotoEditItemClick(int position);
    }

    public class PhotoEditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;

        public PhotoEditViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            iconView = itemView.findViewById(R.id.editfeatureimg);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION comes while the adapter has pending changes or the row was removed, so
            // the tap is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            if (selectionEnabled) {
                // Rebinding all rows clears the old highlight and draws the new one.
                notifyDataSetChanged();
            }
            if (listener != null) {
                listener.onPhotoEditItemClick(position);
            }
            // Stored as text, so position 3 becomes "3"; apply writes it in the background.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("selected", String.valueOf(position)).apply();
            MainActivity.pendingSelection = "selected";
        }
    }
}
