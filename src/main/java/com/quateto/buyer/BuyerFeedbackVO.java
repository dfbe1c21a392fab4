package com.quateto.buyer;

/**
 * 用户反馈请求（POST buyer/feedback）。只作 BuyerApi.feedback 的参数类型，调用方不设置任何字段。
 */
public class BuyerFeedbackVO {
}
