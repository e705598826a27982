package a.b.k.h;

import android.content.Context;
import android.widget.Toast;

/** The app's message helper. */
public final class i {
    /** Shows message as a short toast. */
    public static void s0(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
