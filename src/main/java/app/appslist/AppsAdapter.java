/*
 * Shows the apps list in a RecyclerView. onCreateViewHolder inflates rv_item into an
 * AppViewHolder, and onBindViewHolder fills it from the AppInfo at that position. Binding loads
 * the icon with Glide, sets the name and package texts, attaches the blink animation and adds an
 * AppClickListener that opens the store page. The list is held by reference, so code that changes
 * it must notify the adapter itself.
 */
package app.appslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import photo.editor.android.photoeditor.R;

public class AppsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<AppInfo> appList;

    public AppsAdapter(
            Context context,
            ArrayList<AppInfo> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder is where this adapter's holders are made, and
        // it always returns an AppViewHolder.
        AppViewHolder vh = (AppViewHolder) holder;

        AppInfo item = appList.get(position);

        // set the data in items
        Glide.with(context).load(item.iconUrl).into(vh.icon);
        vh.nameView.setText(item.name);
        vh.packageView.setText(item.packageName);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink);
        AppViewHolder viewHolder = vh;
        viewHolder.icon.setAnimation(animation);

        // A fresh listener is made on every bind, so a recycled holder always opens the item it
        // currently shows.
        vh.icon.setOnClickListener(new AppClickListener(this, item));
    }

    // Method to inflate the item view
    // inside the view holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.rv_item, parent, false);
        return new AppViewHolder(view);
    }

    // Overriding the getItemCount function to
    // get the number of items in the list
    @Override
    public int getItemCount() {
        return appList.size();
    }

    // We find the views by their id.
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView packageView;

        public AppViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.ivapp);
            nameView = itemView.findViewById(R.id.tvname);
            packageView = itemView.findViewById(R.id.tvpackage);
        }
    }
}
