/*
 * Wires FilterTimeFragment to its layout. The constructor looks up each required view, stores it
 * in the fragment's fields and routes clicks on the two date labels and the two buttons to
 * onViewClicked through debouncing listeners. It also loads the select_dates typed array. unbind
 * reverses this by clearing the fields and removing the listeners.
 */
package com.dorrivel.youtongka.business.ui.fragment.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class FilterTimeFragment_ViewBinding implements Unbinder {
  private FilterTimeFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View startDateView;

  private View endDateView;

  private View determineView;

  private View resetView;

  public FilterTimeFragment_ViewBinding(final FilterTimeFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails right here, and the description string names
    // the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.determine, "method 'onViewClicked'");
    determineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The typed array comes from the layout's resources, and unbind does not clear or recycle it.
    target.selectDates = source.getContext().getResources().obtainTypedArray(R.array.select_dates);
  }

  @Override
  public void unbind() {
    FilterTimeFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.startDate = null;
    target.endDate = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    determineView.setOnClickListener(null);
    determineView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
