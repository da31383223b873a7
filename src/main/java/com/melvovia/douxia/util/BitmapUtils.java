/*
 * Converts drawables and views into ARGB_8888 bitmaps, writes bitmaps to disk as JPEG and shows
 * them in a dialog. saveViewToFile chains viewToBitmap with saveBitmap, and AppUtils.saveBitmap
 * also writes through saveBitmap here.
 */
package com.melvovia.douxia.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: drawables and views to bitmaps, saving and showing them.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A bitmap drawable hands back its own bitmap rather than a new one, so the caller shares
        // it with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and the floor of 1 keeps createBitmap
        // from failing; a colour drawable becomes a 1x1 bitmap.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the view into a bitmap of its laid-out size.
     */
    public static Bitmap viewToBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // A view not yet laid out has zero size, so it is measured with no limits and laid out at
        // its wanted size before drawing.
        if (w <= 0 || h <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = Math.max(view.getMeasuredWidth(), 1);
            h = Math.max(view.getMeasuredHeight(), 1);
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill shows through transparent parts, which JPEG cannot store anyway.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves a snapshot of the view as a JPEG in the app's image folder and returns its path, or
     * null when it cannot be written.
     */
    public static String saveViewToFile(View view) {
        Bitmap bitmap = viewToBitmap(view);
        // The millisecond time in the name keeps each snapshot from overwriting the last one.
        File file = new File(FileUtils.getImageDir(), "view_" + System.currentTimeMillis() + ".jpg");
        return saveBitmap(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /**
     * Writes the bitmap as a JPEG (quality 90) to the file.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // Missing parent folders are created, so the stream can be opened.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes the stream on both success and failure; a false from compress
        // is returned as it is.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils2.error("BitmapUtils", "save " + file + " failed: " + e);
            return false;
        }
    }

    /**
     * Shows the bitmap in a dialog; a tap closes it.
     */
    public static Dialog showBitmap(Activity activity, Bitmap bitmap) {
        // Returns null without showing anything when the activity is finishing or an argument is
        // null.
        if (activity == null || bitmap == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap outside the image closes the dialog as well.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
}
