package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenia.itcvector.ConstantValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import surveyserver.SurveyServer;

/**
 * The start, under Robolectric (the Android host here): starts the survey server stand-in on a
 * free port, points the app's settings at it, opens the manifest's launcher activity through the
 * real application class, and prints what that screen shows. Run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Starts the server stand-in and points every server setting of the app at it.
     */
    public static SurveyServer startServer() {
        SurveyServer server = SurveyServer.start(0);
        ConstantValues.survey_url = server.url() + "tl_project/";
        ConstantValues.vendor_url = server.url() + "itc_tl_project/";
        ConstantValues.field_survey_url = server.url() + "tl_project/";
        ConstantValues.storage_url = server.url() + "storage/";
        System.setProperty("firebase.storage.url", ConstantValues.storage_url);
        return server;
    }

    @Test
    public void start() throws Exception {
        SurveyServer server = startServer();
        System.out.println("survey server stand-in at " + server.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(launcher.getSimpleName() + " (" + activity.getTitle() + ") shows:");
        print(activity.getWindow().getDecorView(), "  ");
        server.stop();
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : " hint=\"" + text.getHint() + "\"";
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\"" + hint);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
