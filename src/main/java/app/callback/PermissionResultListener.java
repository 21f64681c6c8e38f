/*
 * Permission-result callback whose permissions and grantResults arrays are declared non-null under
 * both annotation sets.
 */
package app.callback;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public interface PermissionResultListener {
    void onMddRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults);
}
