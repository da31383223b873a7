/*
 * Shows a list of photos full screen in a ViewPager, started with a serialized PhotoOptions.
 * initView wires the buttons. initData reads the options, copies the photo list, shows or hides
 * the delete, save and indicator views, and opens the pager at a clamped position. Delete removes
 * the photo from the working copy and rebuilds all pages; save copies the current photo to a file
 * on a background thread. Once anything was deleted, finish returns the remaining list, whichever
 * way the screen closes.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Full-screen photo viewer: swipes through the photos of a PhotoOptions from its position, with
 * a "3/5" indicator; as the options allow, the current photo can be deleted (the remaining list
 * comes back as the "photos" result) or saved to the pictures folder.
 */
public class PhotoActivity extends SimpleActivity {

    /**
     * Key under which start stores the options and initData reads them back.
     */
    private static final String EXTRA_OPTIONS = "photoOptions";

    private ViewPager mViewPager;
    private TextView mTvIndicator;
    private ImageView mIvDelete;
    private ImageView mIvSave;

    /**
     * Read from the intent; its localImage flag decides how every photo is addressed, when shown
     * and when saved.
     */
    private PhotoOptions options;
    /**
     * Working copy of options.photos; deletes change only this list, and the adapter, indicator
     * and result all read it.
     */
    private ArrayList<String> photos;
    private PhotoPagerAdapter adapter;
    /**
     * Set by the first delete and never cleared, so even a list emptied by deletes is returned.
     */
    private boolean deleted;

    /**
     * What to show and what may be done. The setters have the several names the callers use
     * (urls, photos or photo list; editable, deletable or showDelete; downloadable, savable,
     * showSave or saveEnabled) and return the options for chaining.
     */
    public static class PhotoOptions implements Serializable {
        /**
         * Never null after setPhotos, which turns a null list into an empty one.
         */
        public ArrayList<String> photos = new ArrayList<>();
        /**
         * Starting page; initData clamps it to the list, so callers may pass an out-of-range
         * value.
         */
        public int position;
        public boolean deleteEnabled;
        public boolean saveEnabled;
        public boolean showIndicator = true;
        /** The photos are files on this device, not server addresses. */
        public boolean localImage;

        public PhotoOptions setPhotos(List<String> photos) {
            // Copies the given list, so later changes by the caller do not reach the options; an
            // empty result makes the viewer close at once.
            this.photos = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
            return this;
        }

        public PhotoOptions setUrls(List<String> urls) {
            return setPhotos(urls);
        }

        public PhotoOptions setPhotoList(List<String> photoList) {
            return setPhotos(photoList);
        }

        public PhotoOptions setPosition(int position) {
            this.position = position;
            return this;
        }

        public PhotoOptions setCurrentPosition(int position) {
            return setPosition(position);
        }

        public PhotoOptions setShowDelete(boolean showDelete) {
            this.deleteEnabled = showDelete;
            return this;
        }

        public PhotoOptions setDeletable(boolean deletable) {
            return setShowDelete(deletable);
        }

        public PhotoOptions setEditable(boolean editable) {
            return setShowDelete(editable);
        }

        public PhotoOptions setShowSave(boolean showSave) {
            this.saveEnabled = showSave;
            return this;
        }

        public PhotoOptions setSavable(boolean savable) {
            return setShowSave(savable);
        }

        public PhotoOptions setDownloadable(boolean downloadable) {
            return setShowSave(downloadable);
        }

        public PhotoOptions setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public PhotoOptions setLocalImage(boolean localImage) {
            this.localImage = localImage;
            return this;
        }
    }

    /** The same options under the name some callers build them with. */
    public static class Builder extends PhotoOptions {
    }

