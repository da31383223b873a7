/*
 * A one-image picker. start passes ImageSelectOptions in the intent, initView builds a
 * three-column grid over imagePaths, and initData asks for storage read permission before
 * loadImages fills the list from MediaStore. Tapping a cell hands its path to onImagePicked, which
 * either returns it at once or sends it to UCrop. The crop result comes back through
 * onActivityResult and leaves by the same returnPath exit. imagePaths is changed in loadImages and
 * then announced to the adapter through showImages.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks one image from the device's pictures, newest first. With crop set the picked image is cut
 * to a square first. The local path of the result comes back to the caller's onActivityResult
 * under "path".
 */
public class ImageSelectActivity extends SimpleActivity {

    private static final String EXTRA_OPTIONS = "options";

    /**
     * Set in initData from the intent, defaulting to no crop and one image, and read in
     * onImagePicked.
     */
    private ImageSelectOptions options;
    private RecyclerView mRvImages;
    private TextView mTvEmpty;
    /**
     * This same list object is handed to the adapter in initView. loadImages edits it in place, so
     * the grid follows it after notifyDataSetChanged.
     */
    private final List<String> imagePaths = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;

    /**
     * What the caller asks for: crop to a square, and how many images may be picked (this screen
     * returns one).
     */
    public static class ImageSelectOptions implements Serializable {
        public boolean crop;
        public int maxCount;

        public ImageSelectOptions(boolean crop, int maxCount) {
            this.crop = crop;
            this.maxCount = maxCount;
        }
    }

    public static void start(Activity activity, ImageSelectOptions options, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Does the same as start. Both use startActivityForResult, so the result reaches the caller's
     * onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, ImageSelectOptions options, int requestCode) {
        start(activity, options, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_select;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_select_image);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRvImages = findViewById(R.id.rv_images);
        mTvEmpty = findViewById(R.id.tv_empty);
        // Three columns. The adapter binds each path to the image view of item_image_select
        // through ImageLoader.
        mRvImages.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_select, imagePaths) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoader.load(mContext, item, (ImageView) helper.getView(R.id.iv_image));
            }
        };
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes imagePaths directly, since the adapter was built on that list.
                onImagePicked(imagePaths.get(position));
            }
        });
        mRvImages.setAdapter(imageAdapter);
    }

    @Override
    protected void initData() {
        options = (ImageSelectOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options == null) {
            options = new ImageSelectOptions(false, 1);
        }
        // Images load only after READ_EXTERNAL_STORAGE is granted. On refusal a toast appears and
        // showImages runs on the still empty list, so the empty text shows. showImages relies on
        // imageAdapter and mTvEmpty being set in initView.
        addSubscribe(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            loadImages();
                        } else {
                            ToastUtils.show(getString(R.string.mine_no_storage_permission));
                            showImages();
                        }
                    }
                }));
    }

    /**
     * Reads the paths of the pictures in the media store, newest first; files that are gone are
     * left out.
     */
    private void loadImages() {
        imagePaths.clear();
        // Only the file path column is read. Sorting by DATE_MODIFIED descending puts the newest
        // picture first.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // If the DATA column is absent, getColumnIndex gives -1 and the loop never runs.
                // The list stays empty instead of failing in getString.
                while (column >= 0 && cursor.moveToNext()) {
                    String path = cursor.getString(column);
                    // Rows whose file no longer exists on disk are dropped, so every cell shown
                    // can be loaded and returned.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        imagePaths.add(path);
                    }
                }
            } finally {
                // The cursor is closed even when reading throws.
                cursor.close();
            }
        }
        showImages();
    }

    private void showImages() {
        imageAdapter.notifyDataSetChanged();
        // tv_empty shows exactly when the list has no entries: after a null cursor, a missing
        // column, no pictures, or a refused permission.
        mTvEmpty.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onImagePicked(String path) {
        if (options.crop) {
            Uri source = Uri.fromFile(new File(path));
            // Each crop gets its own file in the app's cache directory, named by the current time
            // in milliseconds, so a new crop does not overwrite an earlier one.
            Uri destination = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + "_select_crop.jpg"));
            // The crop is fixed to a 1:1 square of at most 1080 by 1080 pixels. UCrop reports back
            // to onActivityResult with UCrop.REQUEST_CROP.
            UCrop.of(source, destination)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(1080, 1080)
                    .start(this, UCrop.REQUEST_CROP);
        } else {
            returnPath(path);
        }
    }

    private void returnPath(String path) {
        // Also in PictureSelector's result form, for the screens that pick through PhotoUtils.
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        Intent data = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        data.putExtra("path", path);
        // RESULT_OK with the intent, then finish, closes the picker in one step, whether or not
        // the image was cropped.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop's result is handled here. Any other request code is left to the base
        // class.
        if (requestCode != UCrop.REQUEST_CROP) {
            return;
        }
        // On success the cropped file's path is returned instead of the picked one. A cancelled
        // crop matches neither branch and leaves the grid open for another pick. A crop error only
        // shows UCrop's message.
        if (resultCode == RESULT_OK && data != null && UCrop.getOutput(data) != null) {
            returnPath(UCrop.getOutput(data).getPath());
        } else if (resultCode == UCrop.RESULT_ERROR && data != null && UCrop.getError(data) != null) {
            ToastUtils.show(UCrop.getError(data).getMessage());
        }
    }
}
