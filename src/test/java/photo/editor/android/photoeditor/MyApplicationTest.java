/*
 * Checks that the running application is the one stored in MyApplication.instance. It also checks
 * that reloadImages, fed from DeviceMedia's fake media store, groups JPEGs by folder into buckets,
 * orders buckets and images newest first and leaves GIFs out of the image lists.
 */
package photo.editor.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.effects.ImageData;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startsAndSortsDeviceImagesIntoBucketsNewestFirstSkippingGifs() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.instance);
        DeviceMedia media = DeviceMedia.install();
        media.addImage("/sdcard/DCIM/a.jpg", "DCIM", 100);
        media.addImage("/sdcard/Pics/b.jpg", "Pics", 300);
        media.addImage("/sdcard/DCIM/c.gif", "DCIM", 400);
        media.addImage("/sdcard/DCIM/d.jpg", "DCIM", 200);

        app.reloadImages();

        // Bucket ids are the decimal string of the folder name's hashCode.
        String dcim = String.valueOf("DCIM".hashCode()), pics = String.valueOf("Pics".hashCode());
        // Pics (newest JPEG at 300) comes before DCIM (newest JPEG at 200), so the DCIM GIF at 400
        // does not move DCIM to the front.
        assertEquals(Arrays.asList(pics, dcim), app.bucketIds);
        // the newest row names the first bucket even when it is a GIF
        assertEquals(dcim, app.firstBucketId);
        ArrayList images = app.getImagesForBucket(dcim);
        assertEquals(2, images.size());
        assertEquals("/sdcard/DCIM/d.jpg", ((ImageData) images.get(0)).imagePath);
        assertEquals("DCIM", ((ImageData) images.get(1)).folderName);
        // An unknown bucket id gives an empty list.
        assertEquals(0, app.getImagesForBucket("none").size());
    }
}
