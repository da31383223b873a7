/*
 * Stacks a CircleImageView avatar under an ImageView pendant, both full-size; the pendant is added
 * second so it draws on top. onSizeChanged insets the avatar by an eighth of the shorter side. The
 * setters load either image through Glide from a URL, or clear it when the URL is null or empty.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A round avatar with an optional VIP pendant (a frame image) drawn over it. The avatar sits
 * inset so the pendant can surround it; without a pendant the pendant image is hidden.
 */
public class PhotoWithPendantView extends FrameLayout {

    private final CircleImageView ivPhoto;
    private final ImageView ivPendant;

    public PhotoWithPendantView(Context context) {
        this(context, null);
    }

    public PhotoWithPendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivPhoto = new CircleImageView(context);
        ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivPendant = new ImageView(context);
        // FIT_XY stretches the frame image over the whole view so it lines up with the ring around
        // the avatar.
        ivPendant.setScaleType(ImageView.ScaleType.FIT_XY);
        ivPendant.setVisibility(GONE);
        LayoutParams photoLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(ivPhoto, photoLp);
        addView(ivPendant, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The avatar fills 3/4 of the view, centred, leaving the ring for the pendant.
        LayoutParams lp = (LayoutParams) ivPhoto.getLayoutParams();
        // A 96×96 view gives an inset of 12, so the avatar is 72 across; a 96×80 view uses 80 and
        // gives 10.
        int inset = Math.min(w, h) / 8;
        // The margins are only touched when the inset changes, so a resize that keeps it adds no
        // extra layout request; all four margins are always set together, so checking one is
        // enough.
        if (lp.leftMargin != inset) {
            lp.setMargins(inset, inset, inset, inset);
            ivPhoto.setLayoutParams(lp);
        }
    }

    /**
     * The avatar image view, for callers that load the photo themselves.
     */
    public ImageView getIvPhoto() {
        return ivPhoto;
    }

    public ImageView getIvPendant() {
        return ivPendant;
    }

    public void setPhoto(String url) {
        if (TextUtils.isEmpty(url)) {
            // Clearing through Glide cancels any load still pending, so a late result cannot fill
            // the avatar after it was emptied.
            Glide.with(getContext()).clear(ivPhoto);
            ivPhoto.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(url).into(ivPhoto);
        }
    }

    /**
     * Shows the pendant at url; an empty url hides it.
     */
    public void setPhotoPendant(String url) {
        if (TextUtils.isEmpty(url)) {
            ivPendant.setImageDrawable(null);
            ivPendant.setVisibility(GONE);
        } else {
            // Made visible before the load starts, so the pendant appears as soon as Glide sets
            // the image.
            ivPendant.setVisibility(VISIBLE);
            Glide.with(getContext()).load(url).into(ivPendant);
        }
    }

    public void setPhotoAndPendant(String photoUrl, String pendantUrl) {
        // The photo is set before the pendant, and each follows its own empty-URL rule.
        setPhoto(photoUrl);
        setPhotoPendant(pendantUrl);
    }
}
