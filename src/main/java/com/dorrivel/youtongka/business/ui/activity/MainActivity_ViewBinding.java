/*
 * Wires MainActivity's annotated members. The constructor looks up the required bottom tab view in
 * the given source view and loads both tab arrays from resources. unbind detaches the target once.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

/**
 * <p>
 * 描述：主页-注解
 * <p>
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", TabLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.tabTitles = res.obtainTypedArray(R.array.bottom_tab_titles);
        target.tabIcons = res.obtainTypedArray(R.array.bottom_tab_icons);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view reference is cleared; the two arrays stay on the activity.
        target.bottomTabs = null;
    }
}
