/*
 * Connects the toolbar_menu view of a ToolbarFilterActivity to its onViewClicked method through a
 * debouncing click listener, which drops rapid repeat taps. unbind removes that listener.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class ToolbarFilterActivity_ViewBinding implements Unbinder {

    private ToolbarFilterActivity target;
    private View menuView;

    public ToolbarFilterActivity_ViewBinding(final ToolbarFilterActivity target, View source) {
        this.target = target;

        menuView = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'onViewClicked'");
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. menuView is cleared along with its listener, so the view no
        // longer calls back into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        menuView.setOnClickListener(null);
        menuView = null;
    }
}
