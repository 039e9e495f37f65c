// Stand-in for the Baidu location SDK (no device here): the options the app sets.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    int scanSpan;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {}
    /**
     * Ignored here; the SDK converts coordinates.
     */
    public void setCoorType(String coorType) {}
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setAddrType(String addrType) { if ("all".equals(addrType)) needAddress = true; }
    public void setLocationMode(LocationMode mode) {}
}
