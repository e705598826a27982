/*
 * Small string building helpers, used for example to build the package: URI for overlay settings.
 * Each one appends its arguments in order using Java string conversion. Objects such as fragments
 * and views add their toString text, and null adds "null".
 */
package app.text;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class StringHelper {
    /**
     * Appends the recyclerView itself to the caller's builder, so the builder is changed as
     * well as read.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder builder) {
        return builder.append(recyclerView).toString();
    }
    public static String concatWithFragment(String string, Fragment fragment, String string2) {
        return string + fragment + string2;
    }
    public static String concat(String string, String string2) {
        return string + string2;
    }
    public static StringBuilder startBuilder(String string) {
        return new StringBuilder().append(string);
    }
    public static StringBuilder concatWithIndex(String string, int index, String name) {
        // concatWithIndex("item", 3, "x") returns a builder holding item3x, with no separators
        // added.
        return new StringBuilder().append(string).append(index).append(name);
    }
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        // The fragment is appended to the caller's builder before logging, so the builder keeps
        // that text afterwards.
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }
}
