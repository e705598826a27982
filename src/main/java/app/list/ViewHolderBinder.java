/*
 * RecyclerView adapter over the history entries of an ItemListHolder. Each row is inflated from
 * the history item layout, given a binding by HistoryDataBinderMapper, and bound to its entry and
 * a RemoveItemClickListener. The count and the entries are read live from the holder's list, so
 * that list must change only together with a notify to this adapter.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.history.AppHistoryModel;
import app.home.HistoryDataBinderMapper;
import app.home.ItemListHolder;
import app.home.RemoveItemClickListener;

import com.apps.dotindicator.R;

/** Shows each history entry of an ItemListHolder through its data binding. */
public final class ViewHolderBinder extends RecyclerView.Adapter<ViewHolderBinder.BindingHolder> {
    public ViewHolderBinder(ItemListHolder holder) {
        this.holder = holder;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_view_holder_history_item, parent, false);
        // The row is inflated unattached because RecyclerView attaches it itself. The mapper needs
        // the layout's root tag on the view and throws without it.
        return new BindingHolder(view, new HistoryDataBinderMapper().getDataBinder(null, view, R.layout.rv_view_holder_history_item));
    }

    @Override
    public void onBindViewHolder(BindingHolder viewHolder, int position) {
        AppHistoryModel entry = this.holder.items.get(position);
        viewHolder.binding.setVariable(2, entry);
        // The listener receives the position at bind time together with the holder and this
        // adapter, so it can act on the list and on the rows shown.
        viewHolder.binding.setVariable(1, new RemoveItemClickListener(position, entry, this.holder, this));
    }

    @Override
    public int getItemCount() {
        return this.holder.items.size();
    }

    public final ItemListHolder holder;

    public static final class BindingHolder extends RecyclerView.ViewHolder {
        public BindingHolder(View view, ViewDataBinding binding) {
            super(view);
            this.binding = binding;
        }
        public final ViewDataBinding binding;
    }
}
