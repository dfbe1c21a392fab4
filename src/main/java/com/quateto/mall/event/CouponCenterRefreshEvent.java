package com.quateto.mall.event;

/**
 * 当用户完成了某项领取优惠券任务时，要抛出这个事件,便于自动刷新界面
 */
public class CouponCenterRefreshEvent {
}
