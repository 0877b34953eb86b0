package cn.com.zenvinia.library.base;

import cn.com.zenvinia.alsace.module.mainFrame.service.MainFrameService;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.protocol.CloudAlert;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudMessage;
import cn.com.zenvinia.protocol.CloudMine;
import cn.com.zenvinia.protocol.CloudStatistics;
import cn.com.zenvinia.stubserver.StubServer;

import com.google.protobuf.Descriptors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The app's request path (BaseService, netty, protobuf frames) against the stub server, and the
 * response cache that sendDbRequest reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
    private StubServer server;
    private final BlockingQueue<ResponseInfo> results = new ArrayBlockingQueue<>(4);
    private final BusinessCallback callback = results::add;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(ConstantConfig.PORT).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ResponseInfo next() throws InterruptedException {
        ResponseInfo info = results.poll(20, TimeUnit.SECONDS);
        assertNotNull("no answer", info);
        return info;
    }

    @Test
    public void loginAnswersTheUserOrTheServersError() throws Exception {
        MineService.getInstance().login("13800000001", "123456", "token", callback);
        ResponseInfo ok = next();
        assertEquals(2, ok.taskID);
        assertEquals(0, ok.getCode());
        assertEquals("u1001", ((CloudMine.LoginAns) ok.getData()).getUserData().getUserId());

        MineService.getInstance().login("13800000001", "wrong-pass1", "token", callback);
        ResponseInfo refused = next();
        assertNotEquals(0, refused.getCode());
        assertEquals("密码错误", refused.getMsg());
    }

    @Test
    public void homeListIsCachedForTheNextStart() throws Exception {
        MainFrameService service = MainFrameService.getInstance();
        service.queryDepartmentsFromDb(callback);
        ResponseInfo miss = next();
        assertEquals(203, miss.taskID);
        assertNull(miss.getData());

        service.queryDepartments("u1001", CloudMine.DepartmentType.MAINTAIN, callback);
        ResponseInfo fresh = next();
        assertEquals(202, fresh.taskID);
        assertEquals(0, fresh.getCode());

        // The answer reaches the callback before it is written to the cache, so read until it is.
        ResponseInfo cached = null;
        for (int i = 0; i < 50 && (cached == null || cached.getData() == null); i++) {
            Thread.sleep(i == 0 ? 0 : 100);
            service.queryDepartmentsFromDb(callback);
            cached = next();
        }
        assertEquals(203, cached.taskID);
        assertEquals(fresh.getData(), cached.getData());
    }

    @Test
    public void committedProtocolClassesLoadTheirDescriptors() throws Exception {
        Descriptors.FileDescriptor[] files = {CloudCommon.getDescriptor(), CloudAlert.getDescriptor(),
                CloudMessage.getDescriptor(), CloudStatistics.getDescriptor()};
        for (Descriptors.FileDescriptor file : files) {
            assertEquals("cn.com.zenvinia.protocol", file.getPackage());
        }
        CloudCommon.POI poi = CloudCommon.POI.newBuilder().setLatitude(30.5f).setLongitude(114.3f).build();
        assertEquals(poi, CloudCommon.POI.parseFrom(poi.toByteArray()));
        assertNotNull(poi.toString());
    }
}
