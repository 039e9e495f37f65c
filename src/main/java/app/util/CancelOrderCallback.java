package app.util;

/**
 * Reports a waiting-order choice: 1 back to home, 2 cancel the order, 3 the countdown ran out.
 */
public interface CancelOrderCallback {
    /**
     * Only the three codes listed above carry a meaning for reason.
     */
    void handleResult(int reason);
}
