/*
 * Drives the AE home screen under Robolectric against a local survey server, checking its
 * counters, data and image sync, logout and menu. Each test seeds the shared data store and the
 * image folders through the helpers here and opens the screen logged in as AE001. It taps buttons
 * only when a user could, then waits on toasts, log lines, table counts or the requests the server
 * recorded, since the sync work finishes in the background. Failure is brought about three ways: a
 * server path that answers with an error status, the address of a server already stopped, and a
 * shadowed ConnectivityManager with no active network.
 */
package com.lorbenia.itcvector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbenia.itcvector.database.ImageUrlEntity;
import com.lorbenia.itcvector.database.MapperInfoEntity;
import com.lorbenia.itcvector.database.MatchingScoreEntity;
import com.lorbenia.itcvector.database.StoreDataEntity;
import com.lorbenia.itcvector.database.StoreDetailsEntity;
import com.lorbenia.itcvector.database.ToDoVillagesEntity;
import com.lorbenia.itcvector.villagesactivities.VillageListActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import surveyserver.SurveyServer;

public class AEHomePageTest extends AppTest {

    /**
     * A fixed download URL kept as an image-url row; the sync must send it to the server
     * unchanged.
     */
    private static final String PHOTO_URL = "https://example.test/o/images%2FS1.jpeg?alt=media&token=t";

    /**
     * Sets the logged-in id to AE001 before building, because the counts and sync under test are
     * that agent's. setup() runs create, start and resume.
     */
    private AEHomePage open() {
        login("AE001");
        return Robolectric.buildActivity(AEHomePage.class).setup().get();
    }

    private static boolean tappable(AEHomePage home, int button) {
        View view = home.findViewById(button);
        return view.isEnabled() && view.isClickable();
    }

    /** Taps a button as the user can: only when it is enabled and clickable. */
    private static void tap(AEHomePage home, int button) {
        assertTrue(tappable(home, button));
        home.findViewById(button).performClick();
    }

