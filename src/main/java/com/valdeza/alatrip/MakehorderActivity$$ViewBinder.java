/*
 * Wires the booking views of MakehorderActivity into its fields and releases them again. bind
 * looks up each view by its resource id in the source, casts it to the field's declared type and
 * stores it on the target, reusing one local for every lookup. unbind sets the same fields back to
 * null, so the two methods must list the same fields, or the activity keeps references to views it
 * no longer shows. The quoted field names are the descriptions ButterKnife puts in its error
 * message when a lookup or cast fails.
 */
package com.valdeza.alatrip;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ButterKnife Generated
 */
public class MakehorderActivity$$ViewBinder<T extends com.valdeza.alatrip.MakehorderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field here is required. findRequiredView throws an exception naming the field when the
   * id is absent from the source. castView throws when the view it finds is not of the field's
   * type. A layout change that drops or retypes any of these ids therefore fails at bind time
   * instead of leaving a null field to be hit later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup-and-cast pair is independent of the others. If one pair throws, the fields after
    // it stay unset. A new field can go anywhere, but it needs a matching line in unbind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textView_hotelname, "field 'textViewHotelname'");
    target.textViewHotelname = (TextView) finder.castView(view, R.id.textView_hotelname, "field 'textViewHotelname'");
    view = finder.findRequiredView(source, R.id.textView_roomtype, "field 'textViewRoomtype'");
    target.textViewRoomtype = (TextView) finder.castView(view, R.id.textView_roomtype, "field 'textViewRoomtype'");
    view = finder.findRequiredView(source, R.id.textView_roomnum, "field 'textViewRoomnum'");
    target.textViewRoomnum = (TextView) finder.castView(view, R.id.textView_roomnum, "field 'textViewRoomnum'");
    view = finder.findRequiredView(source, R.id.textView_btime, "field 'textViewBtime'");
    target.textViewBtime = (TextView) finder.castView(view, R.id.textView_btime, "field 'textViewBtime'");
    view = finder.findRequiredView(source, R.id.textView_etime, "field 'textViewEtime'");
    target.textViewEtime = (TextView) finder.castView(view, R.id.textView_etime, "field 'textViewEtime'");
    view = finder.findRequiredView(source, R.id.textView13, "field 'textView13'");
    target.textView13 = (TextView) finder.castView(view, R.id.textView13, "field 'textView13'");
    view = finder.findRequiredView(source, R.id.textView_price, "field 'textViewPrice'");
    target.textViewPrice = (TextView) finder.castView(view, R.id.textView_price, "field 'textViewPrice'");
    view = finder.findRequiredView(source, R.id.textView14, "field 'textView14'");
    target.textView14 = (TextView) finder.castView(view, R.id.textView14, "field 'textView14'");
    view = finder.findRequiredView(source, R.id.textView_price2, "field 'textViewPrice2'");
    target.textViewPrice2 = (TextView) finder.castView(view, R.id.textView_price2, "field 'textViewPrice2'");
    view = finder.findRequiredView(source, R.id.textView15, "field 'textView15'");
    target.textView15 = (TextView) finder.castView(view, R.id.textView15, "field 'textView15'");
    view = finder.findRequiredView(source, R.id.textView_price3, "field 'textViewPrice3'");
    target.textViewPrice3 = (TextView) finder.castView(view, R.id.textView_price3, "field 'textViewPrice3'");
    view = finder.findRequiredView(source, R.id.editText_cell1, "field 'editTextCell1'");
    target.editTextCell1 = (EditText) finder.castView(view, R.id.editText_cell1, "field 'editTextCell1'");
    // linearLayout22 is cast to TextInputLayout, the type its field declares, so the view behind
    // that id must be one.
    view = finder.findRequiredView(source, R.id.linearLayout22, "field 'linearLayout22'");
    target.linearLayout22 = (TextInputLayout) finder.castView(view, R.id.linearLayout22, "field 'linearLayout22'");
    view = finder.findRequiredView(source, R.id.checkBox3, "field 'checkBox3'");
    target.checkBox3 = (CheckBox) finder.castView(view, R.id.checkBox3, "field 'checkBox3'");
    view = finder.findRequiredView(source, R.id.editText_cell2, "field 'editTextCell2'");
    target.editTextCell2 = (EditText) finder.castView(view, R.id.editText_cell2, "field 'editTextCell2'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = (TextInputLayout) finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    // R.id.TextView_roomtype differs from R.id.textView_roomtype only in letter case. They are
    // separate ids bound to separate fields, so the two must not be swapped.
    view = finder.findRequiredView(source, R.id.TextView_roomtype, "field 'TextViewRoomtype'");
    target.TextViewRoomtype = (TextView) finder.castView(view, R.id.TextView_roomtype, "field 'TextViewRoomtype'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.imageView4 = (ImageView) finder.castView(view, R.id.imageView4, "field 'imageView4'");
    // Both RelativeLayout fields are cast to RelativeLayout, so their ids must name views of that
    // class in the layout.
    view = finder.findRequiredView(source, R.id.RelativeLayout_jianjie, "field 'RelativeLayoutJianjie'");
    target.RelativeLayoutJianjie = (RelativeLayout) finder.castView(view, R.id.RelativeLayout_jianjie, "field 'RelativeLayoutJianjie'");
    view = finder.findRequiredView(source, R.id.TextView_isbill, "field 'TextViewIsbill'");
    target.TextViewIsbill = (TextView) finder.castView(view, R.id.TextView_isbill, "field 'TextViewIsbill'");
    view = finder.findRequiredView(source, R.id.imageView33, "field 'imageView33'");
    target.imageView33 = (ImageView) finder.castView(view, R.id.imageView33, "field 'imageView33'");
    view = finder.findRequiredView(source, R.id.textView111, "field 'textView111'");
    target.textView111 = (TextView) finder.castView(view, R.id.textView111, "field 'textView111'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_isbill, "field 'RelativeLayoutIsbill'");
    target.RelativeLayoutIsbill = (RelativeLayout) finder.castView(view, R.id.RelativeLayout_isbill, "field 'RelativeLayoutIsbill'");
  }

  /**
   * unbind clears exactly the fields that bind set, in the same order, and drops the activity's
   * references to the views. After it runs, any access to these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.textViewHotelname = null;
    target.textViewRoomtype = null;
    target.textViewRoomnum = null;
    target.textViewBtime = null;
    target.textViewEtime = null;
    target.textView13 = null;
    target.textViewPrice = null;
    target.textView14 = null;
    target.textViewPrice2 = null;
    target.textView15 = null;
    target.textViewPrice3 = null;
    target.editTextCell1 = null;
    target.linearLayout22 = null;
    target.checkBox3 = null;
    target.editTextCell2 = null;
    target.linearLayout = null;
    target.TextViewRoomtype = null;
    target.imageView4 = null;
    target.RelativeLayoutJianjie = null;
    target.TextViewIsbill = null;
    target.imageView33 = null;
    target.textView111 = null;
    target.RelativeLayoutIsbill = null;
  }
}
