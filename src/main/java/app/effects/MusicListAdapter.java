/*
 * Lists songs as KeyValuePair rows, where key is the shown title and value is what is passed to
 * the preview and stored on selection, and lets the user preview or pick a song. Preview playback
 * goes through the shared static MediaHelper.songPlayer and MediaHelper's preview methods, and
 * selectedPosition marks which row shows the pause icon. Tapping a row plays a bounce animation,
 * then after 500 ms it stores the song in MediaUtils.emptyText, updates the maker screen's title
 * text, stops any preview and finishes the hosting activity with RESULT_OK. The context passed in
 * must therefore be an Activity.
 */
package app.effects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class MusicListAdapter extends BaseAdapter {
    /**
     * The app singleton, taken from MyApplication.instance at construction; its loaded flag is set
     * when a song is chosen.
     */
    public MyApplication app;
    /**
     * The constructor replaces this empty list with the caller's list object itself, so rows
     * reflect that list each time the adapter is notified.
     */
    public ArrayList<KeyValuePair> items = new ArrayList<>();
    public Context context;
    /**
     * The row whose preview is current. -1 means no row has been previewed yet, so every row
     * starts with the play icon.
     */
    public int selectedPosition = -1;
    public LayoutInflater inflater;

    public static class MusicViewHolder {
        public TextView title;
        public TextView chooseButton;
        public ImageView playButton;
    }

    public MusicListAdapter(Context c, ArrayList<KeyValuePair> items) {
        context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        app = MyApplication.instance;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MusicViewHolder viewHolder;
        // View-holder reuse: a new row is inflated and its three views are stored in the tag,
        // while a recycled row gets them back from the tag without calling findViewById again.
        if (convertView == null) {
            viewHolder = new MusicViewHolder();
            convertView = inflater.inflate(R.layout.statusietm_glcolor_music, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tvTitleGL);
            viewHolder.chooseButton = (TextView) convertView.findViewById(R.id.ivChooseGL);
            viewHolder.playButton = (ImageView) convertView.findViewById(R.id.ivPlayGL);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MusicViewHolder) convertView.getTag();
        }

        // The icon is set on every bind because a recycled row may still carry the pause icon from
        // another position.
        if (selectedPosition == position) {
            viewHolder.playButton.setImageResource(R.drawable.ic_pause);
        } else {
            viewHolder.playButton.setImageResource(R.drawable.ic_play2);
        }

        viewHolder.title.setText(items.get(position).key);

        // This local class and the anonymous listener below capture position and viewHolder, which
        // works because both are effectively final.
        class SongItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {

                class SongSelectRunnable implements Runnable {
                    @Override
                    public void run() {
                        // Stops and releases any preview player and clears the static reference
                        // before finishing, so no player is left running after the list closes.
                        app.loaded = true;
                        MediaUtils.emptyText = items.get(position).value;
                        MagicStatusMakerMVActivity.catNameText.setText(items.get(position).key);
                        if (MediaHelper.songPlayer != null) {
                            if (MediaHelper.songPlayer.isPlaying()) {
                                MediaHelper.songPlayer.stop();
                            }
                            MediaHelper.songPlayer.release();
                            MediaHelper.songPlayer = null;
                        }
                        MediaHelper.pauseSongPreview();

                        // The hosting activity's own launch intent is reused as the result intent,
                        // with a "key" extra of "songPath".
                        Intent intent = ((Activity) context).getIntent();
                        intent.putExtra("key", "songPath");
                        ((Activity) context).setResult(Activity.RESULT_OK, intent);

                        ((Activity) context).finish();
                    }
                }

                // The 500 ms delay gives the bounce animation time to play before the activity
                // finishes.
                MediaUtils.startBounceAnimation(context, view);
                Handler handler = new Handler();
                handler.postDelayed(new SongSelectRunnable(), 500);
            }
        }

        viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any preview is paused first, before the branches below decide what plays next.
                MediaHelper.pauseSongPreview();
                // Tapping the selected row again toggles. A non-null MediaHelper.songPlayer is released
                // and the play icon shown; a null one leads to MediaHelper.playSongPreview and the
                // pause icon.
                if (selectedPosition == position) {
                    if (MediaHelper.songPlayer != null) {
                        if (MediaHelper.songPlayer.isPlaying()) {
                            MediaHelper.songPlayer.stop();
                        }
                        MediaHelper.songPlayer.release();
                        MediaHelper.songPlayer = null;
                        viewHolder.playButton.setImageResource(R.drawable.ic_play2);
                    } else {
                        viewHolder.playButton.setImageResource(R.drawable.ic_pause);
                        MediaHelper.playSongPreview(context, items.get(position).value);
                    }
                } else {
                    // Switching rows: the new position is recorded and notifyDataSetChanged binds
                    // every row again, so the old row goes back to the play icon and this row gets
                    // the pause icon. Then the previous player is released and a preview of the
                    // new song starts.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (MediaHelper.songPlayer != null) {
                        if (MediaHelper.songPlayer.isPlaying()) {
                            MediaHelper.songPlayer.stop();
                        }
                        MediaHelper.songPlayer.release();
                        MediaHelper.songPlayer = null;
                    }
                    MediaHelper.playSongPreview(context, items.get(position).value);
                }
            }
        });

        // The whole row selects the song, while playButton only previews it. Both listeners are
        // set again on each bind, replacing those from the view's previous position.
        convertView.setOnClickListener(new SongItemClickListener());

        return convertView;
    }
}
