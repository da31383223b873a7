/*
 * Collects a tag choice and a recorded video, then submits them as a tag application. The tag
 * comes back from ChooseTagActivity and the video from the system camera, both through
 * onActivityResult. onVideoRecorded copies the video into the cache and reads its length and a
 * frame as the cover. apply() uploads the video, then the cover, with ImageUploader and flat-maps
 * the uploaded URLs into mDataManager.saveLabel. The applying flag blocks a second submission
 * while one is running.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.LabelSaveBean;
import com.melvovia.douxia.module.bean.LabelSavePostBean;
import com.melvovia.douxia.module.bean.OssUploadBean;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.upload.ImageUploader;

import org.reactivestreams.Publisher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Applying for a tag: choose the tag (ChooseTagActivity, from the title bar's right text), record
 * a video of at most a minute, then apply. The video and its first frame are uploaded, and the
 * application goes to label/customer/apply/save for review.
 */
public class ApplyTagActivity extends SimpleActivity {

    private static final String TAG = "ApplyTagActivity";
    /**
     * These request codes tell the two results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_TAG = 71;
    private static final int REQUEST_CODE_RECORD = 72;
    /** The longest video an application takes, in seconds. */
    private static final int MAX_VIDEO_SECONDS = 60;

    TextView mTvTitle;
    TextView mTvRight;
    ImageView mIvStartRecord;

    /**
     * 0 means no tag is chosen, and apply() refuses to submit then.
     */
    private int labelId;
    private String labelName;
    private String videoPath;
    private String coverPath;
    /**
     * In milliseconds, as read from METADATA_KEY_DURATION; it stays 0 when the length cannot be
     * read.
     */
    private long videoDuration;
    /**
     * Set when a submission starts. Only onError clears it, because success finishes the screen.
     */
    private boolean applying;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_tag;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A tag passed by the caller is preselected; without one, labelId is 0.
        labelId = intent.getIntExtra("labelId", 0);
        labelName = intent.getStringExtra("labelName");
        mTvRight.setText(R.string.choose_tag_title);
        showTitle();
    }

    private void showTitle() {
        String title = getString(R.string.apply_tag_title);
        // With labelName "X" the title becomes the apply title followed by "·X"; with no name it
        // is the apply title alone.
        mTvTitle.setText(TextUtils.isEmpty(labelName) ? title : title + "·" + labelName);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_right) {
            // The current labelId is passed along, and the pick returns under
            // REQUEST_CODE_CHOOSE_TAG.
            ChooseTagActivity.start(this, labelId, REQUEST_CODE_CHOOSE_TAG);
        } else if (id == R.id.iv_start_record) {
            Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            record.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_VIDEO_SECONDS);
            // resolveActivity returns null when no app can record video, and a toast is shown
            // instead.
            if (record.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(record, REQUEST_CODE_RECORD);
            } else {
                ToastUtils.show(getString(R.string.apply_tag_no_camera));
            }
        } else if (id == R.id.apply_tag) {
            apply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves the chosen tag and video as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_TAG) {
            // A result without a labelId sets it back to 0, so apply() asks for a tag again.
            labelId = data.getIntExtra("labelId", 0);
            labelName = data.getStringExtra("labelName");
            showTitle();
        } else if (requestCode == REQUEST_CODE_RECORD && data.getData() != null) {
            onVideoRecorded(data.getData());
        }
    }

    /** Keeps a copy of the recorded video, its length and its first frame as the cover. */
    void onVideoRecorded(Uri uri) {
        // A fixed name in the cache dir, so each new recording overwrites the previous copy.
        File video = new File(getCacheDir(), "tag_video.mp4");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(video)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils2.error(TAG, "cannot read the video: " + e);
            return;
        }
        // The path is only set after the copy has finished.
        videoPath = video.getAbsolutePath();
        // Reset so that values from an earlier recording never carry over when this one cannot be
        // read.
        videoDuration = 0;
        coverPath = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(duration)) {
                // A non-numeric value throws NumberFormatException, which is caught below and
                // leaves videoDuration at 0.
                videoDuration = Long.parseLong(duration);
            }
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                // The saved frame becomes the cover upload and is also shown as a preview on the
                // record button.
                coverPath = AppUtils.saveBitmap(frame, getCacheDir().getAbsolutePath(), "tag_cover");
                mIvStartRecord.setImageBitmap(frame);
            }
        } catch (RuntimeException e) {
            LogUtils2.error(TAG, "cannot read the video's length or frame: " + e);
        } finally {
            try {
                // Released in finally even when reading failed, and an error from release is
                // swallowed so it cannot replace the earlier one.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Checks that a tag is chosen and a video recorded, uploads both files, then applies. */
    private void apply() {
        if (applying) {
            return;
        }
        if (labelId == 0) {
            ToastUtils.show(getString(R.string.apply_tag_choose_first));
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.show(getString(R.string.apply_tag_record_first));
            return;
        }
        List<OssUploadBean> uploads = new ArrayList<>();
        // The video goes first and the cover second, because the flatMap below takes the URLs by
        // index.
        uploads.add(new OssUploadBean(videoPath, OssUploadBean.TYPE_USER_VIDEO));
        if (!TextUtils.isEmpty(coverPath)) {
            uploads.add(new OssUploadBean(coverPath, OssUploadBean.TYPE_USER_VIDEO));
        }
        applying = true;
        addSubscribe(new ImageUploader().upload(uploads, false)
                .flatMap(new Function<List<IMImageInfoBean>, Publisher<HttpResponse<LabelSaveBean>>>() {
                    @Override
                    public Publisher<HttpResponse<LabelSaveBean>> apply(List<IMImageInfoBean> files) throws Exception {
                        // With two results, index 0 is the video and index 1 the cover. With one
                        // result the cover URL is null, and with none the application fails.
                        String videoUrl = files.size() > 0 ? files.get(0).imageUrl : null;
                        String coverUrl = files.size() > 1 ? files.get(1).imageUrl : null;
                        if (TextUtils.isEmpty(videoUrl)) {
                            // The error reaches the subscriber's onError, which clears applying so
                            // the user can try again.
                            return Flowable.error(new IOException(getString(R.string.apply_tag_upload_failed)));
                        }
                        return mDataManager.saveLabel(new LabelSavePostBean(labelId, videoUrl, coverUrl, videoDuration, labelName));
                    }
                })
                .compose(RxSchedulers.<HttpResponse<LabelSaveBean>>rxSchedulerHelper())
                .compose(RxSchedulers.<LabelSaveBean>handleResult())
                .subscribeWith(new ApiSubscriber<LabelSaveBean>(mContext, true, true) {
                    @Override
                    public void onNext(LabelSaveBean result) {
                        ToastUtils.show(getString(R.string.apply_tag_done));
                        // applying is left true, because the screen closes.
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // applying is cleared after the base handling, so the next tap can submit
                        // again.
                        super.onError(t);
                        applying = false;
                    }
                }));
    }
}
