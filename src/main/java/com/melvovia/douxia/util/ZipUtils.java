/*
 * Unpacks a zip archive into a folder. unzipFile streams the entries one by one through a
 * ZipInputStream, checks that each resolves inside the target folder, creates folders as needed
 * and copies each file entry through one shared buffer with copy. Every failure is logged and ends
 * the walk rather than being thrown, so the returned list is the only sign of how far it got.
 */
package com.melvovia.douxia.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public class ZipUtils {

    private static final String TAG = "ZipUtils";

    private ZipUtils() {
    }

    /**
     * Unpacks every entry of the archive under destDir, keeping the entries' folders. Returns the
     * files written; an unreadable archive gives the files written before the fault (often none).
     * Entries that would land outside destDir are skipped.
     */
    public static List<File> unzipFile(File zipFile, String destDir) {
        List<File> files = new ArrayList<>();
        if (zipFile == null || !zipFile.isFile() || destDir == null) {
            return files;
        }
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            return files;
        }
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            // The trailing separator keeps a sibling such as "dest2" from passing the startsWith
            // check meant for "dest".
            String destPath = dest.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Canonical paths resolve ".." and links, so an entry named "../x" lands outside
                // the target, fails the check and is skipped.
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    LogUtils2.error(TAG, "entry outside target skipped: " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Archives may list files without listing their folders first, so the parent
                // folder is made here.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Each output file is closed by its own try before the next entry; copy stops at
                // the end of the current entry because ZipInputStream.read returns -1 there.
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    copy(zin, os, buffer);
                }
                // Only fully copied files are added; a file whose copy failed may remain on disk
                // but is not in the list.
                files.add(out);
            }
        } catch (IOException e) {
            LogUtils2.error(TAG, "unzip " + zipFile + " failed: " + e);
        }
        return files;
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
