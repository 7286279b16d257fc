/*
 * Opens a system settings screen named by the "permission_name" extra, then reports back when the
 * user returns. onCreate launches the screen for a result. onActivityResult checks whether the
 * matching permission is now held. Only when it is held does it post an EventMessage tagged
 * "permission_request" with the permission name on the default EventBus. The activity finishes on
 * every path, whether or not the permission was granted.
 */
package com.caldazo.walkr.view;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import de.greenrobot.event.EventBus;
import model.EventMessage;

public class PermissionActivity extends FragmentActivity {

    private String permissionName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean accessed = false;
        // Action names other than the three cases leave accessed false, so no event is posted for
        // them.
        switch (permissionName) {
            case Settings.ACTION_USAGE_ACCESS_SETTINGS:
                // Below API 22 this branch never sets accessed, so usage access is never reported
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    UsageStatsManager sUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
                    if (sUsageStatsManager != null) {
                        // Usage access is judged indirectly: stats are queried from time 0 up to
                        // now, and a non-empty result is taken as proof of access.
                        List<UsageStats> result = sUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, System.currentTimeMillis());
                        if (result != null && !result.isEmpty()) {
                            accessed = true;
                        }
                    }
                }
                break;
            case Settings.ACTION_MANAGE_OVERLAY_PERMISSION:
                // Below M the permission is granted at install time
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                    accessed = true;
                }
                break;
            case Settings.ACTION_MANAGE_WRITE_SETTINGS:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
                    accessed = true;
                }
                break;
        }
        if (accessed) {
            EventBus.getDefault().post(new EventMessage("permission_request", permissionName));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            permissionName = getIntent().getStringExtra("permission_name");
            Intent intent;
            // The usage access screen is opened without a package URI. Every other action gets
            // "package:" plus this app's package name, so the screen opens for this app.
            if (permissionName.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
                intent = new Intent(permissionName);
            } else {
                intent = new Intent(permissionName, Uri.parse("package:" + getPackageName()));
            }
            startActivityForResult(intent, 1024);
        } catch (Exception e) {
            finish();
        }
    }

}
