/*
 * Downloads urls[0] with an HTTP GET into the file at path urls[1] when run, typically on a worker
 * thread. Progress percentages and a final Boolean result reach the callback through a Handler,
 * while onError is called directly on the downloading thread. The byte counters are shared between
 * the download loop and ProgressReporter, which reads them only when the Handler gets to it. urls
 * and callback must be set before run starts.
 */
package app.collage.ui;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader implements Runnable {

    public DownloadCallback callback;
    /**
     * Created in the constructor, so posts run on the Looper of the constructing thread; Handler()
     * throws there if that thread has no Looper.
     */
    public Handler handler;
    public int bytesRead;
    public int totalLength;
    /**
     * Running total of bytes written; kept as a long so the percentage product in ProgressReporter
     * does not overflow.
     */
    public long downloaded;
    public String[] urls;

    public interface DownloadCallback {
        public void onError();

        public void onComplete(Object result);

        public void onProgress(Integer... values);
    }

    public class ProgressReporter implements Runnable {

        @Override
        public void run() {
            // getContentLength gives -1 when the server sends no length, so no percentage is
            // reported and the division below never sees zero or a negative.
            if (FileDownloader.this.totalLength <= 0) {
                return;
            }
            // Example: downloaded 2048 of totalLength 8192 gives 2048 * 100 / 8192 = 25.
            Integer[] p = {(int) (FileDownloader.this.downloaded * 100 / FileDownloader.this.totalLength)};
            if (FileDownloader.this.callback != null) {
                FileDownloader.this.callback.onProgress(p);
            }
        }
    }

    public FileDownloader() {
        handler = new Handler();
        this.bytesRead = 0;
        this.totalLength = 0;
        this.downloaded = 0;
    }


    @Override
    public void run() {
        boolean success = false;
        try {
            URL url = new URL(urls[0]);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200) {
                this.totalLength = httpURLConnection.getContentLength();
                InputStream input = httpURLConnection.getInputStream();
                try {
                    FileOutputStream fos = new FileOutputStream(urls[1]);
                    try {
                        byte[] buffer = new byte[1024 * 4];
                        // Reads up to 4 KB per pass; read returns -1 only at end of stream, so a
                        // short read just adds fewer bytes.
                        while ((this.bytesRead = input.read(buffer)) != -1) {
                            this.downloaded += this.bytesRead;
                            // One reporter is posted per chunk, before that chunk is written;
                            // since it reads the fields when it runs, it may show a later total
                            // than at posting time.
                            handler.post(new ProgressReporter());
                            fos.write(buffer, 0, bytesRead);
                        }
                    } finally {
                        fos.close();
                    }
                } finally {
                    input.close();
                    httpURLConnection.disconnect();
                }
                // Success needs a known, non-zero length equal to the bytes received; an unknown
                // length of -1 can never match, so such downloads end with onComplete(false) but
                // no onError.
                if (urls[1] != null && this.totalLength != 0 && this.totalLength == this.downloaded) {
                    success = true;
                } else {
                    success = false;
                }
            } else {
                // Any code other than 200, including other 2xx codes, is turned into an exception
                // so it takes the error path below.
                throw new RuntimeException(String.valueOf(responseCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                // Unlike progress and completion, this runs on the downloading thread; a posted
                // onComplete(false) still follows.
                this.callback.onError();
            }
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final boolean result = success;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(Boolean.valueOf(result));
                }
            }
        });
    }
}
