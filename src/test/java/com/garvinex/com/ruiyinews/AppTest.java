package com.garvinex.com.ruiyinews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.http.OkHttpManager;
import com.garvinex.com.ruiyinews.utils.SignUtil;
import com.google.gson.JsonParser;

import com.garvinex.com.ruiyinews.server.ApiServer;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in once and points the app at it; the app itself is started the way
 * Android starts it, from the manifest's launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("ruiyinews.api.url", server.baseUrl());
        }
    }

    /** Lets the app's calls in flight answer within this test, not in the next test's set-up. */
    @After
    public void finishCalls() throws InterruptedException {
        callsAnswered();
    }

    /** Waits until the app has no calls in flight and the main thread has run their answers. */
    static void callsAnswered() throws InterruptedException {
        Dispatcher calls = OkHttpManager.getInstance().getClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * A load-more while the phone is off line, with nothing cached: the app's cache interceptor
     * answers it with an error status. The phone is back on line when this returns.
     */
    static void loadMoreOffline(SwipeToLoadLayout swipe) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        OkHttpManager.getInstance().getClient().cache().evictAll();
        shadowOf(cm).setActiveNetworkInfo(null);
        swipe.setLoadingMore(true);
        idle(10);
        callsAnswered();
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    /**
     * An off-line load-more that ends and skips no page: scrolled down to a row, the next pull
     * shows the next page below it, with this many rows in all.
     */
    static void loadMoreAfterOffline(RecyclerView list, SwipeToLoadLayout swipe, int scrollTo, int rows) throws Exception {
        loadMoreOffline(swipe);
        list.scrollToPosition(scrollTo);
        idle(50);
        swipe.setLoadingMore(true);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    /** The launcher activity, created, started and resumed. */
    protected static <T extends Activity> T launch() throws Exception {
        return AppTest.<T>launchWithController().get();
    }

    /** The same, with its controller, for a test that also ends it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launchWithController() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(10);
    }

    /** POSTs a form to the stand-in, signed over its values in order; answers the JSON. */
    static String post(String path, String... kv) throws Exception {
        String time = String.valueOf(System.currentTimeMillis()), values = "";
        StringBuilder form = new StringBuilder("addition=" + time);
        for (int i = 0; i < kv.length; i += 2) {
            values += kv[i + 1];
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        form.append("&key=").append(SignUtil.sign(Arrays.asList(values), time));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Registers the phone (password "secret1") through the API; answers its token. */
    static String register(String phone) throws Exception {
        post("user/send-msg.html", "phone", phone);
        String json = post("user/regis.html", "phone", phone, "password", "secret1", "verify", server.lastCode(phone));
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /** A new registered user, signed in the way SignInActivity stores it; answers the phone. */
    static String signedIn() throws Exception {
        String phone = newPhone();
        BaseApplication.saveAccessToken(register(phone));
        BaseApplication.saveUserInfo(server.users.get(phone).nickName, null, phone);
        return phone;
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
