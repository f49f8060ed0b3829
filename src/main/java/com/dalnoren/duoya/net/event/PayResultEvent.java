package com.dalnoren.duoya.net.event;

/**
 * Posted after a payment once the user's features were asked again; success: the server answered.
 */
public class PayResultEvent {
    private final boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
