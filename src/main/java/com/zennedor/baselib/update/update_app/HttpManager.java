package com.zennedor.baselib.update.update_app;

import java.io.File;

/**
 * Download of the update package.
 */
public interface HttpManager {
    interface FileCallback {
        /** progress from 0 to 1 of total bytes. */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
