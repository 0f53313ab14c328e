/*
 * Shows MagicVideo entries as magic_album_item rows in a RecyclerView. A tap opens ShareActivity
 * with the path under "uri". The duration label is hidden for entries whose duration is 0. Despite
 * the Share names, the delete control runs a deletion chain: ShareClickListener confirms,
 * ShareConfirmListener deletes the file and removes the row, ScanCompletedListener waits for the
 * media scan, and RefreshRunnable redraws on the UI thread. Each link holds the previous one to
 * reach the adapter, and items is the caller's list edited in place.
 */
package app.magic.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.effects.MediaUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.body.ShareActivity;

public class ShareAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context for inflation, Glide loading, dialogs, toasts and starting ShareActivity.
     */
    public Activity activity;
    /**
     * Raw list; each element is cast to MagicVideo, so a different element type throws
     * ClassCastException.
     */
    public ArrayList items;
    /**
     * Set to the tapped row's index just before ShareActivity is started.
     */
    public int selectedPosition;

    public ShareAlbumAdapter(Activity activity, ArrayList arrayList) {
        super();
        this.items = arrayList;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Not attached to the parent at inflation, since RecyclerView handles attaching.
        return new ShareAlbumAdapter.ItemHolder(LayoutInflater.from(this.activity).inflate(R.layout.magic_album_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // A duration of 0 hides the label. The else branch makes it visible again, because a
        // recycled row may have been hidden by an earlier item.
        if(((MagicVideo)this.items.get(i)).duration == 0 ) {
            ((ShareAlbumAdapter.ItemHolder) viewHolder).durationText.setVisibility(View.GONE);
        } else {
            ((ShareAlbumAdapter.ItemHolder) viewHolder).durationText.setVisibility(View.VISIBLE);
            ((ShareAlbumAdapter.ItemHolder) viewHolder).durationText.setText(MediaUtils.formatDuration(((MagicVideo)this.items.get(i)).duration));
        }
        // The thumbnail is loaded by Glide from the file path into this row's ImageView.
        com.bumptech.glide.Glide.with(this.activity).load(((MagicVideo)this.items.get(i)).path).into(((ShareAlbumAdapter.ItemHolder) viewHolder).thumbnail);
        ((ShareAlbumAdapter.ItemHolder) viewHolder).nameText.setText(((MagicVideo)this.items.get(i)).name);
        ((ShareAlbumAdapter.ItemHolder) viewHolder).dateText.setText(DateFormat.getDateInstance().format(new Date(((MagicVideo)this.items.get(i)).timestamp)));
        ((ShareAlbumAdapter.ItemHolder) viewHolder).container.setOnClickListener(view -> {
            // Uses the bind-time index i captured by the lambda, which is updated only when the
            // row is rebound.
            selectedPosition = i;
            Intent intent = new Intent(activity, ShareActivity.class);
            // ShareActivity reads the path from the "uri" extra and also receives hasRated set to
            // true.
            intent.putExtra("uri", ((MagicVideo)items.get(selectedPosition)).path);
            intent.putExtra("hasRated",true);
            // With CLEAR_TOP, an existing ShareActivity in the task has the activities above it
            // closed. NEW_TASK is added as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        });
        ((ShareAlbumAdapter.ItemHolder) viewHolder).deleteButton.setOnClickListener(new ShareAlbumAdapter.ShareClickListener(this,i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Although named for sharing, this listener starts deletion: it confirms with a dialog before
     * any file is removed.
     */
    private class ShareClickListener implements View.OnClickListener {
        private  final ShareAlbumAdapter adapter;
        private  final int position;

        ShareClickListener(ShareAlbumAdapter myVideoAdapter, int anchorId) {
            this.adapter = myVideoAdapter;
            this.position = anchorId;
        }

        public void onClick(View view) {
            // The index stored at bind time picks the entry. Rows after an earlier removal get new
            // listeners through notifyItemRangeChanged.
            File file = new File(((MagicVideo)this.adapter.items.get(this.position)).path);
            // If no file exists at the path, nothing happens: no dialog appears and the row
            // remains.
            if (file.exists()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
                View inflate = this.adapter.activity.getLayoutInflater().inflate(R.layout.magic_dialog_delete_layout, null);
                builder.setView(inflate);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_delete);
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_cancel);

                final AlertDialog alertDialog = builder.create();
                // A transparent background shows the custom layout without the default dialog
                // frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Back press and outside touches are ignored, so only the delete or cancel view
                // dismisses the dialog.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                // The confirm step receives the dialog to dismiss and the file to delete.
                textView.setOnClickListener(new ShareAlbumAdapter.ShareConfirmListener(this, alertDialog, file));
                textView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Deletes the file and, only on success, removes the entry from the list.
     */
    private class ShareConfirmListener implements View.OnClickListener {
        private final ShareAlbumAdapter.ShareClickListener listener;
        private final AlertDialog dialog;
        private final File file;

        ShareConfirmListener(ShareAlbumAdapter.ShareClickListener adapterClickListener, AlertDialog dialog, File file) {
            this.listener=adapterClickListener;
            this.dialog=dialog;
            this.file=file;

        }

        @Override
        public void onClick(View view) {
            // Dismissed before deleting, so the dialog goes away on both outcomes.
            if (dialog != null) {
                dialog.dismiss();
            }
            // A failed delete shows a toast and returns, leaving the list and media index as they
            // were.
            if (!file.delete()) {
                Toast.makeText(listener.adapter.activity, "Video could not be deleted.", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(listener.adapter.activity, "Video Deleted Successfully.", Toast.LENGTH_SHORT).show();
            // Rescanning the deleted path makes the media index drop the entry.
            // ScanCompletedListener is notified when the scan finishes.
            MediaScannerConnection.scanFile(listener.adapter.activity, new String[]{file.getAbsolutePath()}, null, new ShareAlbumAdapter.ScanCompletedListener(this));
            // Removal is by index through ArrayList.remove(int).
            this.listener.adapter.items.remove(this.listener.position);
            // refresh the list after the removal
            this.listener.adapter.notifyItemRemoved(this.listener.position);
            // Rebinds from the removed position to the end so the remaining rows' listeners hold
            // correct indices. For example, deleting position 2 of 6 shifts old rows 3 to 5 down
            // to 2 to 4, and they are rebound with those indices.
            this.listener.adapter.notifyItemRangeChanged(this.listener.position, this.listener.adapter.items.size());
        }
    }

    /**
     * Called once the media scanner has handled the deleted path.
     */
    private class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        private final ShareAlbumAdapter.ShareConfirmListener confirmListener;

        ScanCompletedListener(ShareAlbumAdapter.ShareConfirmListener adapterShareConfirmListener) {
            this.confirmListener = adapterShareConfirmListener;
        }

        public void onScanCompleted(String str, Uri uri) {
            Log.d("onScanCompleted", "delete");
            // The scanner callback thread is not guaranteed to be the main thread, so the refresh
            // is posted there.
            this.confirmListener.listener.adapter.activity.runOnUiThread(new ShareAlbumAdapter.RefreshRunnable(this));
        }
    }

    /**
     * Redraws every row through notifyDataSetChanged, always on the UI thread.
     */
    private class RefreshRunnable implements Runnable {
        private final ShareAlbumAdapter.ScanCompletedListener scanListener;

        RefreshRunnable(ShareAlbumAdapter.ScanCompletedListener scanCompletedListener) {
            this.scanListener = scanCompletedListener;
        }

        public void run() {
            this.scanListener.confirmListener.listener.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the row's views once per holder so each bind can reuse them.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView thumbnail;
        /**
         * The imgdelete view must be a LinearLayout, or the cast in the constructor throws.
         */
        public LinearLayout deleteButton;
        public TextView durationText, nameText, dateText;


        public ItemHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.viewItems);
            this.thumbnail = (ImageView) view.findViewById(R.id.imgVideos);
            this.deleteButton = (LinearLayout) view.findViewById(R.id.imgdelete);
            this.durationText = (TextView) view.findViewById(R.id.txtDuration);
            this.nameText = (TextView) view.findViewById(R.id.txtName);
            this.dateText = (TextView) view.findViewById(R.id.txtDate);
        }
    }
}
