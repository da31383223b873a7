/*
 * Supplies two-level job categories to a LinkagePicker. initFirstData builds the fixed list of ten
 * top-level categories and keeps it. linkageSecondData later indexes into that kept list, so
 * initFirstData must run before it. isOnlyTwo returns true, so the picker uses only two levels.
 */
package com.melvovia.douxia.widget.framework;

import androidx.annotation.NonNull;

import com.melvovia.douxia.widget.framework.entity.JobFirst;
import com.melvovia.douxia.widget.framework.entity.JobSecond;
import com.melvovia.douxia.widget.framework.entity.JobThrid;
import com.melvovia.douxia.widget.framework.picker.LinkagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Job info Provider
 */
public class JobDataProvider implements LinkagePicker.Provider<JobFirst, JobSecond, JobThrid> {

    /**
     * Set only by initFirstData and null before it; each call replaces it with a fresh list.
     */
    private List<JobFirst> mJobFirsts;

    public JobDataProvider() {
    }

    @NonNull
    @Override
    public List<JobFirst> initFirstData() {
        mJobFirsts = new ArrayList<>();
        mJobFirsts.add(new JobFirst("信息技术"));
        mJobFirsts.add(new JobFirst("金融保险"));
        mJobFirsts.add(new JobFirst("商业服务"));
        mJobFirsts.add(new JobFirst("工程制造"));
        mJobFirsts.add(new JobFirst("交通运输"));
        mJobFirsts.add(new JobFirst("娱乐体育"));
        mJobFirsts.add(new JobFirst("公共事业"));
        mJobFirsts.add(new JobFirst("学生"));
        mJobFirsts.add(new JobFirst("宝妈"));
        mJobFirsts.add(new JobFirst("其他"));
        return mJobFirsts;
    }

    @NonNull
    @Override
    public List<JobSecond> linkageSecondData(int firstIndex) {
        // firstIndex must be within 0 to 9 of the kept list. The sub-list is rebuilt by
        // JobFirst.getSeconds from the category name on every call.
        return mJobFirsts.get(firstIndex).getSeconds();
    }

    @Override
    public boolean isOnlyTwo() {
        return true;
    }


    @NonNull
    @Override
    public List<JobThrid> linkageThirdData(int firstIndex, int secondIndex) {
        return null;
    }
}
