package ca.elvenix.SmartSchool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import butterknife.internal.DebouncingOnClickListener;

import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.login.LoginParams;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.ConfigParams;
import ca.elvenix.SmartSchool.server.ConfigResponse;
import ca.elvenix.SmartSchool.server.LoginResponse;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the replacement server, started once on a free port and
 * seeded afresh for each test. The settings point the config, region and geocoding clients at it,
 * and the cloud video storage's clients at its HTTPS listener.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static StubServer server;

    public static final String ADMIN = "admin@maplegrove.test";
    public static final String ADMIN_PASSWORD = "Admin@123";

    static {
        // Retrofit posts callbacks to the main looper only on Android's VM, as on a device.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, ServerTest.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            pointVideoStorage();
        } else {
            server.reseed();
        }
        System.setProperty("smartschool.config.url", server.url() + "/");
        System.setProperty("smartschool.region.url", server.url() + "/");
        System.setProperty("smartschool.geocoding.url", server.url() + "/");
        // The app as a device has it after its first configuration: AppApi reads the REST
        // server's address once, when it is first used, and keeps it for the process.
        ConfigParams result = new ConfigParams();
        result.setEnv("DEV");
        result.setApiurl(server.url());
        result.setApiVersion("1.2.0");
        ConfigResponse config = new ConfigResponse();
        config.setResult(result);
        SmartSchoolApp.getInstance().saveConfigs(config);
        assertEquals(server.url() + "/", AppApi.BASE_URL);
    }

    /**
     * Points the cloud video storage's SDK at the server: a certificate for 127.0.0.1 made once
     * per process and trusted by it, the server's HTTPS listener with that certificate, and the
     * SDK's regions override file (its endpoints setting) naming that listener for the storage and
     * its identity service in us-east-2.
     */
    private static void pointVideoStorage() throws Exception {
        String store = (String) System.getProperties().computeIfAbsent("smartschool.test.keystore", k -> {
            try {
                Path dir = Files.createTempDirectory("smartschool-tls");
                Path file = dir.resolve("stub.p12");
                dir.toFile().deleteOnExit();
                file.toFile().deleteOnExit();
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                        "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                        "-keystore", file.toString(), "-storepass", "stubpass")
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
                return file.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "stubpass".toCharArray());
        }
        KeyManagerFactory mine = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        mine.init(keys, "stubpass".toCharArray());
        TrustManagerFactory trusted = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trusted.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(mine.getKeyManagers(), trusted.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        String host = server.startSecure(tls);
        StringBuilder endpoints = new StringBuilder();
        for (String service : new String[] {"s3", "cognito-identity"}) {
            endpoints.append("<Endpoint><ServiceName>").append(service).append("</ServiceName>")
                    .append("<Http>false</Http><Https>true</Https><Hostname>").append(host).append("</Hostname></Endpoint>");
        }
        Path regions = Files.createTempFile("smartschool-regions", ".xml");
        regions.toFile().deleteOnExit();
        Files.write(regions, ("<XmlFile><Regions><Region><Name>us-east-2</Name><Domain>amazonaws.com</Domain>"
                + endpoints + "</Region></Regions></XmlFile>").getBytes("UTF-8"));
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.toString());
    }

    /**
     * ButterKnife's bound clicks let one click through and re-enable clicks with a message on the
     * main looper; Robolectric drops queued messages when a test ends, so a test that ends right
     * after a bound click would leave bound clicks dead in every later test.
     */
    @Before
    public void enableBoundClicks() throws Exception {
        enableBoundClick();
        // Material keeps the snackbar on screen in a static manager whose timeout died with the last
        // test's looper: a new one would wait behind it for ever.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /**
     * Lets the replies to this test's last requests reach its looper, which is emptied when the test
     * ends, so that none lands in the next test.
     */
    @After
    public void repliesLand() {
        letRepliesLand();
    }

    /** Lets the next ButterKnife-bound click through, as the looper message it waits for would. */
    protected static void enableBoundClick() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app as just installed: nothing stored. */
    protected static void forgetEverything() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_level_prefs", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** The user has granted every permission the app asks for. */
    protected static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Logs in through the app's login client and keeps the credential, as LoginActivity does. */
    protected static LoginResponse logIn(String userId, String password) throws Exception {
        LoginParams params = new LoginParams();
        params.setUserId(userId);
        params.setPassword(password);
        LoginResponse response = SmartSchoolApp.getInstance().getLoginApi().login(params).execute().body();
        SmartSchoolApp.getInstance().saveCredential(response);
        return response;
    }

    /** Runs the main looper until the activity starts another one, and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the snackbar the activity shows, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on other threads), then until
     * a reply the server has just sent has reached it too: a test checks the server's data before
     * the screen has had the answer.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out (latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
            }
            pause();
        }
        letRepliesLand();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until a reply the server has just sent has reached it (2 s at most). */
    private static void letRepliesLand() {
        long settled = System.currentTimeMillis() + 2000;
        while (server != null && !server.quiet(50) && System.currentTimeMillis() < settled) pause();
    }

    /** Steps of a test that may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while the server answers the method and path with an HTTP 500 error carrying the message, then gives the route its handler back. */
    protected static void whileFailing(String method, String path, String message, Steps steps) throws Exception {
        StubServer.Handler handler = server.route(method, path);
        server.on(method, path, req -> {
            throw new StubServer.Failure(500, message);
        });
        try {
            steps.run();
        } finally {
            server.on(method, path, handler);
        }
    }

    /** Runs the steps with the first request of the method to the path held until late opens (at most 15 s); asked turns true when it comes. The route is restored after. */
    protected static void whileHeld(String method, String path, AtomicBoolean asked, CountDownLatch late, Steps steps) throws Exception {
        StubServer.Handler load = server.route(method, path);
        server.on(method, path, req -> {
            if (!asked.getAndSet(true)) late.await(15, TimeUnit.SECONDS);
            return load.handle(req);
        });
        try {
            steps.run();
        } finally {
            late.countDown();
            server.on(method, path, load);
        }
    }

    /** Runs the main looper a little, so posted work is done. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lays the view's window out and scrolls the view into it, as a finger does before it touches. */
    protected static View reach(View view) {
        view.getRootView().requestLayout();
        settle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        return view;
    }

    /** Lays the window (an activity's or a dialog's) out as a frame does, then puts a finger down and up on the view's centre. */
    protected static void touch(Window.Callback window, View view) {
        view.getRootView().requestLayout();
        settle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
