/*
 * Base class for the mine-screen tests. Before each test it clears recorded requests, stores a
 * login for 10001, grants camera and storage permissions, and answers the upload-credential
 * request so uploaded URLs begin with oss(). Its static helpers start screens, take the screen
 * started last, pass results back by hand, write JPEG files, press picker buttons, and search view
 * trees. Tests combine them as started then open then handBack (or reply) to follow a result flow.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.app.MsApplication;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Base of the mine screens' tests: a stored login, granted permissions, upload credentials pointing at the stand-in. */
public abstract class MineTest extends AppTest {

    @Before
    public void login() {
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // httpUrlPre is set to oss(), so every uploaded file's URL starts with it; tests check
        // this prefix in sent bodies.
        answer("upload/sts/oss", "{\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"bucket\":\"b\",\"httpUrlPre\":\"" + oss() + "\"}");
    }

    /** Starts a screen with this intent (or its plain one when null). */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The intent from started last (for a result when asked), checked to name this screen. */
    protected static Intent started(Activity from, Class<?> type, boolean forResult) {
        // The next started intent is taken from the queue and removed from it, so each call sees
        // the following start. forResult picks the queue of starts made for a result.
        Intent next = forResult ? shadowOf(from).getNextStartedActivityForResult().intent : shadowOf(from).getNextStartedActivity();
        // A null type skips the class check.
        if (type != null) {
            assertEquals(type.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    /** Answers the screen started last for a result with RESULT_OK and one extra. */
    protected static void reply(Activity from, Class<?> type, String key, String value) {
        // The answer goes to the screen last started for a result, with RESULT_OK and a single
        // extra.
        shadowOf(from).receiveResult(started(from, type, true), Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    /** Where uploads land on the stand-in. */
    protected static String oss() {
        // Server base URL followed by "oss/".
        return server.baseUrl() + "oss/";
    }

    /** Writes a small JPEG at path (a temp file when null). */
    protected static File image(String path) throws Exception {
        // A given path is overwritten; null creates a new temp file each time.
        File file = path == null ? File.createTempFile("img", ".jpg") : new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 300×200 bitmap compressed at quality 90 gives a decodable JPEG.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Hands the result that screen to set back to from, as the answer to request. */
    protected static void handBack(Activity from, Intent request, Activity to) {
        // Passes the result code and intent that the finished screen set, so the caller's
        // onActivityResult runs.
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Runs the crop screen (a stand-in) on the crop request started last and hands its answer back. */
    protected static void cropped(Activity activity) {
        Intent crop = started(activity, UCropActivity.class, true);
        handBack(activity, crop, open(UCropActivity.class, crop));
        settle();
    }

    /** Presses submit on the latest picker (its bar holds cancel, title, submit). */
    protected static void pickerSubmit() {
        // This relies on the picker layout: the content's first child is the root, its first child
        // is the bar, and index 2 in the bar is submit. Changing the layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    protected static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view showing exactly this text, or null. */
    protected static View find(View view, String text) {
        return first(view, View.class, text);
    }

    /** The first view of this type (showing this text, when given), depth first, or null. */
    protected static <T> T first(View view, Class<T> type, String... text) {
        // With text given, the view must also be a TextView whose text is exactly equal. Parents
        // are tested before their children, so the shallowest match on the first branch wins.
        if (type.isInstance(view) && (text.length == 0
                || view instanceof TextView && text[0].equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Non-groups stop the loop at once through the instanceof check.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out so its rows exist, and returns row n's view. */
    protected static View row(RecyclerView list, int n) {
        // measure(0, 0) passes unspecified specs. The layout is 1080×2000, so a position outside
        // that area has no holder and the call throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }
}
