/*
 * Runs a body-shape image edit on a background executor within the androidx Loader lifecycle.
 * onForceLoad cancels current work, creates a LoadTask and passes it to executePendingTask. That
 * method submits the task's future to the shared executor unless an earlier task is still being
 * cancelled. The task calls loadInBackground, which reads every input from BodyWarpLoader fields
 * and builds a warped bitmap, then reports back through dispatchOnLoadComplete. Two volatile
 * fields track the work: mTask is the load whose result will be delivered, and mCancellingTask is
 * a cancelled load that must report back before the next one is submitted.
 */
package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import androidx.loader.content.Loader;

import app.bodyshape.BodyWarpEditor;
import app.bodyshape.BodyWarpLoader;
import app.util.TextBuilder;

public abstract class AsyncTaskLoader<D>  extends Loader<D> {
    /**
     * Set from BackgroundTask.THREAD_POOL_EXECUTOR in the constructor, so every instance submits
     * its work to that one shared pool.
     */
    public final Executor mExecutor;

    /**
     * The load whose result will be delivered; it is cleared on delivery or cancellation, and
     * while mCancellingTask is set it can be assigned but is not submitted.
     */
    public volatile AsyncTaskLoader<D>.LoadTask mTask;

    /**
     * A task whose future accepted cancellation but whose completion callback has not arrived yet;
     * executePendingTask does nothing until this is cleared.
     */
    public volatile AsyncTaskLoader<D>.LoadTask mCancellingTask;
    /**
     * Overwritten with SystemClock.uptimeMillis() whenever a task reports back, whether its data
     * was delivered or it was cancelled.
     */
    public long mLastLoadCompleteTime = -10000L;

    public AsyncTaskLoader(Context context) {
        super(context);
        this.mExecutor = BackgroundTask.THREAD_POOL_EXECUTOR;
    }

    @Override
    public boolean cancelLoad() {
        // Stays false unless a future accepts the cancel. On the non-waiting paths mTask always
        // ends null, and a cancelled future is kept as mCancellingTask so its late completion is
        // still matched.
        boolean result = false;
        if (this.mTask != null) {
            if (!this.isStarted()) {
                // Marks the content as changed so a later start reloads instead of reusing old
                // data. A started loader is left as is.
                this.onContentChanged();
            }

            if (this.mCancellingTask == null) {
                if (this.mTask.waiting) {
                    this.mTask.waiting = false;
                    throw null;
                } else {
                    AsyncTaskLoader<D>.LoadTask task = this.mTask;
                    task.cancelled.set(true);
                    // The false argument asks the future not to interrupt a thread already inside
                    // loadInBackground, so the edit can still run to its end and report through
                    // onCancelled.
                    result = task.future.cancel(false);
                    if (result) {
                        this.mCancellingTask = this.mTask;
                    }

                    this.mTask = null;
                }
            } else if (this.mTask.waiting) {
                this.mTask.waiting = false;
                throw null;
            } else {
                // A cancellation is already in flight, so executePendingTask never submitted this
                // task; dropping the reference is enough and the result stays false.
                this.mTask = null;
            }
        }

        return result;
    }

