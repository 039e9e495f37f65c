/*
 * Describes one service type: its id, name, standard text, logo and picture references, sort key,
 * creator, status, a long creation time and a list of ServiceDescription entries. The getters and
 * setters only move values in and out. toString prints every field and quotes the string ones. The
 * fields are declared after the accessors, which does not change behaviour.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailType implements Serializable {

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<ServiceDescription> getServiceDescriptionList() {
        return serviceDescriptionList;
    }

    public String getServiceStandard() {
        return serviceStandard;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoFile(String logoFile) {
        this.logoFile = logoFile;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setServiceDescriptionList(List<ServiceDescription> serviceDescriptionList) {
        this.serviceDescriptionList = serviceDescriptionList;
    }

    public void setServiceStandard(String serviceStandard) {
        this.serviceStandard = serviceStandard;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLogoFile() {
        return logoFile;
    }

    /**
     * createTime is a long here, while the other models in this package keep their create times as
     * strings.
     */
    private long createTime;
    private String createUser;
    private String id;
    private String picUrl;
    /**
     * Because the class is Serializable, the ServiceDescription elements must also be serializable
     * for a list that has been set to serialize.
     */
    private List<ServiceDescription> serviceDescriptionList;
    private String serviceStandard;
    private String sort;
    private String status;
    private String typeName;
    private String logoFile;

    @Override
    public String toString() {
        // A null string field prints as null inside the quotes, for example id='null', because
        // string concatenation turns null into the text null.
        return "ServiceDetailType{" +
                "id='" + id + '\'' +
                ", typeName='" + typeName + '\'' +
                ", serviceStandard='" + serviceStandard + '\'' +
                ", logoFile='" + logoFile + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", sort='" + sort + '\'' +
                ", createTime=" + createTime +
                ", createUser='" + createUser + '\'' +
                ", status='" + status + '\'' +
                ", serviceDescriptionList=" + serviceDescriptionList +
                '}';
    }
}
