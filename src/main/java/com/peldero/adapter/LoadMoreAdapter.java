/*
 * Adapts a list of items for a RecyclerView and frames them with optional rows kept in a
 * LoadMoreManager: a header before the items, then a load-more row and a footer after them, or an
 * empty view when the list is empty. getItemCount and getItemViewType both read the manager's
 * counts and flags. The same view-type numbers drive onCreateViewHolder, the grid span lookup and
 * the staggered full-span setting, so all four must stay in step. Item rows are built by the
 * subclass's createRenderer, and every item index is the adapter position minus the header count.
 */
package com.peldero.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.peldero.adapter.holder.ItemViewHolder;
import com.peldero.adapter.holder.LoadMoreViewHolder;
import com.peldero.manager.LoadMoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * View types: 273 header, 546 load-more footer, 819 footer, 1365 empty view.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; an item's index here is its adapter position minus the header count, which is
     * 0 or 1.
     */
    protected List<T> items;
    private LoadMoreManager loadMoreHelper;

    public LoadMoreAdapter(List<T> items) {
        // A null list is replaced with an empty ArrayList. Otherwise the caller's list is kept by
        // reference, so insertItems and getItems work on that same list.
        this.items = items == null? new ArrayList<T>() : items;
        loadMoreHelper = new LoadMoreManager(this);
    }


    @Override
    public int getItemCount() {
        // E.g. 5 items, a header, no footer and load-more enabled give 5 + 1 + 0 + 1 = 7 rows.
        int count = items.size();
        count += (loadMoreHelper.getHeaderCount() + loadMoreHelper.getFooterCount());
        count += loadMoreHelper.isLoadMoreEnabled() ? 1 : 0;

        // The empty row can only be counted when the list is empty and an empty view is set. Which
        // check adds it depends on atBottom and endReached, and the last check also turns on
        // autoLoad, which getItemViewType reads to place the empty row.
        if (items.size() == 0 && loadMoreHelper.getEmptyView() != null) { // empty view
            if (count == 0 && (!loadMoreHelper.isAtBottom() || loadMoreHelper.isEndReached())) {
                count += loadMoreHelper.getEmptyCount();
            } else if (loadMoreHelper.isAtBottom() || loadMoreHelper.isEndReached()) {
                count += loadMoreHelper.getEmptyCount();
            }

            if ((loadMoreHelper.isAtBottom() && loadMoreHelper.getHeaderCount() == 1 && count == 1) || count == 0) {
                loadMoreHelper.setAutoLoad(true);
                count += loadMoreHelper.getEmptyCount();
            }
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, a header and load-more enabled, position 0 is the header (273) and
        // positions 1 to 5 are items. Position 6 equals 5 + 1, so it is the load-more row (546),
        // and any later position is the footer (819).
        if (loadMoreHelper.getHeaderLayout() != null && position == 0) {
            return 273;
        } else if ((items.size() == 0 && loadMoreHelper.isAutoLoad() && loadMoreHelper.getEmptyView() != null) && position <= 2) {
            if ((loadMoreHelper.isAtBottom() || loadMoreHelper.isEndReached()) && position == 1) {
                if (loadMoreHelper.getHeaderLayout() == null && loadMoreHelper.getFooterLayout() != null) {
                    return 819;
                } else if (loadMoreHelper.getHeaderLayout() != null){
                    return 1365;
                }

            } else if(position == 0){
                if (loadMoreHelper.getHeaderLayout() == null ) {
                    return 1365;
                } else if (loadMoreHelper.getFooterLayout() != null) {
                    return 1365;
                }
            }
        } else if (items.size() == 0 && position == 2 && (loadMoreHelper.isAtBottom() || loadMoreHelper.isEndReached()) && loadMoreHelper.getHeaderLayout() != null) {
            return 819;
        } else if (position == items.size() + getLoadMoreHelper().getHeaderCount() ) {
            // With load-more disabled, the slot right after the items holds the footer instead.
            return loadMoreHelper.isLoadMoreEnabled() ? 546 : 819;
        } else if( position > items.size() + loadMoreHelper.getHeaderCount() ) {
            return 819;
        }
        // Item rows end up here; the base adapter returns 0, so item rows share view type 0 and
        // createRenderer receives 0.
        return super.getItemViewType(position - loadMoreHelper.getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header, footer and empty rows wrap the manager's existing views without binding. The
        // load-more row takes its controller from getFooter, which builds the default footer on
        // its first call.
        switch (viewType) {
            case 273:
                return new PlaceholderHolder(loadMoreHelper.getHeaderLayout());
            case 819:
                return new PlaceholderHolder(loadMoreHelper.getFooterLayout());
            case 1365:
                return new PlaceholderHolder(loadMoreHelper.getEmptyView());
            case 546:
                LoadMoreViewHolder.FooterController footer = loadMoreHelper.getFooter();
                return new LoadMoreViewHolder(footer.createView(parent), footer);
            default:
                ItemViewHolder.ItemRenderer<T> renderer = createRenderer(viewType);
                return new ItemViewHolder(renderer.createView(parent), renderer, this);
        }
    }

    public void insertItems(int index, List<T> items) {
        this.items.addAll(index, items);
        // Notified positions are offset by the header, so inserting at index 0 with a header
        // reports an insert from adapter position 1.
        notifyItemRangeInserted(index + loadMoreHelper.getHeaderCount(), items.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound here; placeholders need no binding, and the load-more row binds
        // once in its holder's constructor.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.renderer.bind(getItem(position), position - loadMoreHelper.getHeaderCount());
        }
    }

    /**
     * Wraps a ready-made view as-is, with no binding step.
     */
    private static class PlaceholderHolder extends RecyclerView.ViewHolder {
        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The same listener instance is removed in onDetachedFromRecyclerView, so attach and
        // detach pair up.
        recyclerView.addOnScrollListener(loadMoreHelper.getScrollListener());

        // Only a GridLayoutManager gets a span lookup. Rows in a StaggeredGridLayoutManager are
        // widened per holder in onViewAttachedToWindow.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Types are looked up on every call, so span sizes follow the current header,
                    // footer and empty state.
                    final int type = LoadMoreAdapter.this.getItemViewType(position);
                    final boolean fullSpan = type == 1365 ||
                            type == 273 ||
                            type == 819 ||
                            type == 546;
                    // Special rows take gridManager.getSpanCount() spans. Item rows take 1 unless a provider
                    // is set, and the provider receives positions that exclude the header.
                    if (loadMoreHelper.getSpanSizeProvider() == null) { // default behaviour
                        return fullSpan ? gridManager.getSpanCount() : 1;
                    } else {
                        return fullSpan ? gridManager.getSpanCount() : loadMoreHelper.getSpanSizeProvider().getSpanSize(gridManager, position - loadMoreHelper.getHeaderCount());
                    }
                }
            });
        }
    }

    public void appendItems(List<T> list) {
        // Appends after the last item, which places the new items ahead of the load-more and
        // footer rows.
        insertItems(items.size(), list);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(loadMoreHelper.getScrollListener());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so special rows are widened here each time they
        // attach; views with other layout params are left unchanged.
        int type = holder.getItemViewType();
        if ((type == 1365 || type == 273 || type == 819
                || type == 546)
                && (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    public T getItem(int position) {
        // Only valid for item rows; e.g. with a header, position 1 returns items[0].
        return items.get(position - loadMoreHelper.getHeaderCount());
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Called once for each new item holder, with the type that getItemViewType returned.
     */
    protected abstract ItemViewHolder.ItemRenderer<T> createRenderer(int viewType);

    public LoadMoreManager getLoadMoreHelper() {
        return loadMoreHelper;
    }
}
