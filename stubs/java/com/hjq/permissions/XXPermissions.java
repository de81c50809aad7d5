// Stand-in for the XXPermissions library (com.hjq.permissions, 8.x/9.x API): checks with
// ContextCompat.checkSelfPermission (REQUEST_INSTALL_PACKAGES with canRequestPackageInstalls) and
// requests through a headless fragment (the system dialog, or the "install unknown apps" settings page);
// written from the app's calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private boolean constant;

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    /** Asks again after each denial until everything is granted or a denied permission is denied for good. */
    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (!isGranted(activity, name)) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        fragment.constant = constant;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static boolean hasPermission(Context context, String... names) {
        for (String name : names) {
            if (!isGranted(context, name)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where the user can grant what was denied for good. */
    public static void startPermissionActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    static boolean isGranted(Context context, String name) {
        if (Permission.REQUEST_INSTALL_PACKAGES.equals(name)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || context.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the install permission first (settings page), then for the runtime ones. */
    public static final class PermissionFragment extends Fragment {

        private static final int REQUEST_INSTALL = 0x3F01;
        private static final int REQUEST_RUNTIME = 0x3F02;

        List<String> permissions;
        OnPermission callback;
        boolean constant;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system after a configuration change: the request is gone.
                finish();
                return;
            }
            if (permissions.contains(Permission.REQUEST_INSTALL_PACKAGES)
                    && !isGranted(requireContext(), Permission.REQUEST_INSTALL_PACKAGES)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + requireContext().getPackageName()));
                startActivityForResult(intent, REQUEST_INSTALL);
            } else {
                requestRuntime();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode == REQUEST_INSTALL) {
                requestRuntime();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        private void requestRuntime() {
            List<String> runtime = new ArrayList<>();
            for (String name : permissions) {
                if (!Permission.REQUEST_INSTALL_PACKAGES.equals(name) && !isGranted(requireContext(), name)) {
                    runtime.add(name);
                }
            }
            if (runtime.isEmpty()) {
                deliver();
            } else {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode == REQUEST_RUNTIME) {
                deliver();
            }
        }

        private void deliver() {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            boolean runtimeDenied = false;
            for (String name : permissions) {
                if (isGranted(requireContext(), name)) {
                    granted.add(name);
                } else {
                    denied.add(name);
                    if (!Permission.REQUEST_INSTALL_PACKAGES.equals(name)) {
                        runtimeDenied = true;
                        if (!shouldShowRequestPermissionRationale(name)) {
                            never = true;
                        }
                    }
                }
            }
            if (constant && runtimeDenied && !never) {
                requestRuntime();
                return;
            }
            OnPermission cb = callback;
            finish();
            if (!granted.isEmpty()) {
                cb.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                cb.noPermission(denied, never);
            }
        }

        private void finish() {
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
