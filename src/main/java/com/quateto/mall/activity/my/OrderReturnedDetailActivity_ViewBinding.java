/*
 * Connects each view field of OrderReturnedDetailActivity to its view in the layout, and clears
 * the fields again on unbind. The one-argument constructor searches the activity window's decor
 * view; the two-argument constructor searches the root it is given and does the actual lookups.
 * unbind nulls every field it set and refuses to run twice.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderReturnedDetailActivity_ViewBinding implements Unbinder {
  private OrderReturnedDetailActivity target;

  @UiThread
  public OrderReturnedDetailActivity_ViewBinding(OrderReturnedDetailActivity target) {
    // Searching the decor view means the activity must already have called setContentView, as its
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReturnedDetailActivity_ViewBinding(OrderReturnedDetailActivity target,
      View source) {
    // Keeps the target so unbind can later clear exactly the fields set here.
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is not of the given class. Every id below must therefore exist, with that
    // type, in the layout the activity inflates.
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'mShopPhone'", TextView.class);
    target.mReturnNo = Utils.findRequiredViewAsType(source, R.id.return_no, "field 'mReturnNo'", TextView.class);
    target.mReturnStatus = Utils.findRequiredViewAsType(source, R.id.return_status, "field 'mReturnStatus'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    // The progress panel and the picture row are bound as plain View, because the activity only
    // hides each of them as a whole.
    target.mProgressInfo = Utils.findRequiredView(source, R.id.progress_info, "field 'mProgressInfo'");
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mReply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReply'", TextView.class);
    target.mPics = Utils.findRequiredView(source, R.id.pics, "field 'mPics'");
    // The three picture views are filled by position from the request's pics list, so their order
    // here matches entries 0, 1 and 2.
    target.mPic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'mPic1'", ImageView.class);
    target.mPic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'mPic2'", ImageView.class);
    target.mPic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'mPic3'", ImageView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mTotalReturnAmount = Utils.findRequiredViewAsType(source, R.id.total_return_amount, "field 'mTotalReturnAmount'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Each of the four progress steps binds an icon, a title and a time view. The numeric suffix 1
    // to 4 matches the timestamps loadProgress checks in order.
    target.ivDisposeProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_dispose_progress_1, "field 'ivDisposeProgress1'", ImageView.class);
    target.tvDisposeProgressTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_dispose_progress_title_1, "field 'tvDisposeProgressTitle1'", TextView.class);
    target.tvDisposeProgressTime1 = Utils.findRequiredViewAsType(source, R.id.tv_dispose_progress_time_1, "field 'tvDisposeProgressTime1'", TextView.class);
    target.ivDisposeProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_dispose_progress_2, "field 'ivDisposeProgress2'", ImageView.class);
    target.tvDisposeProgressTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_dispose_progress_title_2, "field 'tvDisposeProgressTitle2'", TextView.class);
    target.tvDisposeProgressTime2 = Utils.findRequiredViewAsType(source, R.id.tv_dispose_progress_time_2, "field 'tvDisposeProgressTime2'", TextView.class);
    target.ivDisposeProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_dispose_progress_3, "field 'ivDisposeProgress3'", ImageView.class);
    target.tvDisposeProgressTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_dispose_progress_title_3, "field 'tvDisposeProgressTitle3'", TextView.class);
    target.tvDisposeProgressTime3 = Utils.findRequiredViewAsType(source, R.id.tv_dispose_progress_time_3, "field 'tvDisposeProgressTime3'", TextView.class);
    target.ivDisposeProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_dispose_progress_4, "field 'ivDisposeProgress4'", ImageView.class);
    target.tvDisposeProgressTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_dispose_progress_title_4, "field 'tvDisposeProgressTitle4'", TextView.class);
    target.tvDisposeProgressTime4 = Utils.findRequiredViewAsType(source, R.id.tv_dispose_progress_time_4, "field 'tvDisposeProgressTime4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnedDetailActivity target = this.target;
    // A second call fails here, because the first call already set target to null; the check runs
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call stops at the check above instead of nulling the
    // fields again.
    this.target = null;

    // Nulling every field drops the activity's references to the layout's views; any use of these
    // fields after unbinding sees null.
    target.mShopName = null;
    target.mShopPhone = null;
    target.mReturnNo = null;
    target.mReturnStatus = null;
    target.mOrderNo = null;
    target.mProgressInfo = null;
    target.mRemark = null;
    target.mReply = null;
    target.mPics = null;
    target.mPic1 = null;
    target.mPic2 = null;
    target.mPic3 = null;
    target.mList = null;
    target.mTotalReturnAmount = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivDisposeProgress1 = null;
    target.tvDisposeProgressTitle1 = null;
    target.tvDisposeProgressTime1 = null;
    target.ivDisposeProgress2 = null;
    target.tvDisposeProgressTitle2 = null;
    target.tvDisposeProgressTime2 = null;
    target.ivDisposeProgress3 = null;
    target.tvDisposeProgressTitle3 = null;
    target.tvDisposeProgressTime3 = null;
    target.ivDisposeProgress4 = null;
    target.tvDisposeProgressTitle4 = null;
    target.tvDisposeProgressTime4 = null;
  }
}
