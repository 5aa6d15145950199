/*
 * Asks the system media scanner to index one file. scanFile stores the path and MIME type in
 * fields and then connects. The inner client reads those fields when the connection comes up and
 * scans only if the path is a regular file; otherwise it disconnects at once. It also disconnects
 * after the scan completes. The fields must be set before connect, which scanFile does.
 */
package com.norvatro.smartcampus.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanner {
    private MediaScannerConnection mConn = null;
    private ScannerClient mClient = null;
    private File mFile = null;
    private String mMimeType = null;

    public MediaScanner(Context context) {
        if (mClient == null) {
            mClient = new ScannerClient();
        }

        if (mConn == null) {
            mConn = new MediaScannerConnection(context, mClient);
        }
    }

    public void scanFile(String filePath, String mimeType) {
        mFile = new File(filePath);
        mMimeType = mimeType;

        mConn.connect();
    }

    class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private void scan(File file, String mimeType) {
            if (file.isFile()) {
                mConn.scanFile(file.getAbsolutePath(), mimeType);
            }
        }

        @Override
        public void onMediaScannerConnected() {
            if (mFile != null && mFile.isFile()) {
                scan(mFile, mMimeType);
            } else {
                mConn.disconnect();
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnects after the single requested scan completes, so each scanFile call opens
            // and closes its own connection.
            mConn.disconnect();
        }
    }
}
