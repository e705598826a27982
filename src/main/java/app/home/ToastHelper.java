package app.home;

import android.content.Context;
import android.widget.Toast;

/** The app's message helper. */
public final class ToastHelper {
    /** Shows message as a short toast. */
    public static void show(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
