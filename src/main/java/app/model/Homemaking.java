/*
 * Read-only record of an id, a name and a grade string; Serializable, so it can be stored in a
 * Bundle.
 */
package app.model;

import java.io.Serializable;

public class Homemaking implements Serializable {
    private String id;
    private String name;
    private String homemakingGrade;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHomemakingGrade() {
        return homemakingGrade;
    }
}
