/*
 * Holds a TemplateCollageActivity for the template view's save callbacks. Its inner SaveTask, when
 * run, calls the activity's saveImage with activity.exportBitmap as read at that moment, not when
 * the task was created.
 */
package app.collage.ui;

import photo.editor.android.photoeditor.collage.TemplateCollageActivity;
import photo.editor.android.photoeditor.collage.TemplateView;

public class TemplateActivityListener implements TemplateView.OnSaveListener
{
    public final TemplateCollageActivity activity;
    
    public TemplateActivityListener(TemplateCollageActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    
    /**
     * When run, hands the rendered collage (activity.exportBitmap) to the activity to be saved.
     */
    public class SaveTask implements Runnable
    {

        @Override
        public void run()
        {
            activity.saveImage(activity.exportBitmap);
            
        }
        
    }
}
