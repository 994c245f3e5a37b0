package com.teldatia;

import com.teldatia.helpers.ServerSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Base of the tests that run the app against the backend stand-in: it starts the backend on a free
 * loopback port and points the app at it through the developer server setting "localhost".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        app = (Application) RuntimeEnvironment.getApplication();
        ServerSetting setting = new ServerSetting(app);
        setting.setServerSetting(ServerSetting.LOCALHOST);
        setting.setLocalhostPort(backend.port());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The account the app's device credentials open at the backend. */
    protected backend.Store.Account account() {
        return backend.store.account(app.accountV2DeviceUuid(), app.accountV2LongLivedSecret());
    }
}
