/*
 * Butter Knife view binder for HorderlistActivity. bind looks up the toolbar, the order
 * RecyclerView and the SwipeRefreshLayout by id and assigns them to the activity's fields, and
 * unbind sets those fields back to null. The binder writes the fields directly, so they cannot be
 * private in the activity.
 */
package com.valdeza.alatrip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class HorderlistActivity$$ViewBinder<T extends HorderlistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.horder_list, "field 'horderList'");
    target.horderList = finder.castView(view, R.id.horder_list, "field 'horderList'");
    view = finder.findRequiredView(source, R.id.SwipeRefreshLayout_Horder, "field 'SwipeRefreshLayoutHorder'");
    target.SwipeRefreshLayoutHorder = finder.castView(view, R.id.SwipeRefreshLayout_Horder, "field 'SwipeRefreshLayoutHorder'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.horderList = null;
    target.SwipeRefreshLayoutHorder = null;
  }
}
