/*
 * Runs a runtime permission request for an activity and reports one combined answer to an
 * OnPermissionListener. grant answers at once when the platform is older than M or every
 * permission is already held. Otherwise it attaches a RequestFragment that has no view and hands
 * it the listener and the permissions. The fragment asks in onCreate, gets the system's answer in
 * onRequestPermissionsResult, removes itself and then calls the listener. toAppSetting stands
 * apart from this flow: it offers the app's system settings page after a refusal.
 */
package com.taobao.xlab.yzk17.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Asks for runtime permissions and tells the caller whether all were granted; the answer comes
 * back to a headless fragment, so the calling activity needs no result handling of its own.
 */
public class PermissionUtil {

    /**
     * Every grant that needs a request adds a new fragment under this same tag.
     */
    private static final String FRAGMENT_TAG = "PermissionUtil";

    private static final int REQUEST_CODE = 4096;

    public interface OnPermissionListener {
        void granted();

        void ungranted();
    }

    public static void grant(Activity activity, OnPermissionListener listener, String... permissions) {
        // Before M, permissions are granted at install, so no request is made. An empty
        // permissions array also counts as all granted here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(activity, permissions)) {
            listener.granted();
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state. The request starts only when the fragment reaches onCreate, so the listener is
        // called later and never from inside grant.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Tells the user why the feature can't work and offers the app's system settings page.
     */
    public static void toAppSetting(final Activity activity, String content) {
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Returns false at the first permission that is not granted, and true for an empty array.
     * checkSelfPermission exists only from M on, and the version check in grant keeps older
     * platforms away from it.
     */
    private static boolean allGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {

        private OnPermissionListener listener;

        private String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only grant sets permissions, and it does so before adding the fragment. A fragment
            // that the system recreates from saved state has neither the permissions nor the
            // listener, so it removes itself without asking.
            if (permissions == null) {
                // Recreated by the system without a caller: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array counts as refused; otherwise every entry must be
            // PERMISSION_GRANTED. For example, results {GRANTED, DENIED} give false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The removal is committed before the listener runs, so a listener that calls grant
            // again adds a fresh fragment.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                listener.granted();
            } else {
                listener.ungranted();
            }
        }
    }
}
