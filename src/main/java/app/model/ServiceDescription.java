/*
 * Read-only description with a price range; both bounds are strings, so comparing them needs
 * parsing first.
 */
package app.model;

import java.io.Serializable;

public class ServiceDescription implements Serializable {
    private String description;
    private String minPrice;
    private String maxPrice;

    public String getDescription() {
        return description;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }
}