    /**
     * Applies the selected body-part warp to a copy of the loader's source bitmap
     * and stores the copy as the new result bitmap.
     */
    @SuppressWarnings("unchecked")
    public D loadInBackground() {
        // Every input below is read from BodyWarpLoader fields, so this method only works when the
        // concrete loader is a BodyWarpLoader.
        BodyWarpLoader loader = (BodyWarpLoader) this;
        BodyWarpLoader.BodyPart bodyPart = loader.bodyPart;
        int step = 0;
        Bitmap bitmap;
        if (bodyPart == BodyWarpLoader.BodyPart.WAIST) {
            BodyWarpEditor editor = loader.editor;
            Bitmap source = loader.sourceBitmap;
            int strength = loader.strength;
            int left = loader.left;
            int top = loader.top;
            int width = loader.width;
            int height = loader.height;
            if (editor == null) {
                throw null;
            }
            // Example: left 100, top 200, width 40 and height 60 give right 140, bottom 260 and a
            // centre of (120, 230).
            int right = width + left;
            int bottom = height + top;
            float centerX = (left + right) / 2.0F;
            float centerY = (top + bottom) / 2.0F;
            // The edits go to a mutable copy, so sourceBitmap itself is not changed.
            bitmap = source.copy(source.getConfig(), true);
            float amount = strength;
            // With strength 10 and the centre above, the inner columns start at 110 and 130 and
            // the band rows at 220 and 240.
            int innerLeft = (int) (centerX - amount);
            int innerRight = (int) (amount + centerX);
            int bandTop = (int) (centerY - amount);
            int bandBottom = (int) (centerY + amount);
            // Runs strength / 2 passes; a strength below 2 makes no pass and returns an unedited
            // copy.
            for (; step < strength / 2; step++) {
                // offset equals strength on every pass, so with strength 10 the band grows by 10
                // rows at each end per pass: 210 to 250, then 200 to 260, and so on.
                int offset = (int) (1.0F * amount);
                int nextLeft = innerLeft + offset;
                // The inner column moves toward the centre only while it stays strictly left of
                // centerX; the right column mirrors this.
                if (centerX > nextLeft) {
                    innerLeft = nextLeft;
                }
                if (centerX < innerRight - offset) {
                    innerRight -= offset;
                }
                bandTop -= offset;
                bandBottom += offset;
                // Outside the band only every other column is shifted
                int alternateLeft = 1;
                // Walks columns from innerLeft outward to left, giving copyPixel the column and
                // its left neighbour for each row from top - offset up to bottom + offset.
                for (int x = innerLeft; x >= left; x--) {
                    for (int y = top - offset; y < bottom + offset; y++) {
                        // Rows strictly between bandTop and bandBottom are passed on every column,
                        // other rows only on alternate columns, and the two rows exactly at
                        // bandTop and bandBottom are never passed.
                        if (y >= bandTop) {
                            if (y > bandTop && y < bandBottom) {
                                // When copyPixel reports failure, the rest of this column is
                                // skipped and the walk moves on to the next column.
                                if (!editor.copyPixel(bitmap, x, y, x - 1, y)) {
                                    break;
                                }
                            } else if (y > bandBottom && alternateLeft != 0 && !editor.copyPixel(bitmap, x, y, x - 1, y)) {
                                break;
                            }
                        } else if (alternateLeft != 0 && !editor.copyPixel(bitmap, x, y, x - 1, y)) {
                            break;
                        }
                    }
                    // Toggled after each column, including a column cut short by a failed
                    // copyPixel.
                    alternateLeft ^= 1;
                }
                int alternateRight = 1;
                // The right side mirrors the left: columns from innerRight outward to right, each
                // paired with its right neighbour.
                for (int x = innerRight; x <= right; x++) {
                    for (int y = top - offset; y < bottom + offset; y++) {
                        if (y >= bandTop) {
                            if (y > bandTop && y < bandBottom) {
                                if (!editor.copyPixel(bitmap, x, y, x + 1, y)) {
                                    break;
                                }
                            } else if (y > bandBottom && alternateRight != 0 && !editor.copyPixel(bitmap, x, y, x + 1, y)) {
                                break;
                            }
                        } else if (alternateRight != 0 && !editor.copyPixel(bitmap, x, y, x + 1, y)) {
                            break;
                        }
                    }
                    alternateRight ^= 1;
                }
            }
            // The previous result is still shown by the activity, which recycles it itself when
            // the new one arrives.
            loader.resultBitmap = bitmap;
        } else if (bodyPart == BodyWarpLoader.BodyPart.HIPS) {
            BodyWarpEditor editor = loader.editor;
            Bitmap source = loader.sourceBitmap;
            int strength = loader.strength;
            int left = loader.left;
            int top = loader.top;
            int width = loader.width;
            int height = loader.height;
            if (editor == null) {
                throw null;
            }
            int right = width + left;
            int bottom = height + top;
            float centerX = (left + right) / 2.0F;
            float centerY = (top + bottom) / 2.0F;
            bitmap = source.copy(source.getConfig(), true);
            float amount = strength;
            int innerLeft = (int) (centerX - amount);
            int innerRight = (int) (amount + centerX);
            int bandTop = (int) (centerY - amount);
            int bandBottom = (int) (centerY + amount);
            // Same band logic as WAIST, but columns are walked from the outer edges inward and the
            // copyPixel coordinates are swapped.
            while (step < strength / 2) {
                int offset = (int) (1.0F * amount);
                int nextLeft = innerLeft + offset;
                // The moved position is held in nextLeft, used as the far end of the left walk
                // below, and stored into innerLeft only after the pass.
                if (!(centerX > nextLeft)) {
                    nextLeft = innerLeft;
                }
                if (centerX < innerRight - offset) {
                    innerRight -= offset;
                }
                bandTop -= offset;
                bandBottom += offset;
                // Outside the band only every other column is shifted
                int alternateLeft = 1;
                // Columns run from left inward to nextLeft, and copyPixel gets the left
                // neighbour's coordinates first.
                for (int x = left; x <= nextLeft; x++) {
                    for (int y = top - offset; y < bottom + offset; y++) {
                        if (y >= bandTop) {
                            if (y > bandTop && y < bandBottom) {
                                if (!editor.copyPixel(bitmap, x - 1, y, x, y)) {
                                    break;
                                }
                            } else if (y > bandBottom && alternateLeft != 0 && !editor.copyPixel(bitmap, x - 1, y, x, y)) {
                                break;
                            }
                        } else if (alternateLeft != 0 && !editor.copyPixel(bitmap, x - 1, y, x, y)) {
                            break;
                        }
                    }
                    alternateLeft ^= 1;
                }
                int alternateRight = 1;
                // Columns run from right inward to innerRight, and copyPixel gets the right
                // neighbour's coordinates first.
                for (int x = right; x >= innerRight; x--) {
                    for (int y = top - offset; y < bottom + offset; y++) {
                        if (y >= bandTop) {
                            if (y > bandTop && y < bandBottom) {
                                if (!editor.copyPixel(bitmap, x + 1, y, x, y)) {
                                    break;
                                }
                            } else if (y > bandBottom && alternateRight != 0 && !editor.copyPixel(bitmap, x + 1, y, x, y)) {
                                break;
                            }
                        } else if (alternateRight != 0 && !editor.copyPixel(bitmap, x + 1, y, x, y)) {
                            break;
                        }
                    }
                    alternateRight ^= 1;
                }
                step++;
                innerLeft = nextLeft;
            }
            loader.resultBitmap = bitmap;
        } else if (bodyPart != BodyWarpLoader.BodyPart.BREAST) {
            bitmap = null;
        } else {
            BodyWarpEditor editor = loader.editor;
            // The brush is applied to the first region, and that output is fed back in for the
            // second region, both at the same strength.
            bitmap = editor.applyBrush(editor.applyBrush(loader.sourceBitmap, loader.strength, loader.left, loader.top, loader.width, loader.height),
                    loader.strength, loader.secondLeft, loader.secondTop, loader.secondWidth, loader.secondHeight);
            // Only the first region's bounds are logged, at error level under the tag TAG.
            Log.e("TAG",
                    TextBuilder.newBuilder("applyPixelsChange: ").append(loader.left).append(" > ").append(loader.top).append(" >> ")
                    .append(loader.width).append(" >> ").append(loader.height).toString());
            loader.resultBitmap = bitmap;
        }
        return (D) bitmap;
    }

