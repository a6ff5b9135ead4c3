/*
 * Binds the search field, title text, list view and letter side bar of a GameAnchorActivity to
 * views found by id in a source view, and nulls them all on unbind.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.gameanchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.sortListView.ClearEditText;
import com.evtalor.threebears.custom_view.sortListView.SimpleSideBar;

@SuppressWarnings("unchecked")
public class GameAnchorActivity_ViewBinding<T extends GameAnchorActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public GameAnchorActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the layout lacks that id or the view
        // is of another type. All four ids must therefore exist in the layout.
        target.findName = Utils.findRequiredViewAsType(source, R.id.find_name, "field 'findName'",
            ClearEditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",
            TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.aaf_listView, "field 'listView'",
            ListView.class);
        target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'",
            SimpleSideBar.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // target is nulled below, so a second unbind throws here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.findName = null;
        target.title = null;
        target.listView = null;
        target.sidrbar = null;

        this.target = null;
    }
}
