/*
 * requestPermissions calls onGranted at once when every permission is already granted. Otherwise
 * it adds a ResultFragment to the caller's child fragment manager and makes the request through
 * it. When the answer arrives, the result fragment removes itself and calls the callback once,
 * reporting granted only if every result was granted.
 */
package app.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for a permission group on behalf of a fragment. The answer is received by a headless
 * child fragment, so the calling fragment needs no onRequestPermissionsResult of its own.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 1001;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(fragment.requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.callback = callback;
        // commitNow attaches the fragment synchronously so it can make the request on the next
        // line. The calling fragment must be added and must not have saved its state yet.
        fragment.getChildFragmentManager().beginTransaction().add(resultFragment, "PermissionHelper").commitNow();
        resultFragment.requestPermissions(permissions, requestCode);
    }

    private static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class ResultFragment extends Fragment {
        public PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Removal allows state loss because the result can arrive after the host has saved its
            // state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            // An empty result array, as from an interrupted request, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
