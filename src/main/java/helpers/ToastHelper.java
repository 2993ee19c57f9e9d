package helpers;

import android.content.Context;
import android.widget.Toast;

/** Shows a message as a toast. */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }
}
