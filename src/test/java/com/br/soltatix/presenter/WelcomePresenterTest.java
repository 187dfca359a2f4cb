/*
 * Drives WelcomePresenter with a recording view and checks what it receives against Backend's
 * seeded agents: a good login, two failing logins and the merchant config. The presenter finishes
 * its work asynchronously, so each request is followed by await. await polls until hideLoading has
 * run, which the tests use as the sign that the answer has arrived.
 */
package com.br.soltatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MerchantModelBean;
import com.br.soltatix.contract.WelcomeContract;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login and the platform config, through WelcomePresenter, WelcomeModel and ApiStores. */
@RunWith(RobolectricTestRunner.class)
public class WelcomePresenterTest {

    /**
     * Starts Backend once, before any presenter request is sent.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Records what the presenter hands the view. */
    static class View implements WelcomeContract.View {
        LoginTes login;
        MerchantModelBean merchant;
        /**
         * Shared by both fail callbacks; null means the presenter reported no failure.
         */
        String fail;
        /**
         * Set by hideLoading; await treats it as the sign that the request has finished.
         */
        boolean hidden;

        public void showLoading() { }
        public void hideLoading() { hidden = true; }
        public void getMerchantSuccess(MerchantModelBean model) { merchant = model; }
        public void getMerchantFail(String msg) { fail = msg; }
        public void loginSuccess(LoginTes model) { login = model; }
        public void loginFail(String msg) { fail = msg; }
    }

    /**
     * Runs up to 500 rounds of a 10 ms sleep plus a main looper idle, about five seconds in all.
     * Idling lets callbacks posted to the main thread run. On timeout it returns silently, and the
     * caller's assertions then fail.
     */
    private static void await(View view) throws InterruptedException {
        for (int i = 0; i < 500 && !view.hidden; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static LoginTes login(String mobile, String password) throws InterruptedException {
        View view = new View();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        // Every login in these tests sends pfid "2".
        map.put("pfid", "2");
        new WelcomePresenter(view).login(map);
        await(view);
        // A failure result still arrives through loginSuccess, so fail stays null even for a wrong
        // password, as the next test relies on.
        assertEquals(null, view.fail);
        assertNotNull(view.login);
        return view.login;
    }

    @Test
    public void rightPasswordGivesTheAgentsData() throws Exception {
        LoginTes answer = login("13800000001", "123456");
        assertEquals(Backend.OK, answer.getResult().getCode());
        assertEquals("101", answer.getData().getProfile().getId());
        assertEquals("张三", answer.getData().getProfile().getName());
        assertEquals("1", answer.getData().getProfile().getStatus());
        assertNotNull(answer.getData().getAccess_token());
    }

    @Test
    public void wrongPasswordOrUnknownMobileFails() throws Exception {
        // Wrong password and unknown mobile come back as a FAIL code with a message, not through
        // loginFail.
        LoginTes answer = login("13800000001", "000000");
        assertEquals(Backend.FAIL, answer.getResult().getCode());
        assertEquals("账号或密码错误", answer.getResult().getMsg());
        assertEquals("该手机号未注册", login("13900000000", "123456").getResult().getMsg());
    }

    @Test
    public void merchantConfigComesBack() throws Exception {
        View view = new View();
        // An empty parameter map is enough for Backend to return the merchant config.
        new WelcomePresenter(view).getMerchant(new HashMap<>());
        await(view);
        assertEquals(Backend.OK, view.merchant.getResult().getCode());
        assertEquals("400-000-0000", view.merchant.getData().getOp_tel());
    }
}
