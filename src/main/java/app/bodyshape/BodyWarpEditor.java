/*
 * A lazily created shared instance that holds pixel helpers for the body editor. createImageFile
 * builds a File under Pictures, and scaleBitmap resizes a bitmap while keeping its aspect ratio.
 * applyBrush pushes pixels in a region outward, using copyPixel for each bounded move and distance
 * to keep moves inside a circle. No field other than the singleton is kept, so calls share no
 * state.
 */
package app.bodyshape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BodyWarpEditor {
    public static BodyWarpEditor instance;

    public static BodyWarpEditor getInstance() {
        if (instance == null) {
            instance = new BodyWarpEditor();
        }
        return instance;
    }

    /**
     * Returns a File path only; apart from the folder, nothing is created on disk. Returns null
     * when the folder can't be made.
     */
    public File createImageFile(String name, String albumName, String extension) {
        File mediaStorageDir;
        if (albumName != null) {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Body Shape Editor" + File.separator + albumName);
        } else {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Body Shape Editor");
        }
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            String imageFileName;
            if (name != null) {
                // extension is appended exactly as given, so it must include its own dot, e.g.
                // ".png".
                imageFileName = "" + name + extension;
            } else {
                // Timestamp names have one-second resolution, so two calls in the same second get
                // the same name.
                imageFileName = "" + ("img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())) + extension;
            }
            return new File(mediaStorageDir.getPath() + File.separator + imageFileName);
        }
        Log.d("MyCameraApp", "failed to create directory");
        return null;
    }

    /**
     * Keeps the aspect ratio: a portrait bitmap uses wantedHeight and derives the width, and
     * otherwise wantedWidth derives the height. For example, 1000x2000 with 500x800 gives ratio
     * 0.5, width 400, factor 0.4 and an output of 400x800.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        float hfactor;
        float wfactor;
        float ratioBitmap = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
        if (((float) bitmap.getHeight()) > ((float) bitmap.getWidth())) {
            wantedWidth = (int) (((float) wantedHeight) * ratioBitmap);
            hfactor = ((float) wantedHeight) / ((float) bitmap.getHeight());
            wfactor = ((float) wantedWidth) / ((float) bitmap.getWidth());
        } else {
            wantedHeight = (int) (((float) wantedWidth) / ratioBitmap);
            wfactor = ((float) wantedWidth) / ((float) bitmap.getWidth());
            hfactor = ((float) wantedHeight) / ((float) bitmap.getHeight());
        }
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        float middleX = ((float) wantedWidth) / 2.0f;
        float middleY = ((float) wantedHeight) / 2.0f;
        Matrix scaleMatrix = new Matrix();
        // Scaling about the output center and drawing the bitmap centered on that point makes the
        // scaled image fill the output exactly; in the example it is drawn at (-300, -600).
        // Paint(2) sets FILTER_BITMAP_FLAG.
        scaleMatrix.setScale(wfactor, hfactor, middleX, middleY);
        Canvas canvas = new Canvas(output);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmap, middleX - ((float) (bitmap.getWidth() / 2)), middleY - ((float) (bitmap.getHeight() / 2)), new Paint(2));
        return output;
    }

    /**
     * Copies the pixel at (destXY, srcXY) to (f_destX, f_destY). All four values must be above 0
     * and below the bitmap size, so row 0 and column 0 are never touched. Otherwise it prints the
     * coordinates and returns false, which callers use to stop scanning a column.
     */
    public final boolean copyPixel(Bitmap bitmap, int f_destX, int f_destY, int destXY, int srcXY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (f_destX <= 0 || destXY <= 0 || f_destY <= 0 || srcXY <= 0 || width <= f_destX || width <= destXY || height <= f_destY || height <= srcXY) {
            System.out.println("(" + f_destX + "," + f_destY + ")" + "(" + destXY + "," + srcXY + ")");
            return false;
        }
        bitmap.setPixel(f_destX, f_destY, bitmap.getPixel(destXY, srcXY));
        return true;
    }

    /**
     * Works on a mutable copy and leaves the input unchanged. The strength is used as a pixel
     * offset and also sets the pass count to strength / 2, so values under 2 return an unmodified
     * copy. Only pixels within half of regionWidth from the region center are moved.
     */
    public Bitmap applyBrush(Bitmap bitmap, int brushStrengthPercentage, int regionLeft, int regionTop, int regionWidth, int regionHeight) {
        int brushRadius = regionWidth / 2;
        int regionRight = regionWidth + regionLeft;
        int regionBottom = regionHeight + regionTop;
        Point centerPoint = new Point();
        centerPoint.x = (int) (((float) (regionLeft + regionRight)) / 2.0f);
        centerPoint.y = (int) (((float) (regionTop + regionBottom)) / 2.0f);
        Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), true);
        // Limits start at center ± strength − 1, and each pass moves them one step toward the
        // center while they stay on their own side of it. For example, region 0,0,100,100 with
        // strength 10 has center (50,50) and limits 39 and 59. After the first pass the left and
        // top limits reach 49 and stop, while the right and bottom limits stay at 59.
        int regionLeftLimit = (centerPoint.x - brushStrengthPercentage) - 1;
        int regionRightLimit = (centerPoint.x + brushStrengthPercentage) - 1;
        int regionTopLimit = (centerPoint.y - brushStrengthPercentage) - 1;
        int regionBottomLimit = (centerPoint.y + brushStrengthPercentage) - 1;
        int n = 0;
        while (n < brushStrengthPercentage / 2) {
            int step = (int) (((float) brushStrengthPercentage) * 1.0f);
            int tempRegionLeftLimit = regionLeftLimit + step;
            if (centerPoint.x <= tempRegionLeftLimit) {
                tempRegionLeftLimit = regionLeftLimit;
            }
            if (centerPoint.x < regionRightLimit - step) {
                regionRightLimit -= step;
            }
            if (centerPoint.y > regionTopLimit + step) {
                regionTopLimit += step;
            }
            if (centerPoint.y < regionBottomLimit - step) {
                regionBottomLimit -= step;
            }
            // Four corner sweeps each copy a pixel one step diagonally away from the center:
            // up-left, down-left, up-right and down-right. Each sweep starts at the outer edge, so
            // the destination has already been read and the source has not yet moved. This gives
            // exactly one pixel of shift per pass.
            for (int x = regionLeft; x <= tempRegionLeftLimit; x++) {
                for (int y = regionTop; y <= regionTopLimit; y++) {
                    if (distance(centerPoint.x, centerPoint.y, x, y) <= brushRadius) {
                        // A row equal to a limit matches no branch and stays put, so the top sweep
                        // moves only rows strictly above regionTopLimit.
                        if (y < regionTopLimit) {
                            if (!copyPixel(newBitmap, x - 1, y - 1, x, y)) {
                                break;
                            }
                        } else {
                            if (y > regionTopLimit && y < regionBottomLimit && !copyPixel(newBitmap, x - 1, y - 1, x, y)) {
                                break;
                            }
                            if (y > regionBottomLimit && !copyPixel(newBitmap, x - 1, y - 1, x, y)) {
                                break;
                            }
                        }
                    }
                }
                // In the example, the bottom sweeps move rows 100 down to 60, which are the rows
                // below regionBottomLimit.
                for (int y = regionBottom; y >= regionBottomLimit; y--) {
                    if (distance(centerPoint.x, centerPoint.y, x, y) <= brushRadius) {
                        if (y < regionTopLimit) {
                            if (!copyPixel(newBitmap, x - 1, y + 1, x, y)) {
                                break;
                            }
                        } else if (y > regionTopLimit && y < regionBottomLimit) {
                            if (!copyPixel(newBitmap, x - 1, y + 1, x, y)) {
                                break;
                            }
                        } else if (y > regionBottomLimit && !copyPixel(newBitmap, x - 1, y + 1, x, y)) {
                            break;
                        }
                    }
                }
            }
            for (int x = regionRight; x >= regionRightLimit; x--) {
                for (int y = regionTop; y <= regionTopLimit; y++) {
                    if (distance(centerPoint.x, centerPoint.y, x, y) <= brushRadius) {
                        if (y < regionTopLimit) {
                            if (!copyPixel(newBitmap, x + 1, y - 1, x, y)) {
                                break;
                            }
                        } else if (y > regionTopLimit && y < regionBottomLimit) {
                            if (!copyPixel(newBitmap, x + 1, y - 1, x, y)) {
                                break;
                            }
                        } else if (y > regionBottomLimit && !copyPixel(newBitmap, x + 1, y - 1, x, y)) {
                            break;
                        }
                    }
                }
                for (int y = regionBottom; y >= regionBottomLimit; y--) {
                    if (distance(centerPoint.x, centerPoint.y, x, y) <= brushRadius) {
                        if (y < regionTopLimit) {
                            if (!copyPixel(newBitmap, x + 1, y + 1, x, y)) {
                                break;
                            }
                        } else if (y > regionTopLimit && y < regionBottomLimit) {
                            if (!copyPixel(newBitmap, x + 1, y + 1, x, y)) {
                                break;
                            }
                        } else if (y > regionBottomLimit && !copyPixel(newBitmap, x + 1, y + 1, x, y)) {
                            break;
                        }
                    }
                }
            }
            n++;
            // The new left limit is committed only here, after the sweeps have already used it.
            regionLeftLimit = tempRegionLeftLimit;
        }
        return newBitmap;
    }

    /**
     * Euclidean distance truncated to an int; for example, (0,0) to (1,1) is 1.41, returned as 1.
     */
    public final int distance(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt(Math.pow((double) (y2 - y1), 2.0d) + Math.pow((double) (x2 - x1), 2.0d));
    }
}
