/*
 * Supplies the data binding for the history list item layout, so a view inflated from it gets a
 * HistoryItemBindingImpl. Any other layout gets null here, and collectDependencies returns the two
 * other mappers the framework also consults.
 */
package app.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.ui.binding.HistoryItemBindingImpl;

import app.list.binding.ViewDataBinderMapper;

import com.apps.dotindicator.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataBinderMapper	extends DataBinderMapper {
    /**
     * Keyed by layout resource id. A missing key reads back as 0, which getDataBinder treats as
     * not its layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        HistoryDataBinderMapper.layoutIds.put(R.layout.rv_view_holder_history_item, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new DataBinderMapperImpl());
        result.add(new ViewDataBinderMapper());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent comp, View view, int layoutId) {
        int layoutIndex = HistoryDataBinderMapper.layoutIds.get(layoutId);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // The tag written by the layout is the only way to confirm which layout variant
            // produced the view, so an untagged view fails at once.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (layoutIndex) {
                case 1 :
                    // Only the tag ending in _0 is accepted. Any other tag throws rather than
                    // binding a view whose structure may not match.
                    if (!"layout/rv_view_holder_history_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for rv_view_holder_history_item is invalid. Received: " + tag);
                    }
                    return new HistoryItemBindingImpl(comp, view);
            }
        }
        // Reached for any layout id not registered in layoutIds.
        return null;
    }
}
