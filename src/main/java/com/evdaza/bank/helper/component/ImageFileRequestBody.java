/*
 * Writes a file's bytes to the given sink in 2048-byte chunks while posting percentage progress to
 * a listener on the main thread; contentLength reports the file's length at the time it is asked.
 */
package com.evdaza.bank.helper.component;

import C5.D_2;
import C5.J_2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageFileRequestBody extends J_2 {

    private static final int BUFFER_SIZE = 2048;
    private File file;
    private ProgressListener listener;
    private String title;

    public ImageFileRequestBody(final File file, final ProgressListener listener) {
        this.file = file;
        this.listener = listener;


    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public D_2 contentType() {
        return D_2.b("image/*");
    }

    /**
     * Each post carries the bytes sent before the current chunk, so a 10000-byte file reports 0,
     * 20, 40, 61 and 81 and never 100; an empty file posts nothing. The stream is closed even when
     * a write throws.
     */
    @Override
    public void writeTo(Q5.d_2 sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        FileInputStream in = new FileInputStream(file);
        long uploaded = 0;
        try {
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                handler.post(new ProgressRunnable(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    private class ProgressRunnable implements Runnable {

        private long uploaded;
        private long total;

        public ProgressRunnable(long uploaded, long total) {
            this.uploaded = uploaded;
            this.total = total;
        }

        /**
         * Runs on the main looper, so the listener may update views.
         */
        @Override
        public void run() {
            listener.onProgress((int) (100 * uploaded / total));
        }
    }

    public interface ProgressListener {

        void onStart();
        void onProgress(int percent);
        void onFinish();
    }
}
