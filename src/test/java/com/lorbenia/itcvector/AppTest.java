/*
 * Robolectric tests of the app share this base. Before each test it starts a new survey server,
 * points the image, process and complete paths into a temporary folder, clears the logged-in id,
 * and takes the application and its entity store. After each test it stops the server. Subclasses
 * drive activities, then call waitUntil or waitForToast to let background work and the main looper
 * settle. They call post or tlStore to put data on the server as another phone would.
 */
package com.lorbenia.itcvector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import launcher.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import surveyserver.SurveyServer;

/**
 * Runs the real application under Robolectric against the survey server stand-in, with the image
 * folder in a fresh temporary folder and nobody logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected SurveyServer server;
    protected ProductApplication app;
    protected ReactiveEntityStore<Persistable> data;

    @Before
    public void startApp() throws IOException {
        server = StartApp.startServer();
        ConstantValues.imagepath = folder.newFolder("images").getPath();
        // As on a fresh phone, where CameraTest has made only the image folder.
        ConstantValues.imageprocess = new File(folder.getRoot(), "process").getPath();
        ConstantValues.imagecomplete = new File(folder.getRoot(), "complete").getPath();
        // An empty id means nobody is logged in. Tests that need a user call login again with
        // their own id.
        login("");
        app = (ProductApplication) RuntimeEnvironment.getApplication();
        data = app.getData();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Both static ids are written together because the app reads the id from either class. Neither
     * is reset between tests, which is why startApp calls login("").
     */
    protected static void login(String id) {
        ProductApplication.audit_id = id;
        ConstantValues.audit_id = id;
    }

    /**
     * Lets background threads and the main looper run until the condition holds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is in wall-clock time because the work being waited for may run on real
        // background threads, and idle() does not move it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the main-looper tasks that are already due, so results posted back from
            // background threads are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared. If a later toast replaces the wanted one before a
        // poll sees it, the wait times out.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Posts a body to the server stand-in as the app would, e.g. what a TL's phone syncs.
     */
    protected String post(String call, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "tl_project/" + call).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A TL's store as synced from the TL's phone, with its attribute rows as id, value pairs.
     */
    protected void tlStore(String storeId, String tl, String time, double lat, double lng, String... rows) throws IOException {
        post("sync_store_details", "{\"values\":[{\"nameValuePairs\":{\"store_id\":\"" + storeId
                + "\",\"store_name\":\"Store " + storeId + "\",\"landmark\":\"Near " + storeId
                + "\",\"store_type\":\"Cigarette + Tea\",\"updation_agent_id\":\"" + tl
                + "\",\"latitude\":" + lat + ",\"longitude\":" + lng + ",\"accuracy\":10.0,\"mobile\":\"\",\"time\":\""
                + time + "\",\"owner_name\":\"\"}}]}");
        // rows must come in id, value pairs, so an odd length throws
        // ArrayIndexOutOfBoundsException. rows[i] goes into the JSON as a bare number and rows[i +
        // 1] as a string. For example, the pairs "1", "1", "5", "packet" send two attribute rows.
        StringBuilder body = new StringBuilder("{\"values\":[");
        for (int i = 0; i < rows.length; i += 2) {
            body.append(i == 0 ? "" : ",").append("{\"nameValuePairs\":{\"store_id\":\"").append(storeId)
                    .append("\",\"attribute_id\":").append(rows[i]).append(",\"attribute_value\":\"").append(rows[i + 1])
                    .append("\",\"agent_id\":\"").append(tl).append("\",\"time\":\"").append(time).append("\"}}");
        }
        // This is posted even when rows is empty, as a values array with no entries.
        post("sync_store_data", body.append("]}").toString());
    }
}
