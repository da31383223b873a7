/*
 * Shows a post's photo list in a grid of nine ImageViews inflated from layout_dynamic_photo.
 * setPhotos stores the list and picks a layout type from its size. layoutPhotos, or refreshView,
 * then sizes and loads the used cells and hides the rest. Each layout uses its own cell size in dp
 * and a large, medium or small image URL. Tapping a photo opens PhotoActivity on the whole list at
 * that index, using the activity given to setActivity, so that must be set before any click.
 */
package com.melvovia.douxia.ui.trend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.mine.activity.PhotoActivity;

import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

/**
 * 动态底部图片
 */

public class DynamicPhotosView extends FrameLayout {
    public static final String TAG = "DynamicPhotosView";
    @BindView(R.id.item_trend_pic_iv1)
    public ImageView mItemTrendPicIv1;
    @BindView(R.id.item_trend_pic_iv2)
    public ImageView mItemTrendPicIv2;
    @BindView(R.id.item_trend_pic_iv3)
    public ImageView mItemTrendPicIv3;
    @BindView(R.id.item_trend_pic_iv4)
    public ImageView mItemTrendPicIv4;
    @BindView(R.id.item_trend_pic_iv5)
    public ImageView mItemTrendPicIv5;
    @BindView(R.id.item_trend_pic_iv6)
    public ImageView mItemTrendPicIv6;
    @BindView(R.id.item_trend_pic_iv7)
    public ImageView mItemTrendPicIv7;
    @BindView(R.id.item_trend_pic_iv8)
    public ImageView mItemTrendPicIv8;
    @BindView(R.id.item_trend_pic_iv9)
    public ImageView mItemTrendPicIv9;
    private SkinActivity activity;
    private ImageView[] photoViews;
    private List<String> photoPaths;
    private int layoutType;
    private Context context;


    public DynamicPhotosView(Context context) {
        super(context);
        init(context);
    }

