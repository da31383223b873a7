/*
 * Gathers a user's avatar, nickname, album, birthday, job, emotion and signature for a skill
 * application, uploads any new local images, and then submits the profile through one of four API
 * requests. loadCustomerInfo seeds every field from MsApplication.customerInfoBean through the
 * set* methods. Pickers and onActivityResult feed later edits through the same setters, which
 * record edits in hasChanges via markChanged and redraw their views. updateFlags recomputes the
 * per-field completeness flags that submit checks. submit queues local images for uploadImages,
 * which writes the uploaded URLs back into avatarPhoto and albumUrls before saveProfile picks the
 * request from skillType, editMode and authUrl.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.AnchorBaseInfoDtoEntity;
import com.melvovia.douxia.module.bean.CustomerBaseExamineInfoEntity;
import com.melvovia.douxia.module.bean.CustomerBaseInfoDtoEntity;
import com.melvovia.douxia.module.bean.CustomerInfoAnchor;
import com.melvovia.douxia.module.bean.CustomerInfoAuthentication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.module.bean.CustomerInfoUpdateDto;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.OssUploadBean;
import com.melvovia.douxia.module.bean.PhotoBean;
import com.melvovia.douxia.module.bean.PromptCopyBean;
import com.melvovia.douxia.module.bean.SkillApplyBean;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.mine.activity.ApplySkillActivity;
import com.melvovia.douxia.ui.mine.activity.ImageSelectActivity;
import com.melvovia.douxia.ui.mine.activity.NickNameActivity;
import com.melvovia.douxia.ui.mine.activity.SignatureActivity;
import com.melvovia.douxia.ui.mine.adapter.EditAlbumAdapter;
import com.melvovia.douxia.module.bean.UpdateUserInfo;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LinkagePickerHelper;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.Md5Utils;
import com.melvovia.douxia.util.QrCodeUtils;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.upload.ImageUploader;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.widget.framework.entity.JobFirst;
import com.melvovia.douxia.widget.framework.entity.JobSecond;
import com.melvovia.douxia.widget.framework.entity.JobThrid;
import com.melvovia.douxia.widget.framework.picker.DatePicker;
import com.melvovia.douxia.widget.framework.picker.LinkagePicker;
import com.melvovia.douxia.widget.framework.picker.OptionPicker;
import com.google.zxing.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by ApplySkillActivity, because refreshParent casts getActivity() to that class on
 * every resume and every hidden-state change; any other host activity throws ClassCastException
 * there.
 */
