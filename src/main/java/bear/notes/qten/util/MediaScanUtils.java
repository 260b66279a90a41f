/*
 * Asks the platform media scanner to index a single file path, with no MIME type and no completion
 * callback.
 */
package bear.notes.qten.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 描述: 通知系统相册扫描新文件
 */
public class MediaScanUtils {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
