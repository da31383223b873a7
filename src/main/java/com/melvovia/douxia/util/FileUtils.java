/*
 * Resolves one storage root, the external files folder or the internal files folder when that is
 * null, and builds named subfolders under it. Each getter creates its folder on demand and returns
 * its absolute path, so callers always get a ready path string. initDirs calls every getter so
 * that all folders exist up front, but each getter also works alone. deleteDir removes a tree
 * depth-first, and getFileMD5 hands off to Md5Utils.
 */
package com.melvovia.douxia.util;

import android.content.Context;

import com.melvovia.douxia.app.MsApplication;

import java.io.File;

/**
 * The app's working folders (under its external files folder, or its files folder when there is
 * no external storage) and a few file operations.
 */
public class FileUtils {

    private static final String DIR_ANI_DOWNLOAD = "ani/download";
    private static final String DIR_ANI_UNZIP = "ani/unzip";
    private static final String DIR_SVGA = "svga";
    private static final String DIR_IMAGE = "image";
    private static final String DIR_SAVE = "save";

    private FileUtils() {
    }

    /**
     * The root of the app's folders.
     */
    public static File getRootDir() {
        Context context = MsApplication.getInstance();
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // internal folder is the fallback.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root;
    }

    private static String dir(String name) {
        // The root is resolved again on every call, so a folder's path follows whichever root is
        // available at that moment.
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            // mkdirs also creates missing parents such as "ani" for "ani/download". The path is
            // returned whatever mkdirs reports.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Creates all the working folders.
     */
    public static void initDirs() {
        getAniDownloadDir();
        getAniUnzipDir();
        getSvgaDir();
        getImageDir();
        getSaveDir();
    }

    /** Downloaded animation archives. */
    public static String getAniDownloadDir() {
        return dir(DIR_ANI_DOWNLOAD);
    }

    /** Unpacked animation archives, one folder per archive. */
    public static String getAniUnzipDir() {
        return dir(DIR_ANI_UNZIP);
    }

    /** Cached gift animations. */
    public static String getSvgaDir() {
        return dir(DIR_SVGA);
    }

    /** Images the app makes (e.g. watermarked photos). */
    public static String getImageDir() {
        return dir(DIR_IMAGE);
    }

    /** Images saved for upload. */
    public static String getSaveDir() {
        return dir(DIR_SAVE);
    }

    /**
     * Deletes a file or a folder with all it holds.
     */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so only folders recurse. Children go first
        // because File.delete fails on a folder that still holds entries. The result reflects only
        // this top-level delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete();
    }

    /**
     * The MD5 of a file's content, or null when it does not exist.
     */
    public static String getFileMD5(File file) {
        return Md5Utils.md5(file);
    }
}
