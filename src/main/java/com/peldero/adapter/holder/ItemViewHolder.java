/*
 * Holds an item row with the renderer that built its view. The constructor lets the renderer find
 * its views through bindView and then hands it the adapter, so both happen once per holder, before
 * any bind call.
 */
package com.peldero.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.LoadMoreFooter;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemRenderer renderer;

    public ItemViewHolder(View itemView, ItemRenderer renderer, LoadMoreAdapter adapter) {
        super(itemView);
        this.renderer = renderer;
        renderer.bindView(this);
        renderer.attach(adapter);
    }

    public interface ItemRenderer<T> extends LoadMoreFooter{
        void bind(T item, int pos);
        void attach(LoadMoreAdapter<T> adapter);
    }
}
