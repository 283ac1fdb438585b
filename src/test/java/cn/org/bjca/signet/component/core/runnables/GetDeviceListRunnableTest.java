/*
 * Tests GetDeviceListRunnable against StandInServer under Robolectric. Each case saves a token,
 * builds the runnable on the main thread and runs it on a worker thread. It then reads the single
 * Message that its main-looper Handler receives. Outcomes are checked both on that message and in
 * the static SignetResultFactory.resultMap, which holds the last run's results. The progress
 * dialog that the constructor shows must be closed once the main looper has drained.
 */
package cn.org.bjca.signet.component.core.runnables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

import com.company.linquan.app.StandIn;
import com.company.linquan.app.moduleHome.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetDeviceListRunnableTest {

    /**
     * A real HomeActivity, built again before each test, serves as the Context and caller.
     */
    private Activity caller;
    /**
     * Holds copies of every message delivered to the main-thread handler; run expects exactly one
     * per call.
     */
    private final List<Message> outcomes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Starts the server only once per JVM; later calls do nothing.
        StandIn.start();
        caller = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Uses the same id, MSSP-1, under which run saves the token.
        ShareStoreUtil.setInfo(caller, "CURRENT_MSSP_ID", "MSSP-1");
    }

    /** Runs the call as its caller does: built on the main thread, run on a worker. */
    private Message run(String token) throws Exception {
        CoreDataBaseDao.getDaoInstance(caller).saveInfo("MSSP-1", "_TOKEN", token);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the looper recycles the original once
                // handleMessage returns.
                outcomes.add(Message.obtain(msg));
            }
        };
        GetDeviceListRunnable runnable = new GetDeviceListRunnable(caller, handler);
        // The constructor must already have shown a dialog before any work runs on the worker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Thread worker = new Thread(runnable);
        worker.start();
        // Waits up to 20 s for the worker; at this point the handler's messages are only queued on
        // the main looper.
        worker.join(20000);
        // Draining the main looper delivers the queued message and lets the dialog close; without
        // it, outcomes would stay empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, outcomes.size());
        return outcomes.get(0);
    }

    @Test
    public void aStoredTokenGetsItsDevicesOnMessage2110() throws Exception {
        assertEquals(2110, run("TOKEN-A1").what);
        assertEquals("0", SignetResultFactory.resultMap.get(CoreConstsInterface.BundleConsts.ERR_CODE));
        List<DeviceInfo> devices = (List<DeviceInfo>) SignetResultFactory.resultMap.get("DEVICE_LIST");
        assertEquals(2, devices.size());
        assertEquals("华为 Mate 40", devices.get(0).getDeviceName());
        assertEquals("DEV-01", devices.get(0).getId());
        assertEquals("13800000001", devices.get(0).getMobile());
        assertEquals("868001", devices.get(0).getImei());
        assertEquals("DEV-02", devices.get(1).getId());
        // The second device comes back without an IMEI, so getImei gives null.
        assertNull(devices.get(1).getImei());
    }

    @Test
    public void anUnknownTokenReachesTheHandlerAsAFailureWithTheServersMessage() throws Exception {
        Message outcome = run("TOKEN-UNKNOWN");
        // A token that the server rejects arrives as MSG_FAILURE, with a SignetApiException that
        // carries the server's text; the same text is also put under ERR_MSG.
        assertEquals(CoreConstsInterface.ServInterfaceConst.MSG_FAILURE, outcome.what);
        assertEquals("访问令牌无效或已过期", ((SignetApiException) outcome.obj).getMessage());
        assertEquals("访问令牌无效或已过期", SignetResultFactory.resultMap.get(CoreConstsInterface.BundleConsts.ERR_MSG));
        // After a failure, resultMap holds no DEVICE_LIST.
        assertNull(SignetResultFactory.resultMap.get("DEVICE_LIST"));
    }

    @Test
    public void aReplyThatIsNotJsonOrNoServerIsAFailure() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notJson.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        notJson.start();
        try {
            // This address stays stored after the server is stopped, so the second run below
            // reaches a closed port.
            ShareStoreUtil.setInfo(caller, CoreConstsInterface.ServInterfaceConst.SERV_URL,
                    "http://127.0.0.1:" + notJson.getAddress().getPort() + "/");
            // A 200 reply whose body is HTML rather than JSON must still end as MSG_FAILURE.
            assertEquals(CoreConstsInterface.ServInterfaceConst.MSG_FAILURE, run("TOKEN-A1").what);
        } finally {
            notJson.stop(0);
        }
        // run asserts exactly one outcome, so the first run's message has to be cleared.
        outcomes.clear();
        Message outcome = run("TOKEN-A1");
        assertEquals(CoreConstsInterface.ServInterfaceConst.MSG_FAILURE, outcome.what);
        // With nothing listening, the failure text starts with the network-failure message instead
        // of a message from the server.
        assertTrue(((SignetApiException) outcome.obj).getMessage().startsWith("网络连接失败"));
    }
}
