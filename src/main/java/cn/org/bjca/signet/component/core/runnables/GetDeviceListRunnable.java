/*
 * Fetches a device list from the server on a worker thread and reports the outcome to a Handler.
 * The constructor shows a progress dialog. `run` then reads the id stored under CURRENT_MSSP_ID,
 * looks up that id's token in the database and posts a version 2.0 request to m2/getdevicelist. It
 * turns each returned device into a DeviceInfo and stores the list in the shared
 * SignetResultFactory.resultMap under DEVICE_LIST. A SignetApiException, whether from a bad JSON
 * body or a non-zero errCode, goes to AndroidUtil.handleException with the same handler.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.bean.protocols.GetDeviceRequest;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDeviceListRunnable implements CoreConstsInterface.BundleConsts, CoreConstsInterface.ServInterfaceConst, Runnable {
    private Context context;
    private Handler mainHandler;

    private GetDeviceListRunnable(){}

    /**
     * Construction itself shows the dialog on the given context, before `run` is ever scheduled.
     */
    public GetDeviceListRunnable(Context context, Handler mainHandler){
        this.context = context;
        this.mainHandler = mainHandler;
        DialogUtil.showProcessDialog(context);
    }

    @Override
    public void run() {
        try {
            String currentMsspId = ShareStoreUtil.getInfo( context, "CURRENT_MSSP_ID" );
            GetDeviceRequest request = new GetDeviceRequest();
            // access Token 获取
            String accessToken = CoreDataBaseDao.getDaoInstance(context).getInfo(currentMsspId, "_TOKEN");
            request.setAccessToken(accessToken);
            request.setVersion("2.0");
            String result = HttpUtil.postRequest(context, "m2/getdevicelist", JsonUtil.object2Json(request));
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject( result );
            } catch (JSONException e) {
                // Wrapping the parse error lets the single outer catch report malformed responses
                // the same way as server errors.
                throw new SignetApiException(e.getMessage());
            }

            // optString yields an empty string when errCode is absent, so a missing code counts as
            // failure; case is ignored in the comparison.
            if( !jsonObject.optString("errCode").equalsIgnoreCase("0") ) {
                throw new SignetApiException( jsonObject.optString("errMsg") );
            } else { //正常返回结果
                JSONArray devices = jsonObject.optJSONArray("devices");
                List<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();
                for( int i = 0; i < devices.length(); i++ ) {
                    JSONObject deviceInfo =devices.optJSONObject(i);
                    DeviceInfo deviceInfoData = new DeviceInfo();
                    deviceInfoData.setDeviceName(deviceInfo.optString("deviceName"));
                    deviceInfoData.setId(deviceInfo.optString("id"));
                    deviceInfoData.setMobile(deviceInfo.optString("mobile"));

                    // 仅在带有 SIGNET_SDK 标记时设置 IMEI（去掉标记及其后内容）
                    String imei = deviceInfo.optString("imei");
                    if(imei.contains("SIGNET_SDK")){
                        // For example, "12345SIGNET_SDKxyz" becomes "12345"; an imei without the
                        // marker leaves the field unset.
                        deviceInfoData.setImei(imei.substring(0, imei.indexOf("SIGNET_SDK")));
                    }
                    deviceList.add(deviceInfoData);
                }

                SignetResultFactory.putSuccessInfo();
                // The list travels through the shared static map, not the message, which is sent
                // with a null payload.
                SignetResultFactory.resultMap.put("DEVICE_LIST", deviceList);

                AndroidUtil.sendMessage(2110, null, mainHandler);

            }
        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        }
    }
}
