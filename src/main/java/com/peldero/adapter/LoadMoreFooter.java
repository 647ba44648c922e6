/*
 * Builds a row view, then binds it to the holder that wraps it.
 */
package com.peldero.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface LoadMoreFooter {

    public View createView(ViewGroup parent);

    void bindView(RecyclerView.ViewHolder holder);
}
