/*
 * Starts the remark-name service and the update download service through Robolectric and checks
 * their effects. For remark names these are the stored names, a per-account success flag in
 * preferences, and a stop by the service itself. For updates they are the FileLoadEvent progress,
 * the final UpdateEvent posted on RxBus and the written file. Each helper logs in or subscribes
 * first, then starts the service and waits out its asynchronous work.
 */
package com.melvovia.douxia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.event.FileLoadEvent;
import com.melvovia.douxia.module.event.UpdateEvent;
import com.melvovia.douxia.util.FileUtils;
import com.melvovia.douxia.util.rx.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The app's own services: remark names copied into the local store, the update apk downloaded. */
public class ServicesTest extends AppTest {

    /**
     * Saves the login for the given id before starting, since the flag checked later is keyed by
     * that account; settle lets the request and the storing finish.
     */
    private static MarkNameServer startMarkNames(String customerId) {
        MsApplication.saveLogin(customerId, customerId, "stub-token-" + customerId);
        MarkNameServer service = Robolectric.buildService(MarkNameServer.class).create().startCommand(0, 1).get();
        settle();
        return service;
    }

    @Test
    public void remarkNamesStoredAndFlagSet() {
        MarkNameServer service = startMarkNames("10001");
        // Paging starts at page 1.
        assertEquals("1", server.last("remark/getRemarkCustomerList").param("page"));
        assertEquals("唱歌的晴天", DaoManager.getInstance().queryMarkName("10002").remark);
        // The flag key is mark_success followed by the account id.
        assertTrue(MsApplication.getPreferences().getBoolean("mark_success10001", false));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void failedAnswerLeavesFlagUnset() {
        // A body with code 500 makes the list call fail.
        answer("remark/getRemarkCustomerList", "{\"code\":500,\"message\":\"busy\",\"data\":null}");
        MarkNameServer service;
        try {
            // Account 10005 is used so its flag cannot come from the successful test; the answer
            // file is removed in finally even if start-up throws.
            service = startMarkNames("10005");
        } finally {
            new File(server.dataDir(), StubServer.fileName("remark/getRemarkCustomerList")).delete();
        }
        assertFalse(MsApplication.getPreferences().getBoolean("mark_success10005", false));
        // Nothing was stored: the remark for 10002 seen in the success case is absent.
        assertNull(DaoManager.getInstance().queryMarkName("10002"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static List<Object> startUpdate(String url) {
        List<Object> events = new ArrayList<>();
        // Both event types go into one list in arrival order, so the final UpdateEvent and the
        // progress just before it can be read by position.
        RxBus.getDefault().observe(UpdateEvent.class).subscribe(events::add);
        RxBus.getDefault().observe(FileLoadEvent.class).subscribe(events::add);
        Intent intent = new Intent(MsApplication.getInstance(), UpdateService.class).putExtra("url", url);
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        waitUntil(() -> events.stream().anyMatch(e -> e instanceof UpdateEvent));
        return events;
    }

    @Test
    public void updateApkDownloaded() throws Exception {
        answer("download/douxia.apk", "\"apk-bytes\"");
        List<Object> events = startUpdate(server.baseUrl() + "download/douxia.apk");
        String served = "{\"code\":0,\"message\":\"ok\",\"data\":\"apk-bytes\"}";
        // The progress right before completion reports the full count: served is 44 ASCII
        // characters, so 44 bytes.
        FileLoadEvent progress = (FileLoadEvent) events.get(events.size() - 2);
        assertEquals(served.length(), progress.getBytesLoaded());
        UpdateEvent done = (UpdateEvent) events.get(events.size() - 1);
        assertTrue(done.updateStatus);
        File apk = new File(FileUtils.getRootDir(), "update.apk");
        assertEquals(apk.getAbsolutePath(), done.filePath);
        assertEquals(served, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedDownloadPostsFailure() {
        // Nothing normally listens on loopback port 1, so the connection fails and the service
        // posts a failed UpdateEvent with no file path.
        List<Object> events = startUpdate("http://127.0.0.1:1/douxia.apk");
        UpdateEvent done = (UpdateEvent) events.get(events.size() - 1);
        assertFalse(done.updateStatus);
        assertNull(done.filePath);
    }
}
