/*
 * Shared base for screen tests. Before each test it logs in and clears the server's recorded
 * requests. After each test it drains the main looper, resets RxAndroid's plugin hooks and deletes
 * every canned answer file in the stub server's data directory. Subclasses build screens with
 * start() and find or click a text in the latest showing dialog through inDialog() and
 * clickInDialog().
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.app.MsApplication;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import io.reactivex.android.plugins.RxAndroidPlugins;

/** Base of the profile and order screens' tests: a logged-in user, and what they share. */
public abstract class ProfileScreens extends AppTest {

    @Before
    public void login() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        server.clear();
    }

    /** Runs what the last click posted (ButterKnife's debounce reset); drops the test's answers. */
    @After
    public void cleanUp() {
        shadowOf(Looper.getMainLooper()).idle();
        RxAndroidPlugins.reset();
        // Answers set by a test are files in this directory, as RecRandomActivityTest's cleanup
        // shows. Deleting them all keeps one test's answers out of the next.
        for (File f : server.dataDir().listFiles()) {
            f.delete();
        }
    }

    /** Starts {@code screen} with string extras: name, value, ... */
    public static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read in name/value pairs, so they must come in pairs. An odd count fails with
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view showing {@code text} in the latest dialog, or null. */
    public static View inDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as none, so a stale dialog never matches.
        return d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Depth-first search. A TextView whose text equals text exactly is returned itself;
        // otherwise children are searched in order, and the loop stops at the first match.
        View found = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    public static void clickInDialog(String text) {
        // Fails with the missing text in the message; inDialog is then called again to get the
        // view to click.
        assertNotNull("no '" + text + "' in a dialog", inDialog(text));
        inDialog(text).performClick();
    }
}
