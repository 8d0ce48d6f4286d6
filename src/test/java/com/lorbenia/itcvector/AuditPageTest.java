/*
 * Tests the auditor's audit page on top of the shared form tests: a full save, the location grade
 * gate, submit's order of checks with a double tap, and where the page takes its id when nobody
 * has logged in. openForm logs in as AUD001 before opening. The other tests call login and open
 * themselves. After waitForToast or waitUntil lets the save finish, saved rows are read back from
 * the entity store and toasts from ShadowToast.
 */
package com.lorbenia.itcvector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import com.lorbenia.itcvector.database.MapperInfoEntity;
import com.lorbenia.itcvector.database.StoreDataEntity;
import com.lorbenia.itcvector.database.StoreDetailsEntity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AuditPageTest extends StoreFormTest {

    /**
     * setup() runs create, start and resume, so the page is already showing when it is returned.
     */
    private AuditPage open() {
        return Robolectric.buildActivity(AuditPage.class).setup().get();
    }

    @Override
    AuditPage openForm() {
        login("AUD001");
        return open();
    }

    private static String grade(Activity page) {
        return ((TextView) page.findViewById(R.id.accuracy)).getText().toString();
    }

    /**
     * Inserts a row holding only the id, as LoginActivity keeps it, so the page finds it when it
     * opens.
     */
    private void keep(String id) {
        MapperInfoEntity kept = new MapperInfoEntity();
        kept.setAuditId(id);
        data.toBlocking().insert(kept);
    }

    /**
     * Checks the failed-open path: LoginActivity is started, the page finishes, the error toast is
     * shown and no kept id rows are left.
     */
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
        // Accuracy 12 grades A. This is the test's first fix, so its latitude is 12.9 + 1/100 =
        // 12.91, the value checked below.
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
        // A new store records the auditor as the adding agent and leaves the updating agent empty.
        // Accuracy and latitude come from the last fix.
        assertEquals(Arrays.asList("Corner Shop", "Bus stand", "Kirana/General Store", "AUD001", "", 12f, 12.91),
                Arrays.asList(details.getStoreName(), details.getLandmark(), details.getStoreType(),
                        details.getAdditionAgentId(), details.getUpdationAgentId(), details.getAccuracy(), details.getLatitude()));
        // TreeMap sorts rows by attribute id, so the string compared below does not depend on the
        // order the query returns.
        Map<Integer, String> rows = new TreeMap<>();
        for (StoreDataEntity row : data.select(StoreDataEntity.class).get().toList()) {
            assertEquals(Arrays.asList(details.getStoreId(), "AUD001", details.getSurveyTime()),
                    Arrays.asList(row.getStoreId(), row.getAgentId(), row.getSurveyTime()));
            rows.put(row.getAttributeId(), row.getAttributeValue());
        }
        // The expected string covers ids 1 to 17 in order, so a missing, extra or changed
        // attribute row fails the test.
        assertEquals("{1=1, 2=1, 3=1, 4=1, 5=packet, 6=loose, 7=packet, 8=packet, 9=8, 10=7, 11=5, 12=15, 13=1, 14=loose, 15=1, 16=11, 17=1}",
                rows.toString());
    }

    @Test
    public void theGradeFollowsTheBestFixAndOnlyAOrBPassesSubmit() {
        login("AUD001");
        AuditPage page = open();
        // No fix has been simulated yet, so after sixty seconds the page gives up and toasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Unable To Get Your Location", ShadowToast.getTextOfLatestToast());
        // From the checks below: accuracy under 15 grades A, 15 up to 25 grades B, and above 25
        // grades C.
        fix(26);
        assertEquals("Location : C", grade(page));
        assertEquals("Location Should Be A or B", submit(page));
        // the gate stops the tracker and starts it again a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fix(25);
        assertEquals("Location : B", grade(page));
        // A worse fix after a better one leaves the grade at B, because the best accuracy seen is
        // kept.
        fix(30);
        assertEquals("Location : B", grade(page));
        // With a B grade the location check passes, so submit moves on to the first form field.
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
        // Accuracy 20 grades B, which lets submit reach the form checks.
        fix(20);
        checkInOrder(page);

        // A second tap before the save ends can't insert the store again; it is told, not thrown.
        click(page, R.id.submit, R.id.submit);

        // Both toasts have to appear at some point, so showedToast is used rather than only the
        // latest toast.
        waitUntil(() -> ShadowToast.showedToast("details saved successfully")
                && ShadowToast.showedToast("Error While Saving Details"));
        assertTrue(page.isFinishing());
        StoreDetailsEntity details = data.select(StoreDetailsEntity.class).get().first();
        assertEquals(Arrays.asList("Corner Shop", "Cigarette + Pan", "AUD001"),
                Arrays.asList(details.getStoreName(), details.getStoreType(), details.getAdditionAgentId()));
        // Cigarettes were answered no at the end of checkInOrder, so only the details row is
        // written.
        assertEquals(0, data.count(StoreDataEntity.class).get().value().intValue());
    }

    @Test
    public void withoutATlLoginTheStoreIdComesFromTheKeptIdOrTheScreenGoesBackToLogin() {
        // No login call, so both static ids are still empty from startApp.
        keep("RYL001");
        AuditPage page = open();
        // take_pic starts the camera with the store id, which shows which id the page is using.
        page.findViewById(R.id.take_pic).performClick();
        assertTrue(shadowOf(page).getNextStartedActivityForResult().intent.getStringExtra("storeid").matches("RYL001\\d+"));
        assertEquals("RYL001", ConstantValues.audit_id);

        // Replaces the kept id with AM001, which the audit page does not accept.
        data.delete(MapperInfoEntity.class).get().value();
        keep("AM001");
        assertBackAtLogin(open());

        // The failed open deleted the kept row, so opening again with an empty table also goes
        // back to login.
        assertBackAtLogin(open());
    }


}
