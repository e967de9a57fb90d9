/*
 * Holds entry to SplashActivity until the camera and external storage read and write permissions
 * are granted. On API 23 and above, onCreate goes straight to the splash when all three are
 * granted. Otherwise it shows a rationale dialog, sends the user to app settings, or requests the
 * permissions directly, and records in the permissionStatus preferences that a request has
 * happened. Results come back through onRequestPermissionsResult with code 100, and through
 * onActivityResult or onPostResume after a settings visit with code 101. Each success path calls
 * openSplashScreen.
 */
package com.renvano.photoeditor.gp.act;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renvano.photoeditor.gp.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsActivity extends Activity {
    public SharedPreferences prefs;
    /**
     * Fixed order: index 0 is the camera permission, the only one re-checked after a settings
     * visit and the key of the requested-before flag.
     */
    public String[] permissions;

    public PermissionsActivity() {
        this.permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        AlertDialog.Builder builder;
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_splash);

	    // Runtime permission prompts exist only from API 23, so lower versions skip every check
	    // and go straight to the splash.
	    if (Build.VERSION.SDK_INT > 22) {

            this.prefs = getSharedPreferences("permissionStatus", 0);
            // All three must be granted to skip every prompt.
            if (ContextCompat.checkSelfPermission(this, this.permissions[0]) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, this.permissions[1]) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, this.permissions[2]) == PackageManager.PERMISSION_GRANTED) {

                openSplashScreen();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[1]) || ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[2])) {
                builder = new AlertDialog.Builder(this);
                // Fills the builder's parameter object directly, the same fields that setTitle,
                // setMessage and the button setters write.
                builder.P.mTitle = "Need Multiple Permissions";
                builder.P.mMessage = "This app needs Camera and Location permissions.";
                builder.P.mPositiveButtonText = "Grant";
                builder.P.mPositiveButtonListener = new RequestPermissionListener();
                builder.P.mNegativeButtonText = "Cancel";
                builder.P.mNegativeButtonListener = new DismissSecondListener();

                builder.show();
                // Every prompting branch writes the same flag. On a later launch with permissions
                // still missing and no rationale, the settings branch below is taken instead of a
                // fresh request.
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putBoolean(this.permissions[0], true);
                editor.commit();



            } else if (this.prefs.getBoolean(this.permissions[0], false)) {
                // permissions were already requested once, so send the user to the app settings
                builder = new AlertDialog.Builder(this);
                builder.P.mTitle = "Need Multiple Permissions";
                builder.P.mMessage = "This app needs Camera and Location permissions.";
                builder.P.mPositiveButtonText = "Grant";
                builder.P.mPositiveButtonListener = new OpenSettingsListener();
                builder.P.mNegativeButtonText = "Cancel";
                builder.P.mNegativeButtonListener = new DismissFirstListener();

                builder.show();
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putBoolean(this.permissions[0], true);
                editor.commit();

            } else {
                // First request on this install: the system dialog appears and its answer arrives
                // in onRequestPermissionsResult with code 100.
                ActivityCompat.requestPermissions(this, this.permissions, 100);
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
        // Starts false and becomes true only after a grant is seen, so an empty grantResults (an
        // interrupted request) counts as not granted.
        boolean allgranted = false;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 100) {
            return;
        }
        int i = 0;

        // Stops at the first denial. Example: granted, denied, granted sets allgranted true at
        // index 0, then false with a break at index 1.
        while (i < grantResults.length) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allgranted = false;
                break;
            }
            allgranted = true;

            i++;
        }
        if (allgranted) {
            openSplashScreen();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[1]) || ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[2])) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.P.mTitle = "Need Multiple Permissions";
            builder.P.mMessage = "This app needs Camera and Location permissions.";
            builder.P.mPositiveButtonText = "Grant";
            builder.P.mPositiveButtonListener = new RetryPermissionListener();
            builder.P.mNegativeButtonText = "Cancel";
            builder.P.mNegativeButtonListener = new DismissResultListener();
            builder.show();
        } else {
            Toast.makeText(getBaseContext(), "Unable to get Permission", 1).show();
        }
    }

    public final void openSplashScreen() {
        // Finishes this screen so pressing back in the splash does not return here.
        finish();
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the settings request; only the camera permission at index 0 is checked before
        // opening the splash.
        if (requestCode == 101 && ContextCompat.checkSelfPermission(this, this.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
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
        // The flag is never reset, so any later resume also opens the splash once the camera
        // permission is granted.
        if (this.returnedFromSettings && !isFinishing() && ContextCompat.checkSelfPermission(this, this.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            openSplashScreen();
        }
    }

    /**
     * Dialog button listeners: the dismiss variants only cancel the dialog and leave this activity
     * open on the splash layout.
     */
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
            // Re-issues the request with code 100, so the answer goes through
            // onRequestPermissionsResult again and can bring this dialog back.
            ActivityCompat.requestPermissions(PermissionsActivity.this, PermissionsActivity.this.permissions, 100);
        }
    }

    public class OpenSettingsListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            // Set before leaving so onPostResume reacts on return.
            returnedFromSettings = true;

            // Opens this app's details page in system settings; the result comes back to
            // onActivityResult with code 101.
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
            // The same request as the retry listener, used from the rationale dialog shown in
            // onCreate.
            ActivityCompat.requestPermissions(PermissionsActivity.this, PermissionsActivity.this.permissions, 100);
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
