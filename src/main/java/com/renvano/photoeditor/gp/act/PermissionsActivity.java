package com.renvano.photoeditor.gp.act;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renvano.photoeditor.gp.R;

import f.b.k.g_2;

/**
 * Asks for camera and storage permissions before opening SplashActivity; below API 23 it goes
 * straight on.
 */
public class PermissionsActivity extends Activity {
    public SharedPreferences prefs;
    public String[] permissions;

    /**
     * Index 0, the camera permission, also serves as the preference key that records a request was
     * made.
     */
    public PermissionsActivity() {
        this.permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        g_2.a builder;
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_splash);

	    if (Build.VERSION.SDK_INT > 22) {

            this.prefs = getSharedPreferences("permissionStatus", 0);
            // A result of 0 means granted, so all three must be granted to skip every prompt.
            if (f.h.e.a.a(this, this.permissions[0]) == 0 && f.h.e.a.a(this, this.permissions[1]) == 0 && f.h.e.a.a(this, this.permissions[2]) == 0) {

                openSplashScreen();
            } else if (f.h.d.a.k(this, this.permissions[0]) || f.h.d.a.k(this, this.permissions[1]) || f.h.d.a.k(this, this.permissions[2])) {
                builder = new g_2.a(this);
                builder.a.f = "Need Multiple Permissions";
                builder.a.h = "This app needs Camera and Location permissions.";
                builder.a.i = "Grant";
                builder.a.j = new RequestPermissionListener();
                builder.a.k = "Cancel";
                builder.a.l = new DismissSecondListener();

                builder.b();
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putBoolean(this.permissions[0], true);
                editor.commit();



            } else if (this.prefs.getBoolean(this.permissions[0], false)) {
                // permissions were already requested once, so send the user to the app settings
                builder = new g_2.a(this);
                builder.a.f = "Need Multiple Permissions";
                builder.a.h = "This app needs Camera and Location permissions.";
                builder.a.i = "Grant";
                builder.a.j = new OpenSettingsListener();
                builder.a.k = "Cancel";
                builder.a.l = new DismissFirstListener();

                builder.b();
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putBoolean(this.permissions[0], true);
                editor.commit();

            } else {
                // Request code 100 must match the check in onRequestPermissionsResult.
                f.h.d.a.j(this, this.permissions, 100);
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putBoolean(this.permissions[0], true);
                editor.commit();

            }
        } else {
            Log.e("Lower Version", "Lower Version");
            finish();
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stays false for an empty result array, which a cancelled request can give, so that case
        // is treated as not granted.
        boolean allgranted = false;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 100) {
            return;
        }
        int i = 0;

        // Stops at the first denied entry; all entries must be 0 for allgranted to end true.
        while (i < grantResults.length) {
            if (grantResults[i] != 0) {
                allgranted = false;
                break;
            }
            allgranted = true;

            i++;
        }
        if (allgranted) {
            openSplashScreen();
        } else if (f.h.d.a.k(this, this.permissions[0]) || f.h.d.a.k(this, this.permissions[1]) || f.h.d.a.k(this, this.permissions[2])) {
            g_2.a builder22 = new g_2.a(this);
            builder22.a.f = "Need Multiple Permissions";
            builder22.a.h = "This app needs Camera and Location permissions.";
            builder22.a.i = "Grant";
            builder22.a.j = new RetryPermissionListener();
            builder22.a.k = "Cancel";
            builder22.a.l = new DismissResultListener();
            builder22.b();
        } else {
            Toast.makeText(getBaseContext(), "Unable to get Permission", 1).show();
        }
    }

    public final void openSplashScreen() {
        finish();
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera permission is rechecked on return from settings; the storage ones are
        // not.
        if (requestCode == 101 && f.h.e.a.a(this, this.permissions[0]) == 0) {
            openSplashScreen();
        }
    }

    /**
     * Set just before opening settings so onPostResume only reacts after a settings visit, and
     * only when onActivityResult has not already opened the splash and finished this screen.
     */
    public boolean returnedFromSettings = false;

    @Override
    public void onPostResume() {
        super.onPostResume();
        if (this.returnedFromSettings && !isFinishing() && f.h.e.a.a(this, this.permissions[0]) == 0) {
            openSplashScreen();
        }
    }

    public class DismissResultListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    public class RetryPermissionListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            f.h.d.a.j(PermissionsActivity.this, PermissionsActivity.this.permissions, 100);
        }
    }

    public class OpenSettingsListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            returnedFromSettings = true;

            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 101);
            Toast.makeText(getBaseContext(), "Go to Permissions to Grant  Camera and Location", 1).show();
        }
    }

    public class RequestPermissionListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            f.h.d.a.j(PermissionsActivity.this, PermissionsActivity.this.permissions, 100);
        }
    }

    public class DismissSecondListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    public class DismissFirstListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
}
