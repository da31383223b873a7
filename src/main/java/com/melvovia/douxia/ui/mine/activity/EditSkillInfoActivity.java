/*
 * Edits one skill of the current customer. It first loads the skill's option lists (positions,
 * regions, features, levels) and price bounds, then the customer's current skill detail, so the
 * detail is always shown against options that are already loaded. Each multi-select dialog and the
 * photo screen's result replaces one piece of local state and calls submitSkillInfo. That call
 * sends every current selection, the photo URL and the level together, and on success reloads
 * options and detail from the server. The price is changed on its own path: a reusable dialog
 * calls updatePrice, which posts a SkillChangeFeeEvent on RxBus when the server returns code 0.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ContentsBean;
import com.melvovia.douxia.module.bean.CustomerSkillDetailBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.LevelsOpsBean;
import com.melvovia.douxia.module.bean.SkillChangeFeeEvent;
import com.melvovia.douxia.module.bean.SkillChargeUpdateBean;
import com.melvovia.douxia.module.bean.SkillConditionBean;
import com.melvovia.douxia.module.bean.SkillInfoUpdateBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.ms.baselibrary.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 页面说明:编辑实力信息
 */
public class EditSkillInfoActivity extends SimpleActivity {

    /**
     * Log tag for the debug output in the price dialog and the selection handlers.
     */
    public static final String TAG = "EditSkillInfoActivity";

    /**
     * 实力标题
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * 实力图片
     */
    @BindView(R.id.iv_skill_photo)
    ImageView mIvPhotoSkill;

    /**
     * 审核中
     */
    @BindView(R.id.iv_shenhe)
    ImageView mIvShenhe;

    /**
     * 价格
     */
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Position row; onSkillConditions hides it when the server sends no position options.
     */
    @BindView(R.id.layout_position)
    RelativeLayout mLayoutPosition;

    /**
     * 片区
     */
    @BindView(R.id.layout_area)
    RelativeLayout mLayoutArea;

    /**
     * 级别
     */
    @BindView(R.id.layout_level)
    RelativeLayout mLayoutLevel;

    /**
     * 级别
     */
    @BindView(R.id.tv_level)
    TextView mTvLevel;

    /**
     * Tag
     */
    @BindView(R.id.layout_select_tag)
    RelativeLayout mLayoutTag;

    /**
     * Shows the currently selected feature tags; refreshTagFlow rebuilds its adapter from
     * selectedFeatures.
     */
    @BindView(R.id.flowLayout)
    TagFlowLayout mTagFlowLayout;

    /**
     * 职位
     */
    @BindView(R.id.tv_position)
    TextView mTvPosition;


    /**
     * 片区
     */
    @BindView(R.id.tv_area)
    TextView mTvArea;


    // 实力ID
    private String skillId;
    /**
     * Taken from the launching intent and used only as the screen title.
     */
    private String skillName;

    /**
     * Ties the startActivityForResult call in onTvSelectSkillPhoto to the check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SKILL_PHOTO = 1111;


    /**
     * Option lists that the server data replaces by key. They start empty so the visibility checks
     * and dialogs have a list before the first load completes.
     */
    private List<ContentsBean> positionList = new ArrayList<>();
    private List<ContentsBean> areaList = new ArrayList<>();
    private List<ContentsBean> featureList = new ArrayList<>();
    private List<ContentsBean> levelList = new ArrayList<>();

    /**
     * Current selections, filled from the detail's "selected" flags or from dialog indices into
     * the option lists, and sent as ids by submitSkillInfo.
     */
    private List<ContentsBean> selectedAreas = new ArrayList<>();
    private List<ContentsBean> selectedPositions = new ArrayList<>();

    private List<ContentsBean> selectedFeatures = new ArrayList<>();

    /**
     * Last loaded detail; it stays null until the first detail response, and the photo screen and
     * the review check depend on it.
     */
    private CustomerSkillDetailBean skillDetail;
    private String mPrice;
    /**
     * Built on the first click and reused afterwards, so its rule text keeps the bounds and unit
     * from the moment it was built.
     */
    private CommonDialog mDialogChangePrice;

    private SkillConditionBean skillConditions;

    // 资质图片地址
    private String photoUrl;
    // 级别
    private String level;

    /**
     * Unit suffix appended to every price shown. It is null until showSkillDetail runs.
     */
    private String priceUnit;

