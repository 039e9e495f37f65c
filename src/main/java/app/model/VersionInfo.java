/*
 * Plain holder for a version record: version number, file path, an int id, two flags kept as
 * strings and an update time as a long. Nothing is parsed or compared here, and unset numbers read
 * as 0.
 */
package app.model;

/**
 * 描述：版本信息
 */
public class VersionInfo {
    private String filePath;
    private int id;
    /**
     * A string, not a boolean, so callers must compare it against whatever text the source sends;
     * updateInstall works the same way.
     */
    private String isNewVersion;
    private String updateInstall;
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

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNewVersion(String isNewVersion) {
        this.isNewVersion = isNewVersion;
    }

    public void setUpdateInstall(String updateInstall) {
        this.updateInstall = updateInstall;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
