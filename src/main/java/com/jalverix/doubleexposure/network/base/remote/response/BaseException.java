/*
 * Unchecked exception that records which kind of failure occurred, built only through its two
 * factories because the constructor is private. A SERVER error takes its code and message from a
 * BaseErrorResponse and has no cause. An UNEXPECTED error wraps another throwable, reuses that
 * throwable's message, which may be null, and leaves the server code null.
 */
package com.jalverix.doubleexposure.network.base.remote.response;

public class BaseException extends RuntimeException {
    public enum Type {
        SERVER, UNEXPECTED
    }

    private final Type errorType;
    private final String serverErrorCode;

    private BaseException(Type errorType, String serverErrorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
        this.serverErrorCode = serverErrorCode;
    }

    public static BaseException toServerError(BaseErrorResponse errorResponse) {
        return new BaseException(Type.SERVER, errorResponse.getCode(), errorResponse.getMessage(), null);
    }

    public static BaseException toUnexpectedError(Throwable cause) {
        return new BaseException(Type.UNEXPECTED, null, cause.getMessage(), cause);
    }

    public Type getErrorType() {
        return errorType;
    }

    public String getServerErrorCode() {
        return serverErrorCode;
    }
}
