/*
 * Binds OilStationListFragment's recycler view and refresh layout by id, failing if either is
 * missing or of the wrong type. unbind clears both fields and throws if called a second time.
 */
package com.dorrivel.youtongka.business.ui.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OilStationListFragment_ViewBinding implements Unbinder {
  private OilStationListFragment target;

  public OilStationListFragment_ViewBinding(OilStationListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OilStationListFragment target = this.target;
    // The target field also serves as the flag that shows whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
  }
}
