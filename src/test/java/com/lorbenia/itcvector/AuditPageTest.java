package com.lorbenia.itcvector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbenia.itcvector.database.MapperInfoEntity;
import com.lorbenia.itcvector.database.StoreDataEntity;
import com.lorbenia.itcvector.database.StoreDetailsEntity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class AuditPageTest extends AppTest {

    private static final int[] BRANDS = {R.id.players, R.id.american_club, R.id.total, R.id.stellar, R.id.editions};
    private static final int[] LOOSE = {R.id.players_loose, R.id.american_club_loose, R.id.total_loose, R.id.stellar_loose, R.id.editions_loose};
    private static final int[] GROUPS = {R.id.players_depend, R.id.american_club_depend, R.id.total_depend, R.id.stellar_depend,
            R.id.editions_depend, R.id.flake_premium_selling_price, R.id.berkeley_selling_price, R.id.bristol_selling_price,
            R.id.gold_flake_kings_selling_price};

    private int fixes;

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private AuditPage open() {
        return Robolectric.buildActivity(AuditPage.class).setup().get();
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

    private void photo(Activity page) {
        page.findViewById(R.id.take_pic).performClick();
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        CameraTest camera = Robolectric.buildActivity(CameraTest.class, request).setup().get();
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        shadowOf(page).receiveResult(request, shadowOf(camera).getResultCode(), null);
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

    private static String grade(Activity page) {
        return ((TextView) page.findViewById(R.id.accuracy)).getText().toString();
    }

    private void keep(String id) {
        MapperInfoEntity kept = new MapperInfoEntity();
        kept.setAuditId(id);
        data.toBlocking().insert(kept);
    }

    private void assertBackAtLogin(AuditPage page) {
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertEquals("Login Error Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data.count(MapperInfoEntity.class).get().value().intValue());
    }

    @Test
    public void auditingANewStoreSavesItsDetailsAndAttributeRows() {
        login("AUD001");
        AuditPage page = open();
        fix(12);
        type(page, R.id.store_name, "Corner Shop");
        type(page, R.id.landmark, "Bus stand");
        photo(page);
        click(page, R.id.kirana_shop, R.id.yes_sell_cigarette, R.id.players, R.id.players_packet, R.id.american_club,
                R.id.american_club_loose, R.id.total, R.id.total_packet, R.id.stellar, R.id.stellar_loose, R.id.editions,
                R.id.editions_packet, R.id.flake_premium_7, R.id.berkeley_5, R.id.bristol_8, R.id.gold_flake_kings_15,
                R.id.gold_flake_filter_11, R.id.yes_itc_hawker_reach);

        page.findViewById(R.id.submit).performClick();

        waitForToast("details saved successfully");
        assertTrue(page.isFinishing());
        StoreDetailsEntity details = data.select(StoreDetailsEntity.class).get().first();
        assertTrue(details.getStoreId().matches("AUD001\\d+"));
        assertEquals(Arrays.asList("Corner Shop", "Bus stand", "Kirana/General Store", "AUD001", "", 12f, 12.91),
                Arrays.asList(details.getStoreName(), details.getLandmark(), details.getStoreType(),
                        details.getAdditionAgentId(), details.getUpdationAgentId(), details.getAccuracy(), details.getLatitude()));
        Map<Integer, String> rows = new TreeMap<>();
        for (StoreDataEntity row : data.select(StoreDataEntity.class).get().toList()) {
            assertEquals(Arrays.asList(details.getStoreId(), "AUD001", details.getSurveyTime()),
                    Arrays.asList(row.getStoreId(), row.getAgentId(), row.getSurveyTime()));
            rows.put(row.getAttributeId(), row.getAttributeValue());
        }
        assertEquals("{1=1, 2=1, 3=1, 4=1, 5=packet, 6=loose, 7=packet, 8=packet, 9=8, 10=7, 11=5, 12=15, 13=1, 14=loose, 15=1, 16=11, 17=1}",
                rows.toString());
    }

    @Test
    public void theGradeFollowsTheBestFixAndOnlyAOrBPassesSubmit() {
        login("AUD001");
        AuditPage page = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Unable To Get Your Location", ShadowToast.getTextOfLatestToast());
        fix(26);
        assertEquals("Location : C", grade(page));
        assertEquals("Location Should Be A or B", submit(page));
        // the gate stops the tracker and starts it again a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fix(25);
        assertEquals("Location : B", grade(page));
        fix(30);
        assertEquals("Location : B", grade(page));
        assertEquals("Enter Store Name", submit(page));
        fix(15);
        assertEquals("Location : B", grade(page));
        fix(14.9f);
        assertEquals("Location : A", grade(page));
    }

    @Test
    public void submitChecksTheFormInOrderAndANonSellerSavesOnlyTheDetails() {
        login("AUD001");
        AuditPage page = open();
        fix(20);
        assertEquals("Enter Store Name", submit(page));
        type(page, R.id.store_name, "Corner Shop");
        assertEquals("Enter Landmark", submit(page));
        type(page, R.id.landmark, "Bus stand");
        assertEquals("Take Picture", submit(page));
        photo(page);
        assertEquals("Select Store Category", submit(page));
        click(page, R.id.tea_shop);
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

        submit(page);

        waitForToast("details saved successfully");
        assertTrue(page.isFinishing());
        StoreDetailsEntity details = data.select(StoreDetailsEntity.class).get().first();
        assertEquals(Arrays.asList("Corner Shop", "Cigarette + Tea", "AUD001"),
                Arrays.asList(details.getStoreName(), details.getStoreType(), details.getAdditionAgentId()));
        assertEquals(0, data.count(StoreDataEntity.class).get().value().intValue());
    }

    @Test
    public void withoutATlLoginTheStoreIdComesFromTheKeptIdOrTheScreenGoesBackToLogin() {
        keep("RYL001");
        AuditPage page = open();
        page.findViewById(R.id.take_pic).performClick();
        assertTrue(shadowOf(page).getNextStartedActivityForResult().intent.getStringExtra("storeid").matches("RYL001\\d+"));
        assertEquals("RYL001", ConstantValues.audit_id);

        data.delete(MapperInfoEntity.class).get().value();
        keep("AM001");
        assertBackAtLogin(open());

        assertBackAtLogin(open());
    }

    @Test
    public void resetClearsBrandsAndPricesAndTwoBackPressesLeave() {
        login("AUD001");
        AuditPage page = open();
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
