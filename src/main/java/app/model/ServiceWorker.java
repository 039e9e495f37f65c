/*
 * Holds a service worker's profile as strings: account and password, nickname, picture, latitude
 * and longitude, type, status, times, an order count and homemaking values. Every field has a
 * getter and a setter with no checks, so a value that is set is read back unchanged.
 */
package app.model;

/**
 * 服务人员的信息
 */
public class ServiceWorker {

    /**
     * workerOrderCount and homemaking lack the private modifier. Other classes in app.model can
     * read and write them directly, bypassing the accessors.
     */
    String workerOrderCount;
    /**
     * homemaking and homemakingId are two separate strings, and setting one leaves the other
     * unchanged.
     */
    String homemaking;
    private String id;
    private String type;
    private String nickname;
    private String account;
    /**
     * getPassword returns the stored string exactly as it was set, so every reader of this object
     * gets whatever form the caller stored.
     */
    private String password;
    private String picUrl;
    private String latitude;
    private String longitude;
    private String status;
    /**
     * isSameCid is a String rather than a boolean, so any check on it compares text.
     */
    private String isSameCid;
    private String lastLoginTime;
    private String createTime;
    private String homemakingId;

    public String getHomemakingId() {
        return homemakingId;
    }

    public void setHomemakingId(String homemakingId) {
        this.homemakingId = homemakingId;
    }

    public void setIsSameCid(String isSameCid) {
        this.isSameCid = isSameCid;
    }

    public String getIsSameCid() {
        return isSameCid;
    }

    public String getHomemaking() {
        return homemaking;
    }

    public void setHomemaking(String homemaking) {
        this.homemaking = homemaking;
    }

    public String getWorkerOrderCount() {
        return workerOrderCount;
    }

    public void setWorkerOrderCount(String workerOrderCount) {
        this.workerOrderCount = workerOrderCount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
