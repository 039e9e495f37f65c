package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：用户帐号信息
 */
public class UserAccount implements Serializable {

    /**
     * Being Serializable only works if the runtime homemaking object and every element of
     * appuserServiceRecList are serializable too. Otherwise writing this object throws
     * NotSerializableException.
     */
    private String account;
    private List<Object> appuserServiceRecList;
    private String cid;
    /**
     * createTime, lastLoginTime, latitude, longitude and workerOrderCount are all kept as raw
     * strings. Any parsing or number handling is left to the caller.
     */
    private String createTime;
    private Homemaking homemaking;
    private String id;
    private String lastLoginTime;
    private String latitude;
    private String longitude;
    private String nickname;
    /**
     * The password is a normal field, so it is included whenever this object is serialized.
     */
    private String password;
    private String picUrl;
    private String status;
    private String type;
    private String userSource;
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

    public void setAccount(String paramString) {
        this.account = paramString;
    }

    public void setAppuserServiceRecList(List<Object> paramList) {
        this.appuserServiceRecList = paramList;
    }

    public void setCid(String paramString) {
        this.cid = paramString;
    }

    public void setCreateTime(String paramString) {
        this.createTime = paramString;
    }

    public void setHomemaking(Homemaking paramHomemaking) {
        this.homemaking = paramHomemaking;
    }

    public void setId(String paramString) {
        this.id = paramString;
    }

    public void setLastLoginTime(String paramString) {
        this.lastLoginTime = paramString;
    }

    public void setLatitude(String paramString) {
        this.latitude = paramString;
    }

    public void setLongitude(String paramString) {
        this.longitude = paramString;
    }

    public void setNickname(String paramString) {
        this.nickname = paramString;
    }

    public void setPassword(String paramString) {
        this.password = paramString;
    }

    public void setPicUrl(String paramString) {
        this.picUrl = paramString;
    }

    public void setStatus(String paramString) {
        this.status = paramString;
    }

    public void setType(String paramString) {
        this.type = paramString;
    }

    public void setUserSource(String paramString) {
        this.userSource = paramString;
    }

    public void setWorkerOrderCount(String paramString) {
        this.workerOrderCount = paramString;
    }
}
