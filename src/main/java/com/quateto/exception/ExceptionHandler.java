/*
 * A runtime exception that carries a string code next to its message. Constructors take the code
 * and message from an ExceptionCode, take them as arguments, or omit the code. A static helper
 * turns any exception's stack trace into a string.
 */
package com.quateto.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionHandler extends RuntimeException {
    private static final long serialVersionUID = 8814450710415383549L;

    private Logger logger = LoggerFactory.getLogger(ExceptionHandler.class);

    /**
     * Stays "-1" for the constructors that take no code: the message-only, message-and-cause and
     * cause-only ones.
     */
    public String code = "-1";

    public ExceptionHandler(ExceptionCode exceptionCode) {
        super(exceptionCode.getMessage());
        this.code = exceptionCode.getCode();
        deal(exceptionCode.getMessage(), null);
    }

    /**
     * Only the code comes from exceptionCode; the given message replaces the ExceptionCode's own
     * message.
     */
    public ExceptionHandler(ExceptionCode exceptionCode, String message) {
        super(message);
        this.code = exceptionCode.getCode();
        deal(message, null);
    }

    public ExceptionHandler(String message) {
        super(message);
        deal(message, null);
    }

    public ExceptionHandler(String code, String message, Throwable throwable) {
        super(message, throwable);
        this.code = code;
        deal(message, throwable);
    }

    public ExceptionHandler(String message, Throwable throwable) {
        super(message, throwable);
        deal(message, throwable);
    }

    /**
     * With super(throwable) the message becomes the cause's toString() when the cause is non-null,
     * or null otherwise.
     */
    public ExceptionHandler(Throwable throwable) {
        super(throwable);
        deal(null, throwable);
    }

    private void deal(String message, Throwable throwable) {

    }

    /**
     * printStackTrace writes the trace, including any causes, into the StringWriter, and the
     * buffer is returned as one string.
     */
    public static String paraseException(Exception e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.getBuffer().toString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
