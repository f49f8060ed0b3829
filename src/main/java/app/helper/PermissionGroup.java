/*
 * Permission sets requested together; LOCATION asks for fine and coarse location at once.
 */
package app.helper;

import android.Manifest;

public class PermissionGroup {
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
}
