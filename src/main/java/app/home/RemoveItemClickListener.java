/*
 * Deletes one history entry when its remove control is clicked. The entry is removed from the list
 * held by the wrapper, the list is saved through the activity's repository, and the activity then
 * redraws from it.
 */
package app.home;

import android.view.View;

import app.history.AppHistoryModel;

import app.list.ViewHolderBinder;

public final class RemoveItemClickListener implements View.OnClickListener {
    public RemoveItemClickListener(int position, AppHistoryModel history, ItemListHolder wrap, ViewHolderBinder binder) {
        this.position = position;
        this.wrapper = wrap;
    }
    @Override
    public final void onClick(View view) {
        this.wrapper.items.remove(this.position);
        // The save runs after the removal, so the stored list matches what refresh displays.
        this.wrapper.activity.historyRepository.repository.save(this.wrapper.items);
        this.wrapper.activity.refresh(this.wrapper.items);
    }
    public final int position;
    public final ItemListHolder wrapper;
}