    /**
     * Formatted price bounds from the conditions response, used only in the price dialog's rule
     * text.
     */
    private String mMinPrice, mMaxPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_skill_info;
    }

    /**
     * A missing skillId closes the screen before any request is made. refreshTagFlow attaches an
     * adapter over the still-empty feature selection before loading starts.
     */
    @Override
    protected void initData() {
        final Intent intent = getIntent();
        if (intent != null) {
            skillName = intent.getStringExtra("skillName");
            skillId = intent.getStringExtra("skillId");
            if (TextUtils.isEmpty(skillId)) {
                finish();
                return;
            }
            mTvTitle.setText(skillName);
            refreshTagFlow();
            loadSkillConditions();
        }
    }


    /**
     * 实力条件
     */
    private void loadSkillConditions() {
        // First step of the load chain. It is also called again after each successful submit,
        // which refreshes both options and detail.
        addSubscribe(mDataManager.getSkillConditions(skillId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ApiSubscriber<SkillConditionBean>() {
                    @Override
                    public void onNext(SkillConditionBean bean) {
                        onSkillConditions(bean);
                    }

                    // Each condition block is routed by its key into the matching option list, and
                    // unknown keys are ignored. A key that is absent leaves that list as it was
                    // from the previous load.
                    public void onSkillConditions(SkillConditionBean skillCondition) {
                        skillConditions = skillCondition;
                        for (int i = 0; i < skillConditions.skillConditions.size(); i++) {
                            final SkillConditionBean.SkillConditionsBean contentBean = skillConditions.skillConditions.get(i);
                            switch (contentBean.key) {
                                case "position":
                                    EditSkillInfoActivity.this.positionList = contentBean.contents;
                                    break;
                                case "regional":
                                   EditSkillInfoActivity.this.areaList = contentBean.contents;
                                    break;
                                case "features":
                                    EditSkillInfoActivity.this.featureList = contentBean.contents;
                                    break;
                                case "level":
                                    EditSkillInfoActivity.this.levelList = contentBean.contents;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Each row is visible only when it has at least one option to pick from.
                        EditSkillInfoActivity.this.mLayoutPosition.setVisibility(EditSkillInfoActivity.this.positionList.size() > 0 ? View.VISIBLE : View.GONE);
                        EditSkillInfoActivity.this.mLayoutArea.setVisibility(EditSkillInfoActivity.this.areaList.size() > 0 ? View.VISIBLE : View.GONE);
                        EditSkillInfoActivity.this.mLayoutTag.setVisibility(EditSkillInfoActivity.this.featureList.size() > 0 ? View.VISIBLE : View.GONE);
                        EditSkillInfoActivity.this.mLayoutLevel.setVisibility(levelList.size() > 0 ? View.VISIBLE : View.GONE);

                        final String min = skillConditions.chargeFeesDownLimit;
                        final String max = skillConditions.chargeFeesUpLimit;
                        mMinPrice = StringUtils.formatPrice(min);
                        mMaxPrice = StringUtils.formatPrice(max);
                        // The detail is requested only after the options are stored, because
                        // showSkillDetail maps the level title through levelList.
                        loadSkillDetail();
                    }
                }));
    }

    private void loadSkillDetail() {
        // The detail is requested for the logged-in customer held in MsApplication.customerId.
        addSubscribe(mDataManager.getCustomerSkillDetail(skillId, MsApplication.customerId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ApiSubscriber<CustomerSkillDetailBean>() {
                    @Override
                    public void onNext(CustomerSkillDetailBean bean) {
                        handleSkillDetail(bean);
                    }

                    public void handleSkillDetail(CustomerSkillDetailBean detailResponse) {
                        showSkillDetail(detailResponse);
                    }

                    // Shows the server's display message in addition to the base error handling.
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getDisplayMessage());
                    }

                }));
    }


    /**
     * A null response is ignored and leaves the screen as it was.
     */
    private void showSkillDetail(CustomerSkillDetailBean detailResponse) {
        if (detailResponse == null || positionList == null) {
            return;
        }
        skillDetail = detailResponse;
        // A chargeType of "1" picks one unit string, and any other value picks the other.
        priceUnit = getString(detailResponse.skillJsonInfo.chargeType.equals("1") ? R.string.tx_round_price : R.string.tx_min_price);
        // For example, chargeFees "50" shows as "50" followed by the unit text.
        mTvPrice.setText(detailResponse.skillJsonInfo.chargeFees + priceUnit);
        photoUrl = detailResponse.qualificationPhotoUrl;

        // The review badge shows only when the skill belongs to the current customer and its
        // status is "1".
        if (detailResponse.customerInfoViewDto.customerId.equals(MsApplication.customerId) && detailResponse.customerSkillStatus.equals("1")) {
            mIvShenhe.setVisibility(View.VISIBLE);
        }else {
            mIvShenhe.setVisibility(View.GONE);
        }

        ImageLoader.load(mContext, detailResponse.qualificationPhotoUrl, mIvPhotoSkill);

        // 选择职位显示
        if (detailResponse.skillJsonInfo.positions != null && detailResponse.skillJsonInfo.positions.size() > 0) {
            // Only entries flagged selected are kept, and their titles are joined with "、", so
            // selected A and B show "A、B". A null or empty list leaves the previous selection and
            // label untouched.
            selectedPositions = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            for (ContentsBean position : detailResponse.skillJsonInfo.positions) {
                if (position.selected) {
                    selectedPositions.add(position);
                    if (!isFirst) {
                        sb.append("、");
                    }
                    sb.append(position.title);
                    isFirst = false;
                }
            }
            mTvPosition.setText(sb);
        }

        // 选择区域显示
        if (detailResponse.skillJsonInfo.regional != null && detailResponse.skillJsonInfo.regional.size() > 0) {
            // Same rebuild as positions, applied to regions and the area label.
            selectedAreas = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            for (ContentsBean area : detailResponse.skillJsonInfo.regional) {
                if (area.selected) {
                    selectedAreas.add(area);
                    if (!isFirst) {
                        sb.append("、");
                    }
                    sb.append(area.title);
                    isFirst = false;
                }
            }
            mTvArea.setText(sb);
        }

        // 选择标签显示
        if (detailResponse.skillJsonInfo.features != null && detailResponse.skillJsonInfo.features.size() > 0) {
            // Rebuilds the feature selection from the flags and redraws the tag flow. A null or
            // empty list keeps the old tags.
            selectedFeatures = new ArrayList<>();
            for (ContentsBean tag : detailResponse.skillJsonInfo.features) {
                if (tag.selected) {
                    selectedFeatures.add(tag);
                }
            }
            refreshTagFlow();
        }

        // The detail carries the level as a title, and the matching option's value is what gets
        // submitted. If no title matches, level keeps its previous value, which is null on the
        // first load.
        for (ContentsBean levelBean : levelList) {
            if (levelBean.title.equals(detailResponse.skillJsonInfo.level)) {
                level  = levelBean.value;
            }
        }

        // The label shows the level string from the detail as received.
        mTvLevel.setText(detailResponse.skillJsonInfo.level);
    }



    @OnClick(R.id.iv_return)
    public void onMIvReturnClicked() {
        finish();
    }

    /**
     * 改变价格
     */
    @OnClick(R.id.layout_select_price)
    public void onMLayoutSelectPriceClicked() {
        // The dialog is built lazily on the first click and shown again on later clicks.
        if (mDialogChangePrice == null) {
            mDialogChangePrice = new CommonDialog.Builder(mContext)
                    .setWidthAndHeight((int) (AppUtils.getScreenWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setContentView(R.layout.dialog_skill_change_price)
                    .setText(R.id.tx_rule, "请输入 " + mMinPrice + " - " + mMaxPrice + priceUnit + ", " + getString(R.string.tx_hint_tips_hb_skill))
                    .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The input is read from the dialog's own EditText each time OK is
                            // pressed.
                            EditText edtInput = (EditText) mDialogChangePrice.getView(R.id.edt_price);
                            mPrice = edtInput.getText().toString();
                            LogUtils2.debug(TAG, "mPrice = " + mPrice);
                            // Only non-empty, digits-only input is sent, so "12.5" or "-3" is
                            // dropped. The dialog closes in every case.
                            if (!TextUtils.isEmpty(mPrice) && TextUtils.isDigitsOnly(mPrice)) {
                                updatePrice(mPrice);
                            }
                            mDialogChangePrice.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogChangePrice.dismiss();
                        }
                    })
                    .show();
            // The unit label is set after show(), once the dialog's views can be looked up.
            TextView txUnit = (TextView) mDialogChangePrice.getView(R.id.tv_unin);
            txUnit.setText(priceUnit);
        } else {
            mDialogChangePrice.show();
        }
    }

    /**
     * 提交价格
     *
     * @param price
     */
    private void updatePrice(final String price) {
        // The price, customer id and skill id are all parsed to ints. There is no handleResult
        // step here, so the response code is checked by hand below.
        addSubscribe(mDataManager.updateSkillCharge(new SkillChargeUpdateBean(Integer.parseInt(price), Integer.parseInt(MsApplication.customerId), Integer.parseInt(skillId)))
                .compose(RxUtil.rxSchedulerHelper())
.subscribeWith(new ApiSubscriber(mContext) {
                    @Override
                    public void onNext(Object bean) {
                        handleUpdateResult((HttpResponse) bean);
                    }

                    public void handleUpdateResult(HttpResponse<Object> response) {
                        // Code 0 updates the label locally and broadcasts the new fee with the
                        // skill id, so other screens can follow it without reloading.
                        if (response.getCode() == 0) {
                            mTvPrice.setText(price + priceUnit);
                            RxBus.getDefault().post(new SkillChangeFeeEvent(skillId, Integer.parseInt(price)));
                        } else {
                            ToastUtils.showMessage(response.getMessage());
                        }
                    }
                }));
    }

    /**
     * 选择片区
     */
    @OnClick(R.id.layout_area)
    public void onMLayoutAreaClicked() {
        // The dialog receives the full area options and the current selection, and its callback
        // delivers the chosen indices.
        DialogUtils.showMultiSelectDialog(mContext, getString(R.string.tx_area), selectPosSet -> setAreaSelection(selectPosSet), areaList, selectedAreas);
    }

    /**
     * The set holds indices into areaList, used in the set's iteration order. "、" goes only
     * between items, so indices {0, 2} with titles X and Z show "X、Z". The new selection is
     * submitted at once.
     */
    private void setAreaSelection(Set positionSet) {
        selectedAreas = new ArrayList<>();
        StringBuilder sb = new StringBuilder();

        LogUtils2.debug(TAG, "selectPosSet = " + positionSet);
        Iterator iterator = positionSet.iterator();
        while (iterator.hasNext()) {
            Integer index = (Integer) iterator.next();
            selectedAreas.add(areaList.get(index));
            sb.append(areaList.get(index).title);
            if (iterator.hasNext()) {
                sb.append("、");
            }
        }
        mTvArea.setText(sb);

        submitSkillInfo();
    }

    /**
     * 选择职位
     */
    @OnClick(R.id.layout_position)
    public void onMLayoutPositionClicked() {
        DialogUtils.showMultiSelectDialog(mContext, getString(R.string.tx_position), selectPosSet -> setPositionSelection(selectPosSet), positionList, selectedPositions);
    }

    /**
     * A null set means no result, and the selection is left unchanged.
     */
    private void setPositionSelection(Set positionSet) {
        if (positionSet == null) {
            return;
        }

        selectedPositions = new ArrayList<>();
        StringBuilder sb = new StringBuilder();

        LogUtils2.debug(TAG, "selectPosSet = " + positionSet);
        Iterator iterator = positionSet.iterator();
        if (iterator == null) {
            return;
        }
        while (iterator.hasNext()) {
            Integer index = (Integer) iterator.next();
            selectedPositions.add(positionList.get(index));
            sb.append(positionList.get(index).title);
            if (iterator.hasNext()) {
                sb.append("、");
            }
        }
        mTvPosition.setText(sb);

        submitSkillInfo();
    }


    /**
     * 选择实力标签
     */
    @OnClick(R.id.layout_select_tag)
    public void onLayoutSelectTag() {
        DialogUtils.showMultiSelectDialog(mContext, getString(R.string.tx_features), selectPosSet -> setFeatureSelection(selectPosSet), featureList, selectedFeatures);
    }

    /**
     * Same index mapping as for areas, but the result is shown as tags instead of a joined label
     * before it is submitted.
     */
    private void setFeatureSelection(Set positionSet) {
        selectedFeatures = new ArrayList<>();

        LogUtils2.debug(TAG, "selectPosSet = " + positionSet);
        for (Object obj : positionSet) {
            Integer index = (Integer) obj;
            selectedFeatures.add(featureList.get(index));
        }
        LogUtils2.debug(TAG, "mSelectTagList = " + JSONObject.toJSONString(selectedFeatures));
        refreshTagFlow();

        submitSkillInfo();
    }

    /**
     * 选择实力图片
     */
    @OnClick(R.id.tv_select_skill_photo)
    public void onTvSelectSkillPhoto() {

        // Nothing opens while the skill is under review (status "1") or before the detail has
        // loaded.
        if (levelList == null) {
            return;

        }

        // 审核中不能编辑实力信息
        if (skillDetail != null && skillDetail.customerSkillStatus.equals("1")) {
            ToastUtils.showToast("审核中不能编辑实力信息~");
            return;
        }

        final List<LevelsOpsBean> opsBeans = new ArrayList<>();
        for (ContentsBean contentsBean : levelList) {
            opsBeans.add(new LevelsOpsBean(contentsBean.title, contentsBean.value));
        }

        // Passes the level options as JSON, the current level label text and the detail's photo
        // and sample fields to the photo screen. The result comes back in onActivityResult.
        if (skillDetail != null) {
            Intent intent = new Intent(mContext, SkillPhotoActivity.class);
            intent.putExtra("skillId", skillId);
            intent.putExtra("levelList", JSONObject.toJSONString(levelList));
            intent.putExtra("level", mTvLevel.getText().toString());
            intent.putExtra("skillUrl", skillDetail.qualificationPhotoUrl);
            intent.putExtra("skillSimpleUrl", skillDetail.exampleUrl);
            intent.putExtra("skillTips", skillDetail.exampleContent);
            startActivityForResult(intent, REQUEST_CODE_SKILL_PHOTO);
        }
    }

    /**
     * Builds a new adapter over the current selectedFeatures list each time, so callers must
     * replace the list before calling this.
     */
    private void refreshTagFlow() {

        TagAdapter<ContentsBean> tagAdapter = new TagAdapter<ContentsBean>(selectedFeatures) {
            @Override
            public View getView(FlowLayout parent, int position, ContentsBean o) {
                return createTagView(parent, position, o);
            }

            public View createTagView(FlowLayout parent, int position, ContentsBean contentsBean) {
                TextView tv = (TextView) View.inflate(mContext, R.layout.item_edit_skill_tag, null);
                tv.setText(contentsBean.title);
                return tv;
            }

        };
        mTagFlowLayout.setAdapter(tagAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the photo screen that carries data is applied. It updates
        // the photo, the level and the image, then submits.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SKILL_PHOTO) {
            if (data != null) {
                photoUrl = data.getStringExtra("imgUrl");
                final String returnedLevel = data.getStringExtra("skillLevel");
                level = returnedLevel;
                // The returned level may be an option title or value. A match shows its title and
                // stores its value. Otherwise the label keeps the old text and the returned string
                // is submitted.
                for (ContentsBean levelBean : levelList) {
                    if (levelBean.title.equals(returnedLevel) || levelBean.value.equals(returnedLevel)) {
                        level = levelBean.value;
                        mTvLevel.setText(levelBean.title);
                    }
                }
                ImageLoader.load(mContext, photoUrl, mIvPhotoSkill);
                submitSkillInfo();
            }
        }
    }

    /**
     * Sends the whole edit state in one request (photo URL, all three selection id lists and the
     * level value), not just the part that changed. On success the load chain reruns and resets
     * the selections from the server.
     */
    private void submitSkillInfo() {
        final SkillInfoUpdateBean updateBean = new SkillInfoUpdateBean();
        updateBean.skillId = Integer.parseInt(skillId);
        updateBean.qualificationPhotoUrl = photoUrl;
        updateBean.skillJsonInfo = new SkillInfoUpdateBean.SkillJsonInfoBean();
        updateBean.skillJsonInfo.position = toIdList(selectedPositions);
        updateBean.skillJsonInfo.regional = toIdList(selectedAreas);
        updateBean.skillJsonInfo.features = toIdList(selectedFeatures);
        updateBean.skillJsonInfo.level = level;
        addSubscribe(mDataManager.updateSkillInfo(updateBean)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object bean) {
                        loadSkillConditions();
                    }
                }));
    }


    /**
     * Converts each option's string value to an int id, so values "3" and "7" become [3, 7]. A
     * value that is not numeric throws NumberFormatException.
     */
    public List<Integer> toIdList(List<ContentsBean> selectBeans) {
        List<Integer> idList = new ArrayList<>();
        for (ContentsBean skillBean : selectBeans) {
            idList.add(Integer.parseInt(skillBean.value));
        }
        return idList;
    }


}
