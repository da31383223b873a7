/*
 * Builds a small zip in memory with a data.json and an image under a rose folder, serves it from a
 * throwaway JDK HttpServer on loopback, and starts AniService with its url. It then waits for the
 * PetAniEvent on RxBus. The event's key must be the md5 of the url and its path the unpacked rose
 * folder, and the image must exist under the unzip directory. The server is stopped in finally so
 * a failed assertion does not leave it running.
 */
package com.melvovia.douxia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.event.PetAniEvent;
import com.melvovia.douxia.util.FileUtils;
import com.melvovia.douxia.util.Md5Utils;
import com.melvovia.douxia.util.rx.RxBus;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A gift animation is downloaded, unzipped under the md5 of its url, and its data folder announced. */
public class AniServiceTest extends AppTest {

    @Test
    public void animationDownloadedAndUnzipped() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("rose/data.json"));
            zip.write("{\"v\":1}".getBytes("UTF-8"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("rose/images/a.png"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        byte[] archive = bytes.toByteArray();
        // Port 0 lets the system pick a free port, which is read back below to build the url; a
        // backlog of 0 uses the system default.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same archive, with its exact length sent as the content length.
        files.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, archive.length);
            exchange.getResponseBody().write(archive);
            exchange.close();
        });
        files.start();
        try {
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/gift/rose.zip";
            PetAniEvent[] event = new PetAniEvent[1];
            // The subscription is made before the service starts, so the event cannot be posted
            // before anyone is listening.
            RxBus.getDefault().observe(PetAniEvent.class).subscribe(e -> event[0] = e);
            Intent intent = new Intent(MsApplication.getInstance(), AniService.class).putExtra("url", url);
            // startCommand(0, 1) means no flags and start id 1, delivering the intent that carries
            // the url.
            Robolectric.buildService(AniService.class, intent).create().startCommand(0, 1);
            File folder = new File(FileUtils.getAniUnzipDir(), Md5Utils.md5(url));
            waitUntil(() -> event[0] != null);
            assertEquals(Md5Utils.md5(url), event[0].aniUrl);
            assertEquals(new File(folder, "rose").getAbsolutePath(), event[0].path);
            assertTrue(new File(folder, "rose/images/a.png").isFile());
        } finally {
            files.stop(0);
        }
    }
}
