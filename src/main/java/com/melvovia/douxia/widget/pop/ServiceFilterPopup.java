/*
 * Lists sort options in a vertical RecyclerView and lets the user pick one. The popup and the
 * adapter both hold the caller's list object. A click clears every isSelect flag, marks the
 * clicked bean and redraws the list. It then hands that same list to the registered listener and
 * closes the popup. The back key also closes it.
 */
package com.melvovia.douxia.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SortPopBean;
import com.melvovia.douxia.ui.main.adapter.PopSortAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 *排序筛选弹出框
 */
public class ServiceFilterPopup extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {


    private final RecyclerView mRecyclerView;
    private final List<SortPopBean> mList;
    /**
     * May stay null: a click still updates the flags and dismisses the popup, but no one is told.
     */
    public OnItemClickListener mItemClickListener;

    public ServiceFilterPopup(Context context,List<SortPopBean> data) {
        super(context);
        setContentView(onCreateContentView());
        setBackPressEnable(true);//设置返回键
        setAlignBackground(true);//设置背景与弹窗对齐
        mRecyclerView = findViewById(R.id.recycler);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mList = data;
        PopSortAdapter sortAdapter = new PopSortAdapter(mList);
        sortAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(sortAdapter);

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.layou_popup_sort);
    }
    @Override protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.ani_select_top);
    }

    @Override protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.ani_select_top_exit);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Binding lets getViewByPosition look up the row's views. A row that can't be found gives
        // null, which the checks below allow for.
        adapter.bindToRecyclerView(mRecyclerView);
        TextView nameView = (TextView) adapter.getViewByPosition(position,R.id.tv_name);
        ImageView chooseView = (ImageView) adapter.getViewByPosition(position,R.id.iv_choose);

        SortPopBean bean = (SortPopBean) adapter.getItem(position);
        // Clearing every flag before the clicked bean is set leaves just one item selected.
        for (SortPopBean pop :mList) {
            if (pop.isSelect){
                pop.isSelect = false;
            }
        }
        adapter.notifyDataSetChanged();
        if (nameView!=null){
            nameView.setTextColor(getContext().getResources().getColor(R.color.main_red));
        }
        if (chooseView!=null){
            chooseView.setVisibility(View.VISIBLE);
        }
        if (bean!=null){
            bean.setSelect(true);
        }
        // The listener gets the whole list, not the clicked item, so it must find the choice by
        // its flag. Picking the second of three options leaves the flags false, true, false.
        if (mItemClickListener!=null){
            mItemClickListener.getList(mList);
        }
        dismiss();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void getList(List<SortPopBean> data);
    }
}
