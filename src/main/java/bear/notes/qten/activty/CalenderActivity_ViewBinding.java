/*
 * Assigns CalenderActivity's calendar, date label, top bar and title fields by looking up each id
 * in the root view and casting the view to the field's type. A missing or mistyped view throws
 * with the quoted field name. The back button's listener is set in the activity, not here.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.widget.TextView;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.calendar.Miui10Calendar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CalenderActivity_ViewBinding implements Unbinder {
    public CalenderActivity_ViewBinding(CalenderActivity calenderActivity, View view) {
        calenderActivity.miui10Calendar = Utils.findRequiredViewAsType(view, R.id.miui10Calendar, "field 'miui10Calendar'", Miui10Calendar.class);
        calenderActivity.tv_data = Utils.findRequiredViewAsType(view, R.id.tv_data, "field 'tv_data'", TextView.class);
        calenderActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        calenderActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
