/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only what this app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to a refresh listener.
 */
public interface RefreshLayout {
}
