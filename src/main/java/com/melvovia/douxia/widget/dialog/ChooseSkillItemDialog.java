/*
 * Shows a bottom sheet of selectable skill tags built from a list of ContentsBean, with a title, a
 * back action and a confirm action. Callers set the title, the full data list, the previously
 * chosen items and a listener on Builder before create() or show(). create() inflates the layout,
 * and initView pre-selects the tags whose value matches a chosen item. The tag layout's selection
 * callback overwrites mSelectPosSet, and the confirm action passes that set to the listener as
 * positions in the data list.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ContentsBean;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * class desc:  选择技能
 */
public class ChooseSkillItemDialog extends Dialog {


    public ChooseSkillItemDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public ChooseSkillItemDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context mContext;

        @BindView(R.id.tv_back)
        TextView mTvBack;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_right)
        TextView mTvRight;
        @BindView(R.id.tag_layout)
        TagFlowLayout mTagLayout;
        /**
         * mList holds every option shown; mSelectDataList holds the items to pre-select, matched
         * by value rather than identity.
         */
        private List<ContentsBean> mList, mSelectDataList;
        private Set<Integer> mSelectPosSet;
        /**
         * Kept so onViewClicked can dismiss the dialog; create() reassigns it, so a builder tracks
         * only its latest dialog.
         */
        private ChooseSkillItemDialog mDialog;
        private String mTiltle;
        private DialogListener mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public ChooseSkillItemDialog show() {
            ChooseSkillItemDialog d = create();
            d.show();
            return d;
        }

        public ChooseSkillItemDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDialog = new ChooseSkillItemDialog(mContext, R.style.dialog_bottom_full);
            Window window = mDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            View content = inflater.inflate(R.layout.dialog_skill_choose_item, null);
            initView(content);
            mDialog.setCancelable(true);
            mDialog.setContentView(content);
            return mDialog;
        }

        public static final String TAG = "Builder";

        private void initView(View content) {
            ButterKnife.bind(this, content);

            mTvTitle.setText(mTiltle);
            // Every change in the tag layout replaces the stored positions with the set it
            // reports, so confirm sends the latest selection.
            mTagLayout.setOnSelectListener(selectPosSet -> {
                LogUtils2.debug(TAG, "selectPosSet = " + selectPosSet);
                mSelectPosSet = selectPosSet;
            });

            // Each tag is a fresh TextView inflated from layout_filter_flow, showing the item's
            // title.
            TagAdapter<ContentsBean> adapter = new TagAdapter<ContentsBean>(mList) {
                @Override
                public View getView(FlowLayout parent, int position, ContentsBean item) {
                    TextView view = (TextView) View.inflate(mContext, R.layout.layout_filter_flow, null);
                    view.setText(item.title);
                    return view;
                };
            };
            //设置已点选pos
            mSelectPosSet = getSelectSet();
            // Set before setAdapter so the adapter already carries the selection when the layout
            // receives it.
            adapter.setSelectedList(mSelectPosSet);
            mTagLayout.setAdapter(adapter);
        }

        /**
         * Returns the positions in mList whose value equals the value of any item in
         * mSelectDataList. Example: values [a, b, c] in mList with [c, a] selected give {0, 2}. A
         * duplicate in either list adds nothing, because the result is a set. Both lists must be
         * set, since each is iterated.
         */
        private Set<Integer> getSelectSet() {
            Set<Integer> selectSet = new HashSet<>();
            for (int k = 0; k < mList.size(); k++) {
                ContentsBean contentsBean = mList.get(k);
                for (ContentsBean select : mSelectDataList) {
                    if (select.value.equals(contentsBean.value)) {
                        selectSet.add(k);
                    }
                }
            }
            return selectSet;
        }

        @OnClick({R.id.tv_back, R.id.tv_right})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Back dismisses the dialog without reporting any selection.
                case R.id.tv_back:
                    mDialog.dismiss();
                    break;
                case R.id.tv_right:
                    // Without a listener the confirm action does nothing and the dialog stays
                    // open; with one, the listener gets the positions before the dialog is
                    // dismissed.
                    if (mListener != null) {
                        mListener.onClickEnsure(mSelectPosSet);
                        mDialog.dismiss();
                    }
                    break;
            }
        }

        public Builder setTitle(String tiltle) {
            this.mTiltle = tiltle;
            return this;
        }

        /**
         * 选中的数据,用于设置默认选中值
         */
        public Builder setSelectDataList(List<ContentsBean> mSelectDataList) {
            this.mSelectDataList = mSelectDataList;
            return this;
        }

        public Builder setDialogListener(DialogListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setDataList(List<ContentsBean> list) {
            this.mList = list;
            return this;
        }

        public interface DialogListener {
            void onClickEnsure(Set<Integer> selectPos);
        }
    }
}
