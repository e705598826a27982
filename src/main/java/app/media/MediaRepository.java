/*
 * Stores the history as one JSON array string under the key history in a private preferences file.
 * save() turns each AppHistoryModel into an object with name, time and timeStamp, and load() reads
 * those objects back in the same order.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.history.AppHistoryModel;

/** Keeps the history list as JSON in the app's SharedPreferences. */
public final class MediaRepository {
    public final Context context;

    public MediaRepository(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("dotindicator.history", Context.MODE_PRIVATE);
    }

    /** The saved entries, oldest first, in a list the caller may change. */
    public List<AppHistoryModel> load() {
        List<AppHistoryModel> list = new ArrayList<>();
        try {
            // Before the first save the key is absent, so the default empty array yields an empty
            // list.
            JSONArray array = new JSONArray(preferences().getString("history", "[]"));
            for (int index = 0; index < array.length(); index++) {
                JSONObject item = array.getJSONObject(index);
                list.add(new AppHistoryModel(item.getString("name"), item.getString("time"), item.getLong("timeStamp")));
            }
        } catch (JSONException e) {
            // A malformed string, or an entry missing a field, fails the whole load instead of
            // returning part of the list.
            throw new IllegalStateException("The saved history is not readable", e);
        }
        return list;
    }

    public void save(List<AppHistoryModel> list) {
        JSONArray array = new JSONArray();
        try {
            for (AppHistoryModel model : list) {
                array.put(new JSONObject().put("name", model.name).put("time", model.time).put("timeStamp", model.timeStamp));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Each save replaces the whole list. apply() writes to disk in the background but updates
        // the in-memory preferences at once, so a following load in this process sees the new
        // list.
        preferences().edit().putString("history", array.toString()).apply();
    }
}
