/*
 * Stand-in for SmartRefreshLayout's RefreshLayout type (see SmartRefreshLayout): the app only
 * receives it in OnRefreshListener.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
