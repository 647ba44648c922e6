/*
 * Default load-more footer row: it inflates a layout holding a status text and a progress bar, and
 * switches between loading, loaded and click-to-load states. bindView must run before any show
 * method, because it caches the holder and both views those methods use. The click listener must
 * be set before bindView, which is where it gets applied.
 */
package com.peldero.adapter.footer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldero.adapter.LoadMoreResources;
import com.peldero.adapter.holder.LoadMoreViewHolder;

public class DefaultLoadMoreFooter implements LoadMoreViewHolder.FooterController {

    private TextView mStatusTextView;
    private ProgressBar mProgressBar;
    private LoadMoreViewHolder holder;
    private View.OnClickListener clickListener;

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(LoadMoreResources.Layout.load_more_default_footer, parent, false);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder) {
        this.holder = (LoadMoreViewHolder) holder;
        mStatusTextView = holder.itemView.findViewById(LoadMoreResources.Id.load_more_default_footer_text_view);
        mProgressBar = holder.itemView.findViewById(LoadMoreResources.Id.load_more_default_footer_progress_bar);
        holder.itemView.setOnClickListener(clickListener);
        // Starts as GONE, so the row takes no space until a show method makes it visible.
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        holder.itemView.setVisibility(View.VISIBLE);
        mStatusTextView.setText(LoadMoreResources.String.load_more_loading);
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoaded(boolean loadedEmptyList, boolean endReached) {
        // A true second flag hides the row with INVISIBLE, which keeps its space. Otherwise the
        // row shows without the progress bar, with a status text picked by the first flag.
        if (!endReached) {
            holder.itemView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);

            if (loadedEmptyList){
                mStatusTextView.setText(LoadMoreResources.String.load_more_loaded_empty);
            }else{
                mStatusTextView.setText(LoadMoreResources.String.load_more_loaded_no_more);
            }
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showClickToLoad() {
        holder.itemView.setVisibility(View.VISIBLE);
        mStatusTextView.setText(LoadMoreResources.String.load_more_click_to_load_more);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Only affects holders bound after this call, since bindView is where the listener is applied.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
