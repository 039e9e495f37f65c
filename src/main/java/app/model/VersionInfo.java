package app.model;

/**
 * 描述：版本信息
 */
public class VersionInfo {
    /**
     * Plain holder. isNewVersion and updateInstall are kept as strings, so callers compare text
     * rather than booleans.
     */
    private String filePath;
    private int id;
    private String isNewVersion;
    private String updateInstall;
    /**
     * This is a long, unlike the string time fields elsewhere in the model. The unit is whatever
     * the source supplied.
     */
    private long updateTime;
    private String versionNumber;

    public String getFilePath() {
        return this.filePath;
    }

    public int getId() {
        return this.id;
    }

    public String getIsNewVersion() {
        return this.isNewVersion;
    }

    public String getUpdateInstall() {
        return this.updateInstall;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getVersionNumber() {
        return this.versionNumber;
    }

    public void setFilePath(String paramString) {
        this.filePath = paramString;
    }

    public void setId(int paramInt) {
        this.id = paramInt;
    }

    public void setIsNewVersion(String paramString) {
        this.isNewVersion = paramString;
    }

    public void setUpdateInstall(String paramString) {
        this.updateInstall = paramString;
    }

    public void setUpdateTime(long paramLong) {
        this.updateTime = paramLong;
    }

    public void setVersionNumber(String paramString) {
        this.versionNumber = paramString;
    }
}
