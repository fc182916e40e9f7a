// Stand-in under the name the app calls; it hands on to the served support library.
package support.library.compat.content;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class PermissionCheck {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
