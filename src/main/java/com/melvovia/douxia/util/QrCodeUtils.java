/*
 * Encoding turns content into a zxing BitMatrix, paints each module black or white into an ARGB
 * bitmap, then draws an optional logo on top. Decoding first reads only the image bounds and picks
 * a power-of-two sample size to keep the long side near 1024. It then decodes the scaled bitmap
 * and hands its pixels to a reader limited to QR codes. decodeQrCode and parseQrCode are aliases
 * of decode(String). Every failure path returns null instead of throwing.
 */
package com.melvovia.douxia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes with zxing: makes them (with a logo in the middle) and finds them in image files.
 */
public class QrCodeUtils {

    /** Images are scaled down to this many pixels on the long side before decoding. */
    private static final int DECODE_MAX_SIDE = 1024;

    private QrCodeUtils() {
    }

    /**
     * A size x size QR code of the content, with the logo (a fifth of the width) drawn in the
     * middle; null for empty content or when the content does not fit a QR code.
     */
    public static Bitmap createQrCodeWithLogo(String content, int size, Bitmap logo) {
        // A size of zero or less also returns null, before zxing is asked to encode.
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // High correction keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A one-module quiet zone lets the code fill more of the bitmap than zxing's wider default
        // margin.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // The matrix can come out larger than size when size is below the code's module count.
            // The width and height used below are therefore read back from the matrix.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            LogUtils2.error("QrCodeUtils", "encode failed: " + e);
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major order, index y * w + x, which matches the stride w passed to
                // setPixels.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            // Example: w = 500 gives logoSide 100 and left = top = 200, so the logo covers 200 to
            // 300 on both axes. The null source rect draws the whole logo stretched into that
            // square.
            int logoSide = w / 5;
            int left = (w - logoSide) / 2;
            int top = (h - logoSide) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSide, top + logoSide), null);
        }
        return bitmap;
    }

    /**
     * The QR code found in the image file, or null when the file has none or cannot be read.
     */
    public static Result decode(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding allocates no pixels. On an unreadable file outWidth and outHeight
        // stay non-positive, and the side check catches that.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        int sample = 1;
        // Example: a long side of 4000 gives 4000 and 2000, both over 1024, then 1000 at sample 4.
        // The loop stops there.
        while (side / sample > DECODE_MAX_SIDE) {
            sample *= 2;
        }
        // New options switch off inJustDecodeBounds so that pixels are actually decoded this time.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : decode(bitmap);
    }

    /**
     * The QR code found in the bitmap, or null.
     */
    public static Result decode(Bitmap bitmap) {
        // The bitmap must be non-null; only decode(String) checks for that before calling here.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER trades speed for accuracy. The format list keeps other barcode types from
        // being returned.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }

    public static Result decodeQrCode(String path) {
        return decode(path);
    }

    public static Result parseQrCode(String path) {
        return decode(path);
    }
}
