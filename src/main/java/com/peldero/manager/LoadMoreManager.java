/*
 * Holds the header, footer and empty-view state and the load-more state for one adapter. Its
 * scroll listener marks when the last rows are in view; when scrolling then goes idle, loadIfIdle
 * either starts a load or shows the click-to-load prompt. A load sets loading, shows the footer's
 * loading state and calls the OnLoadMoreListener, and finishLoadMore clears loading and reports
 * the result to the footer. The adapter reads the counts and views kept here to lay out its rows.
 */
package com.peldero.manager;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.peldero.adapter.holder.LoadMoreViewHolder;
import com.peldero.adapter.footer.DefaultLoadMoreFooter;
import com.peldero.adapter.footer.OnLoadMoreListener;

public class LoadMoreManager {

    public interface SpanSizeProvider {
        int getSpanSize(GridLayoutManager manager, int position);
    }

    private OnLoadMoreListener listener;
    private LinearLayout headerLayout, footerLayout;
    private LoadMoreViewHolder.FooterController footer;
    private View emptyView;
    /**
     * Set by the adapter's getItemCount when it adds the empty row; getItemViewType then places
     * the empty row near the top.
     */
    private boolean autoLoad;
    private boolean atBottom;
    private boolean endReached;
    private SpanSizeProvider spanSizeProvider;

    private LinearLayout spareHeader = null;
    private LinearLayout spareFooter = null;
    private RecyclerView.Adapter adapter;
    /**
     * When true, the adapter reserves one row right after the items for the load-more footer.
     */
    private boolean loadMoreEnabled = true;

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Cleared only by finishLoadMore, so each load must end with that call or no later load
     * starts.
     */
    private boolean loading = false;
    private boolean clickToLoadMode = false;
    private boolean autoLoadMore = true;
    private boolean paused = false;
    private boolean autoLoadWhenEmpty = true;
    private boolean footerCreated = false;

    public LoadMoreManager(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Tracks whether the list is scrolled near its end and loads more once scrolling stops there.
        scrollListener = new RecyclerView.OnScrollListener() {
            // Recomputed on every scroll event and read when scrolling stops.
            private boolean scrolledToEnd = false;
            private int[] lastPositions;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledToEnd) {
                    loadIfIdle();
                }
            }

            private int findMax(int[] intArray) {
                // Expects a non-empty array; e.g. {10, 12} gives 12.
                int maxValue = intArray[0];
                for (int i : intArray) {
                    if (i > maxValue) {
                        maxValue = i;
                    }
                }
                return maxValue;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = 0;
                int lastVisibleItem = 0;
                int totalItemCount = 0;
                int childCount = 0;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    childCount = recyclerView.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // GridLayoutManager extends LinearLayoutManager, so grids take this branch
                    // too. E.g. first visible 17 with 4 attached children and 22 items gives 21,
                    // which is at least 22 - 1, so the end counts as reached.
                    lastVisibleItem = firstVisibleItemPosition + childCount;
                } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    childCount = recyclerView.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    // Sized once from layoutManager.getSpanCount() and then reused on every scroll.
                    if (lastPositions == null) {
                        lastPositions = new int[layoutManager.getSpanCount()];
                    }
                    layoutManager.findLastVisibleItemPositions(lastPositions);
                    // Uses the largest last-visible position over all spans; e.g. {10, 12} with 6
                    // children gives 18.
                    firstVisibleItemPosition = findMax(lastPositions);
                    lastVisibleItem = firstVisibleItemPosition + childCount;
                }
                // Because of the minus one, the end counts as reached once the estimate reaches
                // the second-to-last position.
                scrolledToEnd = lastVisibleItem >= totalItemCount - 1;
            }
        };
    }

    private void loadIfIdle() {
        // While paused, nothing happens. Otherwise auto-load starts a load; in click mode only the
        // prompt is shown, and the footer's click listener from getFooter starts the load.
        if (!paused) {
            if (autoLoadMore) {
                loadMore();
            } else if (clickToLoadMode) {
                footer.showClickToLoad();
            }
        }
    }

    private void loadMore() {
        // loading blocks repeat calls until finishLoadMore. Outside click mode, a load also needs
        // autoLoadWhenEmpty and a default footer that has already been created.
        if (!loading && (clickToLoadMode || (autoLoadWhenEmpty && footerCreated))) {
            loading = true;
            // Footer and listener may both be unset; loading is set regardless, so finishLoadMore
            // is still needed before the next load.
            if (footer != null) {
                footer.showLoading();
            }
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    public int getHeaderCount(){
        // Header, footer and empty view each count as at most one row.
        return headerLayout != null ? 1 : 0;
    }


    public int getFooterCount(){
        return footerLayout != null ? 1 : 0;
    }

    public int getEmptyCount(){
        return emptyView != null ? 1 : 0;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Clears paused and loading and stores both flags for the next loadMore. The same two flags go
     * to showLoaded as its first and second arguments, so with the default footer a true
     * clickToLoadMode hides the row.
     */
    public void finishLoadMore(boolean autoLoadWhenEmpty, boolean clickToLoadMode) {
        paused = false;
        this.autoLoadWhenEmpty = autoLoadWhenEmpty;
        loading = false;
        this.clickToLoadMode = clickToLoadMode;
        if (footer != null) {
            footer.showLoaded(autoLoadWhenEmpty, clickToLoadMode);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public SpanSizeProvider getSpanSizeProvider() {
        return spanSizeProvider;
    }

    public LoadMoreViewHolder.FooterController getFooter() {
        // Built on the first call, which the adapter makes when it creates the load-more row. A
        // click on the default footer runs loadMore, which in click mode loads even without
        // autoLoadWhenEmpty.
        if (footer == null) {
            footer = new DefaultLoadMoreFooter();
            ((DefaultLoadMoreFooter)footer).setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            footerCreated = true;
        }
        return footer;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        // Always the same instance, so the adapter's add and remove calls match.
        return scrollListener;
    }

}
