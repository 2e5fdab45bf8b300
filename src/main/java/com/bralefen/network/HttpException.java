/*
 * Exception for request failures that carries an int errorType, which stays 0 unless a constructor
 * or setErrorType sets it, and keeps its cause in its own field.
 */
package com.bralefen.network;

public class HttpException extends Exception {
    /**
     * getCause returns this field instead of the one Throwable keeps. This lets setCause replace
     * the cause after construction, and constructors without a throwable leave it null.
     */
    private Throwable cause;

    public int errorType = 0;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(String detailMessage, int errorType) {
        super(detailMessage);
        this.errorType = errorType;
    }

    public HttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        setCause(throwable);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
        setCause(throwable);
    }

    public HttpException(Throwable throwable, int errorType) {
        super(throwable);
        setCause(throwable);
        this.errorType = errorType;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int type) {
        this.errorType = type;
    }

    /**
     * The fields are joined without a separator. For example, type 2 and message timeout give
     * HttpError{mErrorType=2msg=timeout}.
     */
    @Override
    public String toString() {
        return "HttpError{" +
                "mErrorType=" + errorType +
                "msg=" + getMessage() +
                '}';
    }
}
