// Stands in for the media picker library's picked item: the item's file path.
package com.quexin.pickmedialib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaModel {
    private final Context context;
    private final Uri uri;
    private String path;

    MediaModel(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * file:// gives its path; content:// gives the media store's file path, else a copy of the
     * content in the cache folder.
     */
    public String getPath() {
        if (path == null) path = "file".equals(uri.getScheme()) ? uri.getPath() : resolve();
        return path;
    }

    private String resolve() {
        String name = "picked";
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (i >= 0 && c.getString(i) != null && new File(c.getString(i)).canRead()) return c.getString(i);
                i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (i >= 0 && c.getString(i) != null) name = new File(c.getString(i)).getName();
            }
        } catch (RuntimeException ignored) {
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
