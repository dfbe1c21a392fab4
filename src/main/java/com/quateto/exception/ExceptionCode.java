package com.quateto.exception;

/**
 * 业务异常代码：ExceptionHandler 取 code 作为自身代码，取 message 作为异常信息。
 */
public interface ExceptionCode {

    String getCode();

    String getMessage();
}
