/*
 * Serializable bean for a user account: login credentials, profile fields, location, counters and
 * a nested Homemaking object. Times, coordinates and counts are all kept as text with no parsing
 * or validation, so any conversion is the caller's job.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：用户帐号信息
 */
public class UserAccount implements Serializable {

    private String account;
    /**
     * The element type is Object, so nothing checks what the list holds. When the account is
     * serialized, each element must itself be Serializable or writing fails with
     * NotSerializableException.
     */
    private List<Object> appuserServiceRecList;
    private String cid;
    /**
     * Held as a raw string, as is lastLoginTime; no date format is enforced here.
     */
    private String createTime;
    /**
     * Not transient, so a non-null Homemaking must be Serializable at the time this object is
     * written.
     */
    private Homemaking homemaking;
    private String id;
    private String lastLoginTime;
    /**
     * Latitude and longitude are strings, so numeric use needs parsing by the caller, and null
     * means no value was set.
     */
    private String latitude;
    private String longitude;
    private String nickname;
    /**
     * Non-transient like the other fields, so it is included in any serialized copy of the
     * account.
     */
    private String password;
    private String picUrl;
    private String status;
    private String type;
    private String userSource;
    /**
     * A count kept as a string; convert it before any arithmetic or comparison.
     */
    private String workerOrderCount;

    public String getAccount() {
        return this.account;
    }

    public List<Object> getAppuserServiceRecList() {
        return this.appuserServiceRecList;
    }

    public String getCid() {
        return this.cid;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Homemaking getHomemaking() {
        return this.homemaking;
    }

    public String getId() {
        return this.id;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public String getUserSource() {
        return this.userSource;
    }

    public String getWorkerOrderCount() {
        return this.workerOrderCount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppuserServiceRecList(List<Object> appuserServiceRecList) {
        this.appuserServiceRecList = appuserServiceRecList;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHomemaking(Homemaking homemaking) {
        this.homemaking = homemaking;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public void setWorkerOrderCount(String workerOrderCount) {
        this.workerOrderCount = workerOrderCount;
    }
}
