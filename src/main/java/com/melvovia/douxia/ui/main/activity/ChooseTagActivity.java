/*
 * Shows every tag from the server as a single-choice flow of chips and returns the picked one to
 * the caller. initView reads the current labelId before initData asks for the list, so showLabels
 * can preselect the matching chip when the response arrives. The fetched tags live in labels,
 * whose indexes match the chip positions that TagFlowLayout reports; onSubmitClicked relies on
 * this to turn the selected position back into a tag. The back action finishes without a result,
 * and the submit action does the same only after a chip is selected.
 */
package com.melvovia.douxia.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.LabelListBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks one tag from all the tags (label/list/all). The chosen tag's "labelId" and "labelName" come
 * back in the caller's onActivityResult; "labelId" in the start intent marks the current choice.
 */
public class ChooseTagActivity extends SimpleActivity {

    TextView mTvTitle;
    TagFlowLayout mFlowLayout;

    /**
     * Kept in server order so a chip position indexes straight into it; it is cleared and refilled
     * on each load rather than replaced.
     */
    private final List<LabelListBean.Label> labels = new ArrayList<>();
    /**
     * The tag to preselect; the default 0, used when the extra is absent, matches a chip only if
     * some tag really has id 0.
     */
    private int currentLabelId;

    /** Opens the picker for a result under requestCode; labelId 0 means none chosen yet. */
    public static void start(Activity activity, int labelId, int requestCode) {
        Intent intent = new Intent(activity, ChooseTagActivity.class);
        intent.putExtra("labelId", labelId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_tag;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.choose_tag_title);
        currentLabelId = getIntent().getIntExtra("labelId", 0);
        // With one chip selectable at most, the selected set read in onSubmitClicked holds zero or
        // one position.
        mFlowLayout.setMaxSelectCount(1);
    }

    @Override
    protected void initData() {
        addSubscribe(mDataManager.getAllLabels()
                .compose(RxSchedulers.<HttpResponse<LabelListBean>>rxSchedulerHelper())
                .compose(RxSchedulers.<LabelListBean>handleResult())
                .subscribeWith(new ApiSubscriber<LabelListBean>(mContext) {
                    @Override
                    public void onNext(LabelListBean bean) {
                        // A null body or a missing list leaves the flow empty instead of failing.
                        if (bean != null && bean.labelList != null) {
                            showLabels(bean.labelList);
                        }
                    }
                }));
    }

    private void showLabels(List<LabelListBean.Label> list) {
        labels.clear();
        labels.addAll(list);
        TagAdapter<LabelListBean.Label> adapter = new TagAdapter<LabelListBean.Label>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, LabelListBean.Label label) {
                TextView tag = (TextView) View.inflate(mContext, R.layout.item_profile_tag, null);
                tag.setText(label.labelName);
                return tag;
            }

            // Selected chips get white text on the filled background; unSelected puts back the
            // plain text and background colours.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.parseColor("#F2458A"));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView) view).setTextColor(Color.parseColor("#444444"));
                view.setBackgroundColor(Color.parseColor("#EEEEEE"));
            }
        };
        // Every tag whose id equals currentLabelId is marked; e.g. with label ids [5, 8, 9] and
        // currentLabelId 8, position 1 starts selected.
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).labelId == currentLabelId) {
                adapter.setSelectedList(i);
            }
        }
        mFlowLayout.setAdapter(adapter);
    }

    /**
     * Back action: no result is set, so the caller gets the cancelled result.
     */
    public void onViewClicked() {
        finish();
    }

    /** Returns the chosen tag; without a choice it only asks for one. */
    public void onSubmitClicked() {
        Set<Integer> selected = mFlowLayout.getSelectedList();
        if (selected.isEmpty()) {
            ToastUtils.show(getString(R.string.choose_tag_none));
            return;
        }
        // The single selected position indexes labels, because the chips were built from that same
        // list.
        LabelListBean.Label label = labels.get(selected.iterator().next());
        Intent data = new Intent();
        data.putExtra("labelId", label.labelId);
        data.putExtra("labelName", label.labelName);
        setResult(RESULT_OK, data);
        finish();
    }
}
