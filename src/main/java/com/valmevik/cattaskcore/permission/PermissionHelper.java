/*
 * Asks Android for runtime permissions through a chain: request picks the activity, permissions
 * sets the list, and listener stores the list and callback in static fields, then starts the
 * request. start adds a headless RequestFragment that asks once attached, splits the answer into
 * granted and denied lists, calls the listener and then removes itself. The static fields let
 * requestAgain repeat the last request, and a lifecycle observer drops the stored listener when
 * its activity is destroyed. An activity that is not a FragmentActivity gets no request and no
 * callback.
 */
package com.valmevik.cattaskcore.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：request(activity).permissions(...).listener(...) 发起申请，结果交给 PermissionListener
 */
public class PermissionHelper {

    private static final String FRAGMENT_TAG = "ctc_permission_fragment";
    private static final int REQUEST_CODE = 0x7a;

    /**
     * Shared by every helper: the latest request's permissions and listener, which requestAgain
     * reuses.
     */
    private static String[] lastPermissions;
    private static PermissionListener lastListener;

    private final Activity activity;
    private String[] permissions = new String[0];

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper request(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 设置回调并发起申请
     */
    public void listener(PermissionListener listener) {
        lastPermissions = permissions;
        lastListener = listener;
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // The listener is cleared only if it is still the stored one, so a newer
                    // request keeps its callback.
                    if (event == Lifecycle.Event.ON_DESTROY && lastListener == listener) {
                        lastListener = null;
                    }
                }
            });
        }
        start(activity, permissions, listener);
    }

    /**
     * 再次申请上一次申请过的权限
     */
    public static void requestAgain(Activity activity) {
        if (lastPermissions != null) {
            // lastListener may already be null after the first activity was destroyed; the
            // permissions are still requested, but nobody is told the result.
            start(activity, lastPermissions, lastListener);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty list passes the loop and returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's details page; NEW_TASK lets a non-activity context
        // start it.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void start(Activity activity, String[] permissions, PermissionListener listener) {
        // This returns silently, without a request or a callback.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // A new fragment is made on each call, and its fields are set before add so that onAttach
        // can read them.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 无界面的 Fragment，用来接收申请结果
     */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        PermissionListener listener;

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            // If the framework rebuilds the fragment, its fields are null and no second request is
            // made.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // grantResults is matched to permissions by index.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            if (listener != null) {
                // Both callbacks can fire: for three permissions with two granted, onGranted gets
                // two with isAll false, then onDenied gets one. If the arrays are empty, neither
                // fires.
                if (!granted.isEmpty()) {
                    listener.onGranted(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    boolean never = false;
                    for (String permission : denied) {
                        // never becomes true if any denied permission has no rationale to show.
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            never = true;
                        }
                    }
                    listener.onDenied(denied, never);
                }
            }
            // The fragment removes itself once the result is handled.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