    @Override
    public void onForceLoad() {
        // Cancelling first turns a running task into mCancellingTask; the new task is then held
        // back by executePendingTask until that one reports back.
        this.cancelLoad();
        this.mTask = new AsyncTaskLoader.LoadTask();
        this.executePendingTask();
    }

    public void executePendingTask() {
        if (this.mCancellingTask == null && this.mTask != null) {
            if (this.mTask.waiting) {
                this.mTask.waiting = false;
                throw null;
            }

            AsyncTaskLoader<D>.LoadTask task = this.mTask;
            Executor executor = this.mExecutor;
            // Any status other than PENDING throws, so each LoadTask can be submitted only once,
            // which is why onForceLoad creates a new one each time.
            if (task.status != BackgroundTask.Status.PENDING) {
                int ordinal = task.status.ordinal();
                if (ordinal == 1) {
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                }
                if (ordinal != 2) {
                    throw new IllegalStateException("We should never reach this state");
                }
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
            // Marked RUNNING before submission, so a second call for the same task reaches the
            // checks above.
            task.status = BackgroundTask.Status.RUNNING;
            task.worker.params = null;
            executor.execute(task.future);
        }

    }

    public void dispatchOnLoadComplete(AsyncTaskLoader<D>.LoadTask task, D data) {
        // The current task hands its result to the LoaderManager, unless the loader was abandoned.
        if (this.mTask == task) {
            // An abandoned loader drops the data and leaves mTask set.
            if (!this.isAbandoned()) {
                // Commits the content change this load consumed, so a later rollback does not
                // reopen it.
                this.commitContentChanged();
                this.mLastLoadCompleteTime = SystemClock.uptimeMillis();
                this.mTask = null;
                this.deliverResult(data);
            }
            return;
        }
        if (this.mCancellingTask == task) {
            // A cancelled load gives back the content change it took, so the next start reloads.
            this.rollbackContentChanged();

            this.mLastLoadCompleteTime = SystemClock.uptimeMillis();
            this.mCancellingTask = null;
            // Submits the task that was assigned while this one was being cancelled. A cancelled
            // task that matches neither field is ignored.
            this.executePendingTask();
        }

    }

    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        // Adds both task references and their waiting flags after the base loader's state.
        if (this.mTask != null) {
            writer.print(prefix);
            writer.print("mTask=");
            writer.print(this.mTask);
            writer.print(" waiting=");
            writer.println(this.mTask.waiting);
        }

        if (this.mCancellingTask != null) {
            writer.print(prefix);
            writer.print("mCancellingTask=");
            writer.print(this.mCancellingTask);
            writer.print(" waiting=");
            writer.println(this.mCancellingTask.waiting);
        }

    }

