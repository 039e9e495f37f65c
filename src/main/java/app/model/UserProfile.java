/*
 * Small holder for an account name, nickname and picture URL, with a one-line debug toString.
 */
package app.model;

/**
 * 描述：用户信息
 */
public class UserProfile {

    private String account;
    private String nickname;
    private String picUrl;

    public String getAccount() {
        return this.account;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Labels the output UpadateUserInfo rather than the class name and lists fields in picUrl,
     * nickname, account order. Null fields print as the text null; for example, picUrl null,
     * nickname a and account b give UpadateUserInfo{picUrl='null', nickname='a', account='b'}.
     */
    public String toString() {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("UpadateUserInfo{picUrl='").append(this.picUrl).append('\'');
        localStringBuilder.append(", nickname='").append(this.nickname).append('\'');
        localStringBuilder.append(", account='").append(this.account).append('\'');
        localStringBuilder.append('}');
        return localStringBuilder.toString();
    }
}
