package app.ui.binding;

import a.j.d;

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
    /**
     * Maps two layout ids to slots 4 and 5 of the bindings array, and the private constructor
     * casts those slots. Slots 0 to 3 hold the card, name, time and image views.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.history_item_border, 4);
        viewIds.put(R.id.history_item_liner_parent, 5);
    }

    public final CardView cardView;
    public long dirtyFlags;

    public HistoryItemBindingImpl(d _bindingComponent, View view) {
        this(_bindingComponent, view, bindings(_bindingComponent, view));
        image.setTag(null);
        title.setTag(null);
        time.setTag(null);
        this.cardView.setTag(null);
        view.setTag(a.j.g.a_2.dataBinding, this);
        synchronized (this) {
            // Replaces the -1 set by the private constructor with bit 4 alone, which differs from
            // bit 1 (model) and bit 2 (listener) used in f.
            this.dirtyFlags = 4;
        }
        e();
    }

    private HistoryItemBindingImpl(d bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (View) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[2]);
        // -1 sets every bit until the public constructor overwrites the value.
        this.dirtyFlags = -1;
        this.cardView = (CardView) bindings[0];
    }

    // Collects the layout's views into an array indexed by their binding position.
    private static Object[] bindings(d bindingComponent, View view) {
        SparseIntArray sparseIntArray = viewIds;
        // Six entries, because the highest slot used by viewIds or the casts is 5.
        Object[] objects = new Object[6];
        ViewDataBinding.c(bindingComponent, view, objects, sparseIntArray, true);
        return objects;
    }

    @Override
    public boolean f(int variableId, Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            model = (AppHistoryModel) value;
            synchronized (this) {
                // The OR runs under the lock so that flags from concurrent calls add up rather
                // than overwrite one another.
                dirtyFlags |= 1L;
            }
            synchronized (this) {}
            super.e();
        } else if (1 == variableId) {
            clickListener = (View.OnClickListener) value;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            synchronized (this) {}
            super.e();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
