package com.quateto.buyer;

/**
 * 修改密码请求（PUT buyer/password/change）。只作 AccountApi.changePassword 的参数类型，调用方不设置任何字段。
 */
public class PasswordModVO {
}
