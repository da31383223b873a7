/*
 * Shows a full-width filter dialog at the bottom of the screen. It offers a choice of area
 * (nationwide, the located city, or a chosen city or province), a sex filter, a follow filter and
 * one keyword tag, then reports the choice to a FilterListener. The Builder collects the starting
 * values through its setters, keeps a snapshot of some of them, creates the dialog, binds its
 * views with ButterKnife and checks the buttons that match that state. Clicks update the Builder's
 * fields through onViewClicked. The ensure button reads the checked area button and calls
 * FilterListener.ensure with a change flag computed against the snapshot. Setters must be called
 * before create or show, since create reads them only once.
 */
package com.melvovia.douxia.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.TrendKeyWord;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MainFilterDialog extends Dialog {

    public MainFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MainFilterDialog(Context context) {
        super(context);
    }

    /**
     * location and chooseCity are handed the builder itself. ensure receives the final selection,
     * with empty province and city for nationwide and a null sex for all. getCurrentProvince
     * supplies the province sent along with a city choice.
     */
    public interface FilterListener {
        void location(Builder builder);

        void chooseCity(Builder builder);

        void ensure(String province, String city, Integer sex, boolean isFollow, boolean change, TrendKeyWord trendKeyWord);

        String getCurrentProvince();
    }

    /**
     * Also serves as the checked-change listener for the three area buttons, but create attaches
     * it only in the restricted case.
     */
    public static class Builder implements CompoundButton.OnCheckedChangeListener {
        private Context mContext;
        private FilterListener mFilterListener;
        private MainFilterDialog mDialog;
        public static final String TAG = "Builder";

        /**
         * Cached in create from the fine-location permission check; the click guards in
         * onViewClicked read this cached value and do not check again.
         */
        private boolean mCheckSelfPermission;
        /**
         * mProvince and mCity hold the current area and change with clicks. mFistCity and
         * mFistProvince keep the values from setSelectCity for the change test in ensure. An empty
         * string, not null, stands for no selection.
         */
        private String mProvince = "";
        private String mCity = "";
        private String mFistCity = "";
        private String mFistProvince = "";
        /**
         * sex is null for all, 0 for the girl button and 1 for the boy button; mFirstSex keeps the
         * value passed to setSex.
         */
        private Integer sex;
        private Integer mFirstSex;
        private boolean mIsFollow = false;

        @BindView(R.id.btn_national)
        RadioButton mBtnNational;
        @BindView(R.id.btn_location)
        public RadioButton mBtnLocation;
        @BindView(R.id.btn_choose_city)
        public RadioButton mBtnChooseCity;
        @BindView(R.id.btn_boy)
        RadioButton mBtnBoy;
        @BindView(R.id.btn_girl)
        RadioButton mBtnGirl;
        @BindView(R.id.btn_sex_all)
        RadioButton mBtnSexAll;
        @BindView(R.id.rg_city)
        RadioGroup mRgCity;
        @BindView(R.id.rg_sex)
        RadioGroup mRgSex;
        @BindView(R.id.btn_follow_all)
        RadioButton mBtnFollowAll;
        @BindView(R.id.btn_follow_mine)
        RadioButton mBtnFollowMine;
        @BindView(R.id.rg_follow)
        RadioGroup mRgFollow;
        @BindView(R.id.layout_follow)
        LinearLayout mLayoutFollow;
        @BindView(R.id.rg_tag)
        TagFlowLayout mTagFlowLayout;
        /**
         * When true, a chosen area is a whole province: create labels the choose-city button with
         * mProvince, and ensure sends its text as the province with an empty city.
         */
        private boolean isAllProvince;

        private List<TrendKeyWord> mList;
        /**
         * A keyword id below 1 means none was set, and create then selects the first tag.
         */
        private int mKeyWordId;

        /**
         * The tag reported to ensure; it stays null when no tag list is set.
         */
        private TrendKeyWord mSelectTrendKeyWord;
        private boolean isShowFollow;
        /**
         * 是否定位
         */
        private boolean isLocation;
        /**
         * 同城优先
         */
        private boolean sameCityPerson;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Creates and shows the dialog in one step; the returned dialog is the same one the
         * builder keeps for dismissing.
         */
        public MainFilterDialog show() {
            MainFilterDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public MainFilterDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            mDialog = new MainFilterDialog(mContext, R.style.dialog_bottom_full);
            // Clearing the decor padding and setting MATCH_PARENT width with bottom gravity makes
            // the window span the screen width at the bottom.
            Window window = mDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            View layout = inflater.inflate(R.layout.dialog_main_filter, null);
            mDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Binding must come before any use of the view fields, because mLayoutFollow and the
            // buttons below are null until it runs.
            initView(layout);
            mLayoutFollow.setVisibility(isShowFollow ? View.VISIBLE : View.GONE);

            mDialog.setCancelable(true);
            mDialog.setContentView(layout);

            if (mContext == null) {
                return mDialog;
            }

            // The permission is read once here, so granting it while the dialog is open does not
            // change the click guards.
            mCheckSelfPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            // Picks the starting area button. No stored city and no province means nationwide.
            // Otherwise a located city labels the location button, and any other choice labels the
            // choose-city button with the province or the city, depending on isAllProvince. For
            // example, setSelectCity("", "B") with setIsLocation(false) and
            // setIsAllProvince(false) checks the choose-city button labelled B.
            if (TextUtils.isEmpty(mCity) && TextUtils.isEmpty(mProvince)) {
                mBtnNational.setChecked(true);
            } else if (isLocation) {
                mBtnLocation.setText(mCity);
                mBtnLocation.setChecked(true);
            } else {
                if (isAllProvince) {
                    mBtnChooseCity.setText(mProvince);
                } else {
                    mBtnChooseCity.setText(mCity);
                }
                mBtnChooseCity.setChecked(true);
            }
            //当前用户为女性时限制城市选项
            if (MsApplication.m != null && "0".equals(MsApplication.m.sex)) {
                //如果是女性，当同城优先的时候，不显示全国和选择城市，只显示定位按钮
                if (sameCityPerson) {
                    mBtnNational.setVisibility(View.GONE);
                    mBtnChooseCity.setVisibility(View.GONE);
                }
                //定位没有权限的话去掉默认选中
                if (!mCheckSelfPermission) {
                    // Without permission, the area group is cleared and the three area buttons get
                    // this builder as checked-change listener, so any later check is undone at
                    // once with a tip. The clear runs before the listeners are attached, so it
                    // shows no tip itself.
                    mRgCity.clearCheck();
                    mBtnNational.setOnCheckedChangeListener(this);
                    mBtnChooseCity.setOnCheckedChangeListener(this);
                    mBtnLocation.setOnCheckedChangeListener(this);
                }
            }
            //设置是否关注
            if (mIsFollow) {
                mBtnFollowMine.setChecked(true);
            } else {
                mBtnFollowAll.setChecked(true);
            }
            //设置对象
            if (sex == null) {
                mBtnSexAll.setChecked(true);
            } else if (sex == 0) {
                mBtnGirl.setChecked(true);
            } else if (sex == 1) {
                mBtnBoy.setChecked(true);
            }
            //展示关键字
            if (mList != null) {
                TagAdapter<TrendKeyWord> adapter = new TagAdapter<TrendKeyWord>(mList) {
                    @Override
                    public View getView(FlowLayout parent, int position, TrendKeyWord trendKeyWord) {
                        TextView tv = (TextView) View.inflate(mContext, R.layout.layout_filter_dynamic, null);
                        tv.setText(trendKeyWord.keyWord);
                        return tv;
                    }
                };
                mTagFlowLayout.setAtLeastOne(true);
                mTagFlowLayout.setAdapter(adapter);
                mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> set) {
                        LogUtils2.debug(TAG, "选中:" + set);
                        Iterator<Integer> it = set.iterator();
                        while (it.hasNext()) {
                            int i = it.next();
                            mSelectTrendKeyWord = mList.get(i);
                        }
                    }
                });
                // When no keyword id is given, a list that is set must not be empty, because
                // get(0) would throw. With an id, only a tag whose dynamicKeyWordId matches is
                // marked selected, and an id matching none leaves nothing marked.
                if (mKeyWordId < 1) {
                    adapter.setSelectedList(0);
                    mSelectTrendKeyWord = mList.get(0);
                } else {
                    //设置对应的Id
                    for (TrendKeyWord word : mList) {
                        if (mKeyWordId == word.dynamicKeyWordId) {
                            adapter.setSelectedList(mList.indexOf(word));
                        }
                    }
                }
            }

            return mDialog;
        }

        private void initView(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.btn_boy, R.id.btn_choose_city, R.id.btn_follow_all, R.id.btn_follow_mine, R.id.btn_girl, R.id.btn_location, R.id.btn_national, R.id.btn_sex_all, R.id.tv_cancel, R.id.tv_ensure})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_boy: {
                    sex = 1;
                }
                break;
                case R.id.btn_girl: {
                    sex = 0;
                }
                break;
                case R.id.btn_sex_all: {
                    sex = null;
                }
                break;

                case R.id.btn_choose_city: {
                    //无定位权限且未勾选同城优先的女性用户不可操作
                    if (MsApplication.m == null
                            || mCheckSelfPermission
                            || sameCityPerson
                            || !"0".equals(MsApplication.m.sex)) {
                        mProvince = "";
                        mCity = "";
                        if (mFilterListener != null) {
                            mFilterListener.chooseCity(this);
                        }
                    }
                }
                break;
                case R.id.btn_location: {
                    //无定位权限且未勾选同城优先的女性用户不可操作
                    if (MsApplication.m == null
                            || mCheckSelfPermission
                            || sameCityPerson
                            || !"0".equals(MsApplication.m.sex)) {
                        // A label still reading 定位 means no city has been located yet, so the
                        // listener is asked to locate; any other label is taken as the located
                        // city.
                        String trim = mBtnLocation.getText().toString();
                        if ("定位".equals(trim)) {
                            if (mFilterListener != null) {
                                mFilterListener.location(this);
                            }
                        } else {
                            mCity = trim;
                        }
                    }
                }
                break;
                case R.id.btn_national: {
                    //无定位权限且未勾选同城优先的女性用户不可操作
                    if (MsApplication.m == null
                            || mCheckSelfPermission
                            || sameCityPerson
                            || !"0".equals(MsApplication.m.sex)) {
                        mProvince = "";
                        mCity = "";
                    }
                }
                break;
                case R.id.btn_follow_mine: {
                    mIsFollow = true;
                }
                break;
                case R.id.btn_follow_all: {
                    mIsFollow = false;
                }
                break;
                case R.id.tv_ensure: {
                    ensure();
                }
                break;
                case R.id.tv_cancel: {
                    // Cancel dismisses without calling the listener, so nothing chosen is
                    // reported.
                    mDialog.dismiss();
                }
                break;
            }
        }

        /**
         * Does nothing without a listener, and the dialog stays open. The host's current province
         * is fetched before the switch and is sent with any city choice.
         */
        private void ensure() {
            if (mFilterListener != null) {
                int checkedRadioButtonId = mRgCity.getCheckedRadioButtonId();
                String cur = mFilterListener.getCurrentProvince();
                // When no area button is checked, as after the restricted clearCheck in create, no
                // case matches and the dialog stays open.
                switch (checkedRadioButtonId) {
                    case R.id.btn_national: {
                        if (mFilterListener != null) {
                            // change is true when the dialog opened with any area, when follow is
                            // on, or when mFirstSex != sex. For example, opening with empty
                            // province and city, sex left as passed to setSex and follow off gives
                            // false.
                            boolean change = !TextUtils.isEmpty(mFistCity) || !TextUtils.isEmpty(mFistProvince) || mFirstSex != sex || mIsFollow;
                            mFilterListener.ensure("", "", sex, mIsFollow, change, mSelectTrendKeyWord);
                        }
                        mDialog.dismiss();
                    }
                    break;
                    case R.id.btn_location: {
                        String trim = mBtnLocation.getText().toString();
                        // The unchanged 定位 label means no city was located, so a toast asks for a
                        // city and the dialog stays open.
                        if (trim.equals("定位")) {
                            ToastUtils.showMessage("请选择城市!");
                        } else {
                            if (mFilterListener != null) {
                                // A non-empty starting province always makes this true. For
                                // example, opening with city B and an empty province, then
                                // confirming located city B with sex unchanged and follow off,
                                // gives false.
                                boolean change = !mFistCity.equals(trim) || !TextUtils.isEmpty(mFistProvince) || mFirstSex != sex || mIsFollow;
                                mFilterListener.ensure(cur, trim, sex, mIsFollow, change, mSelectTrendKeyWord);
                            }
                            mDialog.dismiss();
                        }
                    }
                    break;
                    case R.id.btn_choose_city: {
                        String trim = mBtnChooseCity.getText().toString();
                        // 選択城市 is not used here; the label 选择城市 is treated as unset for this
                        // button, and any other text is the chosen name.
                        if (trim.equals("选择城市")) {
                            ToastUtils.showMessage("请选择城市!");
                        } else {
                            if (mFilterListener != null) {
                                // In province mode the label is sent as the province with an empty
                                // city and compared with the starting province. Otherwise it is
                                // sent as the city, next to the host's current province, and
                                // compared with the starting city.
                                if (isAllProvince) {
                                    boolean change = !mFistProvince.equals(trim) || mFirstSex != sex || mIsFollow;
                                    mFilterListener.ensure(trim, "", sex, mIsFollow, change, mSelectTrendKeyWord);
                                } else {
                                    boolean change = !mFistCity.equals(trim) || mFirstSex != sex || mIsFollow;
                                    mFilterListener.ensure(cur, trim, sex, mIsFollow, change, mSelectTrendKeyWord);
                                }

                            }
                            mDialog.dismiss();
                        }
                    }
                    break;
                }
            }
        }

        public Builder setFilterListener(FilterListener filterListener) {
            mFilterListener = filterListener;
            return this;
        }

        /**
         * Empty or null arguments are stored as empty strings, and the same values become the
         * starting snapshot used by ensure.
         */
        public Builder setSelectCity(String province, String city) {
            mProvince = TextUtils.isEmpty(province) ? "" : province;
            mCity = TextUtils.isEmpty(city) ? "" : city;
            mFistCity = TextUtils.isEmpty(city) ? "" : city;
            mFistProvince = TextUtils.isEmpty(province) ? "" : province;
            return this;
        }

        public Builder setSex(Integer sex) {
            this.sex = sex;
            mFirstSex = sex;
            return this;
        }

        public Builder setIsLocation(boolean isLocation) {
            this.isLocation = isLocation;
            return this;
        }

        public Builder setIsAllProvince(boolean allProvince) {
            isAllProvince = allProvince;
            return this;
        }

        public Builder setIsFollow(boolean follow) {
            mIsFollow = follow;
            return this;
        }

        public Builder setIsShowFollow(boolean isShowFollow) {
            this.isShowFollow = isShowFollow;
            return this;
        }

        public Builder setSameCityPerson(boolean sameCityPerson) {
            this.sameCityPerson = sameCityPerson;
            return this;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                button.setChecked(false);
                ToastUtils.showTip(mContext.getString(R.string.home_location_tips));
            }
        }

        public Builder setTagList(List<TrendKeyWord> tagList) {
            mList = tagList;
            return this;
        }

        /**
         * Takes a keyword id that create matches against dynamicKeyWordId, not a list position.
         */
        public Builder setTagSelect(int selectTag) {
            mKeyWordId = selectTag;
            return this;
        }

    }
}