    private static void dropNetwork(AEHomePage home) {
        // A null active network makes ProductApplication.isNetworkAvailable return false for every
        // later check by this app.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String shown(AEHomePage home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Formats millis as year, month, day, hour, minute and second joined by dots, the form the
     * survey times take in these tests.
     */
    private static String time(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * Only the id, agent, time and sync flag vary; the other fields are fixed values so each row
     * is complete.
     */
    private void store(String id, String agent, String time, boolean synced) {
        StoreDetailsEntity store = new StoreDetailsEntity();
        store.setStoreId(id);
        store.setStoreName("Store " + id);
        store.setStoreType("Cigarette + Tea");
        store.setLandmark("Near " + id);
        store.setUpdationAgentId(agent);
        store.setSurveyTime(time);
        store.setLatitude(22.5);
        store.setLongitude(88.3);
        store.setAccuracy(8f);
        store.setOwnerName("");
        store.setMobileNo("");
        store.setSyncStatus(synced);
        data.toBlocking().insert(store);
    }

    private void brandRow(String storeId, int attribute, String value, String time) {
        StoreDataEntity row = new StoreDataEntity();
        row.setStoreId(storeId);
        row.setAttributeId(attribute);
        row.setAttributeValue(value);
        row.setAgentId("AE001");
        row.setSurveyTime(time);
        data.toBlocking().insert(row);
    }

    private static byte[] queue(String folder, String name) throws IOException {
        // Each file holds the word photo plus its name, so the returned bytes identify it when
        // compared with what the server stored.
        byte[] bytes = ("photo " + name).getBytes();
        // mkdirs lets a test queue into a folder that does not exist yet.
        new File(folder).mkdirs();
        Files.write(new File(folder, name).toPath(), bytes);
        return bytes;
    }

    private static int filesIn(String folder) {
        return new File(folder).list().length;
    }

    /**
     * Counts log lines under the screen's aehomepage tag that begin with message, used to count
     * how often a sync step ran.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("aehomepage").stream().filter(log -> log.msg.startsWith(message)).count();
    }

    private void score(String storeId, String time) {
        MatchingScoreEntity score = new MatchingScoreEntity();
        score.setStoreId(storeId);
        score.setTlId("AUD001");
        score.setAeId("AE001");
        score.setTlMatchScore("80");
        score.setSurveyTime(time);
        data.toBlocking().insert(score);
    }

    /**
     * The sum of unsynced rows over the three tables the data sync sends.
     */
    private int unsynced() {
        return data.count(StoreDetailsEntity.class).where(StoreDetailsEntity.SYNC_STATUS.eq(false)).get().value()
                + data.count(StoreDataEntity.class).where(StoreDataEntity.SYNC_STATUS.eq(false)).get().value()
                + data.count(MatchingScoreEntity.class).where(MatchingScoreEntity.SYNC_STATUS.eq(false)).get().value();
    }

    /**
     * Sets both the shared constant and the firebase.storage.url system property, so a storage
     * address read from either points at url.
     */
    private static void pointStorageAt(String url) {
        ConstantValues.storage_url = url;
        System.setProperty("firebase.storage.url", url);
    }

    /**
     * Starts and then stops a server, so its URL names an address where nothing answers and calls
     * to it fail.
     */
    private static String closedUrl() {
        SurveyServer closed = SurveyServer.start(0);
        closed.stop();
        return closed.url();
    }

    @Test
    public void homeCountsTodaysSurveysPendingRowsAndImages() throws IOException {
        String today = time(System.currentTimeMillis());
        // S1 and S2 are the AE's surveys of today, S3 is a day earlier and S4 belongs to another
        // agent, so today's count is 2.
        store("S1", "AE001", today, false);
        store("S2", "AE001", today, true);
        store("S3", "AE001", time(System.currentTimeMillis() - 86400000L), false);
        store("S4", "AUD001", today, false);
        queue(ConstantValues.imagepath, "S1.jpeg");
        queue(ConstantValues.imagepath, "S2(1).jpeg");
        queue(ConstantValues.imageprocess, "S3.jpeg");

        AEHomePage home = open();

        assertEquals("2", shown(home, R.id.today_surveys_ae));
        // Pending counts the AE's unsynced stores, S1 and S3; S2 is synced and S4 belongs to
        // another agent.
        assertEquals("2", shown(home, R.id.data_sync_pending_ae));
        // Images pending counts files in both folders: two waiting in images plus one in process.
        assertEquals("3", shown(home, R.id.images_pending_ae));
    }

    @Test
    public void syncDataSendsStoresBrandsScoresAndUrlsAndMarksThemSynced() throws Exception {
        // tlStore adds a survey of S1 by AUD001, which the sync sends alongside the AE's S1 row as
        // tl_id next to ae_id.
        tlStore("S1", "AUD001", "2026.01.05.10.00.00", 22.5, 88.3, "1", "Gold Flake");
        String now = time(System.currentTimeMillis());
        store("S1", "AE001", now, false);
        store("S2", "", now, false);
        brandRow("S1", 1, "Classic", now);
        brandRow("S1", 9, "6", now);
        score("S1", now);
        ImageUrlEntity url = new ImageUrlEntity();
        url.setStoreId("S1");
        url.setImageUrl(PHOTO_URL);
        data.toBlocking().insert(url);
        AEHomePage home = open();
        // Only S1 counts as pending, because S2 was saved with no agent.
        assertEquals("1", shown(home, R.id.data_sync_pending_ae));

        tap(home, R.id.sync_data_ae);

        // Done once every table is synced, the image-url rows are gone after sending and the
        // counter shows 0.
        waitUntil(() -> unsynced() == 0 && data.count(ImageUrlEntity.class).get().value() == 0
                && "0".equals(shown(home, R.id.data_sync_pending_ae)));
        assertEquals("Sync Completed Successfully", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> stores = server.storeDetails();
        assertEquals(Arrays.asList("AUD001", "AE001", now), Arrays.asList(stores.get(0).get("tl_id"),
                stores.get(0).get("ae_id"), stores.get(0).get("ae_time")));
        // A row saved without an agent goes out under the logged-in AE.
        assertEquals("AE001", stores.get(1).get("tl_id"));
        // Filtered to AE001 so that only the brand rows seeded here are compared.
        assertEquals(Set.of("1=Classic", "9=6"), server.attributeRows().stream()
                .filter(row -> "AE001".equals(row.get("agent_id")))
                .map(row -> row.get("attribute_id") + "=" + row.get("attribute_value")).collect(Collectors.toSet()));
        assertEquals(List.of(Map.of("storeid", "S1", "tlid", "AUD001", "tl_match_score", "80", "time", now,
                "ae_id", "AE001")), server.matchScores());
        assertEquals(List.of(Map.of("storeid", "S1", "imageurl", PHOTO_URL)), server.imageUrls());

        // A score pending alone goes out once, though both sync paths ask for it.
        waitUntil(() -> logged("match sync completed") == 1);
        // The new score is added only after the first pass's match step has run, so it belongs to
        // the second tap alone.
        score("S2", now);
        tap(home, R.id.sync_data_ae);
        waitUntil(() -> logged("match sync completed") == 2);
        // The pause and idle give a duplicate send time to arrive, so exactly 2 responses and 2
        // stored scores show the second score went out once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged("match response="));
        assertEquals(2, server.matchScores().size());
    }

    @Test
    public void failedOrEmptyRepliesAndNoNetworkLeaveTheRowsUnsynced() {
        store("S1", "AE001", time(System.currentTimeMillis()), false);
        brandRow("S1", 1, "Classic", "2026.01.05.10.00.00");
        AEHomePage home = open();

        // The server's storage path answers the sync call with an error status: no body.
        ConstantValues.survey_url = server.url() + "storage/";
        tap(home, R.id.sync_data_ae);
        waitForToast("Error While Syncing");
        // Two unsynced rows, the store and its brand row, survive each failure.
        assertEquals(2, unsynced());

        // Clearing the toasts makes the next wait look for a new toast, not the one from the first
        // failure.
        ShadowToast.reset();
        // In this second failure the connection itself fails.
        ConstantValues.survey_url = closedUrl() + "tl_project/";
        tap(home, R.id.sync_data_ae);
        waitForToast("Error While Syncing");
        assertEquals(2, unsynced());

        ConstantValues.survey_url = server.url() + "tl_project/";
        dropNetwork(home);
        tap(home, R.id.sync_data_ae);
        waitForToast("Network Not Available");
        // The button stays tappable after the no-network tap, and the pending counter still reads
        // 1.
        assertTrue(tappable(home, R.id.sync_data_ae));
        assertEquals(2, unsynced());
        assertEquals("1", shown(home, R.id.data_sync_pending_ae));
        // None of the three attempts left a store or brand row on the server.
        assertTrue(server.storeDetails().isEmpty() && server.attributeRows().isEmpty());
    }

    @Test
    public void syncImagesUploadsEachQueuedPhotoInTurnFromTheFirstTap() throws Exception {
        byte[] tlPhoto = queue(ConstantValues.imagepath, "S1.jpeg");
        // Two photos for the same store, told apart by the (1) suffix, which the upload keeps in
        // the stored name.
        byte[] aePhoto = queue(ConstantValues.imagepath, "S1(1).jpeg");
        AEHomePage home = open();
        assertEquals("2", shown(home, R.id.images_pending_ae));

        tap(home, R.id.sync_images_ae);

        // Only a pass that a photo's move to the done folder starts can find the queue empty.
        waitForToast("Images updated successfully");
        assertArrayEquals(tlPhoto, server.storedFile("images/S1.jpeg"));
        assertArrayEquals(aePhoto, server.storedFile("images/S1(1).jpeg"));
        assertEquals(0, filesIn(ConstantValues.imagepath) + filesIn(ConstantValues.imageprocess));
        assertEquals("0", shown(home, R.id.images_pending_ae));
        waitUntil(() -> data.count(ImageUrlEntity.class).get().value() == 2);
        for (ImageUrlEntity url : data.select(ImageUrlEntity.class).get().toList()) {
            // The row not under S1 is the one for S1(1).jpeg.
            String name = url.getStoreId().equals("S1") ? "S1.jpeg" : "S1(1).jpeg";
            assertTrue(url.getImageUrl().startsWith(ConstantValues.storage_url + "images%2F" + name + "?alt=media"));
        }

        // The button can be tapped again after a pass and after a tap without network.
        dropNetwork(home);
        tap(home, R.id.sync_images_ae);
        waitForToast("Network Not Available");
        assertTrue(tappable(home, R.id.sync_images_ae));
    }

    @Test
    public void aFailedUploadStaysInProcessAndTheNextPassUploadsIt() throws IOException {
        byte[] photo = queue(ConstantValues.imagepath, "S3.jpeg");
        String storage = ConstantValues.storage_url;
        // Storage points at a dead address before the screen opens, so the first pass's upload
        // fails.
        pointStorageAt(closedUrl() + "storage/");
        AEHomePage home = open();

        tap(home, R.id.sync_images_ae);

        waitForToast("Error While Syncing Images");
        assertTrue(home.isImgError);
        // The failed photo has moved from images to process and stays there.
        assertTrue(new File(ConstantValues.imageprocess, "S3.jpeg").isFile());
        assertEquals(0, filesIn(ConstantValues.imagepath));
        assertNull(server.storedFile("images/S3.jpeg"));

        pointStorageAt(storage);
        // The next pass picks the photo up from process, not images.
        tap(home, R.id.sync_images_ae);
        waitForToast("Images updated successfully");
        assertArrayEquals(photo, server.storedFile("images/S3.jpeg"));
        assertEquals(0, filesIn(ConstantValues.imagepath) + filesIn(ConstantValues.imageprocess));
    }

    @Test
    public void logoutForgetsTheAeAndOpensTheLogin() {
        MapperInfoEntity kept = new MapperInfoEntity();
        kept.setAuditId("AE001");
        data.toBlocking().insert(kept);
        AEHomePage home = open();

        tap(home, R.id.logout_ae);

        // Logout removes the kept MapperInfo row and clears the shared id.
        assertEquals(0, data.count(MapperInfoEntity.class).get().value().intValue());
        assertEquals("", ConstantValues.audit_id);
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // A login started after logout finds no kept row, so it stays on the form instead of
        // opening a home page.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void menuShowsAboutAndOpensTheVillageList() {
        for (String name : new String[] {"Rampur", "Barasat"}) {
            ToDoVillagesEntity village = new ToDoVillagesEntity();
            village.setVillageName(name);
            // Only Rampur is complete, so the list should show Barasat first and Rampur with its
            // mark.
            village.setCompleteFlag(name.equals("Rampur"));
            data.toBlocking().insert(village);
        }
        AEHomePage home = open();

        shadowOf(home).clickMenuItem(R.id.about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.app_name)).getText().toString());
        assertEquals(ConstantValues.app_version, ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        shadowOf(home).clickMenuItem(R.id.village_mapping);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VillageListActivity.class.getName(), next.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(VillageListActivity.class, next).setup().get().findViewById(R.id.village_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Barasat", list.getAdapter().getItem(0));
        assertEquals("Rampur (Completed)", list.getAdapter().getItem(1));
    }
}
