/*
 * Checks the app's startup under Robolectric, whose application onCreate runs before each test.
 * Both scheduled init flows must reach INITED, and each service they set up must answer. A second
 * test checks that SPHelper returns a stored list in its original order.
 */
package com.taobao.xlab.yzk17.application.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.alibaba.android.anynetwork.core.AnyNetworkManager;
import com.alibaba.android.initscheduler.InitScheduler;
import com.alibaba.android.initscheduler.InitStatus;
import com.alibaba.android.update4mtl.Update4MTL;
import com.taobao.accs.ACCSClient;
import com.taobao.orange.OrangeConfig;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.application.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import mtopsdk.mtop.global.SDKConfig;

@RunWith(RobolectricTestRunner.class)
public class InitConfigTest {

    /** YzkApplication.onCreate runs both init flows; each job leaves its service ready. */
    @Test
    public void startRunsEveryInitJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both init actions must already be INITED when the test body starts, since onCreate ran
        // them when Robolectric made the application.
        assertEquals(InitStatus.INITED, InitScheduler.getStatus(InitConstant.APP_FIRST_INIT_ACTION));
        assertEquals(InitStatus.INITED, InitScheduler.getStatus(InitConstant.APP_SECOND_INIT_ACTION));

        assertNotNull(SecurityGuardManager.getInstance(null));
        // The mtop SDK version and the ACCS client's app key both come from EnvConfig, so a change
        // there must reach them.
        assertEquals(EnvConfig.EnvProperties().getVersion(), SDKConfig.getInstance().appVersion);
        assertNotNull(AnyNetworkManager.getConfig());
        assertNotNull(ACCSClient.getAccsClient(EnvConfig.EnvProperties().getAppKey()));
        // Update downloads go to the application's external cache directory.
        assertEquals(app.getExternalCacheDir().getAbsolutePath(), Update4MTL.getInstance().getDownloadDirectory());
        // no config was published, so orange answers the caller's default
        assertEquals("on", OrangeConfig.getInstance().getConfig("yzk17_switch", "chat", "on"));
    }

    /** A list kept in preferences comes back in the order it was stored. */
    @Test
    public void storedListComesBackInItsOrder() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) list.add("item" + i);
        // Twelve items put item10 and item11 after item9 in list order but before item2 in string
        // order, so a store that sorted or hashed the entries would fail the equality check.
        SPHelper.putArrayList("_list", list);
        assertEquals(list, SPHelper.getArrayList("_list"));
    }
}
