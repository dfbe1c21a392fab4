/*
 * Binds every view field of the order screen by looking up its id under a root view, and unbind
 * nulls the same fields again. Each lookup is required: a missing id or a view of another class
 * throws during construction, with the field name in the message. The lookups run in declaration
 * order and the first failure stops the rest, so fields after a bad id stay unset. Any field added
 * to the lookups needs a matching null-out in unbind, or the stale view stays referenced after
 * unbinding.
 */
package com.quateto.mall.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderActivity_ViewBinding implements Unbinder {
	private OrderActivity target;

	@UiThread
	public OrderActivity_ViewBinding(OrderActivity target) {
		// With no root given, the window's decor view is searched, so any id in the activity's
		// whole view tree can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OrderActivity_ViewBinding(OrderActivity target, View source) {
		this.target = target;

		// Header title and back icon come first, then the buyer contact, phone and delivery
		// address texts.
		target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
		target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
		target.tv_buyer_contacts = Utils.findRequiredViewAsType(source, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'", TextView.class);
		target.tv_buyer_contacts_phone = Utils.findRequiredViewAsType(source, R.id.tv_buyer_contacts_phone, "field 'tv_buyer_contacts_phone'", TextView.class);
		target.tv_delivery_address = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tv_delivery_address'", TextView.class);
		// Two separate amount texts, each looked up by its own id.
		target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
		target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
		target.tv_address_next = Utils.findRequiredViewAsType(source, R.id.tv_address_next, "field 'tv_address_next'", TextView.class);
		// The sellers list is bound as a RecyclerView, so the id must point to one in the layout.
		target.rlv_sellers = Utils.findRequiredViewAsType(source, R.id.rlv_sellers, "field 'rlv_sellers'", RecyclerView.class);
		target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
		// The add-address id is bound as a TextView, not a Button, so the layout view only has to
		// be a TextView or a subclass.
		target.btn_add_address = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btn_add_address'", TextView.class);
		target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
		// Freight-coupon tip and row, followed by paired text-and-container views for product
		// money, freight money and coupon money.
		target.tvFreightTicketTips = Utils.findRequiredViewAsType(source, R.id.tv_freight_ticket_tips, "field 'tvFreightTicketTips'", TextView.class);
		target.llFreightTicket = Utils.findRequiredViewAsType(source, R.id.ll_freight_ticket, "field 'llFreightTicket'", LinearLayout.class);
		target.tvProductPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_pay_money, "field 'tvProductPayMoney'", TextView.class);
		target.llProductPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_product_pay_money, "field 'llProductPayMoney'", LinearLayout.class);
		target.tvFreightMoney = Utils.findRequiredViewAsType(source, R.id.tv_freight_money, "field 'tvFreightMoney'", TextView.class);
		target.llFreightMoney = Utils.findRequiredViewAsType(source, R.id.ll_freight_money, "field 'llFreightMoney'", LinearLayout.class);
		target.tvFreightTicketMoney = Utils.findRequiredViewAsType(source, R.id.tv_freight_ticket_money, "field 'tvFreightTicketMoney'", TextView.class);
		target.llFreightTicketMoney = Utils.findRequiredViewAsType(source, R.id.ll_freight_ticket_money, "field 'llFreightTicketMoney'", LinearLayout.class);
		// Send type, its next arrow and the row that holds them.
		target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tvSendType'", TextView.class);
		target.tvSendNext = Utils.findRequiredViewAsType(source, R.id.tv_send_next, "field 'tvSendNext'", TextView.class);
		target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
		// The only editable field bound here: the remark input must be an EditText.
		target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
		// Pay-ratio texts and their row, followed by pay type, the real-ratio and pay-money texts
		// and two tip containers.
		target.tvPayRatio = Utils.findRequiredViewAsType(source, R.id.tv_pay_ratio, "field 'tvPayRatio'", TextView.class);
		target.tvPayRatioNext = Utils.findRequiredViewAsType(source, R.id.tv_pay_ratio_next, "field 'tvPayRatioNext'", TextView.class);
		target.llPayRatio = Utils.findRequiredViewAsType(source, R.id.ll_pay_ratio, "field 'llPayRatio'", LinearLayout.class);
		target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
		target.tvRealPayRatio = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_ratio, "field 'tvRealPayRatio'", TextView.class);
		target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
		target.llPayRatioTips = Utils.findRequiredViewAsType(source, R.id.ll_pay_ratio_tips, "field 'llPayRatioTips'", LinearLayout.class);
		target.llRealPayRatioTips = Utils.findRequiredViewAsType(source, R.id.ll_real_pay_ratio_tips, "field 'llRealPayRatioTips'", LinearLayout.class);
		// The no-freight tip and the freight info block close out the first group of bindings.
		target.tvNoFreightTips = Utils.findRequiredViewAsType(source, R.id.tv_no_freight_tips, "field 'tvNoFreightTips'", TextView.class);
		target.llFreightInfo = Utils.findRequiredViewAsType(source, R.id.ll_freight_info, "field 'llFreightInfo'", LinearLayout.class);

		// Time texts and the time_select container are bound after a blank line but follow the
		// same required-lookup rule.
		target.tv_time_next = Utils.findRequiredViewAsType(source, R.id.tv_time_next, "field 'tv_time_next'", TextView.class);
		target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);

		target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
		target.tvSendTimeString = Utils.findRequiredViewAsType(source, R.id.tv_send_time_string, "field 'tvSendTimeString'", TextView.class);
		target.time_select = Utils.findRequiredViewAsType(source, R.id.time_select, "field 'time_select'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderActivity target = this.target;
		// A null target means unbind already ran once; this call throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields are nulled in the same order they were bound, one for one, so the activity stops
		// holding on to the views.
		target.txt_title = null;
		target.img_back = null;
		target.tv_buyer_contacts = null;
		target.tv_buyer_contacts_phone = null;
		target.tv_delivery_address = null;
		target.tvPayAmount = null;
		target.tvTotalAmount = null;
		target.tv_address_next = null;
		target.rlv_sellers = null;
		target.btn_submit = null;
		target.btn_add_address = null;
		target.ll_address = null;
		target.tvFreightTicketTips = null;
		target.llFreightTicket = null;
		target.tvProductPayMoney = null;
		target.llProductPayMoney = null;
		target.tvFreightMoney = null;
		target.llFreightMoney = null;
		target.tvFreightTicketMoney = null;
		target.llFreightTicketMoney = null;
		target.tvSendType = null;
		target.tvSendNext = null;
		target.llSend = null;
		target.etRemark = null;
		target.tvPayRatio = null;
		target.tvPayRatioNext = null;
		target.llPayRatio = null;
		target.tvPayType = null;
		target.tvRealPayRatio = null;
		target.tvPayMoney = null;
		target.llPayRatioTips = null;
		target.llRealPayRatioTips = null;
		target.tvNoFreightTips = null;
		target.llFreightInfo = null;

		// The time fields are cleared last, matching the later group in the constructor.
		target.tv_time_next = null;
		target.tv_time = null;
		target.tvSendTime = null;
		target.tvSendTimeString = null;
		target.time_select = null;
	}
}
