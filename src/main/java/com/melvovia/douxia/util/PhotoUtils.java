package com.melvovia.douxia.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.melvovia.douxia.util.imageloader.ImageLoader;

/**
 * Picks photos from the gallery with PictureSelector; the result comes back to the activity's
 * onActivityResult under the request code (read it with PictureSelector.obtainMultipleResult).
 */
public class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * Opens the gallery for one image, with a camera entry.
     */
    public static void pickPhoto(Context context, int requestCode) {
        if (!(context instanceof Activity)) {
            LogUtils2.error("PhotoUtils", "pickPhoto needs an activity");
            return;
        }
        PictureSelectionModel model = PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(true);
        // forResult(int) is called by reflection: its overloads name androidx.activity's
        // ActivityResultLauncher, which the class path (androidx.activity 1.0.0) lacks, so javac
        // cannot pick among them.
        try {
            PictureSelectionModel.class.getMethod("forResult", int.class).invoke(model, requestCode);
        } catch (ReflectiveOperationException e) {
            LogUtils2.error("PhotoUtils", "cannot open the gallery: " + e);
        }
    }

    /** PictureSelector's image loading on the app's image loader. */
    static final class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            ImageLoader.load(context, url, imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            ImageLoader.load(context, url, imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            ImageLoader.load(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            ImageLoader.load(context, url, imageView);
        }
    }
}
