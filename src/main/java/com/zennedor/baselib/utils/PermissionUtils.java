/*
 * isPermission tests each given permission with ContextCompat. The two requestPermission overloads
 * pass the permissions to utilcode's PermissionUtils, one without a callback and one with a
 * FullCallback. The three public arrays are permission groups, and their getters hand them out for
 * checks and requests.
 */
package com.zennedor.baselib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: checks, requests through utilcode's PermissionUtils, and the groups the
 * screens ask for.
 */
public class PermissionUtils {
    /**
     * The class holds no instance state, so this instance only gives callers an object through
     * which to reach the static members.
     */
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    /**
     * Each getter returns this same array object, not a copy, so a change to an element is seen by
     * every later caller.
     */
    public static final String[] cameraPermission = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] callPermission = {Manifest.permission.CALL_PHONE};
    public static final String[] filePermission = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] getCameraPermission() {
        return cameraPermission;
    }

    public static String[] getCallPermission() {
        return callPermission;
    }

    public static String[] getFilePermission() {
        return filePermission;
    }

    public static boolean isPermission(Context context, String... permissions) {
        // Stops at the first permission not granted. With no permissions passed, the loop does not
        // run and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(String... permissions) {
        // Without a callback, the caller learns the outcome only by checking again, for example
        // with isPermission.
        com.blankj.utilcode.util.PermissionUtils.permission(permissions).request();
    }

    public static void requestPermission(com.blankj.utilcode.util.PermissionUtils.FullCallback callback, String... permissions) {
        com.blankj.utilcode.util.PermissionUtils.permission(permissions).callback(callback).request();
    }
}
