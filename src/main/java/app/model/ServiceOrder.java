/*
 * Holds one service order as mutable bean state: identifiers, the creating UserAccount, contact
 * and address data, position, service time fields, status values, the HomeItem service type,
 * distance figures and a link to its OrderGrabInfo. All but three fields are Strings, and nothing
 * is parsed or validated here. Numbers such as coordinates and distances therefore stay in the
 * text form they were set with. OrderWaitAdapter reads the service type, service time, address and
 * isPayFee to fill a list row.
 */
package app.model;

import java.io.Serializable;

/**
 * 订单实体
 */
public class ServiceOrder implements Serializable{

    /**
     * isEvaluate is a String, not a boolean, so any check on it compares text.
     */
    private String isEvaluate;
    private String id;
    private String createTime;
    /**
     * createUser is a UserAccount, the same type as the serviceUser held by OrderGrabInfo.
     */
    private UserAccount createUser;
    private String qualificationsLevel;
    private String orderNo;
    private String telephone;
    private String serviceAddress;
    /**
     * Longitude and latitude are separate strings with separate setters. Nothing keeps them in
     * step, so a caller must set both.
     */
    private String posLongitude;
    private String posLatitude;
    private String serviceStartTime;
    private String serviceEndTime;
    private String status;
    /**
     * OrderWaitAdapter calls getPicUrl on this value without a null check. Any order shown there
     * needs serviceType set.
     */
    private HomeItem serviceType;
    /**
     * OrderWaitAdapter shows isPayFee verbatim after its tip label, so the text held here is
     * exactly what the user sees.
     */
    private String isPayFee;
    /**
     * distance, distanceUnit and originalDistance are three independent strings. None is derived
     * from another here, so changing one does not update the others.
     */
    private String distance;
    private String distanceUnit;
    private String serviceTimeScope;
    private String orderCancleReason;
    private OrderGrabInfo orderGrabInfo;
    /**
     * serviceTime is the value OrderWaitAdapter prints as the appointment time. It is kept apart
     * from serviceStartTime, serviceEndTime and serviceTimeScope, and nothing here derives it from
     * them.
     */
    private String serviceTime;
    private String remark;
    private String originalDistance;

    public String getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getOriginalDistance() {
        return originalDistance;
    }

    public void setOriginalDistance(String originalDistance) {
        this.originalDistance = originalDistance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsPayFee() {
        return isPayFee;
    }

    public void setIsPayFee(String isPayFee) {
        this.isPayFee = isPayFee;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(UserAccount createUser) {
        this.createUser = createUser;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderCancleReason(String orderCancleReason) {
        this.orderCancleReason = orderCancleReason;
    }

    public void setOrderGrabInfo(OrderGrabInfo orderGrabInfo) {
        this.orderGrabInfo = orderGrabInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPosLatitude(String posLatitude) {
        this.posLatitude = posLatitude;
    }

    public void setPosLongitude(String posLongitude) {
        this.posLongitude = posLongitude;
    }

    public void setQualificationsLevel(String qualificationsLevel) {
        this.qualificationsLevel = qualificationsLevel;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public void setServiceTimeScope(String serviceTimeScope) {
        this.serviceTimeScope = serviceTimeScope;
    }

    public void setServiceType(HomeItem serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UserAccount getCreateUser() {
        return createUser;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getId() {
        return id;
    }

    public String getOrderCancleReason() {
        return orderCancleReason;
    }

    public OrderGrabInfo getOrderGrabInfo() {
        return orderGrabInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPosLatitude() {
        return posLatitude;
    }

    public String getPosLongitude() {
        return posLongitude;
    }

    public String getQualificationsLevel() {
        return qualificationsLevel;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getServiceTimeScope() {
        return serviceTimeScope;
    }

    public HomeItem getServiceType() {
        return serviceType;
    }

    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

}
