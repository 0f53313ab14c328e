package app.appslist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store listing for the tapped app's package through a chooser.
 */
public class AppClickListener implements View.OnClickListener {
    public final AppsAdapter adapter;
    public final AppInfo appInfo;

    public AppClickListener(AppsAdapter adapter, AppInfo appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        // Any failure, such as nothing handling market links, is swallowed, so the tap then does
        // nothing.
        try {
            Uri uri = Uri.parse("market://details?id=" + appInfo.packageName);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            adapter.context.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception ex) {
        }
    }
}
