/*
 * Holds the load-more row with its controller. The constructor calls bindView once, so the
 * controller caches this holder and its views before any showLoading, showLoaded or
 * showClickToLoad call.
 */
package com.peldero.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldero.adapter.LoadMoreFooter;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    protected FooterController footerCallback;

    public LoadMoreViewHolder(View itemView, FooterController footerController) {
        super(itemView);
        this.footerCallback = footerController;
        footerController.bindView(this);
    }

    public interface FooterController extends LoadMoreFooter{
        void showLoading();
        void showLoaded(boolean loadedEmptyList, boolean noMore);
        void showClickToLoad();
    }
}
