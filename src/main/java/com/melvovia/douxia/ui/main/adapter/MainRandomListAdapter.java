/*
 * Binds random-list user cards into a three-column grid. Each cell's photo square is sized from
 * the screen width, and the margins on the photo and text containers depend on the column; then
 * the photo, name, age and city are filled in.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.RandomListBean;

import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

public class MainRandomListAdapter extends BaseQuickAdapter<RandomListBean.HomeDataDtosBean, BaseViewHolder> {

    private static final int spacing = 4;
    private static final int columnCount = 3;
    /**
     * Captured once, when the adapter is constructed.
     */
    private final int screenWidth = DensityUtils.getScreenWidth();
    /**
     * spacing >> 1 is 2, so itemGap is the pixel size of 2 dp; for example, 6 px if dp2px(2)
     * yields 6.
     */
    private final int itemGap = (int) DensityUtils.dp2px(spacing >> 1);  // item间间距

    public MainRandomListAdapter(@Nullable List<RandomListBean.HomeDataDtosBean> data) {
        super(R.layout.item_main_random_active, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RandomListBean.HomeDataDtosBean homeDataDtosBean) {
        RelativeLayout rc_container = baseViewHolder.getView(R.id.rc_container);
        LinearLayout ll_container = baseViewHolder.getView(R.id.ll_container);
        ViewGroup.MarginLayoutParams rcParams = (ViewGroup.MarginLayoutParams) rc_container.getLayoutParams();
        ViewGroup.MarginLayoutParams llParams = (ViewGroup.MarginLayoutParams) ll_container.getLayoutParams();
        // With a width of 1080 px and dp2px(4) = 12, the result is (1080 - 48) / 3 = 344 px for
        // both width and height of the photo container.
        int juli = (int) (screenWidth - ((DensityUtils.dp2px(spacing))) * 4) / columnCount;
        rcParams.height = juli;//高度设置成和宽度一样
        rcParams.width = juli;

        // A quarter of 4 dp; for example, 3 px when dp2px(4) = 12.
        int outterGap = (int) (DensityUtils.dp2px(spacing) / 4.0F);

        // Only the first column (positions 0, 3, 6…) puts the outer gap on its left. The middle
        // and right columns both take the else branch and put it on the right. All four margins
        // are assigned in each branch, so recycled holders don't keep stale values.
        if (baseViewHolder.getAdapterPosition() % columnCount == 0) {
            //left
            llParams.leftMargin = outterGap + itemGap;
            rcParams.leftMargin = outterGap;

            llParams.rightMargin = itemGap;
            rcParams.rightMargin = 0;
        } else {
            llParams.leftMargin = itemGap;
            rcParams.leftMargin = 0;

            llParams.rightMargin = itemGap + outterGap;
            rcParams.rightMargin = outterGap;
        }
        // The params must be set back on the views for the new sizes and margins to take effect.
        rc_container.setLayoutParams(rcParams);
        ll_container.setLayoutParams(llParams);

        ImageView iv_photo = baseViewHolder.getView(R.id.iv_photo);
        ImageLoader.loadWithPlaceholder(mContext, TextUtils.isEmpty(homeDataDtosBean.headUrl) ? "" : ImageUrlUtils.getThumbnailUrl(homeDataDtosBean.headUrl), R.drawable.ic_load_none, iv_photo);

        String text = homeDataDtosBean.nickName;
        baseViewHolder.setText(R.id.tv_name, TextUtils.isEmpty(text) ? homeDataDtosBean.customerId : text);
        // age is printed as given, followed by the txt_age string.
        baseViewHolder.setText(R.id.tv_age, homeDataDtosBean.age + mContext.getString(R.string.txt_age));
        String city = homeDataDtosBean.currentCity;
        // An empty city is cleared explicitly, so a recycled row doesn't show the previous user's
        // city.
        if (TextUtils.isEmpty(city)) {
            baseViewHolder.setText(R.id.tv_city, "");
        } else {
            baseViewHolder.setText(R.id.tv_city, city);
        }
    }
}
