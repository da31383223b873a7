/*
 * Profile-editing screen that fetches the customer's current profile from the user API and shows
 * the avatar, nickname, birthday, city, chat-theme tags and photo album. Each of these can be
 * changed through pickers or child activities, whose results arrive in onActivityResult. Every
 * setter compares its new value with the loaded customerInfo through markChangedIfDifferent, which
 * raises hasUnsavedChanges and makes leaving ask for confirmation, and most setters call
 * refreshEditState to recompute the completeness flags. Submitting first checks required fields
 * for sexType "0" users, then uploads a newly picked avatar and any local album files. Only when
 * every uploaded image passes the checks does it send one of three update requests, chosen by
 * sexType, isAnchor and the avatarUrl extra. The result dialog then goes to MainActivity and
 * closes this screen.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ChatThemeListBean;
import com.melvovia.douxia.module.bean.CustomerBaseExamineInfoEntity;
import com.melvovia.douxia.module.bean.CustomerInfoAnchor;
import com.melvovia.douxia.module.bean.CustomerInfoAuthentication;
import com.melvovia.douxia.module.bean.CustomerInfoUpdateDto;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.InitCustomerInfoBean;
import com.melvovia.douxia.module.bean.OssUploadBean;
import com.melvovia.douxia.module.bean.PhotoBean;
import com.melvovia.douxia.module.bean.PhotoUrlsBean;
import com.melvovia.douxia.module.bean.UpdateUserInfo;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.mine.adapter.EditAlbumAdapter;
import com.melvovia.douxia.widget.AddressPickTask;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.melvovia.douxia.widget.framework.entity.City;
import com.melvovia.douxia.widget.framework.entity.County;
import com.melvovia.douxia.widget.framework.entity.Province;
import com.melvovia.douxia.widget.framework.picker.DatePicker;
import com.google.zxing.Result;
import com.luck.picture.lib.entity.LocalMedia;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.PhotoUtils;
import com.melvovia.douxia.util.PickerUtils;
import com.melvovia.douxia.util.QrCodeUtils;
import com.melvovia.douxia.util.TextTool;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.upload.ImageUploader;
import com.luck.picture.lib.PictureSelector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：修改资料
 */
public class EditInfoActivity extends SimpleActivity {

    public static final String LOG_TAG = "EditInfoActivity";


    /**
     * Horizontal album strip; setAlbumUrls and setAlbumPhotos rebuild both its layout manager and
     * its adapter on every call, always with DEFAULT_ALBUM_ITEM at position 0.
     */
    @BindView(R.id.edit_info_recycler)
    public RecyclerView mEditInfoRecycler;

    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    @BindView(R.id.tv_photo_tips)
    public TextView mTvPhotoTips;
    @BindView(R.id.iv_pic)
    public ImageView mIvPic;
    @BindView(R.id.iv_camera)
    public ImageView mIvCamera;
    @BindView(R.id.tv_name_tips)
    public TextView mTvNameTips;
    @BindView(R.id.info_tv_nickname)
    public TextView mInfoTvNickname;
    @BindView(R.id.tv_album_tips)
    public TextView mTvAlbumTips;
    @BindView(R.id.tv_birthday)
    public TextView mTvBirthday;

    @BindView(R.id.tv_city)
    public TextView mTvCity;
    @BindView(R.id.tag_layout)
    public TagFlowLayout mTagLayout;
    @BindView(R.id.tv_tag_none)
    public TextView mTvTagNone;
    @BindView(R.id.rl_character)
    public RelativeLayout mRlCharacter;
    @BindView(R.id.tv_character_none)
    public TextView mTvCharacterNone;
    @BindView(R.id.iv_character)
    public ImageView mIvCharacter;
    @BindView(R.id.tag_layout_character)
    public TagFlowLayout mTagLayoutCharacter;
    @BindView(R.id.tv_signature_none)
    public TextView mTvSignatureNone;
    @BindView(R.id.rl_places_often)
    public RelativeLayout mRlPlacesOften;
    @BindView(R.id.tv_place_often_none)
    public TextView mTvPlaceOftenNone;
    @BindView(R.id.iv_place_often)
    public ImageView mIvPlaceOften;
    @BindView(R.id.tag_layout_place)
    public TagFlowLayout mTagLayoutPlace;
    @BindView(R.id.rl_constellation)
    public RelativeLayout mRlConstellation;
    @BindView(R.id.tv_constellation)
    public TextView mTvConstellation;


    @BindView(R.id.layout_sanwei)
    public LinearLayout mLayoutSanwei;
    /**
     * Disabled in bindCustomerInfo as soon as profile data arrives, so the user cannot toggle it
     * on this screen.
     */
    @BindView(R.id.checkbox_god)
    public CheckBox mCheckbox;
    @BindView(R.id.ll_tobe_god)
    public LinearLayout mLlTobeGod;
    @BindView(R.id.tv_apply_god)
    public TextView mTvApplyGod;
    @BindView(R.id.layout_choose_pic)
    public FrameLayout mLayoutChoosePic;
    @BindView(R.id.layout_content)
    public LinearLayout mLinearLayout;
    @BindView(R.id.rl_height)
    public RelativeLayout mRlHeight;
    @BindView(R.id.tv_height)
    public TextView mTvHeight;
    @BindView(R.id.rl_weight)
    public RelativeLayout mRlWeight;
    @BindView(R.id.tv_weight)
    public TextView mTvWeight;
    @BindView(R.id.rl_waistline)
    public RelativeLayout mRlWaistline;
    @BindView(R.id.tv_waistline)
    public TextView mTvWaistline;
    @BindView(R.id.rl_bust)
    public RelativeLayout mRlBust;
    @BindView(R.id.tv_bust)
    public TextView mTvBust;
    @BindView(R.id.rl_Hip)
    public RelativeLayout mRlHip;
    @BindView(R.id.tv_Hip)
    public TextView mTvHip;
    @BindView(R.id.rl_emotion)
    public RelativeLayout mRlEmotion;
    @BindView(R.id.tv_emotion)
    public TextView mTvEmotion;
    @BindView(R.id.rl_blood_type)
    public RelativeLayout mRlBloodType;
    @BindView(R.id.tv_blood_type)
    public TextView mTvBloodType;
    @BindView(R.id.rl_received_date)
    public RelativeLayout mRlReceivedDate;
    @BindView(R.id.tv_received_date)
    public TextView mTvReceivedDate;
    @BindView(R.id.tv_job)
    public TextView mTvJob;
    @BindView(R.id.rl_signature)
    public RelativeLayout mRlSignature;
    @BindView(R.id.tv_count)
    public TextView mEditInfoTvCount;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;