    public DynamicPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicPhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * In the grid layout (type 2), positions 2 and 3 go to cells 3 and 4, so cell 2 is skipped:
     * positions 0,1,2,3 fill cells 0,1,3,4. Other types use the cell matching the position.
     */
    private ImageView getPhotoView(int pos, int type) {
        ImageView photoView = photoViews[pos];
        if (type == 2) {
            if (pos == 2) {
                photoView = photoViews[3];
            }
            if (pos == 3) {
                photoView = photoViews[4];
            }
        }
        return photoView;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_dynamic_photo, this, true);
        ButterKnife.bind(this);

    }

    /**
     * A single photo gets cell 0 at 150dp with the large URL.
     */
    private void layoutOnePhoto() {
        bindPhoto(mItemTrendPicIv1, 0, DensityUtils.dpToPx(context, 150.0F), 1);
        //一张只要显示一个头部就行了
        setViewGone(1);

    }


    /**
     * Used for 2 to 4 photos: 120dp cells with medium URLs, placed through getPhotoView's skip of
     * cell 2.
     */
    private void layoutFourPhotos() {

        for (int i = 0; i < photoPaths.size(); i++) {
            if (i > 8) {
                break;
            }
            bindPhoto(getPhotoView(i, 2), i, DensityUtils.dpToPx(context, 120.0F), 2);

        }
        setViewGone(2);
    }

    /**
     * Used for 5 to 9 photos: 90dp cells with small URLs, filled in order.
     */
    private void layoutNinePhotos() {
        for (int i = 0; i < photoPaths.size(); i++) {
            if (i > 8) {
                break;
            }
            bindPhoto(getPhotoView(i, 3), i, DensityUtils.dpToPx(context, 90.0F), 3);

        }
        setViewGone(3);
    }


    /**
     * size is in pixels and sets both width and height, so every cell is square. Making the view
     * visible undoes a GONE left by setViewGone from an earlier layoutPhotos call on the same
     * view.
     */
    private void bindPhoto(ImageView imageView, int pos, int size, int type) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = size;
        params.height = size;
        imageView.setLayoutParams(params);
        switch (type) {
            case 1:
                ImageLoader.load(context, ImageUrlUtils.getLargeUrl(photoPaths.get(pos)), R.drawable.ic_load_none, imageView);
                break;
            case 2:
                ImageLoader.load(context, ImageUrlUtils.getMediumUrl(photoPaths.get(pos)), R.drawable.ic_load_none, imageView);
                break;
            case 3:
                ImageLoader.load(context, ImageUrlUtils.getSmallUrl(photoPaths.get(pos)), R.drawable.ic_load_none, imageView);
                break;
        }
        imageView.setVisibility(VISIBLE);
        // Each cell gets a new listener holding its own list position.
        imageView.setOnClickListener(new PhotoClickListener(pos));

    }


    public class PhotoClickListener implements OnClickListener {
        private int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            PhotoActivity.Builder mPhotoBuilder = new PhotoActivity.Builder();
            // The full photoPaths list is passed, so the viewer can page through every photo,
            // starting at the tapped one.
            mPhotoBuilder.setPhotos(photoPaths).setDeletable(false).setCurrentPosition(position).setSavable(false);
            PhotoActivity.start(activity, mPhotoBuilder);
        }
    }


    /**
     * Hides the cells a layout leaves unused. For type 2, cell 2 is always hidden, and 3 photos
     * hide cells 4 to 8, 4 photos hide 5 to 8, and 2 photos hide 2 to 8. For type 3, 6 photos hide
     * cells 6, 7 and 8.
     */
    private void setViewGone(int type) {
        if (type == 1) {
            //处理单张图片
            for (int i = 1; i < 9; i++) {
                photoViews[i].setVisibility(GONE);
            }
        }
        if (type == 2) {

            //处理4宫格的逻辑
            mItemTrendPicIv3.setVisibility(GONE);
            if (photoPaths.size() == 3) {
                for (int i = 4; i < 9; i++) {
                    photoViews[i].setVisibility(GONE);
                }
                return;
            }
            if (photoPaths.size() == 4) {
                for (int i = 5; i < 9; i++) {
                    photoViews[i].setVisibility(GONE);
                }
                return;
            }

            if (photoPaths.size() == 2) {
                for (int i = 2; i < 9; i++) {
                    photoViews[i].setVisibility(GONE);
                }
            }

        }
        if (type == 3) {
            int size = photoPaths.size();
            for (int i = size; i < 9; i++) {
                photoViews[i].setVisibility(GONE);
            }

        }
    }


    public void layoutPhotos() {
        // The array is rebuilt on every call from the fields bound in init, so indices 0 to 8
        // always match item_trend_pic_iv1 to iv9.
        photoViews = new ImageView[9];
        photoViews[0] = mItemTrendPicIv1;
        photoViews[1] = mItemTrendPicIv2;
        photoViews[2] = mItemTrendPicIv3;
        photoViews[3] = mItemTrendPicIv4;
        photoViews[4] = mItemTrendPicIv5;
        photoViews[5] = mItemTrendPicIv6;
        photoViews[6] = mItemTrendPicIv7;
        photoViews[7] = mItemTrendPicIv8;
        photoViews[8] = mItemTrendPicIv9;

        switch (layoutType) {
            // Type 0 changes no cell, so views keep whatever visibility an earlier layout gave
            // them.
            case 0:
                break;
            case 1:
                layoutOnePhoto();
                break;
            case 2:
                //一张以上图片
                layoutFourPhotos();
                break;
            case 3:
                layoutNinePhotos();
                break;
        }

    }

    public DynamicPhotosView setActivity(SkinActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * The list is kept by reference and only the layout type changes here; nothing is drawn until
     * layoutPhotos runs.
     */
    public DynamicPhotosView setPhotos(List<String> photos) {
        this.photoPaths = photos;
        layoutType = 0;
        if (photos != null) {
            // 0 photos or more than 9 photos give type 0, 1 photo gives the single layout, 2 to 4
            // the grid, and 5 to 9 the nine-cell layout. A null list gives type 0.
            switch (photos.size()) {
                case 0:
                    layoutType = 0;
                    break;
                case 1:
                    layoutType = 1;
                    break;
                case 2:
                    layoutType = 2;
                    break;
                case 3:
                case 4:
                    layoutType = 2;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    layoutType = 3;
                    break;
                default:
                    layoutType = 0;
                    break;
            }
        }

        return this;
    }

    /**
     * The trend list's name for setPhotos.
     */
    public DynamicPhotosView setListData(List<String> photos) {
        return setPhotos(photos);
    }

    /**
     * The trend list's name for layoutPhotos.
     */
    public void refreshView() {
        layoutPhotos();
    }
}