public class SkillProfileFragment extends SimpleFragment {
    /**
     * Sentinel inserted at index 0 of the list given to the album adapter, so the first recycler
     * cell is the add entry rather than a photo; the count in setAlbum subtracts it.
     */
    public static final String defaultAlbumItem = "default";
    public static final String logTag = "EditInfoActivity";
    /**
     * onActivityResult reads a result with this code as a full album string in the "album" extra
     * and passes it to setAlbum.
     */
    public static final int albumRequestCode = 33;
    /**
     * Request codes let onActivityResult tell results apart; the avatar code is passed to
     * ImageSelectActivity.start, and the nickname and signature codes to startActivityForResult in
     * onClick.
     */
    private static final int avatarRequestCode = 22;
    private static final int nicknameRequestCode = 44;
    private static final int jobRequestCode = 55;
    private static final int emotionRequestCode = 66;
    private static final int birthdayRequestCode = 77;
    private static final int signatureRequestCode = 88;
    @BindView(R.id.edit_info_recycler)
    RecyclerView mEditInfoRecycler;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_photo_tips)
    TextView mTvPhotoTips;
    @BindView(R.id.layout_choose_pic)
    FrameLayout mLayoutChoosePic;
    @BindView(R.id.tv_count)
    TextView mTvPhotoCount;
    @BindView(R.id.tv_album_tips)
    TextView mTvAlbumTips;
    @BindView(R.id.info_tv_nickname)
    TextView mInfoTvNickname;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_emotion)
    TextView mTvEmotion;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_signature_none)
    TextView mTvSignatureNone;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.rl_emotion)
    RelativeLayout mRlEmotion;
    @BindView(R.id.rl_choose_job)
    RelativeLayout mRlChooseJob;
    @BindView(R.id.rl_choose_birthday)
    RelativeLayout mRlChooseBirthday;
    /**
     * Rebuilt from scratch on every setAlbum call, together with the recycler's layout manager.
     */
    private BaseQuickAdapter<String, BaseViewHolder> albumAdapter;
    /**
     * Remote album URLs to submit. setAlbum fills it with every split entry, splitAlbumPaths then
     * narrows it to entries starting with "http", uploadImages appends newly uploaded URLs, and
     * saveProfile joins it into the request.
     */
    private ArrayList<String> albumUrls;
    /**
     * Created by setAvatar, so it is non-null once loadCustomerInfo has run; its url is the remote
     * avatar, and uploadImages overwrites url and md5 after a successful avatar upload.
     */
    private PhotoBean avatarPhoto;
    /**
     * 是否已经填写昵称
     */
    private boolean nicknameFilled;
    /**
     * 是否已经上传头像
     */
    private boolean avatarFilled;
    /**
     * 是否已经上传相册
     */
    private boolean albumFilled;
    /**
     * 是否已经填写生日
     */
    private boolean birthdayFilled;
    /**
     * 是否已选择职业
     */
    private boolean jobFilled;
    /**
     * 是否已选择情感
     */
    private boolean emotionFilled;
    /**
     * 是否已填写个性签名
     */
    private boolean signatureFilled;
    /**
     * Set only after a picked image passes the QR-code check, and cleared when the server rejects
     * the avatar; while true, submit queues avatarPath for upload with type 1.
     */
    private boolean avatarChanged = false;
    /**
     * Local file path of the newly picked avatar; a non-empty value counts as a filled avatar in
     * updateFlags even when the remote URL is a default image.
     */
    private String avatarPath;
    /**
     * 基本信息是否全部编辑
     */
    private boolean allEdited;
    /**
     * Either 5 or 6, decided in readArguments. With 5, submit blocks until all seven fields are
     * filled. With 6, saveProfile sends the plain customer update unless skillType is 3.
     */
    private int editMode;
    /**
     * Same object as MsApplication.customerInfoBean when loaded; the setters compare new values
     * against its fields to detect edits.
     */
    private CustomerInfoBean customerInfo;
    /**
     * Field values default to "" so that the isNotEmpty checks in updateFlags and the equals call
     * in saveProfile have a string to work on before the setters run.
     */
    private String nickname = "";
    private String birthday = "";
    private String job = "";
    private String albumPaths = "";
    private String signature = "";
    /**
     * Zero means no emotion chosen (updateFlags treats any non-zero value as filled); setEmotion
     * assigns 1 to 6 for recognised labels.
     */
    private int emotionCode;
    /**
     * Shown while images upload and dismissed by both the success and the error consumer.
     */
    private Dialog loadingDialog;

    /**
     * Last prompt texts received from getUpdateCustomerPrompt; its copy-writing fields are also
     * copied into the global customer bean.
     */
    private PromptCopyBean promptCopy;
    /**
     * 是否有修改
     */
    private boolean hasChanges = false;
    /**
     * 技能ID
     */
    private String skillId;
    /**
     * 技能图片地址
     */
    private String skillUrl;
    /**
     * 技能等级
     */
    private String skillLevel;
    /**
     * 技能类型
     */
    private int skillType;
    /**
     * 认证图片地址
     */
    private String authUrl;
    /**
     * 认证图片
     */
    private PhotoBean authPhoto;

    /**
     * Packs the five values into the fragment arguments under keys that readArguments reads back,
     * so the key strings in both methods must stay identical.
     */
    public static SkillProfileFragment newInstance(int skillType, String skillId, String skillUrl, String skillLevel, String authUrl) {
        SkillProfileFragment fragment = new SkillProfileFragment();
        Bundle args = new Bundle();
        args.putInt("skillType", skillType);
        args.putString("skillId", skillId);
        args.putString("skillUrl", skillUrl);
        args.putString("skillLevel", skillLevel);
        args.putString("authUrl", authUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments() {
        // Runs before the arguments are read; the setters it triggers depend only on the global
        // customer bean, not on the skill arguments.
        loadCustomerInfo();
        Bundle bundle = getArguments();
        skillType = bundle.getInt("skillType");
        skillId = bundle.getString("skillId");
        skillUrl = bundle.getString("skillUrl");
        skillLevel = bundle.getString("skillLevel");
        // Local variable shadows the field: the field and authPhoto are assigned only for a
        // non-empty URL, so both stay null otherwise, and handleBack and saveProfile test that
        // null or empty field.
        String authUrl = bundle.getString("authUrl");
        if (!TextUtils.isEmpty(authUrl)) {
            this.authUrl = authUrl;
            // The PhotoBean is keyed by the MD5 of the URL string itself, not of the image bytes.
            this.authPhoto = new PhotoBean(Md5Utils.md5(authUrl), authUrl);
        }
        // Null-safe read, so a missing global bean behaves like an empty certification.
        String certification = MsApplication.customerInfoBean == null ? null : MsApplication.customerInfoBean.certification;
        // editMode 6 needs both an empty or "2" certification and no auth URL; for example
        // certification "1" with an empty authUrl, or certification "2" with a non-empty authUrl,
        // both give 5.
        if ((StringUtils.isEmpty(certification) || "2".equals(certification)) && TextUtils.isEmpty(authUrl)) {
            editMode = 6;
        } else {
            editMode = 5;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called on both hide and show so the host activity's step indicator is refreshed whenever
        // this fragment's visibility flips.
        refreshParent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also refreshes on resume, covering returns from the picker, nickname and signature
        // activities.
        refreshParent();
    }

    private void refreshParent() {
        ((ApplySkillActivity) getActivity()).refreshStepState();
    }

    private void loadCustomerInfo() {

        //获取数据
        customerInfo = MsApplication.customerInfoBean;
        // Without a global customer bean the screen is left at once; every setter below
        // dereferences customerInfo, so none may run in that case.
        if (customerInfo == null) {
            finishEditing();
            return;
        }
        LogUtils2.debug(logTag, "mCustomerInfoBean = " + customerInfo);
        // The same editNickName flag decides in onClick whether tapping the nickname opens the
        // editor or only shows a tip.
        if (customerInfo.editNickName) {
            mInfoTvNickname.setTextColor(getResources().getColor(R.color.main_text_black));
        } else {
            mInfoTvNickname.setTextColor(getResources().getColor(R.color.main_text_grey));
        }
        // Asynchronous: the prompt texts arrive later, so until then the nickname tip falls back
        // to the string resource.
        loadCopyWriting();
        // setAvatar must run first because setNickname calls updateFlags, which reads
        // avatarPhoto.url. Each setter compares against the same customerInfo field it is given,
        // so this initial load leaves hasChanges false. setJob, setBirthday and setEmotion do not
        // call updateFlags themselves; submit calls it before checking, so their values are still
        // counted.
        setAvatar(customerInfo.photoNew);
        setNickname(customerInfo.nickNameNew);
        setBirthday(StringUtils.formatDate(customerInfo.birthday, "yyyy-MM-dd"));
        setJob(customerInfo.job);
        setAlbum(customerInfo.albumNew);
        setSignature(TextUtils.isEmpty(customerInfo.signature) ? "" : customerInfo.signature);
        setEmotion(StringUtils.emotionText(customerInfo.emotionStatus));
        Log.d(logTag, "mCustomerInfoBean.infoNewStatus = " + customerInfo.infoNewStatus);
        // When new profile info is pending ("1") and certification is "1" or "0", a tip is shown
        // whose OK button opens MainActivity.
        if ("1".equals(customerInfo.infoNewStatus)) {
            if ("1".equals(customerInfo.certification) || "0".equals(customerInfo.certification)) {
                showMessageDialog(getString(R.string.info_is_auditing), true);
            }
        }

    }


    /**
     * 获取提示文案
     */
    private void loadCopyWriting() {
        // getUpdateCustomerPrompt is composed with handleResult below, so onNext receives the
        // unwrapped PromptCopyBean rather than an HttpResponse.
        ApiSubscriber apiSubscriber = new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                applyCopyWriting((PromptCopyBean) o);
            }

            private void applyCopyWriting(PromptCopyBean promptCopy) {
                SkillProfileFragment.this.promptCopy = promptCopy;
                // Copied into the global bean so the nickname tip in onClick can read
                // nicknamePassCopyWriting without holding this fragment's state.
                MsApplication.customerInfoBean.nicknameCopyWriting = SkillProfileFragment.this.promptCopy.nicknameCopyWriting;
                MsApplication.customerInfoBean.signatureCopyWriting = SkillProfileFragment.this.promptCopy.signatureCopyWriting;
                MsApplication.customerInfoBean.nicknamePassCopyWriting = SkillProfileFragment.this.promptCopy.nicknamePassCopyWriting;

            }

        };
        // ioMain runs the request off the main thread and delivers on it; the subscriber is
        // registered through addSubscribe.
        addSubscribe((Disposable) mApiService.getUpdateCustomerPrompt().compose(RxUtil.RxSchedulers.ioMain())
                .compose(RxUtil.RxSchedulers.handleResult())
                .subscribeWith(apiSubscriber));
    }

    /**
     * @param msg       消息内容
     * @param mSendBack 点击后是否打开主页
     */
    private void showMessageDialog(String msg, final boolean mSendBack) {
        // With mSendBack true, confirming the tip also starts MainActivity; with false the dialog
        // only closes, as used for the missing-field messages in submit.
        DialogUtils.showTipDialog(context, msg, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mSendBack) {
                    startActivity(new Intent(context, MainActivity.class));
                }
            }
        });
    }

    /**
     * 通过原始数据和当前数据判断数据是否修改
     *
     * @param original 原始数据
     * @param current  当前修改后的数据
     */
    private void markChanged(String original, String current) {
        // Only ever sets hasChanges to true, never back to false, so reverting a field keeps the
        // screen marked as edited. Examples: original "" and current "abc" sets it; original "abc"
        // and current "abc" leaves it; original "abc" and current null sets it, since equals(null)
        // is false; original null and current "" leaves it.
        if (TextUtils.isEmpty(original)) {
            if (!TextUtils.isEmpty(current)) {
                hasChanges = true;
            }
        } else if (!original.equals(current)) {
            hasChanges = true;
        }
    }

    //===================昵称start====================
    //===================昵称start====================
    //===================昵称start====================
    private void setNickname(String nickname) {
        // Compared with nickNameNew, the same field loadCustomerInfo passes in, so the initial
        // call never counts as an edit.
        markChanged(customerInfo.nickNameNew, nickname);
        this.nickname = nickname;
        mInfoTvNickname.setText(nickname);
        updateFlags();
    }
    //===================昵称 end====================
    //===================昵称 end====================
    //===================昵称 end====================

    //===================相册start===================
    //===================相册start===================
    //===================相册start===================
    private void setAlbum(String albumString) {
        // albumUrls first holds every split entry, remote and local alike; splitAlbumPaths later
        // narrows it before upload.
        markChanged(customerInfo.albumNew, albumString);
        albumPaths = albumString;
        if (StringUtils.isNotEmpty(albumPaths)) {
            albumUrls = StringUtils.splitToList(albumPaths);
        } else {
            albumUrls = new ArrayList<>();
        }
        // Runs before the adapter list is built, so albumFilled follows albumPaths regardless of
        // what the recycler shows.
        updateFlags();
        List<String> albumList = StringUtils.splitToList(albumString);
        // Guards against a null result from splitToList, for example when the album string is
        // empty.
        if (albumList == null) {
            albumList = new ArrayList<>();
        }
        LogUtils2.debug(logTag, "albumList = " + albumList);
        // The sentinel goes first so the add cell is always the leftmost item of the horizontal
        // list.
        albumList.add(0, defaultAlbumItem);
        // A new layout manager and adapter are set on each call, so every album change redraws the
        // whole recycler.
        mEditInfoRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        albumAdapter = new EditAlbumAdapter(context, R.layout.item_album, albumList);
        mEditInfoRecycler.setAdapter(albumAdapter);
        // The list size includes the sentinel; for three photos the list has four items and the
        // count shown is 3.
        int photoCount = albumList.size();
        // 第一项是添加按钮，相册满 8 张时不再计入
        if (photoCount != 8 || albumList.get(7).equals(defaultAlbumItem)) {
            photoCount = photoCount - 1;
        }
        mTvPhotoCount.setText(context.getString(R.string.album_count, photoCount));
    }
    //===================相册 end====================
    //===================相册 end====================
    //===================相册 end====================

    //===================职业start===================
    //===================职业start===================
    //===================职业start===================
    private void setJob(String job) {
        // Compared against customerInfo.job. The view and the stored job fall back to the grey
        // placeholder and "" when the value is empty; callers from the picker call updateFlags
        // afterwards.
        markChanged(customerInfo.job, job);
        this.job = TextUtils.isEmpty(job) ? "" : job;
        if (!TextUtils.isEmpty(job)) {
            mTvJob.setText(job);
            mTvJob.setTextColor(getResources().getColor(R.color.main_text_black));
        } else {
            mTvJob.setText(getString(R.string.please_choose));
            mTvJob.setTextColor(getResources().getColor(R.color.main_text_grey));
        }
    }
    //===================职业 end====================
    //===================职业 end====================
    //===================职业 end====================

    //===================生日start===================
    //===================生日start===================
    //===================生日start===================

    private void setBirthday(String birthday) {
        // The original birthday is formatted with the same pattern the load path uses, so an
        // unchanged date compares equal as strings.
        markChanged(StringUtils.formatDate(customerInfo.birthday, "yyyy-MM-dd"), birthday);


        // A null birthday is stored as "" so updateFlags and the request entity never receive
        // null.
        this.birthday = TextUtils.isEmpty(birthday) ? "" : birthday;
        if (!TextUtils.isEmpty(birthday)) {
            mTvBirthday.setText(birthday);
            mTvBirthday.setTextColor(getResources().getColor(R.color.main_text_black));
        } else {
            mTvBirthday.setText(getString(R.string.please_choose));
            mTvBirthday.setTextColor(getResources().getColor(R.color.main_text_grey));
        }
    }

    //===================头像start===================
    //===================头像start===================
    //===================头像start===================


    private void setAvatar(String photo) {
        // A fresh PhotoBean is created each time, with only url set; md5 stays unset until an
        // upload fills it.
        markChanged(customerInfo.photoNew, photo);
        avatarPhoto = new PhotoBean();
        avatarPhoto.url = photo;
        LogUtils2.verbose(logTag, "photo = " + photo);
        // The placeholder drawable is shown while loading or when the URL is empty.
        ImageLoader.loadWithPlaceholder(context, avatarPhoto.url, R.drawable.ic_no_choose, mIvPic);
        if (!TextUtils.isEmpty(avatarPhoto.url)) {
            // URLs ending with either default image filename are treated like no avatar, matching
            // the rule in updateFlags, so the camera badge shows the upload icon rather than the
            // edit icon.
            if (avatarPhoto.url.endsWith("ic_default_girl.png") || avatarPhoto.url.endsWith("ic_default_boy.png")) {
                mIvCamera.setImageResource(R.drawable.ic_update_photo);
            } else {
                mIvCamera.setImageResource(R.drawable.ic_edit_photo);
            }
        } else {
            mIvCamera.setImageResource(R.drawable.ic_update_photo);
        }
    }

    /**
     * ButterKnife routes clicks on these seven view ids here; rl_signature has no bound field but
     * is still wired to this method.
     */
    @OnClick({R.id.layout_choose_pic, R.id.info_tv_nickname, R.id.rl_emotion,
            R.id.rl_choose_job, R.id.rl_choose_birthday, R.id.rl_signature, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_choose_pic:
                //选择头像
                ImageSelectActivity.ImageSelectOptions options = new ImageSelectActivity.ImageSelectOptions(true, 1);
                // The pick result returns through onActivityResult with avatarRequestCode and a
                // "path" extra.
                ImageSelectActivity.start(activity, options, avatarRequestCode);
                break;
            case R.id.info_tv_nickname://修改昵称
                // Only when editNickName is true does the nickname editor open; otherwise a tip
                // shows the server's copy-writing text, or the string resource while that text is
                // empty.
                if (customerInfo.editNickName) {
                    startActivityForResult(new Intent(context, NickNameActivity.class), nicknameRequestCode);
                } else {
                    DialogUtils.showTipDialog(context,
                            TextUtils.isEmpty(MsApplication.customerInfoBean.nicknamePassCopyWriting) ? getString(R.string.cannot_edit_nickname_msg) : MsApplication.customerInfoBean.nicknamePassCopyWriting,
                            getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.rl_choose_birthday://生日
                showBirthdayPicker();
                break;
            case R.id.rl_choose_job://职业
                showJobPicker();
                break;
            case R.id.rl_emotion://情感
                // Labels come from the emotion string array; setEmotion maps them to codes by
                // exact text, so the array entries must match its case labels.
                String[] emotions = getResources().getStringArray(R.array.emotion);
                OptionPicker picker = LinkagePickerHelper.createOptionPicker(activity, emotions);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        setEmotion(item);
                        // setEmotion does not refresh the flags itself, so the picker callback
                        // does it.
                        updateFlags();
                    }
                });
                picker.show();
                break;

            case R.id.rl_signature://个性签名
                Intent intent = new Intent(context, SignatureActivity.class);
                // The current signature is handed to the editor as "content" so it opens
                // pre-filled.
                intent.putExtra("content", signature);
                startActivityForResult(intent, signatureRequestCode);
                break;
            case R.id.btn_next:
                submit();
                break;
        }
    }
    //===================头像 end====================
    //===================头像 end====================
    //===================头像 end====================

    //===================提交start===================
    //===================提交start===================
    //===================提交start===================
    private void submit() {
        // Recomputes the flags first, because several setters do not call updateFlags.
        updateFlags();

        // Only editMode 5 requires all fields; checks run in a fixed order and stop at the first
        // gap, so the user sees one message per tap.
        if (editMode == 5) {
            if (!avatarFilled) {
                showMessageDialog("请设置头像!", false);
                return;
            }
            if (!nicknameFilled) {
                showMessageDialog("请设置昵称!", false);
                return;
            }
            if (!albumFilled) {
                showMessageDialog("请至少上传一张本人相册", false);
                return;
            }
            if (!birthdayFilled) {
                showMessageDialog("请选择生日", false);
                return;
            }
            if (!emotionFilled) {
                showMessageDialog("请选择情感", false);
                return;
            }
            if (!jobFilled) {
                showMessageDialog("请选择职业", false);
                return;
            }
            if (!signatureFilled) {
                showMessageDialog("请填写个性签名", false);
                return;
            }
        }
        // Upload type 1 marks the avatar and type 3 album images; uploadImages reads the same
        // codes back from upLoadType to route each result.
        ArrayList<OssUploadBean> ossUploadBeans = new ArrayList<>();
        if (avatarChanged) {
            Log.d(logTag, "有新头像");
            ossUploadBeans.add(new OssUploadBean(avatarPath, 1));
            Log.d(logTag, "mAvatarPath = " + avatarPath);
        }
        if (StringUtils.isNotEmpty(albumPaths)) {
            // Besides returning the local paths, this call resets albumUrls to the remote entries;
            // that must happen before uploadImages appends the new URLs, or local paths would be
            // sent as URLs.
            ArrayList<String> albumList = splitAlbumPaths(albumPaths);
            if (albumList.size() != 0) {
                Log.d(logTag, "有新相册");
                for (String path : albumList) {
                    ossUploadBeans.add(new OssUploadBean(path, 3));
                    Log.d(logTag, "path = " + path);
                }
            }
        }
        Log.d(logTag, "上传list = " + ossUploadBeans);
        // Without local images to upload, the profile is saved at once with the existing remote
        // URLs.
        if (ossUploadBeans.size() != 0) {
            uploadImages(ossUploadBeans);
        } else {
            saveProfile();
        }
    }

    /**
     * Recomputes all completeness flags from the current field values; submit reads them, and
     * allEdited combines all seven.
     */
    private void updateFlags() {
        nicknameFilled = StringUtils.isNotEmpty(nickname);
        // Either a remote URL or a newly picked local file counts as an avatar.
        avatarFilled = StringUtils.isNotEmpty(avatarPhoto.url) || StringUtils.isNotEmpty(avatarPath);
        // Without a local pick, a default image URL does not count: for example a url ending in
        // "ic_default_boy.png" with an empty avatarPath leaves avatarFilled false, while picking a
        // local image sets avatarPath and makes it true.
        if (StringUtils.isEmpty(avatarPath) && !TextUtils.isEmpty(avatarPhoto.url)) {
            if (avatarPhoto.url.endsWith("ic_default_girl.png") || avatarPhoto.url.endsWith("ic_default_boy.png")) {
                avatarFilled = false;
            }
        }
        albumFilled = StringUtils.isNotEmpty(albumPaths);
        birthdayFilled = StringUtils.isNotEmpty(birthday);
        // Zero is the unset value; setEmotion assigns 1 to 6.
        emotionFilled = emotionCode != 0;
        jobFilled = StringUtils.isNotEmpty(job);
        signatureFilled = StringUtils.isNotEmpty(signature);
        allEdited = nicknameFilled && avatarFilled && albumFilled && emotionFilled &&
                birthdayFilled && jobFilled && signatureFilled;
        Log.d(logTag, "isAllEdit = " + allEdited);
    }


    /**
     * 新增的相册
     *
     * @param albumPaths 相册路径字符串
     * @return 尚未上传的本地图片路径
     */
    public ArrayList splitAlbumPaths(String albumPaths) {
        // Entries that begin with "http" (which includes "https") are kept in albumUrls as already
        // uploaded; all others are returned as local paths to upload. For an album with one remote
        // URL and one local path, albumUrls becomes the URL and the result holds the path.
        List<String> pathList = StringUtils.splitToList(albumPaths);
        ArrayList<String> paths = new ArrayList<>();
        albumUrls = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            String path = pathList.get(i);
            if (path.indexOf("http") == 0) {
                albumUrls.add(path);
            } else {
                paths.add(path);
            }
        }
        return paths;
    }


    //===================提交end===================
    //===================提交end===================
    //===================提交end===================

    //===================选择生日start===================
    //===================选择生日start===================
    //===================选择生日start===================
    private void showBirthdayPicker() {
        // When the label is empty, the picker starts at 1 January 1990; otherwise it parses the
        // "year-month-day" text on the label.
        DatePicker picker = LinkagePickerHelper.createDatePicker(activity);
        if (TextUtils.isEmpty(mTvBirthday.getText())) {
            picker.setSelectedItem(1990, 1, 1);
        } else {
            // setBirthday puts a placeholder text on the label when no date is set; splitting that
            // gives fewer than three parts, so the index or number parse throws and the catch
            // leaves the picker's own default selection.
            String time[] = mTvBirthday.getText().toString().split("-");
            try {
                picker.setSelectedItem(Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                // Built from the picker's year, month and day strings joined with "-", the format
                // that the label parser above splits back apart.
                birthday = year + "-" + month + "-" + day;
                setBirthday(birthday);
                updateFlags();
            }
        });
        picker.show();
    }
    //===================选择生日 end====================
    //===================选择生日 end====================
    //===================选择生日 end====================


    //===================选择职业start===================
    //===================选择职业start===================
    //===================选择职业start===================
    private void showJobPicker() {
        // Three-level job picker; only the second-level name becomes the stored job, the first
        // level is only logged and the third is only cast.
        LinkagePicker picker = LinkagePickerHelper.createJobPicker(activity);
        picker.setOnPickListener(new LinkagePicker.OnPickListener() {

            @Override
            public void onPicked(Object first, Object second, Object third) {
                JobFirst jobFirst1 = (JobFirst) first;
                JobSecond jobSecond1 = (JobSecond) second;
                JobThrid jobThrid = (JobThrid) third;
                Log.d(logTag, "first = " + jobFirst1.getName() + ",second = " + jobSecond1.getName());
                setJob(jobSecond1.getName());
                updateFlags();
            }
        });
        picker.show();
    }
    //===================选择职业end===================
    //===================选择职业end===================
    //===================选择职业end===================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled or failed activity results leave every field
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case avatarRequestCode: //头像
                        // Assumes a non-null intent with a "path" extra whenever the result is OK.
                        String filePath = data.getStringExtra("path");
                        Log.d(logTag, "avatarPath = " + filePath);
                        //识别二维码
                        Result qrResult = QrCodeUtils.decode(filePath);
                        if (qrResult != null && !TextUtils.isEmpty(qrResult.getText())) {
                            ToastUtils.show(getString(R.string.contain_qr_code));
                        } else {
                            // Only the local path and preview change here; avatarPhoto.url keeps
                            // the old remote URL until uploadImages replaces it. This path does
                            // not go through markChanged, so hasChanges is not set by it.
                            avatarPath = filePath;
                            ImageLoader.loadWithPlaceholder(context, avatarPath, R.drawable.ic_no_choose, mIvPic);
                            avatarChanged = true;
                            updateFlags();
                        }

                        break;
                    case albumRequestCode: //相册
                        // The album activity returns the whole album string, which replaces the
                        // previous one rather than being merged with it.
                        setAlbum(data.getStringExtra("album"));
                        break;
                    case nicknameRequestCode: //昵称
                        setNickname(data.getStringExtra("nickname"));
                        break;
                    case signatureRequestCode://个性签名
                        setSignature(data.getStringExtra("signature"));
                        break;

                }
                break;
        }
    }


    private void setSignature(String signature) {
        // Compared against customerInfo.signature; a null or empty signature shows the hint in
        // grey.
        markChanged(customerInfo.signature, signature);
        this.signature = signature;
        if (!TextUtils.isEmpty(signature)) {

            mTvSignatureNone.setText(signature);
            mTvSignatureNone.setTextColor(getResources().getColor(R.color.main_text_black));
        } else {
            mTvSignatureNone.setText(getString(R.string.signature_hint));
            mTvSignatureNone.setTextColor(getResources().getColor(R.color.main_text_grey));
        }
        updateFlags();
    }
    //===================个性签名end===================
    //===================个性签名end===================
    //===================个性签名end===================

    /**
     * 上传图片
     *
     * @param ossUploadBeans 上传列表
     */
    private void uploadImages(ArrayList<OssUploadBean> ossUploadBeans) {
        // Runs the uploader on the io scheduler and handles the results on the main thread; the
        // loading dialog is not cancelable.
        loadingDialog = DialogUtils.showLoadingDialog(context, "正在上传图片...", false);
        addSubscribe(new ImageUploader().upload(ossUploadBeans, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> imImageInfoBeans) throws Exception {
                        LogUtils2.debug(logTag, "上传完成imImageInfoBeans = " + JSONArray.toJSONString(imImageInfoBeans));
                        ArrayList<IMImageInfoBean> errorImages = new ArrayList<>();
                        for (IMImageInfoBean imImageInfoBean : imImageInfoBeans) {
                            // A result counts as an error if it carries QR-code text or its
                            // isCheck is anything but 1; otherwise upLoadType 1 updates the avatar
                            // and 3 appends to albumUrls. Successes are applied even when other
                            // images in the same batch fail.
                            if (!TextUtils.isEmpty(imImageInfoBean.qrCode) || imImageInfoBean.isCheck != 1) {
                                errorImages.add(imImageInfoBean);
                            } else if (imImageInfoBean.upLoadType == 1) {
                                //头像上传成功
                                avatarPhoto.url = imImageInfoBean.imageUrl;
                                avatarPhoto.md5 = imImageInfoBean.imageMd5;
                            } else if (imImageInfoBean.upLoadType == 3) {
                                //相册上传成功
                                albumUrls.add(imImageInfoBean.imageUrl);
                            }
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                        // Saving happens only when no image failed; otherwise only the first error
                        // is reported and the user must submit again.
                        if (errorImages.size() == 0) {
                            saveProfile();
                        } else {

                            // QR-code hits and other rejected images with a URL go to
                            // handleUploadFailure; isCheck -100 or a missing imageUrl only show a
                            // retry toast and leave the fields as they are.
                            IMImageInfoBean imageInfoBean = errorImages.get(0);
                            if (!TextUtils.isEmpty(imageInfoBean.qrCode)) {
                                handleUploadFailure(imageInfoBean);
                            } else if (imageInfoBean.isCheck == -100) {
                                ToastUtils.show("网络原因上传失败，请重新上传！isCheck == -100");
                            } else if (TextUtils.isEmpty(imageInfoBean.imageUrl)) {
                                ToastUtils.show("网络原因上传失败，请重新上传！imageUrl == null");
                            } else {
                                handleUploadFailure(imageInfoBean);
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any stream error closes the dialog and shows the throwable's message;
                        // nothing is saved.
                        DialogUtils.dismissDialog(loadingDialog);
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }


    /**
     * Type 1 drops the local avatar and restores the stored remote avatar. Type 3 rebuilds the
     * album from albumUrls, which at that point holds only remote entries and URLs uploaded in
     * this round, so the rejected local image no longer appears.
     */
    private void handleUploadFailure(IMImageInfoBean bean) {
        if (bean.upLoadType == 1) {
            //头像违规
            avatarChanged = false;
            avatarPath = "";
            setAvatar(customerInfo.photoNew);
            ToastUtils.show("头像违规已被删除，请重新选取或提交！");
        } else if (bean.upLoadType == 3) {
            //相册违规
            albumUrls.remove(bean.imageLocalPath);
            setAlbum(StringUtils.joinList(albumUrls));
            ToastUtils.show("相册违规图片已被删除，请重新选取或提交！");

        }
    }

    /**
     * 保存个人信息
     */
    private void saveProfile() {
        // The three entities are built from the current fields once and shared by whichever
        // request is sent; the anchor entity carries emotionCode and zeros or empty strings for
        // its other values.
        CustomerBaseExamineInfoEntity baseExamineInfo = new CustomerBaseExamineInfoEntity(StringUtils.joinList(albumUrls), nickname, avatarPhoto.url, signature);
        CustomerBaseInfoDtoEntity baseInfoDto = new CustomerBaseInfoDtoEntity(birthday, "", " ", job);
        AnchorBaseInfoDtoEntity anchorBaseInfoDto = new AnchorBaseInfoDtoEntity(0, "", emotionCode, 0, 0, 0, 0, 0, 0, "", 0);
        // skillType 3 always sends the skill application, whatever editMode is; otherwise editMode
        // 6 sends the plain customer update and any other mode goes through the anchor checks
        // below.
        if (skillType == 3) {
            // 提交技能认证
            ApiSubscriber apiSubscriber = new ApiSubscriber(activity) {
                @Override
                public void onNext(Object o) {
                    // applySkill is not composed with handleResult, so onNext gets the whole
                    // HttpResponse and checks its code itself.
                    handleApplyResponse((HttpResponse<Object>) o);
                }

                private void handleApplyResponse(HttpResponse<Object> httpResponse) {
                    // A non-zero code shows the server message and sets the global certification
                    // to "0"; code 0 switches to a SkillStatusFragment built without a message.
                    if (httpResponse.getCode() != 0) {
                        ToastUtils.show(httpResponse.getMessage());
                        MsApplication.customerInfoBean.certification = "0";
                    } else {

                        SkillStatusFragment fragment = new SkillStatusFragment();
                        switchFragment(fragment);
                    }
                }
            };
            // Sends the customer id, the skill arguments from newInstance, the auth photo (null
            // when no auth URL was given) and the three profile entities.
            addSubscribe((Disposable) mApiService.applySkill(new SkillApplyBean(MsApplication.customerId, skillId, skillLevel,
                    skillUrl, authPhoto, baseExamineInfo, baseInfoDto, anchorBaseInfoDto))
                    .compose(RxUtil.RxSchedulers.ioMain())
                    .subscribeWith(apiSubscriber));

        } else if (editMode == 6) {
            CustomerInfoUpdateDto customerInfoUse = new CustomerInfoUpdateDto(baseExamineInfo, baseInfoDto);
            LogUtils2.debug(logTag, "普通用户资料 = " + JSONObject.toJSONString(customerInfoUse));
            // Success and failure both go through handleSaveResponse.
            ApiSubscriber apiSubscriber = new ApiSubscriber(context) {
                @Override
                public void onNext(Object o) {
                    handleUserResponse((HttpResponse<UpdateUserInfo>) o);
                }

                private void handleUserResponse(HttpResponse<UpdateUserInfo> httpResponse) {
                    handleSaveResponse(httpResponse);
                }
            };
            addSubscribe((Disposable) mApiService.updateCustomerInfo(customerInfoUse).compose(RxUtil.RxSchedulers.ioMain())
                    .subscribeWith(apiSubscriber));
        } else {
            // A nickname equal to the customer id string is refused, and the user is asked to
            // change it.
            if (nickname.equals(MsApplication.customerId)) {
                ToastUtils.show("请修改昵称");
                return;
            }
            // avatarPhoto.url holds the uploaded URL after a successful upload, or the stored
            // remote one; an empty value stops the save.
            if (avatarPhoto == null || TextUtils.isEmpty(avatarPhoto.url)) {
                ToastUtils.showLong("头像上传失败请重新上传");
                return;
            }
            if (TextUtils.isEmpty(nickname)) {
                setNickname("");
                ToastUtils.show("请重新设置昵称");
                return;
            }
            // The authUrl field is null when no auth image came in the arguments, so this branch
            // updates anchor info only; otherwise the authentication request also carries
            // authPhoto.
            if (TextUtils.isEmpty(authUrl)) {
                CustomerInfoAnchor anchorInfoUse = new CustomerInfoAnchor(baseExamineInfo, baseInfoDto, anchorBaseInfoDto, 0);
                LogUtils2.debug(logTag, "玩主修改资料 = " + JSONObject.toJSONString(anchorInfoUse));

                ApiSubscriber apiSubscriber = new ApiSubscriber(context) {
                    @Override
                    public void onNext(Object o) {
                        handleAnchorResponse((HttpResponse<UpdateUserInfo>) o);
                    }

                    private void handleAnchorResponse(HttpResponse<UpdateUserInfo> httpResponse) {
                        handleSaveResponse(httpResponse);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);

                    }
                };
                addSubscribe((Disposable) mApiService.updateAnchorInfo(anchorInfoUse).compose(RxUtil.RxSchedulers.ioMain())
                        .subscribeWith(apiSubscriber));
            } else {
                CustomerInfoAuthentication authenticationUse = new CustomerInfoAuthentication(baseExamineInfo, baseInfoDto, authPhoto, 0, anchorBaseInfoDto);
                LogUtils2.debug(logTag, "玩主认证加修改资料 = " + JSONObject.toJSONString(authenticationUse));
                ApiSubscriber apiSubscriber = new ApiSubscriber(context) {
                    @Override
                    public void onNext(Object o) {
                        handleAuthResponse((HttpResponse<UpdateUserInfo>) o);
                    }

                    private void handleAuthResponse(HttpResponse<UpdateUserInfo> httpResponse) {
                        handleSaveResponse(httpResponse);
                        // Runs after handleSaveResponse whatever the response code, so the global
                        // certification becomes "0" on success and on failure alike.
                        MsApplication.customerInfoBean.certification = "0";
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                };
                addSubscribe((Disposable) mApiService.updateAnchorAuthentication(authenticationUse).compose(RxUtil.RxSchedulers.ioMain())
                        .subscribeWith(apiSubscriber));
            }
        }
    }

    /**
     * 处理保存的结果
     *
     * @param httpResponse
     */
    private void handleSaveResponse(HttpResponse<UpdateUserInfo> httpResponse) {
        // Code 0 opens SkillStatusFragment with the message from the response data; any other code
        // shows the server message in a dialog.
        if (httpResponse.getCode() == 0) {

            SkillStatusFragment fragment = SkillStatusFragment.newInstance(httpResponse.getData().msg);
            switchFragment(fragment);
        } else {
            showErrorDialog(httpResponse.getMessage());
        }
    }

    /**
     * 显示错误对话框
     *
     * @param message
     */
    private void showErrorDialog(String message) {
        try {
            // Concatenating with "" turns a null message into the text "null". Confirming opens
            // MainActivity and then calls finishEditing; if showing the dialog throws, the
            // exception message is shown as a toast instead.
            DialogUtils.showTipDialog(context, "" + message, getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivity(new Intent(context, MainActivity.class));
                    finishEditing();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.show(ex.getMessage());
        }
    }

    private void setEmotion(String emotion) {
        // Compared against the label derived from the stored status, the same text
        // loadCustomerInfo passes in, so the initial load is not an edit.
        markChanged(StringUtils.emotionText(customerInfo.emotionStatus), emotion);
        // Maps the six labels to codes 1 to 6, not in list order (for example "离异" is 5 and "同性"
        // is 6). Any other text, including "", leaves emotionCode unchanged.
        switch (emotion) {
            case "单身":
                emotionCode = 2;
                break;
            case "恋爱中":
                emotionCode = 3;
                break;
            case "已婚":
                emotionCode = 4;
                break;
            case "同性":
                emotionCode = 6;
                break;
            case "离异":
                emotionCode = 5;
                break;
            case "保密":
                emotionCode = 1;
                break;
        }
        if (!TextUtils.isEmpty(emotion)) {
            mTvEmotion.setText(emotion);
            mTvEmotion.setTextColor(getResources().getColor(R.color.main_text_black));
        } else {
            mTvEmotion.setText(getString(R.string.please_choose));
            mTvEmotion.setTextColor(getResources().getColor(R.color.main_text_grey));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, so back presses are fully handled here and go no further.
        handleBack();
        return true;
    }

    /**
     * 处理回退
     */
    private void handleBack() {
        // With unsaved edits, a confirm dialog offers to exit, which calls finishEditing, or to
        // keep editing. Without edits, an empty authUrl finishes the activity directly and
        // otherwise finishEditing runs.
        if (hasChanges) {
            DialogUtils.showConfirmDialog(context, getString(R.string.ensure_edit_back), getString(R.string.exit),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishEditing();
                        }
                    }, getString(R.string.continue_edit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            if (TextUtils.isEmpty(authUrl)) {
                activity.finish();
            } else {
                finishEditing();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_skill_profile;
    }
}
