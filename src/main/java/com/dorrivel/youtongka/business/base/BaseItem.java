package com.dorrivel.youtongka.business.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;

/**
 * One list row: inflates getLayoutId(), binds its views with ButterKnife and keeps the holder and
 * adapter for the subclass's bind(item, position).
 */
public abstract class BaseItem<T> implements ItemViewHolder.ItemRenderer<T> {
    protected RecyclerView.ViewHolder holder;
    protected LoadMoreAdapter<T> adapter;

    protected abstract int getLayoutId();

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        ButterKnife.bind(this, holder.itemView);
    }

    @Override
    public void attach(LoadMoreAdapter<T> adapter) {
        this.adapter = adapter;
    }
}
