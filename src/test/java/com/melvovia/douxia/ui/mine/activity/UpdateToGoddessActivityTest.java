/*
 * Covers both goddess screens. UpdateToGoddessActivity reads the apply status and enables applying
 * only when it is allowed. ApplyGirlGodActivity shows the evaluation result, passed as its status
 * extra, in a dialog. Replies are queued with answer before each screen opens, and the request log
 * shows whether a confirm was sent.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melvovia.douxia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Goddess status: customer/applyGoddess tells whether one may apply (app/applyForGod); after the
 * evaluation, status 1 offers to confirm (customer/confirm/applyGoddess), status 2 tells it failed.
 */
public class UpdateToGoddessActivityTest extends MineTest {

    @Test
    public void appliesWhenAllowed() {
        // With applyStatus 3 the screen shows the already-applied text and keeps the button
        // disabled; the second screen gets 0, which enables it.
        answer("customer/applyGoddess", "{\"applyStatus\":3}");
        UpdateToGoddessActivity done = open(UpdateToGoddessActivity.class, null);
        waitUntil(() -> done.getString(R.string.apply_god_already).equals(text(done, R.id.tv_goddess_status)));
        assertFalse(done.findViewById(R.id.btn_apply).isEnabled());

        answer("customer/applyGoddess", "{\"applyStatus\":0}");
        UpdateToGoddessActivity activity = open(UpdateToGoddessActivity.class, null);
        waitUntil(() -> activity.findViewById(R.id.btn_apply).isEnabled());
        activity.findViewById(R.id.btn_apply).performClick();
        // Applying finishes the screen and toasts success, and app/applyForGod must have been sent
        // by then.
        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.apply_god_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("app/applyForGod"));
    }

    @Test
    public void confirmsAfterEvaluation() {
        // Status 2 shows only the failure dialog and sends no confirm request.
        ApplyGirlGodActivity failed = start(2);
        assertNotNull(find(dialogView(), failed.getString(R.string.apply_god_failed)));
        assertTrue(server.requests("customer/confirm/applyGoddess").isEmpty());

        answer("customer/confirm/applyGoddess", "{\"code\":0,\"message\":\"申请已提交\",\"data\":null}");
        ApplyGirlGodActivity activity = start(1);
        assertNotNull(find(dialogView(), activity.getString(R.string.apply_god_success)));
        // Clicking yes in the status 1 dialog sends the confirm, and the toast shows the message
        // from its reply.
        find(dialogView(), activity.getString(R.string.yes)).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests("customer/confirm/applyGoddess").isEmpty());
    }

    /**
     * Opens the screen with the given status and waits for the in-progress text before returning,
     * so callers inspect the dialog only after it has appeared.
     */
    private static ApplyGirlGodActivity start(int status) {
        Intent intent = intent(ApplyGirlGodActivity.class).putExtra("status", status);
        ApplyGirlGodActivity activity = open(ApplyGirlGodActivity.class, intent);
        waitUntil(() -> "女神申请评估中......".equals(text(activity, R.id.tv_apply_god)));
        return activity;
    }
}
