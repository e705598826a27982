/*
 * Gives a list row's binding its views and the two values it shows: the constructor passes the
 * component, root view and field count to ViewDataBinding and keeps the image and two text views,
 * while a subclass fills model and clickListener and pushes them into those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.history.AppHistoryModel;

public abstract class HistoryItemBinding extends ViewDataBinding {

    public HistoryItemBinding(Object _bindingComponent, View view, int _localFieldCount, ImageView imageView, View borderView, LinearLayout linearLayout, TextView nameView, TextView timeView) {
        super(
                _bindingComponent, view, _localFieldCount);
        this.image = imageView;
        // nameView is kept as title, which the subclass fills from model.name.
        this.title = nameView;
        this.time = timeView;
    }

    public final ImageView image;
    public final TextView title;

    public final TextView time;

    /**
     * HistoryItemBindingImpl.setVariable sets model under variable id 2 and clickListener under id 1.
     */
    public AppHistoryModel model;
    public View.OnClickListener clickListener;
}
