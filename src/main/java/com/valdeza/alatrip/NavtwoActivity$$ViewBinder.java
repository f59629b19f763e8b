/*
 * Connects NavtwoActivity's annotated view fields to its layout for ButterKnife. bind looks up
 * each id under source with findRequiredView, then casts the view to the field's declared type and
 * stores it on the target. unbind sets the same nineteen fields back to null.
 * ButterKnife.bind(this) in NavtwoActivity.onCreate reaches this class by its name, so the field
 * list here must match the activity's @Bind fields.
 */
package com.valdeza.alatrip;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Typed on T extends NavtwoActivity, so a subclass instance can be bound too. The fields are
 * written directly, so they must stay non-private and in this package.
 */
public class NavtwoActivity$$ViewBinder<T extends NavtwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts where views are looked up; when an activity binds itself, source is that
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn before it is cast and assigned.
    View view;
    // findRequiredView throws if the id is absent, using the quoted description in the message.
    // Views after the failing one are then left unset.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's type. A view of the wrong class raises an
    // error naming the id and field.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView_user, "field 'imageViewUser'");
    target.imageViewUser = finder.castView(view, R.id.imageView_user, "field 'imageViewUser'");
    view = finder.findRequiredView(source, R.id.textView_user, "field 'textViewUser'");
    target.textViewUser = finder.castView(view, R.id.textView_user, "field 'textViewUser'");
    view = finder.findRequiredView(source, R.id.ImageView_vip, "field 'ImageViewVip'");
    target.ImageViewVip = finder.castView(view, R.id.ImageView_vip, "field 'ImageViewVip'");
    // imageView7 is declared last in the activity but bound here; each lookup is independent, so
    // only the layout's ids matter.
    view = finder.findRequiredView(source, R.id.imageView7, "field 'imageView7'");
    target.imageView7 = finder.castView(view, R.id.imageView7, "field 'imageView7'");
    view = finder.findRequiredView(source, R.id.textView_login, "field 'textViewLogin'");
    target.textViewLogin = finder.castView(view, R.id.textView_login, "field 'textViewLogin'");
    // The whole user row is bound as a RelativeLayout; the activity uses it as the click target
    // for login and logout.
    view = finder.findRequiredView(source, R.id.RelativeLayout_user, "field 'RelativeLayoutUser'");
    target.RelativeLayoutUser = finder.castView(view, R.id.RelativeLayout_user, "field 'RelativeLayoutUser'");
    view = finder.findRequiredView(source, R.id.TextView_scenecollectnum, "field 'TextViewScenecollectnum'");
    target.TextViewScenecollectnum = finder.castView(view, R.id.TextView_scenecollectnum, "field 'TextViewScenecollectnum'");
    view = finder.findRequiredView(source, R.id.LinearLayout_scenecollect, "field 'LinearLayoutScenecollect'");
    target.LinearLayoutScenecollect = finder.castView(view, R.id.LinearLayout_scenecollect, "field 'LinearLayoutScenecollect'");
    view = finder.findRequiredView(source, R.id.TextView_hotelcollectnum, "field 'TextViewHotelcollectnum'");
    target.TextViewHotelcollectnum = finder.castView(view, R.id.TextView_hotelcollectnum, "field 'TextViewHotelcollectnum'");
    view = finder.findRequiredView(source, R.id.LinearLayout_hotelcollect, "field 'LinearLayoutHotelcollect'");
    target.LinearLayoutHotelcollect = finder.castView(view, R.id.LinearLayout_hotelcollect, "field 'LinearLayoutHotelcollect'");
    // The order row has no count text view bound, unlike the other rows.
    view = finder.findRequiredView(source, R.id.LinearLayout_order, "field 'LinearLayoutOrder'");
    target.LinearLayoutOrder = finder.castView(view, R.id.LinearLayout_order, "field 'LinearLayoutOrder'");
    view = finder.findRequiredView(source, R.id.TextView_notpay, "field 'TextViewNotpay'");
    target.TextViewNotpay = finder.castView(view, R.id.TextView_notpay, "field 'TextViewNotpay'");
    view = finder.findRequiredView(source, R.id.LinearLayout_notpay, "field 'LinearLayoutNotpay'");
    target.LinearLayoutNotpay = finder.castView(view, R.id.LinearLayout_notpay, "field 'LinearLayoutNotpay'");
    view = finder.findRequiredView(source, R.id.TextView_notcheckout, "field 'TextViewNotcheckout'");
    target.TextViewNotcheckout = finder.castView(view, R.id.TextView_notcheckout, "field 'TextViewNotcheckout'");
    view = finder.findRequiredView(source, R.id.LinearLayout_notcheckout, "field 'LinearLayoutNotcheckout'");
    target.LinearLayoutNotcheckout = finder.castView(view, R.id.LinearLayout_notcheckout, "field 'LinearLayoutNotcheckout'");
    view = finder.findRequiredView(source, R.id.TextView_notconment, "field 'TextViewNotconment'");
    target.TextViewNotconment = finder.castView(view, R.id.TextView_notconment, "field 'TextViewNotconment'");
    view = finder.findRequiredView(source, R.id.LinearLayout_notcomment, "field 'LinearLayoutNotcomment'");
    target.LinearLayoutNotcomment = finder.castView(view, R.id.LinearLayout_notcomment, "field 'LinearLayoutNotcomment'");
    // This is the last binding; the activity turns this row into the VIP dialog trigger.
    view = finder.findRequiredView(source, R.id.LinearLayout_getvip, "field 'LinearLayoutGetvip'");
    target.LinearLayoutGetvip = finder.castView(view, R.id.LinearLayout_getvip, "field 'LinearLayoutGetvip'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds its views. A field added
   * to bind must also be added here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imageViewUser = null;
    target.textViewUser = null;
    target.ImageViewVip = null;
    target.imageView7 = null;
    target.textViewLogin = null;
    target.RelativeLayoutUser = null;
    target.TextViewScenecollectnum = null;
    target.LinearLayoutScenecollect = null;
    target.TextViewHotelcollectnum = null;
    target.LinearLayoutHotelcollect = null;
    target.LinearLayoutOrder = null;
    target.TextViewNotpay = null;
    target.LinearLayoutNotpay = null;
    target.TextViewNotcheckout = null;
    target.LinearLayoutNotcheckout = null;
    target.TextViewNotconment = null;
    target.LinearLayoutNotcomment = null;
    target.LinearLayoutGetvip = null;
  }
}
