/*
 * Read-only wrapper around a single id string.
 */
package app.model;

public class PlaceOrderResult {
    private String id;

    public String getId() {
        return id;
    }
}
