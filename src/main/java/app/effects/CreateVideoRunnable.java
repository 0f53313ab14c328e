/*
 * Opens the template picked in the preview screen. It builds the template's folder path under the
 * temp directory from the album URL's file name minus ".zip", and repeats that name as one more
 * folder level when MediaUtils.lastCount is 1. If the folder is missing, the download dialog is
 * shown. Otherwise it counts the "img_" files, stores the background video URI and starts the
 * maker screen that matches lastCount.
 */
package app.effects;

import android.content.Intent;
import android.widget.Toast;

import java.io.File;
import java.net.URL;
import android.net.Uri;

import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;
import photo.editor.android.photoeditor.BooData.MagicStatusPreviewActivity;
import photo.editor.android.photoeditor.magical.MagicMakerActivity;

public class CreateVideoRunnable implements Runnable {
    public final MagicStatusPreviewActivity activity;

    public CreateVideoRunnable(MagicStatusPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.isSharing = false;
            URL url = null;
            // An albumName that is not a valid URL throws MalformedURLException here, and the
            // catch below turns it into the toast.
            url = new URL(activity.app.albumName);
            StringBuilder temp = new StringBuilder();
            temp.append(MediaUtils.getTempDirectory(activity)).append(activity.app.firstPath).append(File.separator).
                    append(MagicStatusPreviewActivity.getFileNameFromUrl(url).replace(".zip", ""))
            ;

            if (MediaUtils.lastCount == 1) {
                temp.append(File.separator).append(MagicStatusPreviewActivity.getFileNameFromUrl(url).replace(".zip", ""));
            }

            activity.app.coverPath = temp.toString();
            activity.videoFolder = new File(temp.toString());
            File file = new File(temp.toString());

            if (!file.exists()) {
                if (!activity.isSharing)
                    activity.showDownloadDialog();
            } else {


                File bookPageDirectory = new File(activity.videoFolder + "/");
                File[] FilesInsideBookPageDirectory = bookPageDirectory.listFiles();

                // listFiles returns null when the path is not a readable directory. The loop then
                // throws, and the catch reports the error to the user.
                MagicStatusPreviewActivity.downloadCount = 0;
                for (File fileChild : FilesInsideBookPageDirectory) {
                    if (fileChild.getName().startsWith("img_")) {
                        MagicStatusPreviewActivity.downloadCount++;
                    }
                }
                // Example: a folder holding img_1, img_2, img_3 and background_video.mp4 gives
                // downloadCount 3, which becomes columnCount.
                if (MediaUtils.lastCount == 1) {
                    activity.app.columnCount = MagicStatusPreviewActivity.downloadCount;
                }

                MagicStatusPreviewActivity.backgroundVideoUri = Uri.parse(activity.videoFolder + "/" + "background_video.mp4");
                // A lastCount of 1 opens MagicStatusMakerMVActivity; any other value opens
                // MagicMakerActivity.
                if (MediaUtils.lastCount == 1) {
                    activity.startActivity(new Intent(activity, MagicStatusMakerMVActivity.class));
                } else
                    activity.startActivity(new Intent(activity, MagicMakerActivity.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The toast is posted through runOnUiThread, so it works whichever thread runs this
            // task.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Unable to open this template", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
