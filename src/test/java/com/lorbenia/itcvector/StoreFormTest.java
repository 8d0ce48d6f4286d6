/*
 * Tests of pages built on the store form extend this base, and each supplies openForm. The helpers
 * simulate GPS fixes, run the camera flow through CameraTest, tap views, type text, and submit
 * while returning the toast shown. Location permission is granted before each test. checkInOrder
 * walks submit's validation order. The test here checks that the reset menu item clears brand and
 * price choices and that leaving takes two back presses.
 */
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
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * What the audit page and the AE edit page share: the store form, location fixes and the camera.
 */
public abstract class StoreFormTest extends AppTest {

    /**
     * BRANDS and LOOSE line up by index: LOOSE[i] is the loose stock button for BRANDS[i].
     */
    static final int[] BRANDS = {R.id.players, R.id.american_club, R.id.total, R.id.stellar, R.id.editions};
    static final int[] LOOSE = {R.id.players_loose, R.id.american_club_loose, R.id.total_loose, R.id.stellar_loose, R.id.editions_loose};
    /**
     * The radio groups that reset must clear: the five brand stock groups, then the five price
     * groups.
     */
    static final int[] GROUPS = {R.id.players_depend, R.id.american_club_depend, R.id.total_depend, R.id.stellar_depend,
            R.id.editions_depend, R.id.flake_premium_selling_price, R.id.berkeley_selling_price, R.id.bristol_selling_price,
            R.id.gold_flake_filter_selling_price, R.id.gold_flake_kings_selling_price};

    /**
     * Counts fixes within one test, since JUnit makes a new instance for each test, so every fix
     * differs from the last.
     */
    private int fixes;

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the page as its user does. */
    abstract Activity openForm();

    /**
     * Each fix is 0.01 degrees further north and one second later than the one before. For
     * example, the third fix in a test is at latitude 12.93. idle() then delivers the location
     * callback before fix returns.
     */
    void fix(float accuracy) {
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
    CameraTest shoot(Activity page, Bitmap photo) {
        page.findViewById(R.id.take_pic).performClick();
        // The page must start CameraTest for a result with request code 608, or the assertion
        // fails here.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(608, request.requestCode);
        assertEquals(CameraTest.class.getName(), request.intent.getComponent().getClassName());
        // Built from the page's own intent, so CameraTest sees the extras the page sent, such as
        // the store id.
        CameraTest camera = Robolectric.buildActivity(CameraTest.class, request.intent).setup().get();
        // CameraTest asks the system camera for a capture when it is set up. Its result is fed
        // straight back, with the bitmap in the data extra.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(camera).receiveResult(capture, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                photo == null ? null : new Intent().putExtra("data", photo));
        return camera;
    }

    void photo(Activity page) {
        CameraTest camera = shoot(page, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // The page gets CameraTest's own result code and no data intent.
        shadowOf(page).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), null);
    }

    static void click(Activity page, int... ids) {
        for (int id : ids) {
            page.findViewById(id).performClick();
        }
    }

    static String submit(Activity page) {
        // The reset makes sure an earlier toast is not mistaken for this one. If this submit shows
        // no toast, null is returned.
        ShadowToast.reset();
        page.findViewById(R.id.submit).performClick();
        // Lets toasts posted during the click reach ShadowToast before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Fills an empty form one item at a time, from a good fix on, checking that submit asks for
     * each next item in order; ends with the store marked as not selling cigarettes.
     */
    void checkInOrder(Activity page) {
        // Each step fills only the item the last message asked for, so the messages prove the
        // order of the checks.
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
        // Once ticked, each brand is refused until one of its stock types is picked; loose is
        // picked here.
        for (int i = 0; i < BRANDS.length; i++) {
            click(page, BRANDS[i]);
            assertEquals("Select " + names[i] + " Stock Type", submit(page));
            click(page, LOOSE[i]);
        }
        assertEquals("Check If ITC Hawker Visit Store", submit(page));
        // Switching to no leaves a form that saves without attribute rows, as AuditPageTest
        // expects.
        click(page, R.id.no_sell_cigarette);
    }

    @Test
    public void resetClearsBrandsAndPricesAndTwoBackPressesLeave() {
        Activity page = openForm();
        click(page, R.id.yes_sell_cigarette);
        for (int i = 0; i < BRANDS.length; i++) {
            click(page, BRANDS[i], LOOSE[i]);
        }
        click(page, R.id.flake_premium_7, R.id.berkeley_5, R.id.bristol_8, R.id.gold_flake_filter_11, R.id.gold_flake_kings_15);

        // RoboMenuItem lets the option be chosen without inflating a menu.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.reset_data));

        for (int i = 0; i < BRANDS.length; i++) {
            assertFalse(((CompoundButton) page.findViewById(BRANDS[i])).isChecked());
            // Unticking a brand disables its loose button again.
            assertFalse(page.findViewById(LOOSE[i]).isEnabled());
        }
        for (int group : GROUPS) {
            // RadioGroup returns -1 when no button in it is checked.
            assertEquals(-1, ((RadioGroup) page.findViewById(group)).getCheckedRadioButtonId());
        }
        // The first back press only shows a warning; the second one finishes the page.
        page.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