    public final class LoadTask extends BackgroundTask<Void, Void, D> implements Runnable {
        /**
         * Counted down in a finally block on both completion paths, so anything awaiting it is
         * released even when dispatch throws.
         */
        public final CountDownLatch doneLatch = new CountDownLatch(1);
        /**
         * Cleared by run() and by the checks in executePendingTask and cancelLoad.
         */
        public boolean waiting;

        public LoadTask() {
        }

        @Override
        public D doInBackground(Void... params) {
            // Runs on an executor thread, so loadInBackground must not touch views.
            return AsyncTaskLoader.this.loadInBackground();
        }

        @Override
        public void onPostExecute(D data) {
            try {
                // Passes itself along so dispatchOnLoadComplete can tell whether this is still the
                // current task or the one being cancelled.
                AsyncTaskLoader.this.dispatchOnLoadComplete(this, data);
            } finally {
                this.doneLatch.countDown();
            }
        }

        @Override
        public void onCancelled(D data) {
            try {
                // Cancelled tasks report through the same method; only a task held in
                // mCancellingTask changes state there.
                AsyncTaskLoader.this.dispatchOnLoadComplete(this, data);
            } finally {
                this.doneLatch.countDown();
            }
        }

        @Override
        public void run() {
            // Clears waiting, then retries submission of the loader's current mTask, which may be
            // a different task from this one.
            this.waiting = false;
            AsyncTaskLoader.this.executePendingTask();
        }
    }

}
