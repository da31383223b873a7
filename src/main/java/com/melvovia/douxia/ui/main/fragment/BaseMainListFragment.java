/*
 * Shared base for the main list fragments. It holds the current filter values, opens the filter
 * dialog with them, and on confirmation stores the new values, pushes them to the presenter and
 * refreshes the list. Subclasses supply getType, onRefresh and updateTopView. The parent
 * MainFragment is looked up in onCreate and used for the address picker, location builder and
 * province.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvovia.douxia.ui.main.fragment.HomePresenter;
import com.melvovia.douxia.ui.base.BaseFragment;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.widget.dialog.MainListFilterDialog;

public abstract class BaseMainListFragment extends BaseFragment<HomePresenter> implements MainListFilterDialog.FilterListener {

    /**
     * Starts at 0; onCreate sets it to -1 for the "follow" list type.
     */
    public int listType = 0;
    public String province;
    public String city;
    public int pageSize = 50;
    public int distance = 500;
    public int minAge = 18;
    public int maxAge = 60;
    public boolean onlyVerified;
    public boolean onlineOnly;

    public MainFragment mainFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a MainFragment or the cast throws. Without a parent this is null, and
        // the null checks below skip the parent calls.
        mainFragment = (MainFragment) getParentFragment();
        // getType is called during onCreate, so subclasses must return it without needing views or
        // injected fields.
        if (getType().equals("follow")) {
            listType = -1;
        }
    }

    public abstract String getType();

    public abstract void onRefresh();

    public abstract void updateTopView();

    /**
     * The dialog opens with the current filter values, so reopening it shows the last confirmed
     * choices.
     */
    public void loadData() {
        DialogUtils.showFilterDialog(getType(), mContext, this, province, city, listType, pageSize, distance, onlyVerified, onlineOnly,
                minAge, maxAge);
    }

    @Override
    public void chooseCity(MainListFilterDialog.Builder builder) {
        //触发地址选取
        if (mainFragment != null) {
            mainFragment.showAddressPicker(builder);
        }
    }

    @Override
    public void ensure(String province, String city, Integer listType, boolean showAlert, int pageSize, int distance, int minAge, int maxAge) {
        // The new values replace the stored ones and go to the presenter as one filter before the
        // location type is chosen.
        this.listType = listType;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.province = province;
        this.city = city;
        this.pageSize = pageSize;
        this.distance = distance;
        mPresenter.setFilter(String.valueOf(listType), pageSize, distance, minAge, maxAge, city, province);
        // Location type 2 applies only when both city and province are empty. If either is set,
        // type 1 is used instead.
        if (TextUtils.isEmpty(this.city) && TextUtils.isEmpty(this.province)) {
            mPresenter.setLocationType(2);
        }
        if (!TextUtils.isEmpty(this.city)) {
            mPresenter.setLocationType(1);
        }
        if (!TextUtils.isEmpty(this.province)) {
            mPresenter.setLocationType(1);
        }
        //设置数据刷新
        onRefresh();
    }

    @Override
    public void location(MainListFilterDialog.Builder builder) {
        if (mainFragment != null) {
            mainFragment.setFilterBuilder(builder);
        }
    }

    @Override
    public String getCurrentProvince() {
        // Returns an empty string when there is no parent MainFragment.
        return mainFragment == null ? "" : mainFragment.getProvince();
    }

}