    /**
     * start uses startActivity, not startActivityForResult, so a screen opened this way gets no
     * "photos" result; a caller that needs the list must launch the intent for a result itself.
     */
    public static void start(Context context, PhotoOptions options) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_photo);
        mTvIndicator = findViewById(R.id.tv_indicator);
        mIvDelete = findViewById(R.id.iv_delete);
        mIvSave = findViewById(R.id.iv_save);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        mIvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrent();
            }
        });
    }

    @Override
    protected void initData() {
        // Closes at once when the options are missing or hold no photos; finish still runs, but
        // without a delete it sets no result.
        options = (PhotoOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options == null || options.photos.isEmpty()) {
            finish();
            return;
        }
        // A separate copy, so deletes leave options.photos untouched.
        photos = new ArrayList<>(options.photos);
        mIvDelete.setVisibility(options.deleteEnabled ? View.VISIBLE : View.GONE);
        mIvSave.setVisibility(options.saveEnabled ? View.VISIBLE : View.GONE);
        mTvIndicator.setVisibility(options.showIndicator ? View.VISIBLE : View.GONE);
        adapter = new PhotoPagerAdapter();
        mViewPager.setAdapter(adapter);
        // Keeps the indicator text in step with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
        // Clamps the start page to 0..size-1; for example position 7 with 3 photos opens the
        // third, and -1 opens the first.
        int position = Math.max(0, Math.min(options.position, photos.size() - 1));
        mViewPager.setCurrentItem(position, false);
        // setCurrentItem does not report a page that is already selected, such as position 0, so
        // the text is set here directly.
        showIndicator();
    }

    private void showIndicator() {
        // Shows the 1-based page; for example current item 2 of 5 photos gives "3/5".
        mTvIndicator.setText((mViewPager.getCurrentItem() + 1) + "/" + photos.size());
    }

    private String addressOf(String photo) {
        // Local photos are used as file paths; other entries are turned into full addresses by
        // ImageUrlUtils.
        return options.localImage ? photo : ImageUrlUtils.getImageUrl(photo);
    }

    /** Removes the photo shown; the last one removed closes the viewer. */
    void deleteCurrent() {
        int current = mViewPager.getCurrentItem();
        // Ignores an index outside the list instead of letting remove throw.
        if (current < 0 || current >= photos.size()) {
            return;
        }
        photos.remove(current);
        deleted = true;
        // Together with getItemPosition returning POSITION_NONE, this rebuilds every page so the
        // removed photo's view is gone.
        adapter.notifyDataSetChanged();
        if (photos.isEmpty()) {
            finish();
            return;
        }
        // Stays at the same index, which now holds the next photo, or steps back when the last one
        // was removed; for example deleting index 4 of 5 leaves 4 photos and shows index 3.
        mViewPager.setCurrentItem(Math.min(current, photos.size() - 1), false);
        showIndicator();
    }

    /** Copies the photo shown into the app's pictures folder, off the main thread. */
    private void saveCurrent() {
        // The path is read now, on the main thread; the callable uses this value, so a swipe
        // during the save does not change which photo is written.
        final String photo = photos.get(mViewPager.getCurrentItem());
        // App-specific pictures folder on external storage; null when that storage is not
        // available, in which case nothing is started.
        final File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            ToastUtils.show(getString(R.string.photo_save_failed));
            return;
        }
        addSubscribe(Flowable.fromCallable(new java.util.concurrent.Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        // Local photos are read from their path; remote ones are fetched through
                        // Glide as a file. get() blocks, which is acceptable because the callable
                        // runs on the io scheduler.
                        File source = options.localImage ? new File(photo)
                                : Glide.with(getApplicationContext()).asFile().load(addressOf(photo)).submit().get();
                        // The name comes from the current time in milliseconds; ".jpg" is used
                        // whatever the source format.
                        File target = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
                        // try-with-resources closes both streams even when copying fails, and the
                        // exception then goes to the error consumer.
                        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            // Copies in 8 KB chunks until read returns -1 at the end of the file.
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        return target.getAbsolutePath();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        // Runs on the main thread and shows the saved file's path.
                        ToastUtils.show(getString(R.string.photo_saved, path));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any failure, from the download to the file write, ends here; the user
                        // only sees a toast.
                        LogUtils2.error("PhotoActivity", "save failed: " + throwable);
                        ToastUtils.show(getString(R.string.photo_save_failed));
                    }
                }));
    }

    @Override
    public void finish() {
        // Set whenever a delete happened, so the back arrow and the last-photo delete both return
        // the list.
        if (deleted) {
            Intent data = new Intent();
            // The full remaining list under "photos", which may be empty after the last delete.
            data.putStringArrayListExtra("photos", photos);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    /**
     * Builds one ImageView per page from the working list, so after notifyDataSetChanged the pages
     * match photos.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself, so each view serves as its own page
            // key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String photo = photos.get(position);
            // An empty entry still gets a blank page, keeping page numbers in line with the list.
            if (!TextUtils.isEmpty(photo)) {
                ImageLoader.load(container.getContext(), addressOf(photo), imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the ImageView that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuilds every page after a delete, so no page keeps a removed photo.
            return POSITION_NONE;
        }
    }
}
