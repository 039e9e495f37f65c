/*
 * Read-only entry with an id, a type name and two image references; Serializable, so it can be
 * written into an Intent or Bundle.
 */
package app.model;

import java.io.Serializable;

public class HomeItem implements Serializable {
    private String id;
    private String typeName;
    private String logoFile;
    private String picUrl;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLogoFile() {
        return logoFile;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
