/*
 * Drives LoginActivity by typing an id and tapping login, then checks which screen starts, what is
 * kept in the MapperInfoEntity table and the two static ids. AE001, AUD001 and AM001 each lead to
 * a different home. A blank id is refused, and an id already kept skips the form.
 */
package com.lorbenia.itcvector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorbenia.itcvector.database.MapperInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    private LoginActivity loginAs(String id) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_id)).setText(id);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    private String nextScreen(LoginActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginKeepsTheIdAndOpensTheAeHome() {
        LoginActivity activity = loginAs("AE001");

        assertEquals("AE001", data.select(MapperInfoEntity.class).get().first().getAuditId());
        assertEquals("AE001", ProductApplication.audit_id);
        assertEquals("AE001", ConstantValues.audit_id);
        assertEquals(AEHomePage.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void auditorsAndAmsOpenTheirOwnHomes() {
        assertEquals(AuditPage.class.getName(), nextScreen(loginAs("AUD001")));
        // Without this delete, the kept AUD001 row would log the next screen in by itself, as
        // aKeptIdLogsInWithoutAsking shows.
        data.delete(MapperInfoEntity.class).get().value();
        assertEquals(AMDashboard.class.getName(), nextScreen(loginAs("AM001")));
    }

    @Test
    public void anEmptyIdIsRefused() {
        // An id of only spaces is refused like an empty one, and nothing is kept.
        LoginActivity activity = loginAs("  ");

        assertEquals("Enter User Id", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, data.count(MapperInfoEntity.class).get().value().intValue());
    }

    @Test
    public void aKeptIdLogsInWithoutAsking() {
        MapperInfoEntity kept = new MapperInfoEntity();
        kept.setAuditId("RYL001");
        data.toBlocking().insert(kept);

        // No id is typed and nothing is clicked: opening the screen is enough when an id is kept.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(AuditPage.class.getName(), nextScreen(activity));
        assertEquals("RYL001", ConstantValues.audit_id);
    }
}