    //请求码
    public static final int REQUEST_EDIT_ALBUM = 33;
    /**
     * onActivityResult acts on REQUEST_EDIT_ALBUM, REQUEST_EDIT_NICKNAME, REQUEST_EDIT_CHAT_THEME
     * and REQUEST_PICK_PHOTO; a result under any other request code matches no case and is
     * ignored.
     */
    private static final int REQUEST_EDIT_NICKNAME = 44;
    private static final int REQUEST_EDIT_CHAT_THEME = 55;
    private static final int REQUEST_EDIT_BIRTHDAY = 66;
    private static final int REQUEST_EDIT_CHARACTER = 77;
    private static final int REQUEST_EDIT_PLACES_OFTEN = 88;

    /**
     * 初始化的客户资料
     */
    private InitCustomerInfoBean customerInfo;

    /**
     * 传入的头像
     */
    private PhotoBean intentPhoto;

    /**
     * 用户传入的头像
     */
    private String avatarUrl;

    /**
     * 头像路径。如果用户重新选择了，就会存放地址
     */
    private String avatarPath;

    /**
     * 标记是否重新选择了头像
     */
    private boolean hasNewAvatar = false;

    /**
     * 性别
     */
    private String sexText;

    /**
     * Recomputed by refreshEditState from nickname, and checked by submit for sexType "0" users.
     */
    private boolean hasNickname;

    /**
     * 头像标记
     */
    private boolean hasAvatar;

    /**
     * 相册标记
     */
    private boolean hasAlbum;

    /**
     * 生日标记
     */
    private boolean hasBirthday;

    /**
     * 家乡标记
     */
    private boolean hasCity;

    /**
     * 个性签名
     */
    private boolean hasSignatrue;


    /**
     * 性格标签
     */
    private boolean hasCharacter;

    /**
     * 标记是否常去地点
     */
    private boolean hasPlacesOften;


    private boolean hasReceivedDate;

    /**
     * 是否有三围信息
     */
    private boolean hasSanWei;

    //是否博主
    private boolean isAnchor;
    /**
     * These flags, together with the ones above, are all ANDed into isAllEdit;
     * hasConstellationDefault starts true, so it never blocks that result by itself.
     */
    private boolean hasHeight;
    private boolean hasWeight;
    private boolean hasWaistline;
    private boolean hasHip;
    private boolean hasEmotion;
    private boolean hasBloodType;
    private boolean hasBust;
    private boolean hasConstellationDefault = true;

    /**
     * Placeholder string put at index 0 of the list given to EditAlbumAdapter, so the adapter
     * always holds one more item than the album has photos.
     */
    public static final String DEFAULT_ALBUM_ITEM = "default";
    /**
     * Passed to PhotoUtils.pickPhoto; onActivityResult reads the chosen file under this code.
     */
    private static final int REQUEST_PICK_PHOTO = 22;
    /**
     * Working album model that is sent on submit. setAlbumUrls, setAlbumPhotos and
     * splitExistingAlbum each replace it, and uploadImages appends accepted uploads to it in
     * place.
     */
    private CustomerBaseExamineInfoEntity.AlbumBean albumBean = new CustomerBaseExamineInfoEntity.AlbumBean();
    /**
     * The avatar sent in every update request. setAvatarUrl replaces it with a fresh bean, which
     * has no md5, while uploadImages fills in url and md5 after a successful upload.
     */
    private PhotoBean avatarPhoto = new PhotoBean();
    private BaseQuickAdapter<String, BaseViewHolder> albumAdapter;

    /**
     * 文字
     */
    private String nickname = "", birthday = "", city = "", sex = "", chatThemeText = "";

    /**
     * 相册
     */
    private String albumUrlsText = "";

    /**
     * 生活
     */
    private String characterTags = "", placeOftenTags = "", constellation = "", signature = "", job = "";
    private String emotion = "", bloodType = "";
    private int height, weight, bust, waistline, hip;
    private int chosenIndex;
    /**
     * Shown while images upload; both the success and the error consumers in uploadImages dismiss
     * it.
     */
    private Dialog loadingDialog;

