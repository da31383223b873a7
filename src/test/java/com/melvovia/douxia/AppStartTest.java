/*
 * Checks under Robolectric that the running Application is MsApplication and has an app component,
 * a data manager and the StubServer's base URL. It then checks that the login state round-trips
 * through saveLogin and clearLogin.
 */
package com.melvovia.douxia;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.di.AppComponent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Application starts: it is the manifest's MsApplication, with its component and the login state. */
public class AppStartTest extends AppTest {

    @Test
    public void applicationStartsWithItsComponentAndLoginState() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MsApplication);
        assertSame(RuntimeEnvironment.getApplication(), MsApplication.getInstance());
        AppComponent component = MsApplication.getAppComponent();
        assertNotNull(component);
        // Two calls return the same instance, so the helper is held once per component.
        assertSame(component.getHttpHelper(), component.getHttpHelper());
        assertNotNull(MsApplication.getInstance().getDataManager());
        // The property set by AppTest's startServer ends up as the app's HOST_URL.
        assertEquals(server.baseUrl(), MsApplication.HOST_URL);

        assertFalse(MsApplication.isLogin());
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        assertTrue(MsApplication.isLogin());
        assertEquals("10001", MsApplication.customerId);
        MsApplication.clearLogin();
        assertFalse(MsApplication.isLogin());
    }
}
