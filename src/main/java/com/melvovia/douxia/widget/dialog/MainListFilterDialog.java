/*
 * Shows a bottom-anchored filter dialog where the user picks a region (nationwide, a located city,
 * or a picked city or province), a sex, an age range and a price band, then reports the choice
 * through FilterListener.ensure. Callers set state on a Builder and then call create or show.
 * create inflates the layout, binds the views and copies the stored state into the controls once.
 * Clicks update the builder's fields. Confirming reads the checked region button's label and
 * compares the result against the initial values to compute isChanged.
 */
package com.melvovia.douxia.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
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
import com.melvovia.douxia.module.bean.MainPriceFilterBean;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MainListFilterDialog extends Dialog {

    public MainListFilterDialog(Context context) {
        super(context);
    }

    public MainListFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * location and chooseCity receive the builder so the caller can write a city name into the
     * public mBtnLocation or mBtnChooseCity, whose label ensure reads; getCurrentProvince supplies
     * the province sent with a located or single-city choice.
     */
    public interface FilterListener {
        void ensure(String province, String city, Integer sex, boolean isChanged, int priceStart, int priceEnd, int startAge, int endAge);

        void location(Builder builder);

        void chooseCity(Builder builder);

        String getCurrentProvince();
    }

    public static class Builder implements CompoundButton.OnCheckedChangeListener {
        public static final String TAG = "Builder";
        private Context mContext;
        private MainListFilterDialog mDialog;

        @BindView(R.id.btn_choose_city)
        public RadioButton mBtnChooseCity;
        @BindView(R.id.btn_location)
        public RadioButton mBtnLocation;


        @BindView(R.id.btn_national)
        RadioButton mBtnNational;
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
        @BindView(R.id.tv_choose_age)
        TextView mTvAge;

        @BindView(R.id.layout_price)
        LinearLayout mLayoutPirce;
        @BindView(R.id.rg_tag)
        TagFlowLayout mTagFlowLayout;

        /**
         * -1 means any sex, 0 girl and 1 boy, matching the buttons initView checks; the default 0
         * checks the girl button unless setSex is called.
         */
        private Integer sex = 0;
        /**
         * Value from setSex, tested against sex in ensure for isChanged; it stays null if setSex
         * was never called.
         */
        private Integer mFirstSex;
        private String mProvince = "";
        private String mCity = "";
        /**
         * Values from setSelectCity, left unchanged so ensure can tell whether the region moved.
         */
        private String mFistCity = "";
        private String mFistProvince = "";
        private boolean isShowFollow;
        private boolean mIsFollow = false;
        private boolean isLocation;
        private boolean isAllProvince;
        //进入页面判断的是否有定位权限
        private boolean mCheckSelfPermission;
        private boolean sameCityPerson;
        private String listType;

        private FilterListener mFilterListener;
        private List<MainPriceFilterBean> mListPirce;
        /**
         * Band sent by ensure; initView replaces it with the preselected list entry, and the tag
         * listener replaces it with the user's pick.
         */
        private MainPriceFilterBean mSelectPrice = new MainPriceFilterBean("不限", 50, 500);

        @BindView(R.id.range_seek_bar)
        RangeSeekBar rangeSeekBar;
        /**
         * Age range in years; it seeds the slider and is updated by the slider's range listener.
         */
        private int mStartBirthday = 18;
        private int mEndBirthday = 60;

        /**
         * Set by setPrice; it only picks which price tag starts selected and is never sent
         * directly.
         */
        private int mStartPrice = 50;
        private int mEndPrice = 500;


        public Builder(Context context) {
            this.mContext = context;
        }

        public MainListFilterDialog show() {
            MainListFilterDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Setters must be called before this, since initView copies their values into the controls
         * only here; the listener may be set later, as it is read only on clicks.
         */
        public MainListFilterDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDialog = new MainListFilterDialog(mContext, R.style.dialog_bottom_full);
            final Window window = mDialog.getWindow();
            // Zero decor padding, bottom gravity and MATCH_PARENT width make the dialog span the
            // screen's bottom edge, with its height following the content.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            final WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attrs);
            View layout = inflater.inflate(R.layout.dialog_main_list_filter, null);

            mDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCancelable(true);
            mDialog.setContentView(layout);
            if (mContext == null) {
                return mDialog;
            }

            initView(layout);
            return mDialog;
        }

        private void initView(View layout) {
            // Must come first: every view field used below is null until ButterKnife fills it from
            // this layout.
            ButterKnife.bind(this, layout);
            mTvAge.setText(mContext.getString(R.string.tx_choose_age, String.valueOf(mStartBirthday), String.valueOf(mEndBirthday)));

            // Only listType "chat" shows the price row; when the row is hidden, ensure still sends
            // the preselected band.
            mLayoutPirce.setVisibility("chat".equals(listType) ? View.VISIBLE : View.GONE);

            mCheckSelfPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // Both empty means nationwide. setChecked does not fire the click listener, so this
            // only displays the state and leaves mProvince and mCity as the setters left them.
            if (TextUtils.isEmpty(mCity) && TextUtils.isEmpty(mProvince)) {
                mBtnNational.setChecked(true);
            } else {
                //如果是定位设置定位的text 不是定位就是选择城市设置城市的text
                if (isLocation) {
                    mBtnLocation.setText(mCity);
                    mBtnLocation.setChecked(true);
                } else {
                    // The label shown here is what ensure later sends: as the province when
                    // isAllProvince is true, and as the city otherwise.
                    if (isAllProvince) {
                        mBtnChooseCity.setText(mProvince);
                    } else {
                        mBtnChooseCity.setText(mCity);
                    }
                    mBtnChooseCity.setChecked(true);
                }
            }
            //性别
            if (sex == -1) {
                // A sex outside -1, 0 and 1 checks none of the three buttons but is still what
                // ensure reports.
                mBtnSexAll.setChecked(true);
            } else if (sex == 0) {
                mBtnGirl.setChecked(true);
            } else if (sex == 1) {
                mBtnBoy.setChecked(true);
            }

            //年龄
            initRangeSeekBar(rangeSeekBar);

            //价格 标签
            if (mListPirce == null) {
                // Built once per Builder and reused if create runs again; the first band, "不限",
                // spans the whole 50 to 500 range.
                mListPirce = new ArrayList<>();
                mListPirce.add(new MainPriceFilterBean("不限", 50, 500));
                mListPirce.add(new MainPriceFilterBean("50-120", 50, 120));
                mListPirce.add(new MainPriceFilterBean("121-200", 121, 200));
                mListPirce.add(new MainPriceFilterBean("201-300", 201, 300));
                mListPirce.add(new MainPriceFilterBean("301-400", 301, 400));
                mListPirce.add(new MainPriceFilterBean("401-500", 401, 500));
            }
            TagAdapter<MainPriceFilterBean> adapter = new TagAdapter<MainPriceFilterBean>(mListPirce) {
                @Override
                public View getView(FlowLayout parent, int position, MainPriceFilterBean bean) {
                    TextView mTvLabel = (TextView) View.inflate(mContext, R.layout.layout_filter_dynamic, null);
                    mTvLabel.setText(bean.price);
                    return mTvLabel;
                }
            };
            mTagFlowLayout.setAdapter(adapter);
            mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    LogUtils2.debug(TAG, "选中:" + selectPosSet);
                    // Indices map straight into mListPirce; with several, the last one iterated
                    // wins, and an empty set keeps the previous band.
                    for (Integer index : selectPosSet) {
                        mSelectPrice = mListPirce.get(index);
                    }
                }
            });
            // Maps mStartPrice to the preselected tag: 50 with end 500 gives 0, 50 with any other
            // end gives 1, starts 121, 201, 301 and 401 give 2 to 5, and any other start gives 0.
            // For example, setPrice(201, 300) selects "201-300", while setPrice(60, 90) falls back
            // to "不限".
            int selectIndex = 0;

            if (mStartPrice == 50) {
                if (mEndPrice ==500) {
                    selectIndex = 0;
                } else {
                    selectIndex = 1;
                }
            } else if (mStartPrice == 121) {
                selectIndex = 2;
            } else if (mStartPrice == 201) {
                selectIndex = 3;
            } else if (mStartPrice == 301) {
                selectIndex = 4;
            } else if (mStartPrice == 401) {
                selectIndex = 5;
            }
            // Seeding mSelectPrice here means confirming without touching the tags still sends the
            // preselected band.
            mSelectPrice = mListPirce.get(selectIndex);
            adapter.setSelectedList(selectIndex);
        }


        /**
         * Handles all eight bound clickables: region and sex buttons only change fields, tv_ensure
         * tries to confirm, and tv_cancel closes the dialog.
         */
        @OnClick({R.id.btn_national, R.id.btn_location, R.id.btn_choose_city, R.id.btn_boy, R.id.btn_girl, R.id.btn_sex_all, R.id.tv_ensure, R.id.tv_cancel})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_national: //全国
                    mProvince = "";
                    mCity = "";
                    break;
                case R.id.btn_location: //定位
                    // While the label is the placeholder "定位", the listener is asked to locate;
                    // once a city name has been written there, clicking stores it as mCity without
                    // touching mProvince.
                    String city = mBtnLocation.getText().toString();
                    if ("定位".equals(city)) {
                        if (mFilterListener != null) {
                            mFilterListener.location(this);
                        }
                    } else {
                        mCity = city;
                    }
                    break;
                case R.id.btn_choose_city: //选择城市
                    // The region is cleared before the picker is requested; the picked name must
                    // end up in the button label, since ensure reads that.
                    mProvince = "";
                    mCity = "";
                    if (mFilterListener != null) {
                        mFilterListener.chooseCity(this);
                    }
                    break;

                //男
                case R.id.btn_boy:
                    sex = 1;
                    break;
                case R.id.btn_girl:
                    sex = 0;
                    break;
                case R.id.btn_sex_all:
                    sex = -1;
                    break;
                case R.id.tv_ensure:
                    ensure();
                    break;
                case R.id.tv_cancel:
                    // Closes without calling the listener, so nothing chosen here is reported.
                    mDialog.dismiss();
                    break;
                default:
                    break;
            }
        }

        private void initRangeSeekBar(RangeSeekBar rangeSeekBar) {
            rangeSeekBar.setTypeface(Typeface.DEFAULT_BOLD);
            rangeSeekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            rangeSeekBar.setIndicatorTextDecimalFormat("0");
            //设置默认值
            rangeSeekBar.setValue(mStartBirthday, mEndBirthday);
            rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Adding 0.5 before truncating rounds non-negative values to the nearest year:
                    // 24.6 becomes 25 and 24.4 becomes 24.
                    int minValue = (int) (leftValue + 0.5);
                    int maxValue = (int) (rightValue + 0.5);
                    //区间值
                    mStartBirthday = minValue;
                    mEndBirthday = maxValue;
                    // Crossed thumbs are swapped so mStartBirthday never exceeds mEndBirthday;
                    // left 40 and right 30 store 30 to 40.
                    if (maxValue < minValue) {
                        mStartBirthday = maxValue;
                        mEndBirthday = minValue;
                    }
                    mTvAge.setText(mContext.getString(R.string.tx_choose_age, String.valueOf(mStartBirthday), String.valueOf(mEndBirthday)));
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks the button at once and shows a location hint, so a button using this
            // listener cannot stay checked.
            if (isChecked) {
                buttonView.setChecked(false);
                ToastUtils.showMessage(mContext.getString(R.string.home_location_tips));
                return;
            }
        }


        /**
         * 确定
         */
        private void ensure() {

            // Without a listener nothing happens, not even dismissal.
            if (mFilterListener != null) {
                int checkId = mRgCity.getCheckedRadioButtonId();
                String currentProvince = mFilterListener.getCurrentProvince();
                // The region group's checked id picks the branch; with none checked (-1), the
                // default case does nothing and the dialog stays open.
                switch (checkId) {
                    case R.id.btn_location:
                        String city = mBtnLocation.getText().toString();
                        // The placeholder means no city has been obtained yet, so the user is
                        // warned and the dialog stays open.
                        if (city.equals("定位")) {
                            ToastUtils.showWarning("请选择城市!");
                            return;
                        } else {
                            if (mFilterListener != null) {
                                // True when the located city differs from the initial city, an
                                // initial province was set, sex != mFirstSex holds, or mIsFollow
                                // is set; for example, initial city "A" with label "B" gives true.
                                boolean isChanged = !mFistCity.equals(city) || !TextUtils.isEmpty(mFistProvince) || mFirstSex != sex || mIsFollow;
                                mFilterListener.ensure(currentProvince, city, sex, isChanged, mSelectPrice.priceStart, mSelectPrice.priceEnd, mStartBirthday, mEndBirthday);
                            }
                            mDialog.dismiss();
                        }
                        break;
                    case R.id.btn_national:
                        //全国
                        if (mFilterListener != null) {
                            // Any initial city or province counts as a change here; the region is
                            // sent as two empty strings.
                            boolean isChanged = !TextUtils.isEmpty(mFistCity) || !TextUtils.isEmpty(mFistProvince) || mFirstSex != sex || mIsFollow;
                            mFilterListener.ensure("", "", sex, isChanged, mSelectPrice.priceStart, mSelectPrice.priceEnd, mStartBirthday, mEndBirthday);
                        }
                        mDialog.dismiss();
                        break;
                    case R.id.btn_choose_city:
                        //选择城市
                        String city2 = mBtnChooseCity.getText().toString();
                        // Same placeholder check as the located branch, using the "选择城市" label.
                        if (city2.equals("选择城市")) {
                            ToastUtils.showWarning("请选择城市!");
                        } else {
                            if (mFilterListener != null) {
                                //选择全省
                                if (isAllProvince) {
                                    boolean isChanged = !mFistProvince.equals(city2) || mFirstSex != sex || mIsFollow;
                                    mFilterListener.ensure(city2, "", sex, isChanged, mSelectPrice.priceStart, mSelectPrice.priceEnd, mStartBirthday, mEndBirthday);
                                } else {
                                    boolean isChanged = !mFistCity.equals(city2) || mFirstSex != sex || mIsFollow;
                                    mFilterListener.ensure(currentProvince, city2, sex, isChanged, mSelectPrice.priceStart, mSelectPrice.priceEnd, mStartBirthday, mEndBirthday);
                                }
                            }
                            mDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * 添加监听
         */
        public Builder setFilterListener(FilterListener filterListener) {
            mFilterListener = filterListener;
            return this;
        }

        /**
         * 设置初始选中的省份和城市
         */
        public Builder setSelectCity(String province, String city) {
            // Null or empty values become "", and both copies also serve as the initial values
            // ensure compares against.
            mProvince = TextUtils.isEmpty(province) ? "" : province;
            mCity = TextUtils.isEmpty(city) ? "" : city;
            mFistCity = TextUtils.isEmpty(city) ? "" : city;
            mFistProvince = TextUtils.isEmpty(province) ? "" : province;
            return this;
        }

        public Builder setAge(int start, int end) {
            mStartBirthday = start;
            mEndBirthday = end;
            return this;
        }

        public Builder setSex(Integer sex) {
            this.sex = sex;
            mFirstSex = sex;
            return this;
        }


        /**
         * When a city or province is set, true makes initView check the located button instead of
         * the choose-city one.
         */
        public Builder setIsLocation(boolean isLocation) {
            this.isLocation = isLocation;
            return this;
        }

        /**
         * True makes the choose-city button show the province, and ensure then sends it as a
         * whole-province choice.
         */
        public Builder setIsAllProvince(boolean isAllProvince) {
            this.isAllProvince = isAllProvince;
            return this;
        }

        /**
         * Only selects the starting price tag; see the mapping in initView.
         */
        public Builder setPrice(int priceStart, int priceEnd) {
            this.mStartPrice = priceStart;
            this.mEndPrice = priceEnd;
            return this;
        }

        public Builder setListType(String type) {
            this.listType = type;
            return this;
        }
    }
}
