/*
 * Binds comment entities into one of two row layouts, choosing per row by which views getView
 * finds rather than by a flag. convert builds the content as a SpannableStringBuilder, colouring
 * every name through appendName. It fills the avatar and time views only when the layout has them.
 */
package com.melvovia.douxia.ui.trend.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.DynamicReviewsEntity;
import com.melvovia.douxia.module.bean.TrendDetailCustomerInfoDto;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

/**
 * The comments of a dynamic. With the list row layout (item_trend_discuss) each comment is one
 * line "name: text"; a layout that also has the avatar, name and time views (the detail screen's)
 * shows those apart and the text alone.
 */
public class TrendItemDiscussAdapter extends BaseQuickAdapter<DynamicReviewsEntity, BaseViewHolder> {

    /**
     * The colour of names inside the spanned text. A name shown in its own name view keeps the
     * layout's colour instead.
     */
    private static final int NAME_COLOR = Color.rgb(0x4A, 0x90, 0xE2);

    public TrendItemDiscussAdapter(int layoutResId, @Nullable List<DynamicReviewsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicReviewsEntity item) {
        // getView gives null for ids the layout lacks, and each of the name, photo and time views
        // is checked. tv_discuss_content is used without a check, so every layout needs it.
        TextView nameView = helper.getView(R.id.tv_discuss_name);
        ImageView photoView = helper.getView(R.id.iv_discuss_photo);
        TextView timeView = helper.getView(R.id.tv_discuss_time);
        TextView contentView = helper.getView(R.id.tv_discuss_content);
        String name = nameOf(item.customerInfo);
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (nameView != null) {
            nameView.setText(name);
        } else {
            appendName(text, name);
        }
        // A reply adds 回复 and the coloured replied name. The list row then reads "A回复B：text", and
        // the detail row shows A apart and "回复B：text" as its content.
        if (item.replyCustomerInfo != null) {
            text.append("回复");
            appendName(text, nameOf(item.replyCustomerInfo));
        }
        // The colon follows only when some name came before it, so a plain comment in the detail
        // layout is just its text.
        if (text.length() > 0) {
            text.append("：");
        }
        // Null text is shown as nothing.
        text.append(item.reviewText == null ? "" : item.reviewText);
        contentView.setText(text);
        if (photoView != null) {
            String photo = item.customerInfo == null ? "" : item.customerInfo.photo;
            ImageLoader.load(mContext, ImageUrlUtils.format(photo), R.drawable.ic_boy, photoView);
        }
        if (timeView != null) {
            timeView.setText(TextUtils.isEmpty(item.createdDate) ? "" : StringUtils.formatTime(item.createdDate));
            // A comment with no date hides the time view, so the row does not keep an empty gap.
            timeView.setVisibility(TextUtils.isEmpty(item.createdDate) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Uses the same order as the detail screen: the remark, then the nickname, then the id as
     * text, or empty for no customer.
     */
    private static String nameOf(TrendDetailCustomerInfoDto customer) {
        if (customer == null) {
            return "";
        }
        if (!TextUtils.isEmpty(customer.remark)) {
            return customer.remark;
        }
        return TextUtils.isEmpty(customer.nickName) ? String.valueOf(customer.customerId) : customer.nickName;
    }

    private static void appendName(SpannableStringBuilder text, String name) {
        // The span covers exactly the appended name. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
        // later, such as 回复 or the colon, from taking the colour.
        int start = text.length();
        text.append(name);
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
