/*
 * Application subclass that keeps a static reference to itself and runs one-time process setup in
 * onCreate. The setup covers permission check mode, LitePal, swipe-back activity tracking, HTTP
 * setup, copying a bundled database file, and analytics pre-initialisation. getPicturePath builds
 * a folder path under the shared Pictures directory, named after the app, and asks FileUtils to
 * create it.
 */
package bear.notes.qten;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.util.DatabaseCopier;
import bear.notes.qten.util.FileUtils;
import bear.notes.qten.util.HttpInitializer;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import com.hjq.permissions.XXPermissions;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed in attachBaseContext, before onCreate, so classes in secondary dex
        // files can be loaded by the setup code.
        MultiDex.install(this);
    }

    public String getPicturePath() {
        String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String picturePath = absolutePath + "/" + getText(R.string.app_name);
        boolean ensureDirectory = FileUtils.ensureDirectory(picturePath);
        System.out.println(ensureDirectory);
        return picturePath;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls, because the database copy below reads the instance back
        // through getInstance, which would otherwise return null.
        instance = this;
        XXPermissions.setCheckMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.init(this);
        new DatabaseCopier().copyAndOpenDatabase(getInstance(), "hj.db");
        UMConfigure.preInit(this, AdConfig.defaultAppKey, getString(R.string.channel));
    }
}
