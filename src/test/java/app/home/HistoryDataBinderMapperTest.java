/*
 * Checks how HistoryDataBinderMapper treats layouts and view tags. A layout it does not handle
 * yields null. The history item layout needs that layout's root tag on the view and fails with a
 * specific message otherwise.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.View;

import com.apps.dotindicator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryDataBinderMapperTest {
    @Test
    public void bindsOnlyItsOwnLayoutWithItsOwnTag() {
        HistoryDataBinderMapper mapper = new HistoryDataBinderMapper();
        View view = new View(RuntimeEnvironment.getApplication());
        // This mapper gives no binding for activity_home.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_home));

        RuntimeException untagged = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.rv_view_holder_history_item));
        assertEquals("view must have a tag", untagged.getMessage());

        // A tag of the right form but for another layout is rejected, and the message names both
        // the expected layout and the received tag.
        view.setTag("layout/activity_home_0");
        IllegalArgumentException wrongTag = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.rv_view_holder_history_item));
        assertEquals("The tag for rv_view_holder_history_item is invalid. Received: layout/activity_home_0", wrongTag.getMessage());
    }
}
