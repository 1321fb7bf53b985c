/*
 * Supplies the app's display name and a version label, both read through the given context.
 */
package com.zentarex.resistorcalculator.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zentarex.resistorcalculator.R;

public class AppInformation {

    private Context context;

    public AppInformation(Context context) {
        this.context = context;
    }

    public String getName() {
        return this.context.getString(R.string.app_name);
    }

    /**
     * Joins the version string resource, a space and the package versionName; if the package
     * manager cannot find this app's own package, the version_default string is returned instead.
     */
    public String getVersionNumber() {
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            version = this.context.getString(R.string.version) + " " + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = this.context.getString(R.string.version_default);
        }
        return version;
    }
}
