// Stand-in for the core ad SDK: the error an adapter reports to the host.
package com.we.sdk.core.api.listener;

public class AdError {
    private final StringBuilder mMessage;

    private AdError(String kind) {
        mMessage = new StringBuilder(kind);
    }

    public static AdError INTERNAL_ERROR() {
        return new AdError("Internal Error");
    }

    public static AdError NETWORK_ERROR() {
        return new AdError("Network Error");
    }

    public static AdError NO_FILL() {
        return new AdError("No Fill");
    }

    public static AdError TIMEOUT() {
        return new AdError("Timeout");
    }

    public static AdError INVALID_REQUEST() {
        return new AdError("Invalid Request");
    }

    public AdError appendError(String msg) {
        mMessage.append(", ").append(msg);
        return this;
    }

    public AdError appendError(int code, String msg) {
        return appendError(code + ": " + msg);
    }

    @Override
    public String toString() {
        return mMessage.toString();
    }
}
