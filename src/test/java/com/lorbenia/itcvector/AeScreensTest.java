/*
 * Robolectric tests of the AE's survey list, dashboard and team screens. Each is reached by
 * logging in as AE001, clicking its button on the AE home page and building the screen from the
 * intent that was started. The survey test checks which TL stores are listed and that the list
 * reloads on resume. The dashboard tests read the grid of per-TL counters, the shared horizontal
 * scroll and the call intents. The team tests edit rows and check that only changed TLs reach the
 * server.
 */
package com.lorbenia.itcvector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorbenia.itcvector.database.To_doEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The AE's survey list, dashboard and team, each opened from its button on the AE's home. */
public class AeScreensTest extends AppTest {

    /**
     * Checking the intent's target proves the button leads to the screen. The controller is
     * returned so tests can drive pause and resume.
     */
    private <T extends Activity> ActivityController<T> openFromHome(int button, Class<T> screen) {
        login("AE001");
        AEHomePage home = Robolectric.buildActivity(AEHomePage.class).setup().get();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static View cell(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait for it or scroll it into view first.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String row(RecyclerView list, int row) {
        StringBuilder text = new StringBuilder();
        // Joins seven cells with spaces and adds none after total. An empty label yields a leading
        // space, as in " Alex Blake ...".
        for (int id : new int[] {R.id.no_of_stores, R.id.tl_1, R.id.tl_2, R.id.tl_3, R.id.tl_4, R.id.tl_5, R.id.total}) {
            text.append(((TextView) cell(list, row, id)).getText()).append(id == R.id.total ? "" : " ");
        }
        return text.toString();
    }

    /**
     * Scrolls a row sideways. Robolectric's legacy graphics never draw a frame, so the window's
     * scroll notification that a frame sends is sent here.
     */
    private static void scroll(RecyclerView list, int row, int x) {
        cell(list, row, R.id.horizontal_scroll_ae_total).scrollTo(x, 0);
        // Calls the hidden observer method by reflection, then idles the looper so the listeners'
        // posted work runs.
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void surveyListsTheTlsStoresNotYetDone() throws Exception {
        tlStore("S1", "AUD001", "2026.01.02.10.00.00", 12.1, 77.1);
        tlStore("S2", "AUD002", "2026.01.02.10.00.00", 12.2, 77.2);
        tlStore("S3", "RYL001", "2026.01.02.10.00.00", 12.3, 77.3);
        tlStore("S4", "AUD003", "2026.01.02.10.00.00", 12.4, 77.4);
        tlStore("S4", "AE001", "2026.01.03.10.00.00", 12.4, 77.4);
        // Only S1 and S5 are expected. S2 has a completed to-do row, S4 has an AE001 visit, and
        // S3's RYL001 visit is not listed.
        tlStore("S5", "AUD006", "2026.01.02.10.00.00", 12.5, 77.5);
        To_doEntity done = new To_doEntity();
        done.setStoreId("S2");
        done.setStoreName("old name");
        done.setCompleteFlag(true);
        // The stale name checks that loading rewrites the row's name while keeping its completion
        // flag.
        data.toBlocking().insert(done);

        ActivityController<StoreListActivity> controller = openFromHome(R.id.survey_ae, StoreListActivity.class);
        StoreListActivity list = controller.get();
        waitUntil(() -> list.storeList.getCount() == 2);

        // Each entry is the store name and landmark joined by a newline.
        assertEquals("Store S1\nNear S1", list.storeList.getItemAtPosition(0));
        assertEquals("Store S5\nNear S5", list.storeList.getItemAtPosition(1));
        To_doEntity kept = data.select(To_doEntity.class).where(To_doEntity.STORE_ID.eq("S2")).get().first();
        assertEquals("Store S2", kept.getStoreName());
        assertTrue(kept.getCompleteFlag());

        // A null view is enough for the click listener, which starts the edit page with the store
        // id.
        list.storeList.performItemClick(null, 0, 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AeEditPage.class.getName(), edit.getComponent().getClassName());
        assertEquals("S1", edit.getStringExtra("storeid"));

        To_doEntity s1 = data.select(To_doEntity.class).where(To_doEntity.STORE_ID.eq("S1")).get().first();
        // Marking S1 done and cycling pause and resume shows that the list reloads on resume,
        // dropping to S5 alone.
        s1.setCompleteFlag(true);
        data.toBlocking().update(s1);
        controller.pause().resume();
        assertEquals(1, list.storeList.getCount());
        assertEquals("Store S5\nNear S5", list.storeList.getItemAtPosition(0));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void dashboardCountsEachTlsStores() throws Exception {
        String t = "2026.01.02.10.00.00";
        tlStore("A1", "AUD001", t, 12.1, 77.1, "1", "1", "2", "1", "9", "6", "10", "7");
        tlStore("A2", "AUD001", t, 12.2, 77.2, "9", "7");
        tlStore("B1", "AUD002", t, 12.3, 77.3, "3", "1", "4", "1", "9", "8", "10", "8");
        tlStore("E1", "AUD005", t, 12.4, 77.4, "10", "9");
        tlStore("F1", "AUD006", t, 12.5, 77.5, "1", "1");
        tlStore("R1", "RYL001", t, 12.6, 77.6, "1", "1");

        AEDashBoard dashboard = openFromHome(R.id.dashboard_ae, AEDashBoard.class).get();
        RecyclerView list = dashboard.recyclerView;
        waitUntil(() -> list.getAdapter().getItemCount() == 12 && list.findViewHolderForAdapterPosition(11) != null);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            rows.add(row(list, i));
        }
        // Traced: Alex has A1 and A2, giving 2 stores. BR @ 6 and @ 7 come from A1's 9=6 and A2's
        // 9=7, and E1's 10=9 lands in Evan's FL @ 9. F1 and R1 appear in no column, so the total
        // is 4.
        assertEquals(List.of(" Alex Blake Casey Dana Evan Total", " 2 1 0 0 1 4", "PL 1 0 0 0 0 1", "AC 1 0 0 0 0 1",
                "TT 0 1 0 0 0 1", "ED 0 1 0 0 0 1", "BR @ 6 1 0 0 0 0 1", "BR @ 7 1 0 0 0 0 1", "BR @ 8 0 1 0 0 0 1",
                "FL @ 7 1 0 0 0 0 1", "FL @ 8 0 1 0 0 0 1", "FL @ 9 0 0 0 0 1 1"), rows);

        // Scrolling one row to 60 moves every row to the same offset.
        scroll(list, 3, 60);
        for (int i = 0; i < 12; i++) {
            assertEquals(60, cell(list, i, R.id.horizontal_scroll_ae_total).getScrollX());
        }

        // The header's TL cells each start an ACTION_CALL, and tl_1 to tl_3 dial consecutive
        // numbers in column order.
        cell(list, 0, R.id.tl_3).performClick();
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100002", call.getDataString());
        cell(list, 0, R.id.tl_1).performClick();
        assertEquals("tel:5550100000", shadowOf(dashboard).getNextStartedActivity().getDataString());
        cell(list, 0, R.id.tl_2).performClick();
        assertEquals("tel:5550100001", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void dashboardRowsKeepTheirOffsetLabelAndNoCallWhenTheListScrolls() throws Exception {
        tlStore("A1", "AUD001", "2026.01.02.10.00.00", 12.1, 77.1, "1", "1");
        AEDashBoard dashboard = openFromHome(R.id.dashboard_ae, AEDashBoard.class).get();
        RecyclerView list = dashboard.recyclerView;
        waitUntil(() -> list.getAdapter().getItemCount() == 12 && list.findViewHolderForAdapterPosition(0) != null);
        scroll(list, 1, 60);
        // Index of the last visible child, which is the row that comes into view on the scroll
        // below.
        int last = list.getChildCount() - 1;

        // A fresh row comes in at offset 0; the next frame tells every row's listener.
        list.scrollBy(0, list.getChildAt(1).getTop());
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        // The new row picks up the 60 offset from the scroll notification.
        assertEquals(60, cell(list, last, R.id.horizontal_scroll_ae_total).getScrollX());

        // Recycled holders: no data cell calls, and row 1 has no label.
        for (int i = 1; i < 12; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            cell(list, i, R.id.tl_1).performClick();
        }
        // None of the data-row clicks started an activity.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the totals row, and its label stays empty even after recycling.
        assertEquals("", ((TextView) cell(list, 1, R.id.no_of_stores)).getText().toString());
    }

    private static Map<String, Object> tl(List<Map<String, Object>> tls, String id) {
        // get() throws if the id is absent, which fails the test.
        return tls.stream().filter(m -> m.get("id").equals(id)).findFirst().get();
    }

    private static String tlRow(AeMyTeam team, int row) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[] {R.id.tl_id, R.id.tl_name, R.id.tl_location, R.id.tl_phone_number}) {
            // Reads id, name, location and phone, separated by spaces.
            text.append(id == R.id.tl_id ? "" : " ").append(((TextView) cell(team.recyclerView, row, id)).getText());
        }
        return text.toString();
    }

    private AeMyTeam openTeam() {
        AeMyTeam team = openFromHome(R.id.my_team_ae, AeMyTeam.class).get();
        // Row 6 is the last one: a header plus six TLs.
        waitUntil(() -> team.recyclerView.findViewHolderForAdapterPosition(6) != null);
        return team;
    }

    @Test
    public void teamSavesOnlyTheEditedTls() throws Exception {
        AeMyTeam team = openTeam();
        assertEquals("AUD006 Omar Petrakis Canal Side 5550100206", tlRow(team, 6));
        // This change is made on the server after the screen loaded. Save sends only edited TLs,
        // so AUD002 keeps this name.
        post("update_tl_data", "[{\"tl_id\":\"AUD002\",\"tl_name\":\"Changed Elsewhere\"}]");

        ((TextView) cell(team.recyclerView, 1, R.id.tl_name)).setText("Anika B.");
        ((TextView) cell(team.recyclerView, 3, R.id.tl_phone_number)).setText("5550199999");
        team.save.performClick();
        waitForToast("Team Updated Successfully");

        List<Map<String, Object>> tls = server.teamTls();
        assertEquals("Anika B.", tl(tls, "AUD001").get("name"));
        assertEquals("5550199999", tl(tls, "AUD003").get("mobile"));
        assertEquals("Changed Elsewhere", tl(tls, "AUD002").get("name"));
        // A successful save clears the adapter's change flag.
        assertFalse(team.adapter.isChange);
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void scrolledRowsShowAndEditTheirOwnTls() {
        AeMyTeam team = openFromHome(R.id.my_team_ae, AeMyTeam.class).get();
        RecyclerView list = team.recyclerView;
        // Waits for all six TLs and the first row, since the short screen shows only a few rows.
        waitUntil(() -> team.tlDataList.size() == 6 && list.findViewHolderForAdapterPosition(0) != null);

        // Scrolling to the bottom binds row 6, and the edit is made there before scrolling back.
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) cell(list, 6, R.id.tl_name)).setText("Omar P.");
        list.scrollBy(0, -10000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("TL Id", ((TextView) cell(list, 0, R.id.tl_id)).getText().toString());
        for (int i = 0; i < 6; i++) {
            // Adapter row 6 is list index 5, because row 0 is the header, so only index 5 is
            // flagged.
            assertEquals(i == 5, team.tlDataList.get(i).isChange());
        }
        assertEquals("Omar P.", team.tlDataList.get(5).getTlName());
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        // The recycled name cell is still editable after being rebound.
        assertTrue(((TextView) cell(list, 6, R.id.tl_name)).getKeyListener() != null);
    }

    @Test
    public void sameTextIsNoChange() {
        AeMyTeam team = openTeam();

        ((TextView) cell(team.recyclerView, 2, R.id.tl_name)).setText("Ravi Lindqvist");
        ((TextView) cell(team.recyclerView, 2, R.id.tl_location)).setText("Riverbend South");
        ((TextView) cell(team.recyclerView, 2, R.id.tl_phone_number)).setText("5550100202");
        assertFalse(team.adapter.isChange);
        assertFalse(team.tlDataList.get(1).isChange());
        team.save.performClick();
        waitForToast("No Changes To Save");
    }
}
