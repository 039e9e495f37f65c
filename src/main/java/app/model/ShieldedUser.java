/*
 * Holds one shielding entry: an int id, an appuserId, the shielded party's int id plus its type,
 * name and url strings, and a creation time. ShieldAdapter shows shieldedName in each row.
 * ShieldCheckListener collects shieldedId for each checked row.
 */
package app.model;

/**
 * 被屏蔽的用户或者公司的信息
 */
public class ShieldedUser {

    private int id;
    private int appuserId;
    /**
     * shieldedId is an int. ShieldCheckListener turns it into a String map value, so 42 is stored
     * as "42".
     */
    private int shieldedId;
    private String shieldedType;
    private String shieldedName;
    private String shieldedUrl;
    private String createTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setAppuserId(int appuserId) {
        this.appuserId = appuserId;
    }

    public void setShieldedId(int shieldedId) {
        this.shieldedId = shieldedId;
    }

    public void setShieldedType(String shieldedType) {
        this.shieldedType = shieldedType;
    }

    public void setShieldedName(String shieldedName) {
        this.shieldedName = shieldedName;
    }

    public void setShieldedUrl(String shieldedUrl) {
        this.shieldedUrl = shieldedUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAppuserId() {
        return appuserId;
    }

    public int getId() {
        return id;
    }

    public int getShieldedId() {
        return shieldedId;
    }

    public String getShieldedName() {
        return shieldedName;
    }

    public String getShieldedType() {
        return shieldedType;
    }

    public String getShieldedUrl() {
        return shieldedUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
