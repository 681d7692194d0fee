package com.dalrolio.sdk.unified;

/**
 * Outcome of an SDK call: a code (0 is success), a message, and data on success.
 */
public class EPResult<T> {
    private final int code;
    private final String message;
    private final T data;

    public EPResult(int code, String message) {
        this(code, message, null);
    }

    /**
     * Data is taken as any object and read back as T: a JSON callback hands on whatever type the
     * response's data field has.
     */
    @SuppressWarnings("unchecked")
    public EPResult(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = (T) data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "EPResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
