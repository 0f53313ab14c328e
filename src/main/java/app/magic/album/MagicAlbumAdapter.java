/*
 * Shows a list of MagicVideo entries in a RecyclerView, one magic_album_item row per entry, with
 * thumbnail, name, duration and date. Tapping a row opens MagicStatusMagicActivityShare with that
 * video's path. The delete control starts a chain of inner listeners, and each one holds the one
 * before it to reach the adapter. The chain is: a confirm dialog, then file deletion and row
 * removal, then a media scan whose completion posts a full refresh to the UI thread. The items
 * field holds the same list passed to the constructor, and deletion edits it in place.
 */
package app.magic.album;

import android.app.AlertDialog;
import android.app.Activity;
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

import photo.editor.android.photoeditor.BooData.MagicStatusMagicActivityShare;
import photo.editor.android.photoeditor.R;

public class MagicAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Raw list: every element is cast to MagicVideo when bound or deleted, so an element of any
     * other type throws ClassCastException.
     */
    public ArrayList items;
    /**
     * Position of the most recently tapped row, written just before the share screen is launched.
     */
    public int selectedPosition;

    public MagicAlbumAdapter(Activity activity, ArrayList arrayList) {
        super();
        this.items = arrayList;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        return new ItemHolder(LayoutInflater.from(this.activity).inflate(R.layout.magic_album_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ItemHolder myViewHolder = (ItemHolder) viewHolder;
        // The duration goes through MediaUtils.formatDuration, so the stored unit must match what
        // that helper expects.
        myViewHolder.durationText.setText(MediaUtils.formatDuration(((MagicVideo)this.items.get(i)).duration));
        // Glide loads the thumbnail from the file path asynchronously and places it into the row's
        // ImageView.
        com.bumptech.glide.Glide.with(this.activity).load(((MagicVideo)this.items.get(i)).path).into(myViewHolder.thumbnail);
        myViewHolder.nameText.setText(((MagicVideo)this.items.get(i)).name);
        // The timestamp is read as milliseconds since the epoch and shown as a date only, in the
        // default locale's medium style.
        myViewHolder.dateText.setText(DateFormat.getDateInstance().format(new Date(((MagicVideo)this.items.get(i)).timestamp)));
        // The lambda captures the bind-time position i, so it stays accurate only until the row is
        // bound again.
        myViewHolder.container.setOnClickListener(view -> {
            selectedPosition = i;
            Intent intent  = new Intent(activity, MagicStatusMagicActivityShare.class);
            intent.putExtra(Intent.EXTRA_TEXT, ((MagicVideo)items.get(selectedPosition)).path);
            intent.putExtra("backFromGallery",true);
            // NEW_TASK plus CLEAR_TOP: if the share screen is already in the task, the activities
            // above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        });
        // A new listener is built on every bind so that it carries the position of this bind.
        myViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this,i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * First deletion step: asks for confirmation in a dialog before anything is removed.
     */
    private class DeleteClickListener implements View.OnClickListener {
        private  final MagicAlbumAdapter adapter;
        private  final int position;

        DeleteClickListener(MagicAlbumAdapter myVideoAdapter, int anchorId) {
            this.adapter = myVideoAdapter;
            this.position = anchorId;
        }

        public void onClick(View view) {
            // Uses the position fixed at bind time. Rows after an earlier removal receive fresh
            // listeners through notifyItemRangeChanged.
            File file = new File(((MagicVideo)this.adapter.items.get(this.position)).path);
            // If the file is already gone, the tap does nothing: no dialog is shown and the row
            // stays in the list.
            if (file.exists()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
                View inflate = this.adapter.activity.getLayoutInflater().inflate(R.layout.magic_dialog_delete_layout, null);
               builder.setView(inflate);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_delete);
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_cancel);

               final AlertDialog alertDialog = builder.create();
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Back press and outside touches are both disabled, so only the delete or cancel
                // views close the dialog.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                // The confirm view receives both the dialog and the file, so the next step can
                // close the dialog and delete the file.
                textView.setOnClickListener(new DeleteConfirmListener(this, alertDialog, file));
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
     * Second deletion step: deletes the file and removes the row, but only if the delete succeeds.
     */
    private class DeleteConfirmListener implements View.OnClickListener {
        private final DeleteClickListener listener;
        private final AlertDialog dialog;
        private final File file;

        DeleteConfirmListener(DeleteClickListener adapterClickListener,AlertDialog dialog,File file) {
            this.listener=adapterClickListener;
            this.dialog=dialog;
            this.file=file;

        }

        @Override
        public void onClick(View view) {
            // The dialog is dismissed first, so it closes whether or not the delete works.
            if (dialog != null) {
                dialog.dismiss();
            }
            // On failure the list is left untouched and no media scan is started.
            if (!file.delete()) {
                Toast.makeText(listener.adapter.activity, "Video could not be deleted.", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(listener.adapter.activity, "Video Deleted Successfully.", Toast.LENGTH_SHORT).show();
            // Asks the media scanner to rescan the deleted path so the system media index drops
            // it. Completion arrives on ScanCompletedListener.
            MediaScannerConnection.scanFile(listener.adapter.activity, new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener(this));
            // Removes by index through ArrayList.remove(int), because position is an int.
            this.listener.adapter.items.remove(this.listener.position);
            // refresh the list after the removal
            this.listener.adapter.notifyItemRemoved(this.listener.position);
            // Rebinds rows from the removed position onward so their listeners capture new
            // positions. For example, removing position 1 of 5 moves the old row 2 to position 1,
            // and its listeners built with 2 are replaced by ones built with 1.
            this.listener.adapter.notifyItemRangeChanged(this.listener.position, this.listener.adapter.items.size());
        }
    }

    /**
     * Third deletion step: runs when the media scan of the deleted path finishes.
     */
    private class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        private final DeleteConfirmListener confirmListener;

        ScanCompletedListener(DeleteConfirmListener adapterDeleteConfirmListener) {
            this.confirmListener = adapterDeleteConfirmListener;
        }

        public void onScanCompleted(String str, Uri uri) {
            Log.d("onScanCompleted", "delete");
            // The scan callback is not guaranteed to arrive on the main thread, so the adapter
            // refresh is posted there.
            this.confirmListener.listener.adapter.activity.runOnUiThread(new RefreshRunnable(this));
        }
    }

    /**
     * Last deletion step: redraws every row on the UI thread once the scan is done.
     */
    private class RefreshRunnable implements Runnable {
        private final ScanCompletedListener scanListener;

        RefreshRunnable(ScanCompletedListener scanCompletedListener) {
            this.scanListener = scanCompletedListener;
        }

        public void run() {
            this.scanListener.confirmListener.listener.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's child views, looked up once at creation so binding can reuse them.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView thumbnail;
        /**
         * Cast to LinearLayout, so the imgdelete view in the layout must be that type or
         * construction throws.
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
