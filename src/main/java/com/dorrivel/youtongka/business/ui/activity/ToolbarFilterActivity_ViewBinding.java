package com.dorrivel.youtongka.business.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.dorrivel.huitongka.business.R;

public class ToolbarFilterActivity_ViewBinding implements Unbinder {

    private ToolbarFilterActivity target;
    private View menuView;

    /**
     * The listener calls the final constructor parameter, not the field, so clearing the field
     * does not change which activity it calls.
     */
    public ToolbarFilterActivity_ViewBinding(final ToolbarFilterActivity target, View source) {
        this.target = target;

        menuView = b_2.a(source, R.id.toolbar_menu, "method 'onViewClicked'");
        menuView.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void a() {
        // A second call throws IllegalStateException because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The click listener is removed so the view no longer calls the activity after unbinding.
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
