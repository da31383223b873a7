/*
 * Builds a side panel dialog anchored to the right edge that lists filter conditions. The builder
 * holds the hosting activity and a SkillConditionBean. create inflates the panel, binds its views
 * onto the builder's fields and then adds one row per condition to mLayoutContent. Each row is a
 * label plus a tag flow, and its selection limit depends on the condition type. show refuses to
 * build when the activity is missing, finishing or destroyed, and returns null in that case.
 */
package com.melvovia.douxia.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ContentsBean;
import com.melvovia.douxia.module.bean.SkillConditionBean;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

import java.util.HashSet;

public class SevericeListFilterDialog extends Dialog {
    public SevericeListFilterDialog(Context context) {
        super(context);
    }

    public SevericeListFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * The bound view fields belong to the builder instance and are reassigned each time getView
     * runs ButterKnife.bind, so they always point at the most recently created panel.
     */
    public static class Builder {
        private SimpleActivity mContext;
        /**
         * 内容的容器
         */
        @BindView(R.id.layout_content)
        LinearLayout mLayoutContent;
        @BindView(R.id.tv_reset)
        TextView mTvReset;
        @BindView(R.id.tv_ensure)
        TextView mTvEnsure;

        /**
         * Supplies one row per entry in skillConditions. If it is null, or its list is null or
         * empty, the panel is shown with no rows.
         */
        private SkillConditionBean mSkillConditionBean;

        public Builder(SimpleActivity context) {
            this.mContext = context;
        }

        public Builder setSkillConditionBean(SkillConditionBean skillConditionBean) {
            this.mSkillConditionBean = skillConditionBean;
            return this;
        }


        /**
         * Returns null rather than a dialog when there is no activity or the activity is finishing
         * or destroyed, so callers must null-check the result. create does no such check.
         */
        public SevericeListFilterDialog show() {
            if (null == mContext) return null;

            if (mContext.isDestroyed() || mContext.isFinishing()) return null;

            SevericeListFilterDialog dialog = create();
            dialog.show();

            return dialog;
        }

        /**
         * Builds the dialog without showing it. It inflates and fills the panel first, then sets
         * up the window: gravity right, padding removed, full height, and a width of 260dp
         * converted through DensityUtils.dp2px and truncated to int.
         */
        public SevericeListFilterDialog create() {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SevericeListFilterDialog dialog = new SevericeListFilterDialog(mContext, R.style.dialog_right);
            View view = getView(layoutInflater);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(true);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.RIGHT);
            // Removes any padding the theme puts on the decor view, so the panel keeps its full
            // set width and lies flush against the screen edge.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = (int) DensityUtils.dp2px(260.0F);
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        /**
         * Binding has to come before the row loop, because setItemView appends into
         * mLayoutContent, which stays null until ButterKnife.bind has run.
         */
        private View getView(LayoutInflater layoutInflater) {
            View view = layoutInflater.inflate(R.layout.layout_sevice_list_filter, null);
            ButterKnife.bind(this, view);
            // The null checks run left to right, so the bean is tested before its list is touched.
            // Any failed check returns the bare panel.
            if (null == mSkillConditionBean || null == mSkillConditionBean.skillConditions || mSkillConditionBean.skillConditions.size() <= 0)
                return view;

            for (int i = 0; i < mSkillConditionBean.skillConditions.size(); i++) {
                setItemView(layoutInflater,i);
            }

            return view;

        }
        /**
         * index always lies within skillConditions, because the only caller loops from 0 to size
         * minus 1.
         */
        private void setItemView(LayoutInflater layoutInflater,int index ){
            SkillConditionBean.SkillConditionsBean skillConditionsBean = mSkillConditionBean.skillConditions.get(index);
            View itemView = layoutInflater.inflate(R.layout.item_layout_filter, null);
            TextView mTvName =  itemView.findViewById(R.id.tv_name);
            TagFlowLayout mLayoutTag =  itemView.findViewById(R.id.layout_tag);
            mTvName.setText(skillConditionsBean.label);
            // Type 3 lets the user select every tag, so a condition with 5 contents allows up to 5
            // selections. Any other type allows one.
            if(skillConditionsBean.type == 3 ){
                //多选
                mLayoutTag.setMaxSelectCount(skillConditionsBean.contents.size());
            }else{
                //单选
                mLayoutTag.setMaxSelectCount(1);
            }

            // getView runs once for each tag. It inflates layout_flow, whose root must be a
            // TextView or the cast fails, and shows the bean's title.
            TagAdapter<ContentsBean> adapter = new TagAdapter<ContentsBean>(skillConditionsBean.contents ) {
                @Override
                public View getView(FlowLayout parent, int position, ContentsBean bean) {
                    @SuppressLint("InflateParams")
                    TextView tv = (TextView) View.inflate(mContext, R.layout.layout_flow, null);
                    tv.setText(bean.title);
                    return tv;
                }
            };
            // Every row starts with no tag selected.
            adapter.setSelectedList(new HashSet<>());
            mLayoutTag.setAdapter(adapter);
            // Rows are appended in list order, so the panel shows conditions in the same order as
            // skillConditions.
            mLayoutContent.addView(itemView);
        }



    }
}
