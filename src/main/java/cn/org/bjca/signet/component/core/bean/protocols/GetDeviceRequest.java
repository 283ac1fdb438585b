/*
 * A bean with setters only; JsonUtil.object2Json reads its fields by reflection and leaves out any
 * still null, so an unset version is simply not sent.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * The body of m2/getdevicelist: each field is sent under its own name.
 */
public class GetDeviceRequest {

    private String accessToken;
    private String version;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
