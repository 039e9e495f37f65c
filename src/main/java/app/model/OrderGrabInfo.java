/*
 * Records who took an order: an id, the serving UserAccount, the ServiceOrder itself, two time
 * strings and a status, all kept as plain settable fields. The class is Serializable, so any
 * UserAccount set here must also be serializable for Java serialization of this object to succeed.
 */
package app.model;

import java.io.Serializable;

/**
 * 接单人的信息
 */
public class OrderGrabInfo implements Serializable{

    private String id;
    private UserAccount serviceUser;
    /**
     * ServiceOrder has an orderGrabInfo field of this type, so an order and its grab record can
     * reference each other.
     */
    private ServiceOrder orderInfo;
    private String createTime;
    private String grabTime;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setServiceUser(UserAccount serviceUser) {
        this.serviceUser = serviceUser;
    }

    public void setOrderInfo(ServiceOrder orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGrabTime(String grabTime) {
        this.grabTime = grabTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGrabTime() {
        return grabTime;
    }

    public String getId() {
        return id;
    }

    public ServiceOrder getOrderInfo() {
        return orderInfo;
    }

    public UserAccount getServiceUser() {
        return serviceUser;
    }

    public String getStatus() {
        return status;
    }
}
