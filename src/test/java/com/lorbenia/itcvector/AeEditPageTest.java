/*
 * Robolectric tests of the AE store edit page, run as AE001. openForm lets the shared form tests
 * open it on store S1. Each test seeds TL visit rows and a to-do row, opens the page with a
 * storeid extra, waits for the TL's rows to arrive and fills the form. It then checks the
 * comparison dialog, the saved details and attribute rows, the match score and the to-do
 * completion flag. The comparison helpers find dialog views by joining each ROWS name with a
 * suffix, so ROWS must follow the dialog's id names.
 */
package com.lorbenia.itcvector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class AeEditPageTest extends StoreFormTest {

    /**
     * The order here fixes the order of every compared string, for example pl comes first and
     * btlsp last.
     */
    private static final String[] ROWS = "pl ac tt stl ed fpsp bksp gfksp btlsp".split(" ");

    @Before
    public void loginAsAe() {
        login("AE001");
    }

    /**
     * The page pre-fills the name "Store <id>", the landmark "Near <id>" and the category radio
     * from this row, as the asserts after open show.
     */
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
        // The storeid extra picks which to-do row and TL visit the page loads.
        return Robolectric.buildActivity(AeEditPage.class, new Intent(app, AeEditPage.class).putExtra("storeid", id)).setup().get();
    }

    @Override
    AeEditPage openForm() {
        return open("S1");
    }

    /** Waits for the TL's rows fetched from the server (every seeded TL here has Players). */
    private void waitForTlRows(AeEditPage page) {
        // Reads the private counter by reflection and unboxes it to int. It reaches 1 once the TL
        // rows are in.
        waitUntil(() -> (int) ReflectionHelpers.getField(page, "pltl") == 1);
    }

    private Dialog submitForComparison(Activity page) {
        // The dialog may appear only after the page's async work, so this waits until one exists.
        page.findViewById(R.id.submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Per compared row: "_root" gives G (green) or N, "_tl" and "_ae" the values shown. */
    private String compared(Dialog dialog, String part) {
        StringBuilder shown = new StringBuilder();
        for (String row : ROWS) {
            // getIdentifier resolves names such as pl_tl at run time. An id name missing from the
            // layout yields no view here.
            View view = dialog.findViewById(app.getResources().getIdentifier(row + part, "id", app.getPackageName()));
            if (view instanceof TextView) {
                // Puts a separator only between entries, so "1 1 1" has no leading space.
                shown.append(shown.length() == 0 ? "" : " ").append(((TextView) view).getText());
            } else {
                Object background = view.getBackground();
                // Only a plain ColorDrawable that is exactly Color.GREEN counts as G; any other
                // background gives N.
                shown.append(background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == Color.GREEN ? 'G' : 'N');
            }
        }
        return shown.toString();
    }

    private Map<Integer, String> rows(String storeId) {
        Map<Integer, String> rows = new TreeMap<>();
        // Every saved row must belong to AE001. The TreeMap orders attribute ids numerically, so
        // toString reads {1=..., 2=...}, and a duplicate id keeps its last value.
        for (StoreDataEntity row : data.select(StoreDataEntity.class).where(StoreDataEntity.STORE_ID.eq(storeId)).get().toList()) {
            assertEquals("AE001", row.getAgentId());
            rows.put(row.getAttributeId(), row.getAttributeValue());
        }
        return rows;
    }

    private boolean complete(String storeId) {
        // True only when exactly one completed to-do row exists; none or two both give false.
        return data.count(To_doEntity.class).where(To_doEntity.STORE_ID.eq(storeId))
                .and(To_doEntity.COMPLETE_FLAG.eq(true)).get().value() == 1;
    }

    @Test
    public void verifyingAStoreSavesItComparesItWithTheTlAndKeepsTheScore() throws Exception {
        // The TL values match what the AE picks below, for example attribute 10=8, 11=5, 12=16 and
        // 9=7, which appear as the fpsp, bksp, gfksp and btlsp values.
        tlStore("S1", "AUD001", "2024.01.02.10.00.00", 12.9, 77.6, "1", "1", "5", "loose", "2", "1", "6", "packet",
                "3", "1", "7", "loose", "13", "1", "14", "packet", "4", "1", "8", "loose",
                "10", "8", "11", "5", "9", "7", "12", "16", "15", "1", "17", "1");
        todo("S1", "Cigarette + Tea");
        AeEditPage page = open("S1");
        assertEquals("Store S1", ((TextView) page.findViewById(R.id.store_name)).getText().toString());
        assertEquals("Near S1", ((TextView) page.findViewById(R.id.landmark)).getText().toString());
        assertEquals(R.id.tea_shop, ((RadioGroup) page.findViewById(R.id.store_category)).getCheckedRadioButtonId());
        waitForTlRows(page);
        // Accuracy 10 passes the location gate that rejects 26 in the non-seller test.
        fix(10);
        photo(page);
        click(page, R.id.yes_sell_cigarette, R.id.players, R.id.players_loose, R.id.american_club, R.id.american_club_packet,
                R.id.total, R.id.total_loose, R.id.stellar, R.id.stellar_packet, R.id.editions, R.id.editions_loose,
                R.id.flake_premium_8, R.id.berkeley_5, R.id.bristol_7, R.id.gold_flake_kings_16, R.id.gold_flake_filter_10,
                R.id.yes_itc_hawker_reach);

        Dialog dialog = submitForComparison(page);

        // All nine rows are green, so the score is 9 / 9 = 100.
        assertEquals("GGGGGGGGG", compared(dialog, "_root"));
        assertEquals("1 1 1 1 1 8 5 16 7", compared(dialog, "_tl"));
        assertEquals("1 1 1 1 1 8 5 16 7", compared(dialog, "_ae"));
        assertEquals("100", ((TextView) dialog.findViewById(R.id.match_percent)).getText().toString());
        // Details and attribute rows are written on submit, before the dialog's positive button is
        // pressed.
        StoreDetailsEntity details = data.select(StoreDetailsEntity.class).get().first();
        assertEquals(Arrays.asList("S1", "Store S1", "Near S1", "Cigarette + Tea", "AE001"), Arrays.asList(details.getStoreId(),
                details.getStoreName(), details.getLandmark(), details.getStoreType(), details.getUpdationAgentId()));
        assertEquals("{1=1, 2=1, 3=1, 4=1, 5=loose, 6=packet, 7=loose, 8=loose, 9=7, 10=8, 11=5, 12=16, 13=1, 14=packet, 15=1, 16=10, 17=1}",
                rows("S1").toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button stores the score and finishes the page. The wait lets that async
        // work complete.
        waitUntil(page::isFinishing);
        MatchingScoreEntity score = data.select(MatchingScoreEntity.class).get().first();
        assertEquals(Arrays.asList("S1", "AE001", "AUD001", "100"),
                Arrays.asList(score.getStoreId(), score.getAeId(), score.getTlId(), score.getTlMatchScore()));
        // The store's to-do row is now marked complete, so it leaves the survey list.
        assertTrue(complete("S1"));
    }

    @Test
    public void theCameraPhotoIsKeptUnderTheStoreIdAndLetsSubmitGoOn() throws Exception {
        todo("S1", "Cigarette + Tea");
        AeEditPage page = open("S1");
        fix(10);
        // The photo file is named after the store id with a "(1)" suffix, which is the id the
        // camera receives.
        File file = new File(ConstantValues.imagepath, "S1(1).jpeg");

        // A null bitmap makes the camera cancel. No file is written, and submit still stops at the
        // photo check.
        CameraTest cancelled = shoot(page, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        shadowOf(page).receiveResult(cancelled.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(file.exists());
        assertEquals("Take Picture", submit(page));

        CameraTest camera = shoot(page, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        assertEquals("S1(1)", camera.getIntent().getStringExtra("storeid"));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(camera.isFinishing());
        // Bytes are captured before the OK result is delivered. The change afterwards shows the
        // page rewrote the file on receiving it, and it still decodes as an image.
        byte[] taken = Files.readAllBytes(file.toPath());
        shadowOf(page).receiveResult(camera.getIntent(), Activity.RESULT_OK, null);
        assertFalse(Arrays.equals(taken, Files.readAllBytes(file.toPath())));
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
        // With a photo in place, submit moves on to the next check, whether the store sells
        // cigarettes.
        assertEquals("Select If Store Sell Cigarettes", submit(page));
    }

    @Test
    public void submitChecksTheFormInOrderAndANonSellerSkipsTheComparison() {
        // A Kirana/General Store to-do row pre-selects the kirana radio, as the next assert shows.
        todo("S3", "Kirana/General Store");
        AeEditPage page = open("S3");
        assertEquals(R.id.kirana_shop, ((RadioGroup) page.findViewById(R.id.store_category)).getCheckedRadioButtonId());
        // Blanking name, landmark and category makes checkInOrder go through each check from the
        // start.
        type(page, R.id.store_name, "");
        type(page, R.id.landmark, "");
        ((RadioGroup) page.findViewById(R.id.store_category)).clearCheck();

        // Accuracy 26 is rejected before any other check, while 25 later passes and is saved.
        fix(26);
        assertEquals("Check Should Be A or B", submit(page));
        // the gate stops the tracker and starts it again a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fix(25);
        checkInOrder(page);

        // A null message means submit went through. No comparison dialog opens for a store that
        // does not sell.
        assertNull(submit(page));
        waitUntil(page::isFinishing);
        assertNull(ShadowDialog.getLatestDialog());
        StoreDetailsEntity details = data.select(StoreDetailsEntity.class).get().first();
        assertEquals(Arrays.asList("Corner Shop", "Bus stand", "Cigarette + Pan", "AE001", 25f), Arrays.asList(details.getStoreName(),
                details.getLandmark(), details.getStoreType(), details.getUpdationAgentId(), details.getAccuracy()));
        // No attribute rows are saved for a non-seller, yet the to-do row is still completed.
        assertEquals(0, rows("S3").size());
        assertTrue(complete("S3"));
    }

    @Test
    public void eachMatchRuleColoursItsRowsAndTheScoreCountsTheGreenOnes() throws Exception {
        tlStore("S2", "AUD002", "2024.01.02.10.00.00", 12.9, 77.6, "1", "1", "5", "loose", "2", "1", "6", "loose",
                "3", "1", "7", "loose", "10", "7", "11", "6", "9", "6", "12", "15", "17", "1");
        todo("S2", "Cigarette + Pan");
        AeEditPage page = open("S2");
        // The Cigarette + Pan store type pre-selects the paan radio.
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
        // An AE value of 0 marks a row with nothing picked, such as gfksp after choosing the kings
        // not-available option.
        assertEquals("1 0 1 1 0 8 5 0 7", compared(dialog, "_ae"));
        assertEquals("GNGNGNGNN", compared(dialog, "_root"));
        // Four of nine rows are green, and 4 / 9 = 44.4 shows as 44.
        assertEquals("44", ((TextView) dialog.findViewById(R.id.match_percent)).getText().toString());
    }


}
