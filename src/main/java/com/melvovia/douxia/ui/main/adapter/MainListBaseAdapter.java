/*
 * Base adapter for the home user list: it binds a banner row and user cards and runs the per-user
 * actions reached from a long-press menu. Subclasses supply the activity, an adapter type string
 * and their own item layouts. The constructor reads both hooks once and registers itself as the
 * long-click listener. A long press flags one bean with isShowLikeLayout, and bindItem reads that
 * flag back so the menu survives rebinding; each menu button clears the flag before it starts its
 * network call. Calls go through activity.dataManager and are registered with
 * activity.addDisposable, and their results update the bean or the list, or show a toast.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HkWallAfterPayBean;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HomePageBannerListBean;
import com.melvovia.douxia.module.bean.ParamBean;
import com.melvovia.douxia.module.bean.SkillItem;
import com.melvovia.douxia.module.bean.WallPriceBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.common.WebViewActivity;
import com.melvovia.douxia.ui.main.holder.BannerViewHolder;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.util.SpanUtils;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.ScaleTransformer;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.melvovia.douxia.widget.convenientbanner.holder.CBViewHolderCreator;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 首页用户列表的基础Adapter
 */
public abstract class MainListBaseAdapter extends BaseMultiItemQuickAdapter<HomeListBean.HomeDataDtosBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Host activity used for resources, navigation, network calls and disposable tracking; it is
     * set from getActivity() in the constructor, and subclasses may assign it again.
     */
    public SkinActivity activity;
    protected int screenWidth;
    /**
     * Price of the wall action as text, cached after the first successful fetch. Empty means it is
     * not loaded yet, which makes loadWallPriceThenShow fetch it.
     */
    String wallPrice = "";

    /**
     * Called from the base constructor, before subclass constructor bodies run, so an override
     * that returns a field a subclass sets there yields null at that point.
     */
    protected abstract SkinActivity getActivity();

    /**
     * Read once in the constructor; blockUser compares it with "recommend" to choose how the list
     * is reordered after a block.
     */
    protected abstract String getAdapterType();

    public MainListBaseAdapter(List<HomeListBean.HomeDataDtosBean> data) {
        super(data);
        openLoadAnimation();
        activity = getActivity();
        adapterType = getAdapterType();
        screenWidth = AppUtils.getScreenWidth();
        // Registers this adapter as its own long-click listener, so onItemLongClick below handles
        // every row's long press.
        setOnItemLongClickListener(this);
    }

    private String adapterType;

    /**
     * Binds the banner row from bean.banner. A click on a page opens a web view for redirectType 2
     * or an activity named by redirectUrl for redirectType 3; any other type does nothing.
     */
    public void bindBanner(BaseViewHolder helper, HomeListBean.HomeDataDtosBean bean) {
        ConvenientBanner head_banner = helper.getView(R.id.trend_item_banner);
        final List<HomePageBannerListBean> banners = bean.banner;
        // Read before setPages so that rebinding a banner that is already turning does not set its
        // indicator and start turning again.
        boolean b = head_banner.isTurning();
        LogUtils2.debug(TAG, "isTurning = " + b);
        ConvenientBanner<HomePageBannerListBean> homeBanner = head_banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createBannerViewHolder();
            }

            public BannerViewHolder createBannerViewHolder() {
                return new BannerViewHolder();
            }
        }, banners).setOnItemClickListener(new com.melvovia.douxia.widget.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomePageBannerListBean bannerBean = banners.get(position);
                if (2 == bannerBean.redirectType) {
                    WebViewActivity.start(activity, bannerBean.redirectUrl, bannerBean.title, bannerBean.description, true, bannerBean.imgUrl, true);
                } else if (3 == bannerBean.redirectType) {
                    try {
                        // Rewrites the com.ms.flowerlive package prefix to com.melvovia.douxia so
                        // the name resolves to a class in this app. The result is stored back on
                        // the bean, so later clicks reuse it.
                        bannerBean.redirectUrl = bannerBean.redirectUrl.replace("com.ms.flowerlive", "com.melvovia.douxia");
                        // The class is looked up by name at click time; a bad name, or any other
                        // throwable in this block, is logged and the click does nothing.
                        Class<?> aClass = StringUtils.getClassByName(bannerBean.redirectUrl);
                        Intent intent = new Intent(activity, aClass);
                        if (!TextUtils.isEmpty(bannerBean.param)) {
                            // param is a JSON array of key/value objects, and each pair becomes an
                            // intent extra, e.g. [{"key":"id","value":"7"}] adds extra id with
                            // value 7.
                            List<ParamBean> paramList = JSONArray.parseArray(bannerBean.param, ParamBean.class);
                            if (paramList != null && paramList.size() > 0) {
                                for (ParamBean paramBean : paramList) {
                                    intent.putExtra(paramBean.key, paramBean.value);
                                }
                            }
                        }
                        activity.startActivity(intent);
                    } catch (Throwable throwable) {
                        Log.e(TAG, "onItemClick: error = " + throwable.toString());
                        throwable.printStackTrace();
                    }
                }
            }
        });
        // With one page, auto-turning is stopped. With several, turning starts every 3000 ms with
        // a centred dot indicator and a scale transition, but only if it was not already turning.
        if (banners.size() == 1) {
            homeBanner.stopTurning();
        } else {
            if (!b) {
                homeBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.sp_dot_normal, R.drawable.sp_dot_selected})
                        .setPageTransformer(new ScaleTransformer()).startTurning(3000);
            }
        }
    }


    /**
     * Binds the user-card views shared by subclasses, which call it from their convert, and wires
     * the three long-press menu buttons to this row's bean.
     */
    public void bindItem(final BaseViewHolder helper, final HomeListBean.HomeDataDtosBean bean) {
        ImageView photo = helper.getView(R.id.iv_photo);
        // An empty photo yields an empty path, so the loader shows the ic_load_none placeholder.
        String path = TextUtils.isEmpty(bean.photo) ? "" : ImageUrlUtils.getPhotoUrl(bean.photo);
        ImageLoader.loadWithPlaceholder(activity, path, R.drawable.ic_load_none, photo);
        String nickName = bean.nickName;
        // Falls back to customerId when there is no nickname. The call-rate view is hidden here,
        // and the tag gets default text that the label check below may hide or replace.
        helper.setText(R.id.tv_nick_name, TextUtils.isEmpty(nickName) ? bean.customerId : nickName)
                .setVisible(R.id.tv_call_rate, false)
                .setText(R.id.tv_tag, "唱歌跳舞");

        TextView tvName = helper.getView(R.id.tv_nick_name);
        // vipStatus "1" colours the name red and anything else black; both branches set a colour
        // because row views are recycled.
        if ("1".equals(bean.vipStatus)) {
            tvName.setTextColor(activity.getResources().getColor(R.color.main_red));
        } else {
            tvName.setTextColor(activity.getResources().getColor(R.color.main_text_black));
        }
        int age = StringUtils.getAge(bean.birthday);
        // Ages of 18 and up show the value and a badge styled by sex: 1 gets the male style and
        // any other value the female one. Lower ages display "18" instead.
        if (age >= 18) {
            helper.setText(R.id.tv_age, String.valueOf(age));
            if (bean.sex == 1) {
                helper.setBackgroundRes(R.id.layout_age_sex, R.drawable.sp_tv_age_bg_boy)
                        .setImageResource(R.id.iv_sex, R.drawable.ic_mine_male);
            } else {
                helper.setBackgroundRes(R.id.layout_age_sex, R.drawable.sp_tv_age_bg)
                        .setImageResource(R.id.iv_sex, R.drawable.ic_mine_female);
            }
            helper.setVisible(R.id.layout_age_sex, true);
        } else {
            helper.setText(R.id.tv_age, "18");
        }
        View tv_status = helper.getView(R.id.iv_status);
        // The selected state marks online status and is on only when onLine is "1".
        tv_status.setSelected("1".equals(bean.onLine));

        // The label is hidden when there is no label object, when its status is 3 or when its name
        // is empty.
        if (bean.labelCustomerResDto == null || 3 == bean.labelCustomerResDto.labelStatus) {
            helper.setGone(R.id.tv_tag, false);
        } else {
            String tag = bean.labelCustomerResDto.labelName;
            if (TextUtils.isEmpty(tag)) {
                helper.setGone(R.id.tv_tag, false);
            } else {
                helper.setGone(R.id.tv_tag, true)
                        .setText(R.id.tv_tag, tag);
            }
        }

        // answerRate is a fraction string; e.g. "0.853" gives 85% after truncation. A null or
        // non-numeric value is printed, and the view keeps its old text.
        try {
            double callRate = Double.parseDouble(bean.answerRate);
            helper.setText(R.id.tv_call_rate, (int) (callRate * 100) + "%");
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        //关注、取消关注
        helper.setVisible(R.id.layout_long_click, bean.isShowLikeLayout);
        TextView tv_like = helper.getView(R.id.tv_like);
        tv_like.setText(bean.follow ? "取消关注" : "关注");
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu button hides the menu and clears the flag first, so the next bind
                // keeps the menu closed.
                helper.getView(R.id.layout_long_click).setVisibility(View.GONE);
                bean.isShowLikeLayout = false;
                if (bean.follow) {
                    unfollow(bean);
                } else {
                    follow(bean);
                }
            }
        });
        //拉黑
        helper.getView(R.id.tv_unlike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.layout_long_click).setVisibility(View.GONE);
                bean.isShowLikeLayout = false;
                blockUser(bean);
            }
        });
        //让Ta上墙
        helper.getView(R.id.iv_let_it_wall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.layout_long_click).setVisibility(View.GONE);
                bean.isShowLikeLayout = false;
                // The current user cannot put their own card on the wall. For anyone else the
                // price is fetched if needed, and then the confirm dialog opens.
                if (!MsApplication.customerId.equals(bean.customerId)) {
                    loadWallPriceThenShow(bean, helper);
                } else {
                    ToastUtils.show("不能选择自己");
                }
            }
        });

        ImageView ability1 = helper.getView(R.id.iv_ability1);
        ImageView ability2 = helper.getView(R.id.iv_ability2);
        ImageView ability3 = helper.getView(R.id.iv_ability3);
        ImageView ability4 = helper.getView(R.id.iv_ability4);
        // Up to four skill icons are shown in list order and entries past the fourth are ignored;
        // e.g. a list of two shows icons 1 and 2.
        if (bean.skillInfoItem != null && bean.skillInfoItem.list.size() > 0) {
            for (int i = 0; i < bean.skillInfoItem.list.size(); i++) {
                SkillItem skillItem = bean.skillInfoItem.list.get(i);
                switch (i) {
                    case 0:
                        ImageLoader.load(activity, skillItem.skillPhotoUrl, ability1);
                        ability1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ImageLoader.load(activity, skillItem.skillPhotoUrl, ability2);
                        ability2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ImageLoader.load(activity, skillItem.skillPhotoUrl, ability3);
                        ability3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ImageLoader.load(activity, skillItem.skillPhotoUrl, ability4);
                        ability4.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            // These checks hide the slots with no entry, which a recycled view that held more
            // skills would otherwise leave visible.
            if (bean.skillInfoItem.list.size() == 1) {
                ability2.setVisibility(View.GONE);
                ability3.setVisibility(View.GONE);
                ability4.setVisibility(View.GONE);
            }
            if (bean.skillInfoItem.list.size() == 2) {
                ability3.setVisibility(View.GONE);
                ability4.setVisibility(View.GONE);
            }
            if (bean.skillInfoItem.list.size() == 3) {
                ability4.setVisibility(View.GONE);
            }
        } else {
            ability1.setVisibility(View.GONE);
            ability2.setVisibility(View.GONE);
            ability3.setVisibility(View.GONE);
            ability4.setVisibility(View.GONE);
        }
    }


    /**
     * The first use fetches the price and shows the dialog when it arrives; later taps reuse the
     * cached wallPrice. A failed fetch shows nothing, since onError is empty.
     */
    private void loadWallPriceThenShow(final HomeListBean.HomeDataDtosBean tatgetUser, final BaseViewHolder helper) {
        if (TextUtils.isEmpty(wallPrice)) {
            activity.addDisposable((Disposable) activity.dataManager.getWallPrice()
                    .compose(RxUtil.RxSchedulers.applySchedulers())
                    .compose(RxUtil.RxSchedulers.handleResult())
                    .subscribeWith(new ApiSubscriber<Object>(activity) {
                        @Override
                        public void onNext(Object object) {
                            handleWallPrice((WallPriceBean) object);
                        }

                        public void handleWallPrice(WallPriceBean wallPriceBean) {
                            wallPrice = wallPriceBean.helpPrice;
                            showWallDialog(tatgetUser, helper);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                        }
                    }));
        } else {
            showWallDialog(tatgetUser, helper);
        }
    }

    /**
     * Asks the user to confirm spending wallPrice 虾米, with the amount in red. Confirming calls
     * letOnWall for the bean's customer and shows a toast on success; cancelling just closes the
     * dialog and the menu.
     */
    private void showWallDialog(final HomeListBean.HomeDataDtosBean bean, final BaseViewHolder helper) {
        SpannableStringBuilder sb = new SpanUtils()
                .append("是否愿意消耗").setForegroundColor(activity.getResources().getColor(R.color.main_text_black))
                .append(wallPrice + " 虾米").setForegroundColor(activity.getResources().getColor(R.color.main_red))
                .append("让Ta上墙").setForegroundColor(activity.getResources().getColor(R.color.main_text_black))
                .create();
        DialogUtils.showDialog(activity, sb, activity.getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        helper.getView(R.id.layout_long_click).setVisibility(View.GONE);
                        activity.addDisposable((Disposable) activity.dataManager.letOnWall(bean.customerId)
                                .compose(RxUtil.RxSchedulers.applySchedulers())
                                .compose(RxUtil.RxSchedulers.handleResult())
                                .subscribeWith(new ApiSubscriber<Object>(activity) {
                                    @Override
                                    public void onNext(Object object) {
                                        handleWallPay((HkWallAfterPayBean) object);
                                    }

                                    public void handleWallPay(HkWallAfterPayBean hkWallAfterPayBean) {
                                        ToastUtils.show(activity.getString(R.string.tx_let_to_wall_success));
                                    }

                                    @Override
                                    protected void onError(ApiException ex) {
                                        // Errors go to AppUtils.handleError with the API code and
                                        // display message.
                                        AppUtils.handleError(activity, ex.getCode(), ex.getDisplayMessage());
                                        dialog.dismiss();
                                    }
                                }));
                    }
                }, activity.getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        helper.getView(R.id.layout_long_click).setVisibility(View.GONE);
                    }
                });
    }

    /**
     * On success, marks the bean as not followed and calls onFollowChanged so subclasses can
     * refresh; the row is not rebound here.
     */
    private void unfollow(final HomeListBean.HomeDataDtosBean bean) {
        activity.addDisposable((Disposable) activity.dataManager.cancelFollow(MsApplication.customerId, bean.customerId)
                .compose(RxUtil.RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<Object>(activity) {
                    @Override
                    public void onNext(Object aBoolean) {
                        bean.follow = false;
                        onFollowChanged();
                        ToastUtils.show(activity.getString(R.string.txt_follow_can_celsuc));
                    }
                }));
    }

    /**
     * Hook run after a successful unfollow; it is empty in this class.
     */
    public void onFollowChanged() {
    }

    /**
     * Blocks the user unless it is the current user. On success the bean is dropped from the
     * adapter's data and the whole list is refreshed.
     */
    public void blockUser(final HomeListBean.HomeDataDtosBean bean) {
        if (MsApplication.customerId.equals(bean.customerId)) {
            ToastUtils.show("好好爱自己，不要和自己过不去。");
            return;
        }
        activity.addDisposable((Disposable) activity.dataManager.addBlacklist(MsApplication.customerId, bean.customerId)
                .compose(RxUtil.RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<Object>(activity) {
                    @Override
                    public void onNext(Object aBoolean) {
                        try {
                            List<HomeListBean.HomeDataDtosBean> beans = getData();
                            // The recommend list keeps the item at index 4 in place when a bean
                            // above it is removed. With items a0 to a9 and a1 blocked, a4 is taken
                            // out, a1 is removed and a4 is put back at 4, giving a0 a2 a3 a5 a4 a6
                            // and so on. Other adapter types just remove the bean.
                            if ("recommend".equals(adapterType)) {
                                int indexOfBean = beans.indexOf(bean);
                                if (indexOfBean < 4) {
                                    HomeListBean.HomeDataDtosBean bean5 = null;
                                    if (beans.size() > 4) {
                                        bean5 = beans.get(4);
                                        beans.remove(bean5);
                                    }
                                    beans.remove(bean);
                                    if (beans.size() > 4) {
                                        beans.add(4, bean5);
                                    }
                                } else {
                                    beans.remove(bean);
                                }
                            } else {
                                beans.remove(bean);
                            }
                            notifyDataSetChanged();
                            ToastUtils.show(activity.getString(R.string.txt_black_suc));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Sets follow to true on success; unlike unfollow, it does not call onFollowChanged.
     */
    public void follow(final HomeListBean.HomeDataDtosBean bean) {
        if (MsApplication.customerId.equals(bean.customerId)) {
            ToastUtils.show("不能关注自己。");
            return;
        }
        activity.addDisposable((Disposable) activity.dataManager.addFollow(MsApplication.customerId, bean.customerId)
                .compose(RxUtil.RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<Object>(activity) {
                    @Override
                    public void onNext(Object aBoolean) {
                        bean.follow = true;
                        ToastUtils.show(activity.getString(R.string.txt_follow_suc));
                    }
                }));
    }

    /**
     * Closes any other open menu by clearing its flag and refreshing the list, then shows the menu
     * on the pressed view and flags its bean so that binding keeps it open. Returning true
     * consumes the long press.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        TextView tv_like = view.findViewById(R.id.tv_like);
        View layout_long_click = view.findViewById(R.id.layout_long_click);
        List<HomeListBean.HomeDataDtosBean> mData = getData();
        for (HomeListBean.HomeDataDtosBean item : mData) {
            if (item.isShowLikeLayout) {
                item.isShowLikeLayout = false;
                notifyDataSetChanged();
            }
        }
        layout_long_click.setVisibility(View.VISIBLE);
        HomeListBean.HomeDataDtosBean bean = mData.get(position);
        if (tv_like != null) {
            tv_like.setText(bean.follow ? "取消关注" : "关注");
        }
        if (bean != null) {
            bean.isShowLikeLayout = true;
        }
        return true;
    }
}
