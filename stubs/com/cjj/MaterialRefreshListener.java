/*
 * Stand-in for the com.cjj MaterialRefreshLayout library's listener, which no registry serves.
 * Written from the app's anonymous subclasses: each overrides onRefresh, onRefreshLoadMore and
 * onfinish (some without @Override).
 */
package com.cjj;

public abstract class MaterialRefreshListener {

    /** 在顶部下拉后调用。 */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** 在底部上拉后调用。 */
    public abstract void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);

    /** 下拉刷新或上拉加载被 finishRefresh / finishRefreshLoadMore 结束后调用。 */
    public abstract void onfinish();
}
