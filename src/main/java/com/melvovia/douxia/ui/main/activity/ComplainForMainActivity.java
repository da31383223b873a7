/*
 * Builds a report against the user in the "customId" extra and sends it once the attached
 * screenshots are uploaded. initView wires three inputs: a multi-choice reason flow built from the
 * complain_reasons array, a description box with a live character counter, and a four-column grid
 * of screenshots backed by the photos list. Picked images come back through onActivityResult into
 * addPhoto, and delete taps go through removePhoto; both keep the add cell last and drop it once
 * three photos are held. Submitting joins the chosen reasons in list order, uploads the
 * screenshots, maps them to URLs and posts the report, guarded by the submitting flag.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.OssUploadBean;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.PhotoUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.upload.ImageUploader;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.ms.baselibrary.widget.switchbtn.SwitchButton;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Reports a user ("customId"): one or more reasons, a description, up to three screenshots and,
 * when the switch is on, the user goes on the black list too. The screenshots are uploaded first;
 * the report then goes to customer/v2/doAccusation.
 */
public class ComplainForMainActivity extends SimpleActivity {

    /**
     * Request code for the photo picker; onActivityResult ignores results that come back under any
     * other code.
     */
    private static final int REQUEST_CODE_PICK = 61;
    /**
     * Cap on screenshots; because the add cell goes at the cap, photos never holds more than three
     * entries, one row of the four-column grid.
     */
    private static final int MAX_PHOTOS = 3;
    private static final int MAX_CONTENT = 200;
    /** The empty path stands for the "add a screenshot" cell. */
    private static final String ADD_CELL = "";

    TextView mTvTitle;
    TextView mTvRight;
    EditText mEdtContent;
    TextView mEdtTvSum;
    TagFlowLayout mFlowLayout;
    Button mBtnSubmit;
    RecyclerView mRecyclerView;
    SwitchButton mSbtnAddBlack;

    /**
     * Read from "customId"; when it is absent or empty the submit action returns without doing
     * anything.
     */
    private String customerId;
    /**
     * Fixed list of reason texts; chip positions index into it when the report text is built.
     */
    private List<String> reasons;
    /**
     * Picked paths in the order they were added, followed by ADD_CELL while fewer than MAX_PHOTOS
     * are held. PhotoAdapter renders this same list, so each change here is followed by
     * notifyDataSetChanged.
     */
    private final List<String> photos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * Set while a report is in flight so that repeated taps do not send it twice; cleared only on
     * error, since success finishes the activity.
     */
    private boolean submitting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_for_main;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        customerId = getIntent().getStringExtra("customId");
        mTvTitle.setText(R.string.complain_title);
        mTvRight.setVisibility(View.GONE);

        reasons = Arrays.asList(getResources().getStringArray(R.array.complain_reasons));
        mFlowLayout.setAdapter(new TagAdapter<String>(reasons) {
            @Override
            public View getView(FlowLayout parent, int position, String reason) {
                TextView tag = (TextView) View.inflate(mContext, R.layout.item_profile_tag, null);
                tag.setText(reason);
                return tag;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                markTag((TextView) view, true);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                markTag((TextView) view, false);
            }
        });

