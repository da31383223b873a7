/*
 * Shows the tag options passed in the intent as selectable chips in a TagFlowLayout and returns
 * the user's choice as one comma-joined string. start packs the title, current tags, options and
 * selection cap into extras and launches the screen for a result. initData first resolves the
 * current tags to option positions, which also fills allTags, and only then builds the adapter
 * over allTags and preselects those positions. Saving reads the layout's selected positions back
 * through allTags, while the return button closes the screen without a result.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 添加标签
 *
 */
public class TagActivity extends SimpleActivity {
    @BindView(R.id.iv_return)
    ImageView mIvReturn;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.flowLayout)
    TagFlowLayout mFlowLayout;

    /**
     * The tags extra is required, because Arrays.asList in getSelectedPositions throws if the
     * array is missing.
     */
    private String[] tagOptions;
    private String currentTags;
    private String title;
    private TagAdapter<String> tagAdapter;
    /**
     * Cap taken from the maxNum extra, with 5 when the extra is absent. It is passed to the layout
     * before the adapter is set.
     */
    private int maxSelectCount;
    private List<String> allTags;
    public static final String TAG = "TagActivity";
    private List<String> selectedTags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_ability;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        currentTags = intent.getStringExtra("currentTags");
        tagOptions = intent.getStringArrayExtra("tags");
        title = intent.getStringExtra("title");
        maxSelectCount = intent.getIntExtra("maxNum", 5);
        // This call must run before the adapter is built, since it is what assigns allTags.
        Set<Integer> selectedPositions = getSelectedPositions();
        mFlowLayout.setMaxSelectCount(maxSelectCount);
        tagAdapter = new TagAdapter<String>(allTags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView textView = (TextView) View.inflate(mContext, R.layout.layout_flow, null);
                textView.setText(tag);
                return textView;
            }
        };
        tagAdapter.setSelectedList(selectedPositions);
        mFlowLayout.setAdapter(tagAdapter);
        mTvRight.setText(getString(R.string.save));
        mTvTitle.setText(title);
    }

    public static void start(Activity activity, String title, String currentTags, String[] tags, int maxNum, int requestCode) {
        Intent intent = new Intent(activity, TagActivity.class);
        intent.putExtra("currentTags", currentTags);
        intent.putExtra("title", title);
        intent.putExtra("tags", tags);
        intent.putExtra("maxNum", maxNum);
        activity.startActivityForResult(intent, requestCode);
    }


    @NonNull
    private Set<Integer> getSelectedPositions() {
        // A fixed-size list view over the options, and its positions are the same ones the flow
        // layout reports.
        allTags = Arrays.asList(tagOptions);
        Set<Integer> selectPosSet = new HashSet();

        if (!TextUtils.isEmpty(currentTags)) {
            selectedTags = StringUtils.split(currentTags);
            for (String tag : selectedTags) {
                // indexOf gives the first matching position, so duplicated current tags collapse
                // into one entry in the set.
                selectPosSet.add(allTags.indexOf(tag));
            }
            LogUtils2.print(TAG, "mSelectedTags = " + selectedTags);
        }
        return selectPosSet;
    }

    /**
     * Only logs selection changes, because the selection itself is read from the layout at save
     * time.
     */
    protected void initListeners() {
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils2.print(TAG, "selectPosSet = " + selectPosSet);
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_right:
                submitSelectedTags();
                break;
            default:
                break;
        }
    }

    private void submitSelectedTags() {
        Set<Integer> selectedList = mFlowLayout.getSelectedList();
        // tags that were not found in the options are stored as -1
        selectedList.remove(-1);
        LogUtils2.debug(TAG, "selectedList = " + selectedList);
        StringBuilder builder = new StringBuilder();
        // Each position becomes its option text followed by a comma. For example, options [a, b,
        // c] with positions {0, 2} build "a,c," in the set's iteration order.
        for (Integer i : selectedList) {
            LogUtils2.debug(TAG, "i = " + allTags.get(i));
            builder.append(allTags.get(i))
                    .append(",");
        }

        // Drops the trailing comma: "a,c," has length 4, so substring(0, 3) gives "a,c". With
        // nothing selected the length is 0, index −1 is clamped to 0, and the result is an empty
        // string.
        int index = builder.length() - 1;

        if (index < 0) {
            index = 0;
        }

        String tags = builder.substring(0, index);
        Intent intent = new Intent();
        intent.putExtra("selectedTags", tags);
        setResult(RESULT_OK, intent);
        finish();
    }
}
