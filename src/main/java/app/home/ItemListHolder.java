package app.home;

import java.util.List;

import app.history.AppHistoryModel;

import com.apps.dotindicator.HomeActivity;

/** The home screen and the history entries it shows. */
public final class ItemListHolder {
    public ItemListHolder(HomeActivity activity, List<AppHistoryModel> items) {
        this.activity = activity;
        this.items = items;
    }
    public final HomeActivity activity;
    public final List<AppHistoryModel> items;
}
