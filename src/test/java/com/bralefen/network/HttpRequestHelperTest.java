/*
 * Checks that HttpRequestHelper.asyncRequest hands backend replies to app callbacks on the main
 * thread. Each request is sent, then await polls the callback's record while idling the main
 * looper, so callbacks posted there get to run. The first test sets a token for a fresh account so
 * the replies succeed, and checks both the typed Recorder and the raw RawRecorder. The second test
 * sets no token and checks that the backend's errno, and a port with nothing behind it, reach the
 * error methods.
 */
package com.bralefen.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.JsonCallback;
import com.bralefen.network.request.JsonHttpRequest;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.user.UserPrefs;
import com.lidroid.xutils.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {

    public static class Profile extends BaseBean {
        public String uid;
        public String nickname;
    }

    /** Names its three methods as several app callbacks do: onSuccess / onError / onFinish. */
    static class Recorder implements ResponseCallback<Profile> {
        /**
         * Call names in arrival order. Its toString, e.g. "[success, finish]", is what the tests
         * compare, and await stops once it holds one entry.
         */
        final List<String> calls = new ArrayList<String>();
        Profile bean;
        int errno;
        String errmsg;
        /**
         * Starts true and is ANDed on every call in record, so a single call off the main thread
         * leaves it false.
         */
        boolean onMainThread = true;

        @Override
        public void onSuccess(Profile result) {
            record("success", result);
        }

        @Override
        public void onError(HttpException error, int errno, String errmsg, Profile result) {
            record("error", result);
            this.errno = errno;
            this.errmsg = errmsg;
        }

        @Override
        public void onFinish(Profile result) {
            record("finish", result);
        }

        void record(String call, Profile result) {
            calls.add(call);
            bean = result;
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /** A raw implementer, as most app callbacks are: it casts to the type its own methods take. */
    static class RawRecorder implements ResponseCallback {
        final List<Profile> beans = new ArrayList<Profile>();

        @Override
        public void handleSuccess(Object result) {
            took((Profile) result);
        }

        public void took(Profile profile) {
            beans.add(profile);
        }
    }

    /**
     * Runs up to 200 rounds of 25 ms, about 5 seconds. Each round sleeps, then runs what was
     * posted to the main looper, and the loop stops once the list is non-empty. A timeout returns
     * quietly, so the assertions after it are what fail.
     */
    private static void await(List<?> calls) throws InterruptedException {
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Recorder send(String url) throws InterruptedException {
        Recorder recorder = new Recorder();
        HttpRequestHelper.asyncRequest(new HttpRequest<Profile>(1, url, recorder));
        await(recorder.calls);
        return recorder;
    }

    @Test
    public void replyReachesSuccessAndThirdMethodOrARawCallback() throws Exception {
        BackendState.Account account = BackendState.newAccount("13800000000", "pw", "Ann");
        UserPrefs.setToken(BackendState.issueToken(account));

        assertTrue(UserUrls2.FAST_LOGIN_URL.startsWith("https://127.0.0.1:"));
        Recorder https = send(UserUrls2.FAST_LOGIN_URL);
        // Success is followed by finish, and no other method runs.
        assertEquals("[success, finish]", https.calls.toString());
        assertEquals(account.uid, https.bean.uid);
        assertEquals("Ann", https.bean.nickname);
        assertTrue(https.onMainThread);

        RawRecorder raw = new RawRecorder();
        HttpRequestHelper.asyncRequest(new HttpRequest(1, UserUrls2.ME_URL, raw));
        await(raw.beans);
        // get(0) throws if no reply came within await's time.
        assertEquals("Ann", raw.beans.get(0).nickname);
    }

    @Test
    public void errnoOrFailureReachesErrorMethod() throws Exception {
        // No token is set in this test, so the backend answers with errno 1104.
        Recorder recorder = send(UserUrls2.FAST_LOGIN_URL);
        // On an errno reply only the error method runs, and finish is not called.
        assertEquals("[error]", recorder.calls.toString());
        assertEquals(1104, recorder.errno);
        assertEquals("token invalid", recorder.errmsg);
        // The error method still gets a Profile, but with its fields unset; a null bean would
        // throw here instead.
        assertNull(recorder.bean.uid);

        final List<Object[]> errors = new ArrayList<Object[]>();
        HttpRequestHelper.asyncRequest(new JsonHttpRequest(1, UserUrls2.FAST_LOGIN_URL, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onFailure(HttpException error, int errno, String errmsg, JSONObject result) {
                // errno is boxed to an Integer, which is what the assertion compares it with. The
                // message is read from the reply JSON, not from the errmsg argument.
                errors.add(new Object[]{errno, result.optString("errmsg")});
            }
        }));
        await(errors);
        assertEquals(1104, errors.get(0)[0]);
        assertEquals("token invalid", errors.get(0)[1]);

        // Nothing listens on loopback port 1, so the request fails without a reply and errno comes
        // through as -1.
        Recorder down = send("http://127.0.0.1:1/user/me");
        assertEquals("[error]", down.calls.toString());
        assertEquals(-1, down.errno);
    }
}
