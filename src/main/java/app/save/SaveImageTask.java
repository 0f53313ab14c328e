package app.save;

import android.app.ProgressDialog;

import app.bodyshape.BodyImageUtils;
import photo.editor.android.photoeditor.edit.Body_PhotoEditor;

/**
 * Runs off the main thread when the editor's Done is pressed: writes Body_PhotoEditor.savedBitmap
 * to the app's save folder (the one MyGalleryActivity lists), puts the file's path in
 * editor.savedPath, then dismisses the progress dialog on the main thread. The dialog's dismiss
 * listener goes on to the share screen.
 */
public class SaveImageTask implements Runnable {
    public Body_PhotoEditor editor;
    public ProgressDialog dialog;

    public SaveImageTask(Body_PhotoEditor editor, ProgressDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            editor.savedPath = new BodyImageUtils(editor).saveToExternalFolder(editor, Body_PhotoEditor.savedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }
}
