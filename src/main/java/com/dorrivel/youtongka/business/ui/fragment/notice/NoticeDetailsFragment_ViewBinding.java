/*
 * Looks up the title, time and content TextViews by id in the inflated view and stores them in the
 * fragment's fields. unbind sets those fields to null again and can run only once.
 */
package com.dorrivel.youtongka.business.ui.fragment.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class NoticeDetailsFragment_ViewBinding implements Unbinder {
    private NoticeDetailsFragment target;

    public NoticeDetailsFragment_ViewBinding(NoticeDetailsFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent or the view is
        // not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeDetailsFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the fragment.
        this.target = null;

        target.title = null;
        target.time = null;
        target.content = null;
    }
}
