/*
 * Binds one AppHistoryModel and a click listener to a row layout. Setting either variable marks a
 * dirty bit and requests a rebind; executeBindings later takes and clears the bits under the same
 * lock and updates only the views those bits cover.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.apps.dotindicator.R;

import app.history.AppHistoryModel;

public class HistoryItemBindingImpl extends HistoryItemBinding {
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slots 4 and 5 of the bindings array are looked up by these ids during mapBindings.
        viewIds.put(R.id.history_item_border, 4);
        viewIds.put(R.id.history_item_liner_parent, 5);
    }

    public final CardView cardView;
    public long dirtyFlags;

    public HistoryItemBindingImpl(DataBindingComponent _bindingComponent, View view) {
        this(_bindingComponent, view, bindings(_bindingComponent, view));
        image.setTag(null);
        title.setTag(null);
        time.setTag(null);
        this.cardView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can later be found
        // from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the -1 set by the private constructor with bit 4 alone, which differs from
            // bit 1 (model) and bit 2 (listener) used in setVariable.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    private HistoryItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (View) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.cardView = (CardView) bindings[0];
    }

    // Collects the layout's views into an array indexed by their binding position.
    private static Object[] bindings(DataBindingComponent bindingComponent, View view) {
        // Six slots, 0 through 5, matching the highest index the private constructor reads.
        Object[] objects = new Object[6];
        ViewDataBinding.mapBindings(bindingComponent, view, objects, viewIds, true);
        return objects;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and clearing the flags under the lock means a setVariable arriving mid-pass sets
        // fresh bits and a further rebind instead of being cleared unseen.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Bit 4 (the first binding) sets every view; bit 1 the model's texts, bit 2 the listener.
        if ((flags & 5L) != 0) {
            // A null model clears both texts.
            title.setText(model != null ? model.name : null);
            time.setText(model != null ? model.time : null);
        }
        if ((flags & 6L) != 0) {
            image.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            // The cast throws ClassCastException for a value of another type; null is accepted.
            model = (AppHistoryModel) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            super.requestRebind();
        } else if (1 == variableId) {
            clickListener = (View.OnClickListener) value;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            super.requestRebind();
        } else {
            // Unknown ids leave the flags alone, request no rebind and report false.
            variableSet = false;
        }
        return variableSet;
    }
}
