// Stand-in for TedPermission: asks the platform which permissions are granted, without showing
// the device's permission request.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

public class TedPermission {

    private Context mContext;
    private PermissionListener mListener;
    private String mDeniedMessage;
    private String[] mPermissions;

    public TedPermission(Context context) {
        mContext = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        mDeniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Answers at once, inside check(). TedPermission itself answers only after its request, and
     * shows the denied message in a dialog rather than a toast.
     */
    public void check() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            mListener.onPermissionGranted();
        } else {
            Toast.makeText(mContext, mDeniedMessage, Toast.LENGTH_LONG).show();
            mListener.onPermissionDenied(denied);
        }
    }
}
