/*
 * Checks that starting the app with saved credentials logs the user in: the home screen opens,
 * isLogin is true and the profile carries the expected name.
 */
package com.brivero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brivero.app.newui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void savedUserIsLoggedInAndHomeOpens() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        XApplication app = XApplication.getInstance();
        assertNotNull(home);
        assertEquals("王芳", app.getProfile().getName());
        assertEquals(true, app.isLogin());
    }
}
