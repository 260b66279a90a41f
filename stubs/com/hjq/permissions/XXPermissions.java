// Stands in for the permission library's request builder: asks the system for what is not
// granted (MANAGE_EXTERNAL_STORAGE through its settings page on R+) and reports to
// OnPermissionCallback.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {
    private static final String MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    private static final boolean R_UP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    private static boolean checkManifest;
    private static int seq;
    private final ComponentActivity act;
    private final List<String> perms = new ArrayList<>();
    private OnPermissionCallback cb;

    private XXPermissions(Activity activity) {
        // The activity must be a ComponentActivity here, or the cast throws; the real library
        // accepts any activity.
        act = (ComponentActivity) activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** When on, asking for a permission the manifest does not declare throws. */
    public static void setCheckMode(boolean on) {
        checkManifest = on;
    }

    public static boolean isGranted(Context ctx, String perm) {
        if (MANAGE.equals(perm)) {
            if (R_UP) return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(ctx, perm) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's settings page (all-files access when that is asked on R+). */
    public static void startPermissionActivity(Activity activity, List<String> perms) {
        String action = R_UP && perms.contains(MANAGE)
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        activity.startActivity(new Intent(action, Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public XXPermissions permission(String... p) {
        perms.addAll(Arrays.asList(p));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        cb = callback;
        if (checkManifest) {
            try {
                List<String> declared = Arrays.asList(act.getPackageManager()
                        .getPackageInfo(act.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
                for (String p : perms)
                    if (!declared.contains(p)) throw new IllegalStateException(p + " is not declared in the manifest");
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        List<String> ask = new ArrayList<>();
        for (String p : perms) {
            if (isGranted(act, p) || (R_UP && MANAGE.equals(p))) continue;
            ask.add(MANAGE.equals(p) ? Manifest.permission.WRITE_EXTERNAL_STORAGE : p);
        }
        if (ask.isEmpty()) special();
        else launch(new ActivityResultContracts.RequestMultiplePermissions(), ask.toArray(new String[0]), r -> special());
    }

    private void special() {
        if (R_UP && perms.contains(MANAGE) && !isGranted(act, MANAGE)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.fromParts("package", act.getPackageName(), null));
            launch(new ActivityResultContracts.StartActivityForResult(), intent, r -> report());
        } else {
            report();
        }
    }

    @SuppressWarnings("unchecked")
    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> then) {
        ActivityResultLauncher<I>[] l = new ActivityResultLauncher[1];
        // Results come through the activity's result registry here, while the real library
        // requests through a fragment that it adds to the activity.
        l[0] = act.getActivityResultRegistry().register("XXPermissions#" + ++seq, contract, r -> {
            l[0].unregister();
            then.onActivityResult(r);
        });
        l[0].launch(input);
    }

    /** Refusals are reported before a partial grant. */
    private void report() {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean never = false;
        for (String p : perms) {
            if (isGranted(act, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                never |= !MANAGE.equals(p) && !ActivityCompat.shouldShowRequestPermissionRationale(act, p);
            }
        }
        if (!denied.isEmpty()) cb.onDenied(denied, never);
        if (!granted.isEmpty() || denied.isEmpty()) cb.onGranted(granted, denied.isEmpty());
    }
}
