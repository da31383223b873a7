/*
 * Builds EvaluateActivity with the extras of an answered call and waits for the reward text. A
 * submit without a score is refused with a toast, and with a score of 4 the evaluation request
 * carries the session number. The complaint screen opened from it refuses a submit without a
 * reason and, once one is chosen, toasts and sends the complaint with the same session number.
 */
package com.melvovia.douxia.ui.video.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** After a call: the reward shown, an evaluation needs a score, and a complaint needs a reason. */
public class EvaluateActivityTest extends AppTest {

    @Test
    public void evaluatedAndComplained() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // the extras EvaluateActivity.start gives, as the call screens open it after a call
        Intent intent = new Intent(MsApplication.getInstance(), EvaluateActivity.class).putExtra("isAnswerer", true)
                .putExtra("targetId", "10002").putExtra("sessionNo", "S1").putExtra("sessionToken", "T1")
                .putExtra("targetName", "晴天").putExtra("headUrl", "").putExtra("callStatus", 3)
                .putExtra("money", 0.0).putExtra("overInfo", "对方挂断");
        // The money extra is 0.0, yet the reward below reads 36, so the shown reward comes from a
        // later answer and is awaited.
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        waitUntil(() -> "本次通话：36".equals(((TextView) evaluate.findViewById(R.id.tv_eva_reward)).getText().toString()));
        click(evaluate, R.id.btn_eva_submit);
        // The toast is read after settling, since the refusal is checked right after the click.
        settle();
        assertEquals("请先为本次通话评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) evaluate.findViewById(R.id.rb_evaluate)).setRating(4);
        click(evaluate, R.id.btn_eva_submit);
        waitUntil(() -> server.last("video/evaluate") != null);
        assertEquals("S1", server.last("video/evaluate").param("sessionNo"));

        settle();
        click(evaluate, R.id.tv_eva_complain);
        // follow gives the complaint screen that the complain click started.
        ComplainActivity complain = follow(evaluate, ComplainActivity.class);
        click(complain, R.id.btn_complain_submit);
        settle();
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) ((RadioGroup) complain.findViewById(R.id.rg_complain_reason)).getChildAt(1)).setChecked(true);
        click(complain, R.id.btn_complain_submit);
        waitUntil(() -> "投诉已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The session number from the evaluation's intent reaches the complaint request too.
        assertEquals("S1", server.last("video/complain").param("sessionNo"));
    }
}
