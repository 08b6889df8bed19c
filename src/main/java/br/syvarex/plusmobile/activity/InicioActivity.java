/*
 * Splash screen that asks for nine runtime permissions and, once all are held, opens LoginActivity
 * and finishes itself. If they are already held at launch, login starts after 5 ms. Otherwise
 * onRequestPermissionsResult starts it after 1500 ms when every permission is granted, or shows a
 * toast and finishes. handler and startLoginRunnable are shared by both paths and by onDestroy,
 * which withdraws a pending launch.
 */
package br.syvarex.plusmobile.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.util.UtilPermissions;

import java.util.HashMap;
import java.util.Map;

public class InicioActivity extends Activity {

    private static final int PERMISSION_ALL = 0;
    private Handler handler;
    private Runnable startLoginRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_inicio);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handler = new Handler();

        // finish() takes the splash off the back stack, so back from login does not return here.
        startLoginRunnable = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(InicioActivity.this, LoginActivity.class));
                finish();
            }
        };

        // Must match the checks in onRequestPermissionsResult; a permission added here also needs
        // a check there.
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        // When any is missing, the system dialog is shown and onRequestPermissionsResult carries
        // the flow on.
        if (!UtilPermissions.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_ALL);
        } else {
            handler.postDelayed(startLoginRunnable, 5);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Maps each permission name to its result so the checks below do not depend on array
        // order.
        Map<String, Integer> perms = new HashMap<String, Integer>();
        int i = 0;
        for (String permission : permissions) {
            perms.put(permission, grantResults[i]);
            i++;
        }

        // All nine permissions must be granted; denying any one, or an interrupted request that
        // delivers empty arrays, closes the app after the toast. requestCode is not checked.
        if (grantResults.length > 0
                && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.RECEIVE_BOOT_COMPLETED) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            handler.postDelayed(startLoginRunnable, 1500);
        } else {
            Toast.makeText(this, "O Plus Mobile precisa de todas as permissões ativas!", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Back during the splash delay: login does not open afterwards.
        handler.removeCallbacks(startLoginRunnable);
        super.onDestroy();
    }
}
