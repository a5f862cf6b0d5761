package com.zalvilix.purpllebase.permissionManager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvilix.purpllebase.R;

import java.util.ArrayList;

import app.permission.OpenSettingsClickListener;
import app.permission.PermissionCancelListener;

/**
 * Asks the system for the permissions that PermissionBroadcastReceiver hands over, and sends the
 * granted and denied ones back as a local broadcast. A permission the system no longer asks for
 * gets a dialog that leads to the app's settings page.
 */
public class PermissionsActivity extends AppCompatActivity {

    public String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("PERMISSIONS");
        if (savedInstanceState == null) {
            requestPermissions(permissions, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
        super.onRequestPermissionsResult(requestCode, asked, results);
        boolean blocked = false;
        for (int i = 0; i < asked.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(asked[i])) {
                blocked = true;
            }
        }
        String rationale = getIntent().getStringExtra(getString(R.string.msg));
        if (blocked) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new OpenSettingsClickListener(this))
                    .setOnCancelListener(new PermissionCancelListener(this))
                    .show();
            return;
        }
        sendResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: back from the settings page that OpenSettingsClickListener opened.
        if (requestCode == 200) {
            sendResult();
        }
    }

    /** Broadcasts the current state of each asked permission, then closes. */
    public void sendResult() {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        Intent result = new Intent("purplle.androidpermissions.PERMISSIONS_REQUEST");
        result.putExtra("PERMISSIONS_GRANTED", granted.toArray(new String[0]));
        result.putExtra("PERMISSIONS_DENIED", denied.toArray(new String[0]));
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }
}
