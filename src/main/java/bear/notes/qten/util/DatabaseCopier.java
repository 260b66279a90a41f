/*
 * Opens an SQLite database shipped in assets: on first use the asset is copied into the app's
 * databases directory, and the copy is then opened by the same method.
 */
package bear.notes.qten.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseCopier {

    @SuppressLint("SdCardPath")
    public SQLiteDatabase copyAndOpenDatabase(Context context, String dbName) {
        String pathStr = context.getDatabasePath(dbName).getParent();
        String dbPathStr = pathStr + "/" + dbName;

        // 检查数据库是否已存在
        File dbFile = new File(dbPathStr);
        // Once a copy exists it is opened directly and never refreshed from assets, even if the
        // bundled file changes.
        if (dbFile.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        }

        // 创建数据库目录
        File pathFile = new File(pathStr);
        Log.i("test", "pathStr=" + pathFile);
        // mkdir returns false when the directory already exists; the result is only logged and
        // does not stop the copy.
        boolean mkdir = pathFile.mkdir();
        Log.i("test", mkdir ? "创建成功" : "创建失败");

        // 复制数据库文件; both streams are closed on every path
        try (InputStream is = context.getAssets().open(dbName);
             FileOutputStream fos = new FileOutputStream(dbFile)) {
            Log.i("test", "" + is);

            byte[] buffer = new byte[1024];
            int count;
            // Copies in 1 KB chunks until read stops returning a positive count at the end of the
            // stream.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }

            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset or a write error makes the method return null instead of a database;
            // a partial copy is deleted so the next call copies again.
            dbFile.delete();
            return null;
        }

        // Calls itself once: the file now exists, so the second pass takes the open branch at the
        // top.
        return copyAndOpenDatabase(context, dbName);
    }
}