    //资料是否有改动
    private boolean hasUnsavedChanges = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initData() {
        // The imageUrl extra stays in avatarUrl; when it is non-empty, submitProfile sends the
        // authentication request instead of a plain anchor update.
        avatarUrl = getIntent().getStringExtra("imageUrl");
        String imageMD5 = getIntent().getStringExtra("imageMD5");
        // The isBozhu extra makes submitProfile use the anchor requests even when sexType is not
        // "0".
        isAnchor = getIntent().getBooleanExtra("isBozhu", false);
        intentPhoto = new PhotoBean(imageMD5, avatarUrl);
        DensityUtils.applyWindowStyle(context, true);
        //获取初始化信息
        addDisposable(userApi.getInitCustomerInfo()
                .compose(RxSchedulers.<HttpResponse<InitCustomerInfoBean>>applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<InitCustomerInfoBean>(context, false) {
                    // The first successful load goes through bindCustomerInfo, which fills both
                    // the model and the views; loadInitInfo, by contrast, only stores the model.
                    @Override
                    public void onNext(InitCustomerInfoBean initCustomerInfoBean) {
                        bindCustomerInfo(initCustomerInfoBean);
                    }

                    // After the base subscriber handles the error, a dialog with isEnd true opens
                    // MainActivity when the user confirms.
                    @Override
                    public void onError(ApiException ex) {
                        super.onError(ex);
                        showMessageDialog(ex.getDisplayMessage(), true);
                    }
                }));
    }

    /**
     * 获取客户信息
     *
     * @param initCustomerInfoBean 客户信息
     */
    private void bindCustomerInfo(InitCustomerInfoBean initCustomerInfoBean) {
        // A null body finishes the screen before any view is touched, so later code can rely on
        // customerInfo being non-null.
        customerInfo = initCustomerInfoBean;
        if (customerInfo == null) {
            finish();
            return;
        }
        LogUtils2.debug("EditInfoActivity", "mCustomerInfoBean = " + customerInfo);
        mCheckbox.setEnabled(false);
        Log.d(LOG_TAG, "sex = " + sexText);
        boolean isBoy = false;
        if (MsApplication.isBoy) {
            isBoy = true;
        }
        // For users who are not boys, a stored head URL containing "user_other_header" is blanked
        // in customerInfo itself. The avatar then shows the placeholder, and refreshEditState
        // takes its empty-headUrl branch, where only a newly picked local file counts as an
        // avatar.
        if (!isBoy && !TextUtils.isEmpty(customerInfo.headUrl)) {
            if (customerInfo.headUrl.contains("user_other_header")) {
                customerInfo.headUrl = "";
            }
        }
        //设置头像
        setAvatarUrl(customerInfo.headUrl);

        //设置昵称
        setNickname(customerInfo.nickName);

        //设置生日
        updateBirthdayView(TextTool.formatDate(customerInfo.birthday, "yyyy-MM-dd"));

        //设置城市
        updateCityView(customerInfo.city);

        //设置聊天内容
        String chatAbility = "";
        // A missing chat-theme list is replaced with an empty one, so later comparisons in
        // updateChatThemeView read a real list.
        if (customerInfo.chatThemeList == null) {
            customerInfo.chatThemeList = new ChatThemeListBean(new ArrayList<String>());
        } else {
            chatAbility = TextTool.listToString(customerInfo.chatThemeList.chatTheme);
        }
        updateChatThemeView(chatAbility);

        //设置照片
        String albumUrlsValue = "";
        // This replacement is needed because setAlbumUrls reads customerInfo.albumUrls.imgUrls
        // without a null check and would throw on a profile that has no album.
        if (customerInfo.albumUrls == null) {
            customerInfo.albumUrls = new PhotoUrlsBean(new ArrayList<>());
        } else {
            albumUrlsValue = TextTool.listToString(customerInfo.albumUrls.imgUrls);
        }
        setAlbumUrls(albumUrlsValue);

        //不允许编辑资料时弹框提示
        if (!initCustomerInfoBean.editCustomerInfo) {
            showMessageDialog(initCustomerInfoBean.editCustomerInfoMsg, true);
        }
    }


    /**
     * 加载初始资料
     */
    public void loadInitInfo() {
        // Stores only the model and updates no views. refreshEditState calls this whenever
        // customerInfo is still null, so each setter used before the first response arrives starts
        // another fetch.
        addDisposable(userApi.getInitCustomerInfo()
                .compose(RxSchedulers.<HttpResponse<InitCustomerInfoBean>>applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<InitCustomerInfoBean>(context, false) {
                    @Override
                    public void onNext(InitCustomerInfoBean initCustomerInfoBean) {
                        //获取客户信息
                        customerInfo = initCustomerInfoBean;
                    }

                    @Override
                    public void onError(ApiException ex) {
                        super.onError(ex);
                        showMessageDialog(ex.getDisplayMessage(), true);
                    }
                }));
    }


    /**
     * 标记所有资料是否都填写了
     */
    private boolean isAllEdit;

    /**
     * 刷新编辑状态
     */
    private void refreshEditState() {
        // Without the loaded profile, the flags keep their previous values for this call; they are
        // recomputed on the next call after the fetch stores customerInfo.
        if (customerInfo == null) {
            //如果为空，就重新获取资料
            loadInitInfo();
            return;
        }

        //昵称
        hasNickname = TextTool.isNotEmpty(nickname);
        //头像
        if (TextUtils.isEmpty(customerInfo.headUrl)) {
            hasAvatar = TextTool.isNotEmpty(avatarPath);
        } else {
            hasAvatar = TextTool.isNotEmpty(avatarPhoto.url) && !avatarPhoto.url.contains("user_other_header");
            if (TextTool.isEmpty(avatarPath) && !TextUtils.isEmpty(avatarPhoto.url) && avatarPhoto.url.endsWith("ic_default_girl.png")) {
                hasAvatar = false;
            }
        }
        //相册
        hasAlbum = albumBean.urls.size() != 0;
        //生日
        hasBirthday = TextTool.isNotEmpty(birthday);
        //家乡
        hasCity = TextTool.isNotEmpty(city);
        //聊天标签
        hasChatTheme = TextTool.isNotEmpty(chatThemeText);

        // True only if every flag is set; here the result is only logged.
        isAllEdit = hasNickname && hasAvatar && hasCity && hasCharacter && hasAlbum && hasSignatrue && hasConstellationDefault &&
                hasBirthday && hasEmotion && hasBloodType && hasPlacesOften && hasSanWei && hasHeight && hasWeight && hasWaistline && hasHip && hasChatTheme && hasBust && hasReceivedDate;
        Log.d(LOG_TAG, "isAllEdit = " + isAllEdit);
    }


