/*
 * Requests runtime permissions through XXPermissions. The callback runs only when every
 * permission is granted; otherwise a dialog is shown once, whose yes button passes the permissions
 * to XXPermissions.startPermissionActivity. When the channel string resource is vivo, a local
 * record in the quanxian preferences is checked first: a permission refused before blocks the
 * request with a toast unless XXPermissions.isGranted returns true for it, and each new refusal
 * is stored.
 */
package bear.notes.qten.util;

import android.app.Activity;
import android.widget.Toast;

import bear.notes.qten.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtils {

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        if ("vivo".equals(activity.getString(R.string.channel))) {
            requestPermissionsWithLocalCheck(activity, callback, permissions);
        } else {
            XXPermissions permissionChecker = XXPermissions.with(activity);
            permissionChecker.permission(permissions);
            permissionChecker.request(new OnPermissionCallback() {
                // Shared by onGranted and onDenied so that the dialog appears at most once per request even if
                // both callbacks fire.
                boolean handled = false;

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // onGranted runs only when the all flag is true; a null callback is skipped,
                    // so the grant then goes unreported.
                    if (all) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    } else {
                        if (!handled) {
                            showPermissionDialog(activity, permissions);
                            handled = true;
                        }
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (!handled) {
                        showPermissionDialog(activity, permissions);
                        handled = true;
                    }
                }
            });
        }
    }

    public static void requestPermissionsWithLocalCheck(Activity activity, PermissionCallback callback, String... permissions) {
        // Refusals are stored in the quanxian preferences file, keyed by permission name.
        PreferenceHelper preferenceHelper = new PreferenceHelper(activity, "quanxian");
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                // getBoolean2 defaults to false, so a permission never recorded passes straight on
                // to the request.
                boolean isDeny = preferenceHelper.getBoolean2(permission, false);
                if (isDeny) {
                    // One recorded permission that fails isGranted stops the whole request: only the
                    // toast shows, the callback never runs and nothing is requested.
                    if (!XXPermissions.isGranted(activity, permission)) {
                        Toast.makeText(activity, "相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        XXPermissions permissionChecker = XXPermissions.with(activity);
        permissionChecker.permission(permissions);
        permissionChecker.request(new OnPermissionCallback() {
            boolean handled = false;

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!handled) {
                        showPermissionDialog(activity, permissions);
                        handled = true;
                        // Every permission in the list given to onGranted is marked as refused, so later
                        // vivo requests for it go through the isGranted check first.
                        for (String permission : permissions) {
                            preferenceHelper.putBoolean2(permission, true);
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Records refusals exactly like the partial branch of onGranted, and shares its handled
                // flag so that the dialog and the writes happen only once.
                if (!handled) {
                    showPermissionDialog(activity, permissions);
                    handled = true;
                    for (String permission : permissions) {
                        preferenceHelper.putBoolean2(permission, true);
                    }
                }
            }
        });
    }

    /**
     * Builds and shows a two-button message dialog; 否 only closes it, and 是 closes it and
     * passes the refused permissions to XXPermissions.startPermissionActivity.
     */
    private static void showPermissionDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, permissions);
        });
        builder.show();
    }

    /**
     * Invoked only after the checker reports that all requested permissions are granted.
     */
    public interface PermissionCallback {
        void onGranted();
    }
}
