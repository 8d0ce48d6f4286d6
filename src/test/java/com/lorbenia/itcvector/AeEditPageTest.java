package com.lorbenia.itcvector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbenia.itcvector.database.MatchingScoreEntity;
import com.lorbenia.itcvector.database.StoreDataEntity;
import com.lorbenia.itcvector.database.StoreDetailsEntity;
import com.lorbenia.itcvector.database.To_doEntity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AeEditPageTest extends AppTest {

    private static final int[] BRANDS = {R.id.players, R.id.american_club, R.id.total, R.id.stellar, R.id.editions};
    private static final int[] LOOSE = {R.id.players_loose, R.id.american_club_loose, R.id.total_loose, R.id.stellar_loose, R.id.editions_loose};
    private static final int[] GROUPS = {R.id.players_depend, R.id.american_club_depend, R.id.total_depend, R.id.stellar_depend,
            R.id.editions_depend, R.id.flake_premium_selling_price, R.id.berkeley_selling_price, R.id.bristol_selling_price,
            R.id.gold_flake_kings_selling_price};
    private static final String[] ROWS = "pl ac tt stl ed fpsp bksp gfksp btlsp".split(" ");

    private int fixes;

    @Before
    public void loginAsAe() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login("AE001");
    }

    private void todo(String id, String type) {
        To_doEntity todo = new To_doEntity();
        todo.setStoreId(id);
        todo.setStoreName("Store " + id);
        todo.setLandmark("Near " + id);
        todo.setStoreType(type);
        todo.setAdditionAgentId("AUD001");
        data.toBlocking().insert(todo);
    }

    private AeEditPage open(String id) {
        return Robolectric.buildActivity(AeEditPage.class, new Intent(app, AeEditPage.class).putExtra("storeid", id)).setup().get();
    }

    /** Waits for the TL's rows fetched from the server (every seeded TL here has Players). */
    private void waitForTlRows(AeEditPage page) {
        waitUntil(() -> (int) ReflectionHelpers.getField(page, "pltl") == 1);
    }

    private void fix(float accuracy) {
        fixes++;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.9 + fixes / 100.0);
        location.setLongitude(77.6);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis() + fixes * 1000L);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + fixes * 1_000_000_000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a picture through CameraTest; a null photo cancels the capture. */
    private CameraTest shoot(Activity page, Bitmap photo) {
        page.findViewById(R.id.take_pic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(608, request.requestCode);
        assertEquals(CameraTest.class.getName(), request.intent.getComponent().getClassName());
        CameraTest camera = Robolectric.buildActivity(CameraTest.class, request.intent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(camera).receiveResult(capture, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                photo == null ? null : new Intent().putExtra("data", photo));
        return camera;
    }

    private void photo(Activity page) {
        CameraTest camera = shoot(page, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadowOf(page).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), null);
    }

    private static void click(Activity page, int... ids) {
        for (int id : ids) {
            page.findViewById(id).performClick();
        }
    }

    private static String submit(Activity page) {
        ShadowToast.reset();
        page.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private Dialog submitForComparison(Activity page) {
        page.findViewById(R.id.submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Per compared row: "_root" gives G (green) or N, "_tl" and "_ae" the values shown. */
    private String compared(Dialog dialog, String part) {
        StringBuilder shown = new StringBuilder();
        for (String row : ROWS) {
            View view = dialog.findViewById(app.getResources().getIdentifier(row + part, "id", app.getPackageName()));
            if (view instanceof TextView) {
                shown.append(shown.length() == 0 ? "" : " ").append(((TextView) view).getText());
            } else {
                Object background = view.getBackground();
                shown.append(background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == Color.GREEN ? 'G' : 'N');
            }
        }
        return shown.toString();
    }

    private Map<Integer, String> rows(String storeId) {
        Map<Integer, String> rows = new TreeMap<>();
        for (StoreDataEntity row : data.select(StoreDataEntity.class).where(StoreDataEntity.STORE_ID.eq(storeId)).get().toList()) {
            assertEquals("AE001", row.getAgentId());
            rows.put(row.getAttributeId(), row.getAttributeValue());
        }
        return rows;
    }

    private boolean complete(String storeId) {
        return data.count(To_doEntity.class).where(To_doEntity.STORE_ID.eq(storeId))
                .and(To_doEntity.COMPLETE_FLAG.eq(true)).get().value() == 1;
    }

    @Test
    public void verifyingAStoreSavesItComparesItWithTheTlAndKeepsTheScore() throws Exception {
        tlStore("S1", "AUD001", "2024.01.02.10.00.00", 12.9, 77.6, "1", "1", "5", "loose", "2", "1", "6", "packet",
                "3", "1", "7", "loose", "13", "1", "14", "packet", "4", "1", "8", "loose",
                "10", "8", "11", "5", "9", "7", "12", "16", "15", "1", "17", "1");
        todo("S1", "Cigarette + Tea");
        AeEditPage page = open("S1");
        assertEquals("Store S1", ((TextView) page.findViewById(R.id.store_name)).getText().toString());
        assertEquals("Near S1", ((TextView) page.findViewById(R.id.landmark)).getText().toString());
        assertEquals(R.id.tea_shop, ((RadioGroup) page.findViewById(R.id.store_category)).getCheckedRadioButtonId());
        waitForTlRows(page);
        fix(10);
        photo(page);
        click(page, R.id.yes_sell_cigarette, R.id.players, R.id.players_loose, R.id.american_club, R.id.american_club_packet,
                R.id.total, R.id.total_loose, R.id.stellar, R.id.stellar_packet, R.id.editions, R.id.editions_loose,
                R.id.flake_premium_8, R.id.berkeley_5, R.id.bristol_7, R.id.gold_flake_kings_16, R.id.gold_flake_filter_10,
                R.id.yes_itc_hawker_reach);

        Dialog dialog = submitForComparison(page);

        assertEquals("GGGGGGGGG", compared(dialog, "_root"));
        assertEquals("1 1 1 1 1 8 5 16 7", compared(dialog, "_tl"));
        assertEquals("1 1 1 1 1 8 5 16 7", compared(dialog, "_ae"));
        assertEquals("100", ((TextView) dialog.findViewById(R.id.match_percent)).getText().toString());
        StoreDetailsEntity details = data.select(StoreDetailsEntity.class).get().first();
        assertEquals(Arrays.asList("S1", "Store S1", "Near S1", "Cigarette + Tea", "AE001"), Arrays.asList(details.getStoreId(),
                details.getStoreName(), details.getLandmark(), details.getStoreType(), details.getUpdationAgentId()));
        assertEquals("{1=1, 2=1, 3=1, 4=1, 5=loose, 6=packet, 7=loose, 8=loose, 9=7, 10=8, 11=5, 12=16, 13=1, 14=packet, 15=1, 16=10, 17=1}",
                rows("S1").toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(page::isFinishing);
        MatchingScoreEntity score = data.select(MatchingScoreEntity.class).get().first();
        assertEquals(Arrays.asList("S1", "AE001", "AUD001", "100"),
                Arrays.asList(score.getStoreId(), score.getAeId(), score.getTlId(), score.getTlMatchScore()));
        assertTrue(complete("S1"));
    }

    @Test
    public void theCameraPhotoIsKeptUnderTheStoreIdAndLetsSubmitGoOn() throws Exception {
        todo("S1", "Cigarette + Tea");
        AeEditPage page = open("S1");
        fix(10);
        File file = new File(ConstantValues.imagepath, "S1(1).jpeg");

        CameraTest cancelled = shoot(page, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        shadowOf(page).receiveResult(cancelled.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(file.exists());
        assertEquals("Take Picture", submit(page));

        CameraTest camera = shoot(page, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        assertEquals("S1(1)", camera.getIntent().getStringExtra("storeid"));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(camera.isFinishing());
        byte[] taken = Files.readAllBytes(file.toPath());
        shadowOf(page).receiveResult(camera.getIntent(), Activity.RESULT_OK, null);
        assertFalse(Arrays.equals(taken, Files.readAllBytes(file.toPath())));
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
        assertEquals("Select If Store Sell Cigarettes", submit(page));
    }

    @Test
    public void submitChecksTheFormInOrderAndANonSellerSkipsTheComparison() {
        todo("S3", "Kirana/General Store");
        AeEditPage page = open("S3");
        assertEquals(R.id.kirana_shop, ((RadioGroup) page.findViewById(R.id.store_category)).getCheckedRadioButtonId());
        type(page, R.id.store_name, "");
        type(page, R.id.landmark, "");
        ((RadioGroup) page.findViewById(R.id.store_category)).clearCheck();

        fix(26);
        assertEquals("Check Should Be A or B", submit(page));
        // the gate stops the tracker and starts it again a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fix(25);
        assertEquals("Enter Store Name", submit(page));
        type(page, R.id.store_name, "Corner Shop");
        assertEquals("Enter Landmark", submit(page));
        type(page, R.id.landmark, "Bus stand");
        assertEquals("Take Picture", submit(page));
        photo(page);
        assertEquals("Select Store Category", submit(page));
        click(page, R.id.paan_shop);
        assertEquals("Select If Store Sell Cigarettes", submit(page));
        click(page, R.id.yes_sell_cigarette);
        String[] names = {"Players", "American Club", "Total", "Stellar", "Editions"};
        for (int i = 0; i < BRANDS.length; i++) {
            click(page, BRANDS[i]);
            assertEquals("Select " + names[i] + " Stock Type", submit(page));
            click(page, LOOSE[i]);
        }
        assertEquals("Check If ITC Hawker Visit Store", submit(page));
        click(page, R.id.no_sell_cigarette);

        assertNull(submit(page));
        waitUntil(page::isFinishing);
        assertNull(ShadowDialog.getLatestDialog());
        StoreDetailsEntity details = data.select(StoreDetailsEntity.class).get().first();
        assertEquals(Arrays.asList("Corner Shop", "Bus stand", "Cigarette + Pan", "AE001", 25f), Arrays.asList(details.getStoreName(),
                details.getLandmark(), details.getStoreType(), details.getUpdationAgentId(), details.getAccuracy()));
        assertEquals(0, rows("S3").size());
        assertTrue(complete("S3"));
    }

    @Test
    public void eachMatchRuleColoursItsRowsAndTheScoreCountsTheGreenOnes() throws Exception {
        tlStore("S2", "AUD002", "2024.01.02.10.00.00", 12.9, 77.6, "1", "1", "5", "loose", "2", "1", "6", "loose",
                "3", "1", "7", "loose", "10", "7", "11", "6", "9", "6", "12", "15", "17", "1");
        todo("S2", "Cigarette + Pan");
        AeEditPage page = open("S2");
        assertEquals(R.id.paan_shop, ((RadioGroup) page.findViewById(R.id.store_category)).getCheckedRadioButtonId());
        waitForTlRows(page);
        fix(10);
        photo(page);
        click(page, R.id.yes_sell_cigarette, R.id.players, R.id.players_loose, R.id.total, R.id.total_loose,
                R.id.stellar, R.id.stellar_loose, R.id.flake_premium_8, R.id.berkeley_5, R.id.bristol_7,
                R.id.gold_flake_kings_na, R.id.no_itc_hawker_reach);

        Dialog dialog = submitForComparison(page);

        // pl/ac not green for TL only; tt/stl/ed not green for AE only; fpsp/bksp/gfksp not green for AE 8 on
        // TL 7 or AE none on a TL price (AE 5 on TL 6 is green); btlsp not green for any AE price but 6 on TL 6.
        assertEquals("1 1 1 0 0 7 6 15 6", compared(dialog, "_tl"));
        assertEquals("1 0 1 1 0 8 5 0 7", compared(dialog, "_ae"));
        assertEquals("GNGNGNGNN", compared(dialog, "_root"));
        assertEquals("44", ((TextView) dialog.findViewById(R.id.match_percent)).getText().toString());
    }

    @Test
    public void resetClearsBrandsAndPricesAndTwoBackPressesLeave() {
        AeEditPage page = open("S1");
        click(page, R.id.yes_sell_cigarette);
        for (int i = 0; i < BRANDS.length; i++) {
            click(page, BRANDS[i], LOOSE[i]);
        }
        click(page, R.id.flake_premium_7, R.id.berkeley_5, R.id.bristol_8, R.id.gold_flake_kings_15);

        page.onOptionsItemSelected(new RoboMenuItem(R.id.reset_data));

        for (int i = 0; i < BRANDS.length; i++) {
            assertFalse(((CompoundButton) page.findViewById(BRANDS[i])).isChecked());
            assertFalse(page.findViewById(LOOSE[i]).isEnabled());
        }
        for (int group : GROUPS) {
            assertEquals(-1, ((RadioGroup) page.findViewById(group)).getCheckedRadioButtonId());
        }
        page.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
