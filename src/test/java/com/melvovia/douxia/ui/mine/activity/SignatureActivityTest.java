/*
 * Opens SignatureActivity the way the profile step does: the current text arrives as the content
 * extra, and a CustomerInfoBean supplies the tips text the screen shows. One test edits and saves
 * the text and checks the trimmed result handed back. The other checks that empty and blank
 * entries keep the screen open with a toast.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The signature editor as the profile step opens it: the current text, its count, the new text handed back; an empty one refused. */
public class SignatureActivityTest extends AppTest {

    private static SignatureActivity open(String content) {
        // A fresh bean is put in the shared static before each open, so the tips text does not
        // depend on what earlier tests left there.
        MsApplication.customerInfoBean = new CustomerInfoBean();
        MsApplication.customerInfoBean.signatureCopyWriting = "签名每月可修改一次";
        return Robolectric.buildActivity(SignatureActivity.class, MineTest.intent(SignatureActivity.class)
                .putExtra("content", content)).setup().get();
    }

    @Test
    public void editedSignatureGoesBack() {
        SignatureActivity activity = open("今天也要开心");
        assertEquals("今天也要开心", MineTest.text(activity, R.id.edt_signature));
        // The counter shows characters out of 30, so the six-character text gives 6/30.
        assertEquals("6/30", MineTest.text(activity, R.id.tv_count));
        assertEquals("签名每月可修改一次", MineTest.text(activity, R.id.tv_signature_tips));

        ((EditText) activity.findViewById(R.id.edt_signature)).setText("  喜欢旅行 ");
        // The counter reads 7 because it includes the two leading spaces and the trailing one,
        // while the value handed back is trimmed to the four characters.
        assertEquals("7/30", MineTest.text(activity, R.id.tv_count));
        activity.findViewById(R.id.tv_right).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("喜欢旅行", shadowOf(activity).getResultIntent().getStringExtra("signature"));
    }

    @Test
    public void emptySignatureIsRefused() {
        SignatureActivity activity = open("");
        // A blank string is refused like an empty one, so the text is trimmed before the emptiness
        // check.
        for (String text : new String[]{"", "   "}) {
            ((EditText) activity.findViewById(R.id.edt_signature)).setText(text);
            activity.findViewById(R.id.tv_right).performClick();
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mine_input_signature),
                    ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
    }
}
