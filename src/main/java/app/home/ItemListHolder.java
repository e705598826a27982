package app.home;

import java.util.List;

import app.history.AppHistoryModel;

import com.apps.dotindicator.HomeActivity;

/** The home screen and the history entries it shows. */
public final class ItemListHolder {
    public ItemListHolder(HomeActivity outer, List<AppHistoryModel> items) {
        this.outer = outer;
        this.items = items;
    }
    public final HomeActivity outer;
    public final List<AppHistoryModel> items;
}
