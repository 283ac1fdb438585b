/*
 * A plain bean of four strings for one device; each getter returns exactly what its setter last
 * stored, with no check, and a field not yet set reads as null.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * One device bound to a signing account, as the device list returns it.
 */
public class DeviceInfo {

    /**
     * The device's display name, kept as given.
     */
    private String deviceName;
    private String id;
    private String mobile;
    private String imei;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /** The IMEI before the SIGNET_SDK mark; null for a device without the mark. */
    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
