/*
 * Binds IncomeListFragment to its layout. The constructor finds each required view by id and type,
 * keeps the title, notice and filter views, routes their clicks to onViewClicked, and reads the
 * benefit_report typed array from resources. unbind reverses the view side by nulling fields and
 * detaching listeners, and it throws if called a second time.
 */
package com.dorrivel.youtongka.business.ui.fragment.main;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class IncomeListFragment_ViewBinding implements Unbinder {
  private IncomeListFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for
   * noticeView and filterView.
   */
  private View titleView;

  private View noticeView;

  private View filterView;

  /**
   * target is final because the anonymous click listeners call it.
   */
  public IncomeListFragment_ViewBinding(final IncomeListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    View view;
    // The title view is both a bound field and a click target, so it is looked up once, cast to
    // TextView, and then given the listener.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // The debouncing listener ignores a repeat click that comes before the previous one has been
    // dispatched, so one double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "method 'onViewClicked'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.benefitReport = res.obtainTypedArray(R.array.benefit_report);
  }

  @Override
  public void unbind() {
    IncomeListFragment target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.dot = null;
    target.time = null;
    target.title = null;

    // Listeners are cleared along with the fields, so the views no longer reach the fragment
    // through the anonymous listeners.
    titleView.setOnClickListener(null);
    titleView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
