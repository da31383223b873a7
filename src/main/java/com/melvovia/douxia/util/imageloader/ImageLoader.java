/*
 * Loads images into ImageViews with Glide. Every public method first asks glide for a
 * RequestManager, which picks the context (falling back to the view's) and returns null, which
 * skips the load, when the view is missing or the activity behind the context is finishing or
 * destroyed. Address loads then go through into, which attaches the placeholder options; resource
 * and GIF loads go straight to the view. The many overloads are aliases that share these paths.
 */
package com.melvovia.douxia.util.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide. A placeholder resource of 0 means none; the placeholder also
 * shows when the load fails or the address is empty. Loads for a finished or destroyed activity
 * are skipped.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    private static RequestManager glide(Context context, ImageView view) {
        // Without a context, the view's own context is used.
        Context c = context != null ? context : (view != null ? view.getContext() : null);
        if (c == null || view == null) {
            return null;
        }
        Activity activity = findActivity(c);
        // Glide.with refuses a destroyed activity with an exception, so such loads are dropped
        // here instead.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return null;
        }
        // The RequestManager follows the lifecycle of the given context, not necessarily that of
        // the activity found above.
        return Glide.with(c);
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        // Unwraps ContextWrapper layers, such as a themed wrapper around a view's context, until
        // an Activity is found; a base context that is not a wrapper ends the search with null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static void into(RequestBuilder<?> request, int placeholder, ImageView view) {
        if (placeholder != 0) {
            // One resource serves all three states: placeholder while loading, error on failure,
            // fallback when the address is null; apply returns a new builder, hence the
            // reassignment.
            request = request.apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder));
        }
        request.into(view);
    }

    /** Loads the address (URL or file path) into the view. */
    public static void load(Context context, String url, ImageView view) {
        load(context, url, 0, view);
    }

    public static void load(Context context, String url, int placeholder, ImageView view) {
        RequestManager glide = glide(context, view);
        if (glide != null) {
            into(glide.load(url), placeholder, view);
        }
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        load(context, url, placeholder, view);
    }

    /** Loads the drawable resource into the view. */
    public static void load(Context context, int resId, ImageView view) {
        RequestManager glide = glide(context, view);
        if (glide != null) {
            // Resource loads take no placeholder options.
            glide.load(resId).into(view);
        }
    }

    public static void loadWithPlaceholder(Context context, String url, int placeholder, ImageView view) {
        load(context, url, placeholder, view);
    }

    public static void loadPlain(Context context, String url, ImageView view) {
        load(context, url, 0, view);
    }

    public static void loadImg(Context context, String url, ImageView view) {
        load(context, url, 0, view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, 0, view);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView view) {
        load(context, url, placeholder, view);
    }

    public static void loadImage(Context context, int resId, ImageView view) {
        load(context, resId, view);
    }

    public static void loadImageUrl(Context context, String url, int placeholder, ImageView view) {
        load(context, url, placeholder, view);
    }

    public static void displayImage(Context context, String url, int placeholder, ImageView view) {
        load(context, url, placeholder, view);
    }

    public static void display(Context context, String url, ImageView view) {
        load(context, url, 0, view);
    }

    /** Loads a round avatar. */
    public static void loadAvatar(Context context, String url, int placeholder, ImageView view) {
        RequestManager glide = glide(context, view);
        if (glide != null) {
            // The circle crop is applied first, and into merges the placeholder options on top, so
            // both hold.
            into(glide.load(url).apply(RequestOptions.circleCropTransform()), placeholder, view);
        }
    }

    /** Plays the GIF resource in the view. */
    public static void loadGif(Context context, int resId, ImageView view) {
        // Skips the load under the same rules as every other method here.
        RequestManager glide = glide(context, view);
        if (glide != null) {
            glide.asGif().load(resId).into(view);
        }
    }
}
