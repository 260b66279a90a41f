/*
 * Requests runtime permissions through the g.b.a.j_2 checker. The callback runs only when every
 * permission is granted; otherwise a dialog is shown once, whose yes button passes the permissions
 * to j_2.j. When the channel string resource is vivo, a local record in the quanxian preferences
 * is checked first: a permission refused before blocks the request with a toast unless j_2.d
 * returns true for it, and each new refusal is stored.
 */
package bear.notes.qten.util;

import android.app.Activity;
import android.widget.Toast;

import bear.notes.qten.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import g.b.a.d_2;

import java.util.List;

public class PermissionUtils {

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        if ("vivo".equals(activity.getString(R.string.channel))) {
            requestPermissionsWithLocalCheck(activity, callback, permissions);
        } else {
            g.b.a.j_2 permissionChecker = g.b.a.j_2.l(activity);
            permissionChecker.g(permissions);
            permissionChecker.h(new d_2() {
                // Shared by a and b so that the dialog appears at most once per request even if
                // both callbacks fire.
                boolean handled = false;

                @Override
                public void a(List<String> permissions, boolean all) {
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
                public void b(List<String> permissions, boolean never) {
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
                    // One recorded permission that fails j_2.d stops the whole request: only the
                    // toast shows, the callback never runs and nothing is requested.
                    if (!g.b.a.j_2.d(activity, permission)) {
                        Toast.makeText(activity, "相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        g.b.a.j_2 permissionChecker = g.b.a.j_2.l(activity);
        permissionChecker.g(permissions);
        permissionChecker.h(new d_2() {
            boolean handled = false;

            @Override
            public void a(List<String> permissions, boolean all) {
                if (all) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!handled) {
                        showPermissionDialog(activity, permissions);
                        handled = true;
                        // Every permission in the list given to a is marked as refused, so later
                        // vivo requests for it go through the j_2.d check first.
                        for (String permission : permissions) {
                            preferenceHelper.putBoolean2(permission, true);
                        }
                    }
                }
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                // Records refusals exactly like the partial branch of a, and shares its handled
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
     * passes the refused permissions to j_2.j.
     */
    private static void showPermissionDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            g.b.a.j_2.j(activity, permissions);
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
