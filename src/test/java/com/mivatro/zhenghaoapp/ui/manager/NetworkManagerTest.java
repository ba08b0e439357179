/*
 * Robolectric tests call NetworkManager's requests against a StubServer and wait for each answer.
 * Each call gets an Answer that records the request code, failure flag and response, and await()
 * blocks until the answer has come. One test chains getting a code, registering with the code the
 * store issued, logging in and reading user info. The others check that a wrong password or an
 * unissued code is refused with the server's message shown as a toast.
 */
package com.mivatro.zhenghaoapp.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.Backend.Answer;
import com.mivatro.zhenghaoapp.model.response.LoginResponse;
import com.mivatro.zhenghaoapp.model.response.UserInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    private StubServer server;
    private NetworkManager network;

    @Before
    public void setUp() {
        server = Backend.server();
        // Obtained from the application context; each request below goes through this one
        // instance.
        network = NetworkManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registerWithIssuedCodeThenLogInAndReadInfo() {
        String mobile = "13712345678";
        Answer code = new Answer();
        network.doGetCode(code, mobile, "login");
        // await() returns the same Answer, so its fields are read once the reply has come.
        assertEquals(Integer.valueOf(1006), code.await().requestCode);
        assertFalse(code.failed);

        Answer register = new Answer();
        // The code is read from the store for this mobile and type, the same one the previous
        // request asked the server to issue.
        network.doRegister(register, mobile, "secret1", server.store().lastCode(mobile, "login"), "login", "");
        assertFalse(register.await().failed);
        assertEquals(Integer.valueOf(1001), register.requestCode);

        Answer login = new Answer();
        network.doLogin(login, mobile, "secret1");
        LoginResponse.LoginResult result = (LoginResponse.LoginResult) login.await().response;
        assertEquals(mobile, result.getMobile());
        assertNotNull(result.getEasemobUserName());

        Answer info = new Answer();
        // The info request uses the id the login returned.
        network.doGetUserInfo(info, result.getId());
        UserInfoResponse body = (UserInfoResponse) info.await().response;
        assertEquals(Integer.valueOf(2001), info.requestCode);
        assertEquals(mobile, body.getResult().getMobile());
    }

    @Test
    public void wrongPasswordReachesOnFailureWithServerMessage() {
        Answer login = new Answer();
        network.doLogin(login, "13800000001", "wrong-password");
        assertTrue(login.await().failed);
        // A refused login still arrives with the login request's code, 1002.
        assertEquals(Integer.valueOf(1002), login.requestCode);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeNeverIssuedIsRefused() {
        Answer register = new Answer();
        // "123456" was never issued for this mobile, so the server refuses the registration and no
        // member is stored.
        network.doRegister(register, "13612345678", "secret1", "123456", "login", "");
        assertTrue(register.await().failed);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.store().memberByMobile("13612345678"));
    }
}
