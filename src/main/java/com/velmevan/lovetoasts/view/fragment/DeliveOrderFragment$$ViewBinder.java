/*
 * Connects each view field of DeliveOrderFragment to its view in the inflated layout, and clears
 * those fields again. ButterKnife.bind, called from the fragment's onCreateView, finds this class
 * by its name and calls bind with the root view as source. ButterKnife.unbind, called from
 * onDestroyView, calls unbind. bind looks up every id and casts the view to the field's declared
 * type, so a layout that lacks an id, or holds it on a view of another type, fails while the
 * fragment creates its view rather than on first use. unbind nulls the same 25 fields, and the
 * fragment's detail callback checks for that before touching views.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevan.lovetoasts.R;

public class DeliveOrderFragment$$ViewBinder<T extends com.velmevan.lovetoasts.view.fragment.DeliveOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder does the lookup on source, which here is the fragment's root view. Each call passes
   * a description naming the field, which ends up in the exception text if the id is missing or
   * the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each found view is only needed until it is cast into its field.
    View view;
    // findRequiredView throws instead of returning null, so a missing id stops binding here and
    // the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.order_delive_food_type_recycler, "field 'orderDeliveFoodTypeRecycler'");
    // castView returns the view typed as the field, so no explicit cast is written; a view of the
    // wrong class makes it throw with the description above.
    target.orderDeliveFoodTypeRecycler = finder.castView(view, R.id.order_delive_food_type_recycler, "field 'orderDeliveFoodTypeRecycler'");
    view = finder.findRequiredView(source, R.id.order_state_actual_pay_tv, "field 'orderStateActualPayTv'");
    target.orderStateActualPayTv = finder.castView(view, R.id.order_state_actual_pay_tv, "field 'orderStateActualPayTv'");
    view = finder.findRequiredView(source, R.id.order_state_user_talk_tv, "field 'orderStateUserTalkTv'");
    target.orderStateUserTalkTv = finder.castView(view, R.id.order_state_user_talk_tv, "field 'orderStateUserTalkTv'");
    view = finder.findRequiredView(source, R.id.order_state_take_img1, "field 'orderStateTakeImg1'");
    target.orderStateTakeImg1 = finder.castView(view, R.id.order_state_take_img1, "field 'orderStateTakeImg1'");
    view = finder.findRequiredView(source, R.id.order_state_take_img2, "field 'orderStateTakeImg2'");
    target.orderStateTakeImg2 = finder.castView(view, R.id.order_state_take_img2, "field 'orderStateTakeImg2'");
    view = finder.findRequiredView(source, R.id.order_state_take_img3, "field 'orderStateTakeImg3'");
    target.orderStateTakeImg3 = finder.castView(view, R.id.order_state_take_img3, "field 'orderStateTakeImg3'");
    view = finder.findRequiredView(source, R.id.order_state_give_img1, "field 'orderStateGiveImg1'");
    target.orderStateGiveImg1 = finder.castView(view, R.id.order_state_give_img1, "field 'orderStateGiveImg1'");
    view = finder.findRequiredView(source, R.id.order_state_give_img2, "field 'orderStateGiveImg2'");
    target.orderStateGiveImg2 = finder.castView(view, R.id.order_state_give_img2, "field 'orderStateGiveImg2'");
    view = finder.findRequiredView(source, R.id.order_state_give_img3, "field 'orderStateGiveImg3'");
    target.orderStateGiveImg3 = finder.castView(view, R.id.order_state_give_img3, "field 'orderStateGiveImg3'");
    view = finder.findRequiredView(source, R.id.order_delive_ordernum_tv, "field 'orderDeliveOrdernumTv'");
    target.orderDeliveOrdernumTv = finder.castView(view, R.id.order_delive_ordernum_tv, "field 'orderDeliveOrdernumTv'");
    view = finder.findRequiredView(source, R.id.order_delive_contacts, "field 'orderDeliveContacts'");
    target.orderDeliveContacts = finder.castView(view, R.id.order_delive_contacts, "field 'orderDeliveContacts'");
    view = finder.findRequiredView(source, R.id.order_delive_phone_numb_tv, "field 'orderDelivePhoneNumbTv'");
    target.orderDelivePhoneNumbTv = finder.castView(view, R.id.order_delive_phone_numb_tv, "field 'orderDelivePhoneNumbTv'");
    view = finder.findRequiredView(source, R.id.order_delive_adress_tv, "field 'orderDeliveAdressTv'");
    target.orderDeliveAdressTv = finder.castView(view, R.id.order_delive_adress_tv, "field 'orderDeliveAdressTv'");
    view = finder.findRequiredView(source, R.id.order_delive_time, "field 'orderDeliveTime'");
    target.orderDeliveTime = finder.castView(view, R.id.order_delive_time, "field 'orderDeliveTime'");
    view = finder.findRequiredView(source, R.id.delive_order_kitchen_name_tv, "field 'deliveOrderKitchenNameTv'");
    target.deliveOrderKitchenNameTv = finder.castView(view, R.id.delive_order_kitchen_name_tv, "field 'deliveOrderKitchenNameTv'");
    view = finder.findRequiredView(source, R.id.delive_order_service_money_tv, "field 'deliveOrderServiceMoneyTv'");
    target.deliveOrderServiceMoneyTv = finder.castView(view, R.id.delive_order_service_money_tv, "field 'deliveOrderServiceMoneyTv'");
    // This ImageView receives the kitchen image, loaded with a circle transform once the detail
    // reply arrives.
    view = finder.findRequiredView(source, R.id.order_state_userimg_img, "field 'orderStateUserimgImg'");
    target.orderStateUserimgImg = finder.castView(view, R.id.order_state_userimg_img, "field 'orderStateUserimgImg'");
    view = finder.findRequiredView(source, R.id.deliveorder_couponTv, "field 'deliveorderCouponTv'");
    target.deliveorderCouponTv = finder.castView(view, R.id.deliveorder_couponTv, "field 'deliveorderCouponTv'");
    // The whole coupon row, which the fragment hides when the discount is zero.
    view = finder.findRequiredView(source, R.id.deliveorder_coupon_rela, "field 'deliveorderCouponRela'");
    target.deliveorderCouponRela = finder.castView(view, R.id.deliveorder_coupon_rela, "field 'deliveorderCouponRela'");
    // The container for the three pickup photo slots bound above, hidden when the reply has no
    // pickup photos.
    view = finder.findRequiredView(source, R.id.order_state_take_linear, "field 'orderStateTakeLinear'");
    target.orderStateTakeLinear = finder.castView(view, R.id.order_state_take_linear, "field 'orderStateTakeLinear'");
    // The container for the three delivery photo slots, shown or hidden by the size of the
    // finished-photo list.
    view = finder.findRequiredView(source, R.id.order_state_give_linear, "field 'orderStateGiveLinear'");
    target.orderStateGiveLinear = finder.castView(view, R.id.order_state_give_linear, "field 'orderStateGiveLinear'");
    view = finder.findRequiredView(source, R.id.delive_order_box_num_tv, "field 'deliveOrderBoxNumTv'");
    target.deliveOrderBoxNumTv = finder.castView(view, R.id.delive_order_box_num_tv, "field 'deliveOrderBoxNumTv'");
    view = finder.findRequiredView(source, R.id.delive_order_box_money_tv, "field 'deliveOrderBoxMoneyTv'");
    target.deliveOrderBoxMoneyTv = finder.castView(view, R.id.delive_order_box_money_tv, "field 'deliveOrderBoxMoneyTv'");
    view = finder.findRequiredView(source, R.id.delive_order_rice_num_tv, "field 'deliveOrderRiceNumTv'");
    target.deliveOrderRiceNumTv = finder.castView(view, R.id.delive_order_rice_num_tv, "field 'deliveOrderRiceNumTv'");
    view = finder.findRequiredView(source, R.id.delive_order_rice_money_tv, "field 'deliveOrderRiceMoneyTv'");
    target.deliveOrderRiceMoneyTv = finder.castView(view, R.id.delive_order_rice_money_tv, "field 'deliveOrderRiceMoneyTv'");
  }

  /**
   * Runs from the fragment's onDestroyView and drops every reference set in bind, so the fragment
   * keeps no views after its view hierarchy is gone.
   */
  @Override public void unbind(T target) {
    // Once these are null, a late detail reply sees deliveOrderKitchenNameTv as null and skips its
    // view updates.
    target.orderDeliveFoodTypeRecycler = null;
    target.orderStateActualPayTv = null;
    target.orderStateUserTalkTv = null;
    target.orderStateTakeImg1 = null;
    target.orderStateTakeImg2 = null;
    target.orderStateTakeImg3 = null;
    target.orderStateGiveImg1 = null;
    target.orderStateGiveImg2 = null;
    target.orderStateGiveImg3 = null;
    target.orderDeliveOrdernumTv = null;
    target.orderDeliveContacts = null;
    target.orderDelivePhoneNumbTv = null;
    target.orderDeliveAdressTv = null;
    target.orderDeliveTime = null;
    target.deliveOrderKitchenNameTv = null;
    target.deliveOrderServiceMoneyTv = null;
    target.orderStateUserimgImg = null;
    target.deliveorderCouponTv = null;
    target.deliveorderCouponRela = null;
    target.orderStateTakeLinear = null;
    target.orderStateGiveLinear = null;
    target.deliveOrderBoxNumTv = null;
    target.deliveOrderBoxMoneyTv = null;
    target.deliveOrderRiceNumTv = null;
    target.deliveOrderRiceMoneyTv = null;
  }
}
