/*
 * Binds each ranking entry to an item_rank_index row: the position text, nickname, an avatar with
 * a sex-based placeholder, a sex-coloured age badge, and an amount with its label. The rankType
 * given to the constructor picks the label for every row. For two of the types it also picks how
 * the amount is formatted.
 */
package com.melvovia.douxia.ui.ranking.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.RankListBean;

import com.melvovia.douxia.util.ClassLoaderUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

public class RankIndexAdapter extends BaseQuickAdapter<RankListBean.ListEntity, BaseViewHolder> {
    public static final String TAG = "MainRankAdapter";
    /**
     * Ranking category code from the caller. Values 101 to 106 each pick a label in the switch
     * below. Any other value keeps the default label and amount.
     */
    private int rankType;

    public RankIndexAdapter(@Nullable List<RankListBean.ListEntity> data,int rankType) {
        super(R.layout.item_rank_index, data);
        this.rankType = rankType;
    }

    @Override
    public void convert(BaseViewHolder helper, RankListBean.ListEntity item) {
        ImageView photoImg = helper.getView(R.id.iv_photo);
        LinearLayout layout = helper.getView(R.id.layout_age_and_male);
        TextView tvAge = helper.getView(R.id.item_trend_tv_age);

        // Sex "1" counts as male. Any other value, including null, gets the female placeholder,
        // badge background and text.
        boolean isMale = "1".equals(item.sex);
        helper.setText(R.id.tv_rank, "第" + item.ranking + "名");
        helper.setText(R.id.rank_name, item.nickName);
        ImageLoader.load(mContext, ImageUrlUtils.getUrl(item.photo), "1".equals(item.sex) ?R.drawable.ic_boy : R.drawable.ic_girl, photoImg);
        String sex = isMale ? "男 " : "女 ";

        layout.setBackgroundResource(isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg_girl);
        int age = ClassLoaderUtils.getAge(item.birthday);
        // The shown age is never below 18, so an age of 16 or 18 shows 18 and 25 shows 25.
        if (age > 18) {
            tvAge.setText(sex + mContext.getString(R.string.age, age));
        } else {
            tvAge.setText(sex + mContext.getString(R.string.age, 18));
        }

        // These defaults are written before the switch. Every listed case overwrites the label,
        // and cases 101 and 104 also overwrite the amount.
        helper.setText(R.id.rank_tv_type,"守护符数量:");
        helper.setText(R.id.rank_account,""+ClassLoaderUtils.formatCoin(item.coin));

        TextView tvType = helper.getView(R.id.rank_tv_type);
        //101 守护符数量 ； 102  消费钻石； 103礼物总值  104 表白符数量 105 收益的钻石  106 钻石总额
        switch (rankType) {
            case 101:
                tvType.setText("守护符数量");
                // Below 10000 the amount is shown as its integer part, so 9999 shows 9999. From
                // 10000 up it is divided by 10000, passed to formatWan and given the 万 suffix.
                if(item.coin < 10000){
                    helper.setText(R.id.rank_account, String.valueOf(Double.valueOf(item.coin).intValue()));
                }else{
                    helper.setText(R.id.rank_account, ClassLoaderUtils.formatWan(item.coin/10000) + "万");
                }
                break;
            case 102:
                tvType.setText("消费钻石");
                break;
            case 103:
                tvType.setText("礼物总值");
                break;
            case 104:
                tvType.setText("表白符数量");
                if(item.coin < 10000){
                    helper.setText(R.id.rank_account, String.valueOf(Double.valueOf(item.coin).intValue()));
                }else{
                    helper.setText(R.id.rank_account, ClassLoaderUtils.formatWan(item.coin/10000) + "万");
                }
                break;
            case 105:
                tvType.setText("收益的钻石");
                break;
            case 106:
                tvType.setText("钻石总额");
                break;
        }
    }

}
