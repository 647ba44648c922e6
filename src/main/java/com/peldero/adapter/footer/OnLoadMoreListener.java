/*
 * Declares a single callback, with no arguments and no result, for implementers to supply.
 */
package com.peldero.adapter.footer;

public interface OnLoadMoreListener {
    void onLoadMore();
}
