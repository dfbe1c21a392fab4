package com.quateto.order;

/**
 * 订单评价请求（POST order/evaluate）。只作 EvaluateApi.evaluate 的参数类型，调用方不设置任何字段。
 */
public class OrderEvaluateVO {
}