    /**
     * 设置头像
     *
     * @param url 地址
     */
    private void setAvatarUrl(String url) {
        // Compared against the loaded head URL, so restoring that URL in handleDeletedImage raises
        // no change flag unless the URL differs.
        if (customerInfo != null) {
            markChangedIfDifferent(customerInfo.headUrl, url);
        }
        avatarPhoto = new PhotoBean();
        avatarPhoto.url = url;
        LogUtils2.error(LOG_TAG, "photo = " + avatarPhoto.url);
        // ic_no_choose is shown while loading and whenever the URL is empty.
        ImageLoader.loadImage(context, avatarPhoto.url, R.drawable.ic_no_choose, mIvPic);
    }


    /**
     * 消息提示
     *
     * @param message 提示内容
     * @param isEnd   是否跳转到主界面
     */
    private void showMessageDialog(String message, final boolean isEnd) {
        // With isEnd true, confirming starts MainActivity but does not finish this activity,
        // unlike showResultDialog.
        DialogUtils.showConfirmDialog(context, message, getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isEnd) {
                    startActivity(new Intent(context, MainActivity.class));
                }
            }
        });
    }

    private void showResultDialog(String message) {

        try {
            // String concatenation turns a null message into the text "null" instead of passing
            // null to the dialog.
            DialogUtils.showConfirmDialog(context, "" + message, getString(R.string
                    .ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming the result always leaves the screen: it opens MainActivity and
                    // finishes this activity.
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here and sent through exitWithConfirm, so unsaved edits trigger the
            // confirmation; all other keys keep the default handling.
            case KeyEvent.KEYCODE_BACK:  //判断是否是返回键
                exitWithConfirm();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The ids are bound through ButterKnife; a click on a bound id that has no case in the switch
     * below does nothing.
     */
    @OnClick({R.id.btn_submit, R.id.info_tv_nickname, R.id.iv_return,
            R.id.tv_birthday, R.id.tv_city, R.id.layout_choose_pic,
            R.id.fl_chat_click_view, 2131297691})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://提交
                submit();
                break;
            case R.id.info_tv_nickname:
                // NickNameActivity returns the new value in the "nickname" extra, which
                // onActivityResult passes to setNickname.
                launchActivityForResult(new Intent(context, NickNameActivity.class), REQUEST_EDIT_NICKNAME);
                break;
            case R.id.iv_return://返回
                exitWithConfirm();
                break;
            case R.id.tv_birthday:
                showBirthdayPicker();
                break;
            case R.id.tv_city:
                showCityPicker();
                break;

            case R.id.layout_choose_pic://选择头像
                PhotoUtils.pickPhoto(context, REQUEST_PICK_PHOTO);
                break;

            case R.id.fl_chat_click_view://聊天能力
                // The current chatThemeText is passed in as the starting selection, and the
                // options come from the chat_ability string array; the chosen tags come back in
                // the "selectedTags" extra.
                String[] chatTags = getResources().getStringArray(R.array.chat_ability);
                TagActivity.start(context, getString(R.string.chat_ability), chatThemeText, chatTags, 5, REQUEST_EDIT_CHAT_THEME);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, so the cases below assume data carries the
        // expected extras.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_ALBUM:
                String albumUrlsValue = data.getStringExtra("album");
                setAlbumUrls(albumUrlsValue);
                break;

            case REQUEST_EDIT_NICKNAME:
                String nickname = data.getStringExtra("nickname");
                setNickname(nickname);
                break;
            case REQUEST_PICK_PHOTO://选择头像
                // Only the first selected media item is used as the avatar.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String avatarPath = selectList.get(0).getRealPath();
                Log.d(LOG_TAG, "avatarPath = " + avatarPath);
                // The picked file is scanned for a QR code; any decoded non-empty text rejects the
                // image with a toast and leaves avatarPath and hasNewAvatar as they were.
                Result result = QrCodeUtils.decodeQrCode(avatarPath);
                if (result != null && !TextUtils.isEmpty(result.getText())) {
                    ToastUtils.showToast(getString(R.string.contain_qr_code));
                } else {
                    //不含二维码
                    this.avatarPath = avatarPath;
                    ImageLoader.loadImage(context, avatarPath, R.drawable.ic_no_choose, mIvPic);
                    hasNewAvatar = true;
                    refreshEditState();
                }
                break;
            case REQUEST_EDIT_CHAT_THEME://聊天风格
                String chatThemeValue = data.getStringExtra("selectedTags");
                updateChatThemeView(chatThemeValue);
                break;
        }
    }

    private void setArrayChooseValue(String value) {

    }

    private boolean hasChatTheme;

    private void setDateChooseValue(String year, String month, String day) {

    }


    /**
     * 设置聊天风格
     *
     * @param value 风格
     */
    private void updateChatThemeView(String value) {
        // The new value is compared with the loaded list joined by TextTool.listToString, the same
        // format the tag screen works with.
        if (customerInfo != null && customerInfo.chatThemeList != null) {
            markChangedIfDifferent(TextTool.listToString(customerInfo.chatThemeList.chatTheme), value);
        }
        this.chatThemeText = value;
        if (TextUtils.isEmpty(chatThemeText)) {
            chatThemeText = "";
        }
        // Called before the views are updated so that hasChatTheme already reflects the normalized
        // text.
        refreshEditState();
        if (TextUtils.isEmpty(value)) {
            mTvTagNone.setVisibility(View.VISIBLE);
            mTagLayout.setVisibility(View.GONE);
        } else {
            mTvTagNone.setVisibility(View.GONE);
            mTagLayout.setVisibility(View.VISIBLE);
            // The stored text is split back into tags, and each tag is inflated from
            // layout_flow_edit into its own TextView.
            final ArrayList<String> tags = TextTool.stringToList(value);
            mTagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) View.inflate(context, R.layout.layout_flow_edit, null);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }

    /**
     * 设置用户所在的城市
     *
     * @param value 城市
     */
    private void updateCityView(String value) {
        // updateCityView does not call refreshEditState, so both callers that change the city
        // refresh the flags themselves.
        if (customerInfo != null) {
            markChangedIfDifferent(customerInfo.city, value);
        }
        city = value;
        if (TextUtils.isEmpty(city)) {
            city = "";
        }

        // A non-empty city shows in black; an empty one shows the please_choose text in grey.
        if (!TextUtils.isEmpty(value)) {
            mTvCity.setText(value);
            mTvCity.setTextColor(getResources().getColor(R.color.main_text_black));
        } else {
            mTvCity.setText(getString(R.string.please_choose));
            mTvCity.setTextColor(getResources().getColor(R.color.main_text_grey));
        }
    }

    private void setAlbumUrls(String albumUrlsValue) {
        if (customerInfo != null) {
            // customerInfo.albumUrls is assumed non-null here; bindCustomerInfo guarantees this
            // for the first load.
            markChangedIfDifferent(TextTool.listToString(customerInfo.albumUrls.imgUrls), albumUrlsValue);
        }
        this.albumUrlsText = albumUrlsValue;
        // The album model is rebuilt from the text each time. Entries get an empty md5, so
        // handleDeletedImage cannot match them against a rejected upload's md5.
        this.albumBean = new CustomerBaseExamineInfoEntity.AlbumBean();

        //解析相册url
        if (TextTool.isNotEmpty(albumUrlsText)) {
            ArrayList<String> photoList = TextTool.stringToList(albumUrlsText);
            albumBean.urls.clear();
            for (String url : photoList) {
                albumBean.urls.add(new PhotoBean("", url));
            }
        }
        refreshEditState();

        Log.d(LOG_TAG, "mAlbumBean = " + albumBean.urls);
        // The adapter list is built separately from albumBean. For two URLs it becomes
        // [DEFAULT_ALBUM_ITEM, first, second].
        List<String> albumList = TextTool.stringToList(albumUrlsValue);
        if (albumList == null) {
            albumList = new ArrayList<>();
        }
        LogUtils2.debug(LOG_TAG, "albumList = " + albumList);
        //添加默认列表
        albumList.add(0, DEFAULT_ALBUM_ITEM);
        mEditInfoRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        albumAdapter = new EditAlbumAdapter(context, R.layout.item_album, albumList);
        mEditInfoRecycler.setAdapter(albumAdapter);
    }

    /**
     * Rebuilds the strip from PhotoBean objects, keeping their md5 values. Unlike setAlbumUrls, it
     * does not touch albumUrlsText or hasUnsavedChanges.
     */
    private void setAlbumPhotos(List<PhotoBean> urls) {
        this.albumBean = new CustomerBaseExamineInfoEntity.AlbumBean();
        albumBean.urls = urls;
        refreshEditState();
        Log.d(LOG_TAG, "mAlbumBean = " + albumBean.urls);
        List<String> albumList = new ArrayList<>();
        for (PhotoBean photo : albumBean.urls) {
            albumList.add(photo.url);
        }
        LogUtils2.debug(LOG_TAG, "albumList = " + albumList);
        //添加默认列表
        albumList.add(0, DEFAULT_ALBUM_ITEM);
        mEditInfoRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        albumAdapter = new EditAlbumAdapter(context, R.layout.item_album, albumList);
        mEditInfoRecycler.setAdapter(albumAdapter);
    }


    /**
     * Compared with the loaded birthday formatted as yyyy-MM-dd, the same format the picker's text
     * and the parsing in showBirthdayPicker use.
     */
    private void updateBirthdayView(String value) {
        if (customerInfo != null) {
            markChangedIfDifferent(TextTool.formatDate(customerInfo.birthday, "yyyy-MM-dd"), value);
        }
        birthday = value;
        if (TextUtils.isEmpty(birthday)) {
            birthday = "";
        }
        if (!TextUtils.isEmpty(value)) {
            mTvBirthday.setText(value);
            mTvBirthday.setTextColor(getResources().getColor(R.color.main_text_black));
        } else {
            mTvBirthday.setText(getString(R.string.please_choose));
            mTvBirthday.setTextColor(getResources().getColor(R.color.main_text_grey));
        }
    }

    /**
     * 设置昵称
     *
     * @param value 昵称
     */
    private void setNickname(String value) {
        // The nickname returned from NickNameActivity and the loaded one go through the same
        // comparison, so re-entering the old name flags no change.
        if (customerInfo != null) {
            markChangedIfDifferent(customerInfo.nickName, value);
        }
        this.nickname = value;
        mInfoTvNickname.setText(value);
        refreshEditState();
    }

    /**
     * 提交用户资料
     */
    private void submitProfile() {
        // Reads the state that submit and uploadImages just prepared: albumBean holds the kept
        // remote URLs plus the accepted uploads, and avatarPhoto holds the uploaded avatar if
        // there was one.
        ChatThemeListBean chatThemeListBean;
        ArrayList<String> tmpTags = TextTool.stringToList(chatThemeText);
        chatThemeListBean = new ChatThemeListBean(tmpTags);
        List<String> albumUrls = new ArrayList<>();
        for (PhotoBean photo : albumBean.urls) {
            albumUrls.add(photo.url);
        }
        PhotoUrlsBean urlsBean = new PhotoUrlsBean(albumUrls);

        // submit has already returned when customerCenterBean is null, so sexType can be read
        // here. sexType "0" or anchor users go to the anchor requests, and everyone else goes to
        // the plain customer update.
        if ("0".equals(MsApplication.customerCenterBean.sexType) || isAnchor) {
            if (!TextUtils.isEmpty(avatarUrl)) {
                // Used when an avatar URL came in with the Intent. This request carries that URL
                // as well as the current avatarPhoto.url.
                CustomerInfoAuthentication authentication = new CustomerInfoAuthentication(birthday,//生日
                        avatarUrl,//头像
                        chatThemeListBean,
                        city,//所在地
                        avatarPhoto.url,
                        nickname,
                        urlsBean
                );
                //认证并修改资料
                LogUtils2.debug(LOG_TAG, "聊主认证加修改资料 = " + JSON.toJSONString(authentication));
                // These requests skip handleResult, so onNext receives the whole HttpResponse and
                // the response code is checked here and in showUpdateResult.
                addDisposable(userApi.updateAnchorAuthentication(authentication)
                        .compose(RxSchedulers.<HttpResponse<UpdateUserInfo>>applySchedulers())
                        .subscribeWith(new ApiSubscriber<HttpResponse<UpdateUserInfo>>(context) {
                            @Override
                            public void onError(ApiException ex) {
                                super.onError(ex);
                            }

                            @Override
                            public void onNext(final HttpResponse<UpdateUserInfo> httpResponse) {
                                // Code 0 marks self-certification as in progress on the shared
                                // customerCenterBean before the result dialog is shown.
                                if (httpResponse.getCode() == 0) {
                                    if (MsApplication.customerCenterBean != null) {
                                        MsApplication.customerCenterBean.selfCertificationIng = true;
                                    }
                                }
                                showUpdateResult(httpResponse);
                            }
                        })
                );
            } else {
                // Anchor path without an incoming avatar URL: the same fields, minus that URL, go
                // to updateAnchorInfo.
                CustomerInfoAnchor customerInfoAnchor = new CustomerInfoAnchor(birthday,
                        chatThemeListBean,
                        city, //所在地
                        avatarPhoto.url,
                        nickname,
                        urlsBean
                );
                //修改资料
                LogUtils2.debug(LOG_TAG, "聊主修改资料 = " + JSON.toJSONString(customerInfoAnchor));
                addDisposable(userApi.updateAnchorInfo(customerInfoAnchor)
                        .compose(RxSchedulers.<HttpResponse<UpdateUserInfo>>applySchedulers())
                        .subscribeWith(new ApiSubscriber<HttpResponse<UpdateUserInfo>>(context) {
                            @Override
                            public void onNext(final HttpResponse<UpdateUserInfo> httpResponse) {
                                showUpdateResult(httpResponse);
                            }
                        })
                );
            }
        } else {
            // Non-anchor users whose sexType is not "0" send the same fields through
            // updateCustomerInfo.
            CustomerInfoUpdateDto customerInfoUpdateDto = new CustomerInfoUpdateDto(birthday,
                    chatThemeListBean,
                    city, //所在地
                    avatarPhoto.url,
                    nickname,
                    urlsBean
            );
            //修改资料
            LogUtils2.debug(LOG_TAG, "普通用户资料 = " + JSON.toJSONString(customerInfoUpdateDto));
            addDisposable(userApi.updateCustomerInfo(customerInfoUpdateDto)
                    .compose(RxSchedulers.<HttpResponse<UpdateUserInfo>>applySchedulers())
                    .subscribeWith(new ApiSubscriber<HttpResponse<UpdateUserInfo>>(context) {
                        @Override
                        public void onNext(final HttpResponse<UpdateUserInfo> httpResponse) {
                            showUpdateResult(httpResponse);
                        }
                    })
            );
        }
    }

    /**
     * 显示修改的结果
     *
     * @param httpResponse 结果
     */
    private void showUpdateResult(HttpResponse<UpdateUserInfo> httpResponse) {
        // Code 0 shows the server's message from the data body, with a fixed fallback text when it
        // is empty; any other code shows the response message.
        if (httpResponse.getCode() == 0) {
            String msg = httpResponse.getData().msg;
            if (TextUtils.isEmpty(msg)) {
                msg = "提示msg为空";
            }
            showResultDialog(msg);
        } else {
            String message = httpResponse.getMessage();
            showResultDialog(message);
        }
    }

    /**
     * 提交资料
     */
    private void submit() {
        // The flags are recomputed first so the checks below see the latest field values.
        refreshEditState();
        // Without the shared customer data there is no sexType to branch on, so the screen goes
        // back to MainActivity instead.
        if (MsApplication.customerCenterBean == null) {
            launchActivity(new Intent(context, MainActivity.class));
            finish();
            ToastUtils.showToast("服务器出了点小差。。。");
            return;
        }
        // Only sexType "0" users must fill these fields. They are checked in this order, and the
        // first one missing stops the submit with a message.
        if ("0".equals(MsApplication.customerCenterBean.sexType)) {
            if (!hasAvatar) {
                showMessageDialog("请设置头像!", false);
                return;
            }
            if (!hasNickname) {
                showMessageDialog("请设置昵称!", false);
                return;
            }
            if (!hasAlbum) {
                showMessageDialog("请至少上传一张本人相册", false);
                return;
            }
            if (!hasBirthday) {
                showMessageDialog("请选择生日", false);
                return;
            }
            if (!hasChatTheme) {
                showMessageDialog("请设置聊天能力", false);
                return;
            }
            if (!hasCity) {
                showMessageDialog("请选择家乡", false);
                return;
            }
        }
        ArrayList<OssUploadBean> uploadFiles = new ArrayList<>();
        // Type 1 marks the avatar in the upload list; uploadImages uses the same type to route
        // each result.
        if (hasNewAvatar) {
            Log.d(LOG_TAG, "有新头像");
            //1：头像
            uploadFiles.add(new OssUploadBean(avatarPath, 1));
            Log.d(LOG_TAG, "mAvatarPath = " + avatarPath);
        }
        // splitExistingAlbum resets albumBean to the entries starting with "http" and returns the
        // rest as local files. For example, one remote URL and one local path leave the remote one
        // in albumBean and queue the local one as type 3.
        if (TextTool.isNotEmpty(albumUrlsText)) {
            //有原本存在的相册
            ArrayList<String> pathList = splitExistingAlbum(albumUrlsText);
            if (pathList.size() != 0) {
                Log.d(LOG_TAG, "有新相册");
                for (String path : pathList) {
                    //3：相册
                    uploadFiles.add(new OssUploadBean(path, 3));
                    Log.d(LOG_TAG, "path = " + path);
                }
            }
        }
        Log.d(LOG_TAG, "上传list = " + uploadFiles);
        // With nothing new to upload, the profile is sent at once with the existing URLs.
        if (uploadFiles.size() != 0) {
            //上传
            uploadImages(uploadFiles);
        } else {
            submitProfile();
        }
    }

    /**
     * 上传图片
     *
     * @param uploadFiles 文件列表
     */
    private void uploadImages(ArrayList<OssUploadBean> uploadFiles) {
        // The upload runs on the io scheduler, and results are handled on the main thread, where
        // views and fields are changed.
        loadingDialog = DialogUtils.showLoadingDialog(context, "正在上传图片...", false);
        addDisposable(new ImageUploader()
                .uploadImages(uploadFiles, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> imImageInfoBeans) throws Exception {
                        LogUtils2.debug(LOG_TAG, "上传完成imImageInfoBeans = " + JSON.toJSONString(imImageInfoBeans));
                        ArrayList<IMImageInfoBean> notUploadedImages = new ArrayList<>();
                        // An image is accepted only if its qrCode is empty and isCheck is 1.
                        // Accepted avatars update avatarPhoto in place, and accepted album images
                        // are appended to albumBean.
                        for (IMImageInfoBean imImageInfoBean : imImageInfoBeans) {
                            PhotoBean photoBean = new PhotoBean(imImageInfoBean.imageMd5, imImageInfoBean.imageUrl);
                            //不含二维码且审核通过
                            if (TextUtils.isEmpty(imImageInfoBean.qrCode) && !"null".equals(imImageInfoBean.qrCode)
                                    && imImageInfoBean.isCheck == 1) {
                                if (imImageInfoBean.upLoadType == 1) {
                                    //头像
                                    avatarPhoto.url = imImageInfoBean.imageUrl;
                                    avatarPhoto.md5 = imImageInfoBean.imageMd5;
                                } else if (imImageInfoBean.upLoadType == 3) {
                                    //相册
                                    albumBean.urls.add(photoBean);
                                }
                            } else {
                                notUploadedImages.add(imImageInfoBean);
                            }
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                        // The profile is sent only if every image was accepted; otherwise nothing
                        // is submitted and only the first rejected image is dealt with.
                        if (notUploadedImages.size() == 0) {
                            //上传完成
                            submitProfile();
                        } else {
                            //图片审核没通过
                            IMImageInfoBean imImageInfoBean = notUploadedImages.get(0);
                            // A QR-code hit and a failed content check both go to
                            // handleDeletedImage. An isCheck of -100 or an empty image URL only
                            // shows a retry toast and leaves the avatar and album state unchanged.
                            if (!TextUtils.isEmpty(imImageInfoBean.qrCode)) {
                                //图片包含二维码
                                handleDeletedImage(imImageInfoBean);
                            } else if (imImageInfoBean.isCheck == -100 || TextUtils.isEmpty(imImageInfoBean.imageUrl)) {
                                //网络原因，重新上传
                                ToastUtils.showToast("网络原因上传失败，请重新上传！");
                            } else {
                                //图片审核不合规
                                handleDeletedImage(imImageInfoBean);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On a stream error, the loading dialog is closed and the error text is shown;
                    // the profile is not sent.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtils.dismissDialog(loadingDialog);
                        ToastUtils.showToast(throwable.getMessage());
                    }
                }));
    }


    /**
     * 处理违规被删除的图片
     *
     * @param imImageInfoBean 图片
     */
    private void handleDeletedImage(IMImageInfoBean imImageInfoBean) {
        // A rejected avatar drops the local pick and restores the loaded head URL. This relies on
        // customerInfo being non-null, which bindCustomerInfo ensures.
        if (imImageInfoBean.upLoadType == 1) {
            //头像被拦截
            hasNewAvatar = false;
            avatarPath = "";
            setAvatarUrl(customerInfo.headUrl);
            ToastUtils.showToast("头像违规已被删除，请重新选取或提交！");
        } else if (imImageInfoBean.upLoadType == 3) {
            List<PhotoBean> photoInfoBeans = albumBean.urls;
            //相册里面的图片被拦截
            Iterator<PhotoBean> iterator = photoInfoBeans.iterator();
            while (iterator.hasNext()) {
                // Removes every album entry whose md5 equals the rejected image's md5; entries
                // built from URL text carry an empty md5.
                if (iterator.next().md5.equals(imImageInfoBean.imageMd5)) {
                    iterator.remove();
                }
            }
            // The strip is redrawn from the remaining beans, and albumUrlsText is rebuilt from
            // their URLs. albumBean holds no local paths at this point, so the next submit queues
            // no album files for upload.
            setAlbumPhotos(photoInfoBeans);
            ArrayList<String> keptUrls = new ArrayList<>();
            for (PhotoBean photo : photoInfoBeans) {
                keptUrls.add(photo.url);
            }
            albumUrlsText = TextTool.listToString(keptUrls);
            ToastUtils.showToast("相册违规图片已被删除，请重新选取或提交！");
        }
    }

    /**
     * One-way flag: it is only ever raised, never cleared. For example, old "" and new "Tom" raise
     * it, old "Tom" and new null raise it, and old "" and new "" leave it as it was.
     */
    private void markChangedIfDifferent(String oldValue, String value) {
        if (TextUtils.isEmpty(oldValue)) {
            //由于之前没有值，只要value非空，那么就属于修改过了
            if (!TextUtils.isEmpty(value)) {
                hasUnsavedChanges = true;
            }
        } else {
            //有旧值，只要不相等就代表有改过了
            if (!oldValue.equals(value)) {
                hasUnsavedChanges = true;
            }
        }
    }

    /**
     * 拆分相册，原有的网络图片放回相册，本地图片返回待上传
     *
     * @param albumUrls 相册列表
     * @return 需要上传的本地图片路径
     */
    public ArrayList splitExistingAlbum(String albumUrls) {
        // Besides returning local paths, this replaces albumBean with only the remote entries, so
        // it must run before uploads append to albumBean.
        ArrayList<String> albumUrlsList = TextTool.stringToList(albumUrls);
        ArrayList<String> paths = new ArrayList<>();
        albumBean = new CustomerBaseExamineInfoEntity.AlbumBean();
        for (int i = 0; i < albumUrlsList.size(); i++) {
            String url = albumUrlsList.get(i);
            // Only entries that start with "http" count as already uploaded; that also covers
            // "https".
            if (url.indexOf("http") == 0) {
                //原本就有的，不用上传，只收集
                this.albumBean.urls.add(new PhotoBean("", url));
            } else {
                //待提交新增的相册url
                paths.add(url);
            }
        }
        Log.d(LOG_TAG, "原本存在的相册url = " + albumBean.urls);
        return paths;
    }


    /**
     * 退出编辑界面
     */
    private void exitWithConfirm() {
        // With edits pending, the user chooses between exit, which finishes the screen, and
        // continue editing, which only closes the dialog; with no edits, the screen finishes at
        // once.
        if (hasUnsavedChanges) {
            DialogUtils.showChooseDialog(context, getString(R.string.ensure_edit_back), getString(R.string.exit),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    },
                    getString(R.string.continue_edit),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            finish();
        }
    }


    /**
     * 显示城市选择器
     */
    private void showCityPicker() {
        // The county level is hidden, so a pick ends at a city. The nationwide entry and province
        // hiding are configured on the task before it runs.
        AddressPickTask task = new AddressPickTask(this);
        // 控制城市只能选择到二级
        task.setHideCounty(true);
        task.setHiddenAllProvince(true);
        task.setHideProvince("全国");
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The city's area name is normalized by TextTool.formatAreaName and then shown.
                // refreshEditState follows because updateCityView does not recompute the flags.
                String cityValue = city.getAreaName();
                EditInfoActivity.this.city = TextTool.formatAreaName(cityValue);
                EditInfoActivity.this.updateCityView(EditInfoActivity.this.city);
                refreshEditState();
            }
        });
        task.execute("广东", "深圳");
    }

    /**
     * 显示出生日期选择器
     */
    private void showBirthdayPicker() {
        DatePicker picker = PickerUtils.createDatePicker(context);
        // An empty field starts the picker at 1995-1-1.
        if (TextUtils.isEmpty(mTvBirthday.getText())) {
            picker.setSelectedItem(1995, 1, 1);
        } else {
            // Otherwise the shown text is parsed as year-month-day. If it is the please_choose
            // placeholder or is malformed, parsing throws and is swallowed, so the picker keeps
            // its own default.
            String date = mTvBirthday.getText().toString();
            String[] data = date.split("-");
            try {
                int year = Integer.parseInt(data[0]);
                int month = Integer.parseInt((data[1]));
                int day = Integer.parseInt(data[2]);
                picker.setSelectedItem(year, month, day);
            } catch (Exception wxEx) {
                wxEx.printStackTrace();
            }
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's year, month and day strings are joined with "-", and the result is
                // compared with the loaded yyyy-MM-dd birthday in updateBirthdayView.
                EditInfoActivity.this.birthday = year + "-" + month + "-" + day;
                EditInfoActivity.this.updateBirthdayView(EditInfoActivity.this.birthday);
                // updateBirthdayView does not recompute the flags, so hasBirthday is refreshed
                // here after the new value is stored.
                refreshEditState();
            }
        });
        picker.show();
    }
}