        mEdtTvSum.setText("0/" + MAX_CONTENT);
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is reported, e.g. 37 characters shows "37/200".
                mEdtTvSum.setText(s.length() + "/" + MAX_CONTENT);
            }
        });

        // The grid starts with just the add cell, which the click handler below checks for before
        // opening the picker.
        photos.add(ADD_CELL);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        photoAdapter = new PhotoAdapter(photos);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on real screenshots do nothing; only the add cell opens the picker, whose
                // result comes back under REQUEST_CODE_PICK.
                if (ADD_CELL.equals(photos.get(position))) {
                    PhotoUtils.pickPhoto(mContext, REQUEST_CODE_PICK);
                }
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete icons are registered as child views in PhotoAdapter.convert, which is
                // why their taps arrive here.
                if (view.getId() == R.id.iv_delete) {
                    removePhoto(position);
                }
            }
        });
        mRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * One styling routine for the reason chips: selected ones get white text on the filled
     * background, the rest the plain text and background colours.
     */
    private static void markTag(TextView tag, boolean selected) {
        tag.setTextColor(selected ? Color.WHITE : Color.parseColor("#444444"));
        tag.setBackgroundColor(selected ? Color.parseColor("#F2458A") : Color.parseColor("#EEEEEE"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful return from this screen's own pick request is left
        // alone.
        if (requestCode != REQUEST_CODE_PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        if (picked == null) {
            return;
        }
        for (LocalMedia media : picked) {
            // The real path is preferred and getPath is the fallback; an item with neither is
            // skipped.
            String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
            if (!TextUtils.isEmpty(path)) {
                // Picks past the cap are dropped by addPhoto; e.g. with two screenshots held and
                // three picked, only the first new one is kept.
                addPhoto(path);
            }
        }
    }

    /** Adds a screenshot before the add cell; the add cell goes once there are three. */
    void addPhoto(String path) {
        // count is the number of real screenshots. Trace: [ADD_CELL] gives count 0 and becomes
        // [p1, ADD_CELL]; [p1, p2, ADD_CELL] gives count 2, p3 goes in at index 2, and because 3
        // reaches the cap the add cell is removed, leaving [p1, p2, p3]; a further call sees count
        // 3 and returns.
        int count = photos.size() - (photos.contains(ADD_CELL) ? 1 : 0);
        if (count >= MAX_PHOTOS) {
            return;
        }
        photos.add(count, path);
        if (count + 1 >= MAX_PHOTOS) {
            photos.remove(ADD_CELL);
        }
        photoAdapter.notifyDataSetChanged();
    }

    private void removePhoto(int position) {
        // The add cell shows no delete icon, and this check also keeps it from ever being removed
        // by position.
        if (ADD_CELL.equals(photos.get(position))) {
            return;
        }
        photos.remove(position);
        // Removing one of three screenshots brings the add cell back at the end, e.g. deleting p2
        // from [p1, p2, p3] leaves [p1, p3, ADD_CELL].
        if (!photos.contains(ADD_CELL)) {
            photos.add(ADD_CELL);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Title bar handler: only the return icon finishes; other ids are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }

    /** The submit button: checks the report, uploads the screenshots, then sends it. */
    public void onViewClicked() {
        if (submitting || TextUtils.isEmpty(customerId)) {
            return;
        }
        // The TreeSet sorts the selected positions, so the text follows the reason list and not
        // the tap order; e.g. tapping reason 2 and then reason 0 still gives reason 0's text, a
        // comma, then reason 2's text.
        Set<Integer> selected = new TreeSet<>(mFlowLayout.getSelectedList());
        if (selected.isEmpty()) {
            ToastUtils.show(getString(R.string.complain_choose_reason));
            return;
        }
        StringBuilder content = new StringBuilder();
        for (Integer i : selected) {
            if (content.length() > 0) {
                content.append(",");
            }
            content.append(reasons.get(i));
        }
        final String reasonText = content.toString();
        // The description is trimmed and may be empty; nothing checks it.
        final String describes = mEdtContent.getText().toString().trim();
        // The black-list switch is sent as "1" when on and "0" when off.
        final String whetherBlack = mSbtnAddBlack.isChecked() ? "1" : "0";
        List<OssUploadBean> uploads = new ArrayList<>();
        // Only real paths are uploaded and ADD_CELL is skipped, so with no screenshots the upload
        // list is empty.
        for (String path : photos) {
            if (!ADD_CELL.equals(path)) {
                uploads.add(new OssUploadBean(path, OssUploadBean.TYPE_USER_REPORT));
            }
        }
        // Set before the upload starts, so any tap during the upload or the report request returns
        // at the top.
        submitting = true;
        Flowable<List<IMImageInfoBean>> uploaded = new ImageUploader().upload(uploads, false);
        addSubscribe(uploaded
                .flatMap(new Function<List<IMImageInfoBean>, Publisher<HttpResponse<Object>>>() {
                    @Override
                    public Publisher<HttpResponse<Object>> apply(List<IMImageInfoBean> images) throws Exception {
                        // Upload results that carry no URL are left out of the report rather than
                        // sent as empty entries.
                        ArrayList<String> urls = new ArrayList<>();
                        for (IMImageInfoBean image : images) {
                            if (!TextUtils.isEmpty(image.imageUrl)) {
                                urls.add(image.imageUrl);
                            }
                        }
                        return apiService.getDoAccusation(customerId, reasonText, describes, whetherBlack, urls);
                    }
                })
                .compose(RxSchedulers.<HttpResponse<Object>>rxSchedulerHelper())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mContext, true, true) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(getString(R.string.tx_report_success));
                        // Success closes the screen, so submitting is never reset on this path.
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Clearing the flag lets the user change the report and submit again after
                        // a failed request.
                        submitting = false;
                    }
                }));
    }

    /**
     * The screenshots, each with a delete icon, and the add cell.
     */
    static class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PhotoAdapter(List<String> data) {
            super(R.layout.item_complain_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String path) {
            ImageView photo = helper.getView(R.id.iv_photo);
            // The add cell shows the add drawable and hides its delete icon; real paths load the
            // picked image.
            boolean add = ADD_CELL.equals(path);
            if (add) {
                photo.setImageResource(R.drawable.ic_add_iv);
            } else {
                ImageLoader.load(mContext, path, photo);
            }
            helper.setVisible(R.id.iv_delete, !add);
            // Registering the delete icon routes its taps to the OnItemChildClickListener set in
            // initView.
            helper.addOnClickListener(R.id.iv_delete);
        }
    }
}
