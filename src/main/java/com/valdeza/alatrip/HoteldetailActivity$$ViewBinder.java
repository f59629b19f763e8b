/*
 * Binds the hotel detail screen's views into the fields of a HoteldetailActivity and releases them
 * again. bind looks up each required view id in the source through the ButterKnife Finder, casts
 * it to the type of the receiving field and stores it on the target. unbind sets the same fields
 * back to null. bind must run once the layout holding these ids is in place. Any field added to
 * one method needs the matching line in the other.
 */
package com.valdeza.alatrip;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * T may be HoteldetailActivity or any subclass of it. The binder writes the target's
 * package-private fields directly, which works because both classes are in the same package.
 */
public class HoteldetailActivity$$ViewBinder<T extends com.valdeza.alatrip.HoteldetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView looks the id up in source and throws,
   * naming the quoted field text, when the id is absent. castView then casts the view to the
   * field's declared type and reports the same text if the cast fails. No binding is optional, so
   * a layout missing any one of these ids makes bind fail before the later fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar is bound first; onCreate uses it for the subtitle, the navigation listener and
    // the menu right after binding.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView_bg, "field 'imageViewBg'");
    target.imageViewBg = finder.castView(view, R.id.imageView_bg, "field 'imageViewBg'");
    view = finder.findRequiredView(source, R.id.textView_score, "field 'textViewScore'");
    target.textViewScore = finder.castView(view, R.id.textView_score, "field 'textViewScore'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.imageView6, "field 'imageView6'");
    target.imageView6 = finder.castView(view, R.id.imageView6, "field 'imageView6'");
    view = finder.findRequiredView(source, R.id.textView10, "field 'textView10'");
    target.textView10 = finder.castView(view, R.id.textView10, "field 'textView10'");
    view = finder.findRequiredView(source, R.id.textView_star, "field 'textViewStar'");
    target.textViewStar = finder.castView(view, R.id.textView_star, "field 'textViewStar'");
    // The picture, address and phone rows are bound so the activity can attach its picture, map
    // and call click listeners to them.
    view = finder.findRequiredView(source, R.id.RelativeLayout_pic, "field 'RelativeLayoutPic'");
    target.RelativeLayoutPic = finder.castView(view, R.id.RelativeLayout_pic, "field 'RelativeLayoutPic'");
    view = finder.findRequiredView(source, R.id.TextView_address, "field 'TextViewAddress'");
    target.TextViewAddress = finder.castView(view, R.id.TextView_address, "field 'TextViewAddress'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.textView11, "field 'textView11'");
    target.textView11 = finder.castView(view, R.id.textView11, "field 'textView11'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_address, "field 'RelativeLayoutAddress'");
    target.RelativeLayoutAddress = finder.castView(view, R.id.RelativeLayout_address, "field 'RelativeLayoutAddress'");
    view = finder.findRequiredView(source, R.id.TextView_phone, "field 'TextViewPhone'");
    target.TextViewPhone = finder.castView(view, R.id.TextView_phone, "field 'TextViewPhone'");
    view = finder.findRequiredView(source, R.id.imageView31, "field 'imageView31'");
    target.imageView31 = finder.castView(view, R.id.imageView31, "field 'imageView31'");
    view = finder.findRequiredView(source, R.id.textView12, "field 'textView12'");
    target.textView12 = finder.castView(view, R.id.textView12, "field 'textView12'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_phone, "field 'RelativeLayoutPhone'");
    target.RelativeLayoutPhone = finder.castView(view, R.id.RelativeLayout_phone, "field 'RelativeLayoutPhone'");
    view = finder.findRequiredView(source, R.id.TextView_roomtype, "field 'TextViewRoomtype'");
    target.TextViewRoomtype = finder.castView(view, R.id.TextView_roomtype, "field 'TextViewRoomtype'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_jianjie, "field 'RelativeLayoutJianjie'");
    target.RelativeLayoutJianjie = finder.castView(view, R.id.RelativeLayout_jianjie, "field 'RelativeLayoutJianjie'");
    view = finder.findRequiredView(source, R.id.textView_Memos, "field 'textViewMemos'");
    target.textViewMemos = finder.castView(view, R.id.textView_Memos, "field 'textViewMemos'");
    view = finder.findRequiredView(source, R.id.textView_otherinfo, "field 'textViewOtherinfo'");
    target.textViewOtherinfo = finder.castView(view, R.id.textView_otherinfo, "field 'textViewOtherinfo'");
    view = finder.findRequiredView(source, R.id.TextView_btime, "field 'TextViewBtime'");
    target.TextViewBtime = finder.castView(view, R.id.TextView_btime, "field 'TextViewBtime'");
    view = finder.findRequiredView(source, R.id.imageView33, "field 'imageView33'");
    target.imageView33 = finder.castView(view, R.id.imageView33, "field 'imageView33'");
    view = finder.findRequiredView(source, R.id.textView111, "field 'textView111'");
    target.textView111 = finder.castView(view, R.id.textView111, "field 'textView111'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_btime, "field 'RelativeLayoutBtime'");
    target.RelativeLayoutBtime = finder.castView(view, R.id.RelativeLayout_btime, "field 'RelativeLayoutBtime'");
    view = finder.findRequiredView(source, R.id.TextView_etime, "field 'TextViewEtime'");
    target.TextViewEtime = finder.castView(view, R.id.TextView_etime, "field 'TextViewEtime'");
    view = finder.findRequiredView(source, R.id.imageView311, "field 'imageView311'");
    target.imageView311 = finder.castView(view, R.id.imageView311, "field 'imageView311'");
    view = finder.findRequiredView(source, R.id.textView122, "field 'textView122'");
    target.textView122 = finder.castView(view, R.id.textView122, "field 'textView122'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_etime, "field 'RelativeLayoutEtime'");
    target.RelativeLayoutEtime = finder.castView(view, R.id.RelativeLayout_etime, "field 'RelativeLayoutEtime'");
    view = finder.findRequiredView(source, R.id.TextView_time, "field 'TextViewTime'");
    target.TextViewTime = finder.castView(view, R.id.TextView_time, "field 'TextViewTime'");
    view = finder.findRequiredView(source, R.id.imageView312, "field 'imageView312'");
    target.imageView312 = finder.castView(view, R.id.imageView312, "field 'imageView312'");
    view = finder.findRequiredView(source, R.id.textView123, "field 'textView123'");
    target.textView123 = finder.castView(view, R.id.textView123, "field 'textView123'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_time, "field 'RelativeLayoutTime'");
    target.RelativeLayoutTime = finder.castView(view, R.id.RelativeLayout_time, "field 'RelativeLayoutTime'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.textView_hour, "field 'textViewHour'");
    target.textViewHour = finder.castView(view, R.id.textView_hour, "field 'textViewHour'");
    // The seek bar sets the hourly stay length; binding fails if the view at seekBar_hour is not a
    // SeekBar.
    view = finder.findRequiredView(source, R.id.seekBar_hour, "field 'seekBarHour'");
    target.seekBarHour = finder.castView(view, R.id.seekBar_hour, "field 'seekBarHour'");
    // Despite its id and field name, the target field is declared as LinearLayout. castView
    // therefore infers LinearLayout, and the view at RelativeLayout_hour must be a LinearLayout or
    // binding throws.
    view = finder.findRequiredView(source, R.id.RelativeLayout_hour, "field 'RelativeLayoutHour'");
    target.RelativeLayoutHour = finder.castView(view, R.id.RelativeLayout_hour, "field 'RelativeLayoutHour'");
    view = finder.findRequiredView(source, R.id.TextView11, "field 'TextView11'");
    target.TextView11 = finder.castView(view, R.id.TextView11, "field 'TextView11'");
    view = finder.findRequiredView(source, R.id.imageView_arrow1, "field 'imageViewArrow1'");
    target.imageViewArrow1 = finder.castView(view, R.id.imageView_arrow1, "field 'imageViewArrow1'");
    // This is the last binding. The activity adds the inflated room list to this layout and
    // removes it again, so it must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.LinearLayout_roominfo, "field 'LinearLayoutRoominfo'");
    target.LinearLayoutRoominfo = finder.castView(view, R.id.LinearLayout_roominfo, "field 'LinearLayoutRoominfo'");
  }

  /**
   * Clears each field that bind set, in the same order, so the activity keeps no view references
   * afterwards; any use of those fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    // Nulling the field only drops the reference; listeners that onCreate attached stay on the
    // view itself.
    target.toolbar = null;
    target.imageViewBg = null;
    target.textViewScore = null;
    target.textView2 = null;
    target.imageView6 = null;
    target.textView10 = null;
    target.textViewStar = null;
    target.RelativeLayoutPic = null;
    target.TextViewAddress = null;
    target.imageView3 = null;
    target.textView11 = null;
    target.RelativeLayoutAddress = null;
    target.TextViewPhone = null;
    target.imageView31 = null;
    target.textView12 = null;
    target.RelativeLayoutPhone = null;
    target.TextViewRoomtype = null;
    target.imageView4 = null;
    target.RelativeLayoutJianjie = null;
    target.textViewMemos = null;
    target.textViewOtherinfo = null;
    target.TextViewBtime = null;
    target.imageView33 = null;
    target.textView111 = null;
    target.RelativeLayoutBtime = null;
    target.TextViewEtime = null;
    target.imageView311 = null;
    target.textView122 = null;
    target.RelativeLayoutEtime = null;
    target.TextViewTime = null;
    target.imageView312 = null;
    target.textView123 = null;
    target.RelativeLayoutTime = null;
    target.textView5 = null;
    target.textViewHour = null;
    target.seekBarHour = null;
    target.RelativeLayoutHour = null;
    target.TextView11 = null;
    target.imageViewArrow1 = null;
    target.LinearLayoutRoominfo = null;
  }
}
