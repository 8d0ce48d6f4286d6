/*
 * Robolectric tests drive the area manager dashboard while logged in as AM001. Each test seeds TL
 * and AE store visits and match scores, opens the activity through open, and then reads counters,
 * spinner entries and map marker titles from its views. Reads are reliable only after settle: the
 * team must fill the spinners and the loading dialog must close first. Every row stamped NOW falls
 * inside the dashboard's default one-day range, and the 2020 row only enters once the from date is
 * moved back.
 */
package com.lorbenia.itcvector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorbenia.itcvector.database.MapperInfoEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AMDashboardTest extends AppTest {

    /**
     * Uses the dotted timestamp format of seeded visit times and is computed once at class load.
     * The default from and to fields are asserted to equal TODAY, so rows stamped NOW are in
     * range.
     */
    private static final String NOW = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss", Locale.ENGLISH).format(new Date());
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

    /**
     * Login happens before the activity is built because setup starts loading straight away.
     * settle then blocks until that load has been shown.
     */
    private AMDashboard open() {
        login("AM001");
        AMDashboard activity = Robolectric.buildActivity(AMDashboard.class).setup().get();
        settle(activity);
        return activity;
    }

    /** Waits until the team is in the spinners and the dashboard's last reload has been shown. */
    private void settle(AMDashboard a) {
        // A count above one rules out a spinner that is still empty or holds a single entry. The
        // last position is Total, as the narrowed TL list in the AE test shows. The dialog check
        // waits out the reload that the selection triggers.
        waitUntil(() -> a.tlSpinner.getSelectedItemPosition() == a.tlSpinner.getCount() - 1
                && a.tlSpinner.getCount() > 1 && !a.iosDialog.isShowing());
    }

    private static String text(AMDashboard a, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> items(Spinner spinner) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Casts each entry to String, so this works only for adapters that hold strings.
            list.add((String) spinner.getItemAtPosition(i));
        }
        return list;
    }

    private static List<String> markers(AMDashboard a) {
        List<String> titles = new ArrayList<>();
        // The getMapAsync callback is queued on the main looper. The idle call below runs it,
        // because without that call the returned list would still be empty.
        a.mapFragment.getMapAsync(map -> map.getMarkers().forEach(m -> titles.add(m.getTitle())));
        shadowOf(Looper.getMainLooper()).idle();
        return titles;
    }

    @Test
    public void showsTheTeamsStoresInTheDateRange() throws Exception {
        // S1 and S2 are TL visits stamped now. S3 is dated 2020, so it stays out until the from
        // date moves back. The AE001 visit to S1 feeds the AE audit counter.
        tlStore("S1", "AUD001", NOW, 12.1, 77.1, "1", "1");
        tlStore("S2", "RYL002", NOW, 12.2, 77.2, "1", "1");
        tlStore("S3", "AUD002", "2020.01.15.10.00.00", 12.3, 77.3, "1", "1");
        tlStore("S1", "AE001", NOW, 12.1, 77.1);
        // The two scores average to (80 + 65) / 2 = 72.5, which is the matching percent asserted
        // below.
        post("sync_match_data", "[{\"storeid\":\"S1\",\"tlid\":\"AUD001\",\"tl_match_score\":\"80\",\"ae_id\":\"AE001\"},"
                + "{\"storeid\":\"S2\",\"tlid\":\"RYL002\",\"tl_match_score\":\"65\",\"ae_id\":\"AE002\"}]");

        AMDashboard a = open();

        // Two AEs followed by Total. With the TL spinner holding 9 entries, Total is the ninth.
        assertEquals(List.of("Tomas Okafor", "Sunita Varga", "Total"), items(a.aeSpinner));
        assertEquals(9, a.tlSpinner.getCount());
        assertEquals("Ines Takahashi", a.tlSpinner.getItemAtPosition(7));
        assertEquals(TODAY + " " + TODAY, text(a, R.id.from) + " " + text(a, R.id.to));
        // Counts 2 stores in range, 2 Players stores (each seeded with attribute 1 set to 1), a
        // 72.5 average and 1 AE-audited store.
        assertEquals("2 2 72.5 1", text(a, R.id.no_of_stores) + " " + text(a, R.id.pl_stores) + " "
                + text(a, R.id.matching_percent) + " " + text(a, R.id.ae_audit_stores));
        assertEquals(List.of("Store S1", "Store S2"), markers(a));

        View map = a.findViewById(R.id.map_am_dashboard);
        // The map starts hidden, and each click on the toggle flips its visibility.
        assertEquals(View.GONE, map.getVisibility());
        a.findViewById(R.id.map_data_toggle).performClick();
        assertEquals(View.VISIBLE, map.getVisibility());
        a.findViewById(R.id.map_data_toggle).performClick();
        assertEquals(View.GONE, map.getVisibility());

        a.findViewById(R.id.from).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 means January and the field shows 2020-01-01.
        picker.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The from field changes on the positive button, but the counters wait for the separate
        // refresh click.
        waitUntil(() -> text(a, R.id.from).equals("2020-01-01"));
        a.findViewById(R.id.refresh_data_am).performClick();
        // The refresh click shows the loading dialog before the reload finishes.
        assertTrue(a.iosDialog.isShowing());
        // The wider range takes in S3 from 2020-01-15, giving 3 stores and 3 markers.
        waitUntil(() -> text(a, R.id.no_of_stores).equals("3") && !a.iosDialog.isShowing());
        assertEquals("3", text(a, R.id.pl_stores));
        assertEquals(List.of("Store S1", "Store S2", "Store S3"), markers(a));
    }

    @Test
    public void eachAttributeRowLandsInItsCounter() throws Exception {
        // counts: first value 1 store, second value 2 stores, values the screen drops 1 store;
        // Bristol at 7 (1 store) adds to Bristol at 8
        tlStore("S1", "AUD001", NOW, 12.1, 77.1, "1", "1", "2", "1", "3", "1", "4", "1", "9", "6", "10", "7",
                "11", "5", "12", "15", "13", "1", "16", "10");
        tlStore("S2", "AUD002", NOW, 12.2, 77.2, "2", "1", "3", "1", "4", "1", "9", "8", "10", "8", "11", "6",
                "12", "16", "13", "1", "15", "1", "16", "11");
        tlStore("S3", "AUD003", NOW, 12.3, 77.3, "3", "1", "4", "1", "9", "8", "10", "8", "11", "6", "12", "16",
                "15", "1", "16", "11");
        tlStore("S4", "RYL001", NOW, 12.4, 77.4, "4", "1", "9", "7", "10", "9", "11", "7", "12", "17", "15", "1", "16", "12");

        AMDashboard a = open();

        StringBuilder shown = new StringBuilder();
        // The order of the ids fixes the order of the expected string below.
        for (int id : new int[] {R.id.pl_stores, R.id.ac_stores, R.id.tt_stores, R.id.ed_stores, R.id.br_6_stores,
                R.id.br_7_8_stores, R.id.fprp_stores, R.id.fphp_stores, R.id.bklrp_stores, R.id.bklhp_stores,
                R.id.fl_7_stores, R.id.fl_8_stores, R.id.ft_10_stores, R.id.ft_11_stores, R.id.stellar_stores,
                R.id.itc_hawker_reach_ae_dashboard}) {
            shown.append(text(a, id)).append(' ');
        }
        // Traced for the first figures: PL (attribute 1) is set only in S1, giving 1. ED
        // (attribute 4) is in all four stores, giving 4. BR 7/8 adds S2 and S3 at 8 to S4 at 7,
        // giving 3.
        assertEquals("1 2 3 4 1 3 1 2 1 2 1 2 1 2 2 3 ", shown.toString());
    }

    @Test
    public void choosingAnAeNarrowsTheTlsAndCountsItsTotal() throws Exception {
        tlStore("S1", "AUD003", NOW, 12.1, 77.1, "1", "1");
        tlStore("S2", "RYL001", NOW, 12.2, 77.2, "1", "1");
        tlStore("S3", "RYL002", NOW, 12.3, 77.3, "1", "1");
        post("sync_match_data", "[{\"storeid\":\"S1\",\"tlid\":\"AUD003\",\"tl_match_score\":\"90\",\"ae_id\":\"AE001\"},"
                + "{\"storeid\":\"S2\",\"tlid\":\"RYL001\",\"tl_match_score\":\"60\",\"ae_id\":\"AE002\"},"
                + "{\"storeid\":\"S3\",\"tlid\":\"RYL002\",\"tl_match_score\":\"70\",\"ae_id\":\"AE002\"}]");
        AMDashboard a = open();
        // Maya Castell's only scored store is S1 at 90, so the wait on 90.0 shows that the TL
        // selection reloaded the counters.
        a.tlSpinner.setSelection(items(a.tlSpinner).indexOf("Maya Castell"));
        waitUntil(() -> text(a, R.id.matching_percent).equals("90.0") && !a.iosDialog.isShowing());

        // Position 1 is the AE whose id, AE002, shows up in the logged request checked below.
        a.aeSpinner.setSelection(1);
        // The TL list narrows to AE002's two TLs plus Total. S2 and S3 give 2 stores and (60 + 70)
        // / 2 = 65.0.
        waitUntil(() -> a.tlSpinner.getCount() == 3 && text(a, R.id.no_of_stores).equals("2") && !a.iosDialog.isShowing());
        assertEquals(List.of("Karl Mendoza", "Ines Takahashi", "Total"), items(a.tlSpinner));
        assertEquals("Total", a.tlSpinner.getSelectedItem());
        String request = "";
        // Keeps the last log message that starts with "object=", which is the most recent request
        // body under the activity's tag.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(a.TAG)) {
            if (log.msg.startsWith("object=")) request = log.msg;
        }
        // The request itself is the failure message, so a mismatch prints what was actually sent.
        assertTrue(request, request.contains("\"tl_name\":\"Total\",\"ae_id\":\"AE002\""));
        assertEquals("2 65.0", text(a, R.id.no_of_stores) + " " + text(a, R.id.matching_percent));
    }

    @Test
    public void logoutForgetsTheAm() {
        // A stored mapper row for AM001. After logout the table must be empty.
        MapperInfoEntity kept = new MapperInfoEntity();
        kept.setAuditId("AM001");
        data.toBlocking().insert(kept);
        AMDashboard a = open();

        shadowOf(a).clickMenuItem(R.id.logout_am);

        assertEquals(0, data.count(MapperInfoEntity.class).get().value().intValue());
        // Logout also clears the shared audit id, starts the login screen and finishes the
        // dashboard.
        assertEquals("", ConstantValues.audit_id);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
