/*
 * Holds the order fields carried in a push message: the order id and creation time, two type
 * strings, and the serving side's header, company, user name, phone and service type. Every field
 * is a String with a plain getter and setter. The class is Serializable, so it can travel as a
 * Java-serialized object.
 */
package app.model;

import java.io.Serializable;

/**
 * 推送消息中的订单信息
 */
public class OrderPushMessage implements Serializable {

    private String orderId;
    /**
     * pushType and type are separate fields. Nothing here links them, so each must be set on its
     * own.
     */
    private String pushType;
    private String orderCreateTime;
    private String type;
    private String serviceHeader;
    private String serviceCompany;
    private String serviceUserName;
    private String servicePhone;
    /**
     * serviceType is a String here, unlike ServiceOrder, where the same name holds a HomeItem.
     */
    private String serviceType;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getServiceCompany() {
        return serviceCompany;
    }

    public String getServiceHeader() {
        return serviceHeader;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceUserName() {
        return serviceUserName;
    }

    public String getType() {
        return type;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setServiceCompany(String serviceCompany) {
        this.serviceCompany = serviceCompany;
    }

    public void setServiceHeader(String serviceHeader) {
        this.serviceHeader = serviceHeader;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setServiceUserName(String serviceUserName) {
        this.serviceUserName = serviceUserName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
