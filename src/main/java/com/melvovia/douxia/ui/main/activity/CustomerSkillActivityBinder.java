/*
 * Connects a CustomerSkillActivity to its layout. It finds the profile, skill, price and list
 * views by id, stores them in the activity's fields, and attaches debounced click listeners that
 * all call onViewClicked. The lookups run in the constructor and throw if an id is missing or its
 * view has a different class. The binder keeps its own reference to each clickable view so that
 * unbind can detach the listeners. The return view exists only in this binder, because the
 * activity has no field for it. unbind clears everything and must run at most once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.PhotoWithPendantView;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;

/**
 * T lets a subclass of CustomerSkillActivity be bound by the same code, through directly assigned
 * fields.
 */
public class CustomerSkillActivityBinder<T extends CustomerSkillActivity> implements Unbinder {
  protected T target;

  /**
   * The return icon has no activity field. This reference is what lets unbind remove its listener.
   */
  private View returnView;

  private View chatImView;

  private View orderView;

  private View followView;

  public CustomerSkillActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // tv_chat_im and ll_chat_im are separate views. Only the container ll_chat_im gets a click
    // listener here, so taps on the text reach onViewClicked only through its parent.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvChatIm = finder.findRequiredViewAsType(source, R.id.tv_chat_im, "field 'mTvChatIm'", TextView.class);
    chatImView = finder.findRequiredView(source, R.id.ll_chat_im, "field 'mLlChatIm' and method 'onViewClicked'");
    target.mLlChatIm = finder.castView(chatImView, R.id.ll_chat_im, "field 'mLlChatIm'", LinearLayout.class);
    chatImView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // As with chat, tv_order is bound without a listener and the enclosing ll_order is the click
    // target.
    target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    orderView = finder.findRequiredView(source, R.id.ll_order, "field 'mLlOrder' and method 'onViewClicked'");
    target.mLlOrder = finder.castView(orderView, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
    orderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mLayoutBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", FrameLayout.class);
    // The cast to PhotoWithPendantView fails at bind time if the layout declares another class
    // under item_trend_iv_photo.
    target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.item_trend_iv_photo, "field 'mIvPhoto'", PhotoWithPendantView.class);
    target.mItemTrendTvNickname = finder.findRequiredViewAsType(source, R.id.item_trend_tv_nickname, "field 'mItemTrendTvNickname'", TextView.class);
    target.mIvSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mLayoutAgeSex = finder.findRequiredViewAsType(source, R.id.layout_age_sex, "field 'mLayoutAgeSex'", LinearLayout.class);
    target.mLayoutNicknameAndAge = finder.findRequiredViewAsType(source, R.id.layout_nickname_and_age, "field 'mLayoutNicknameAndAge'", LinearLayout.class);
    target.mItemTrendTvCity = finder.findRequiredViewAsType(source, R.id.item_trend_tv_city, "field 'mItemTrendTvCity'", TextView.class);
    // castView requires item_trend_tv_follow to be an ImageView in the layout. Any other class
    // throws at bind time, before the listener is attached.
    followView = finder.findRequiredView(source, R.id.item_trend_tv_follow, "field 'mItemTrendTvFollow' and method 'onViewClicked'");
    target.mItemTrendTvFollow = finder.castView(followView, R.id.item_trend_tv_follow, "field 'mItemTrendTvFollow'", ImageView.class);
    followView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mMineFragmentBanner = finder.findRequiredViewAsType(source, R.id.mine_fragment_banner, "field 'mMineFragmentBanner'", ConvenientBanner.class);
    target.mTvAbility = finder.findRequiredViewAsType(source, R.id.tv_ability, "field 'mTvAbility'", TextView.class);
    target.mTvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvFeatures = finder.findRequiredViewAsType(source, R.id.tv_features, "field 'mTvFeatures'", TextView.class);
    target.mTvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvGoodAt = finder.findRequiredViewAsType(source, R.id.tv_good_at, "field 'mTvGoodAt'", TextView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvSkillPrice = finder.findRequiredViewAsType(source, R.id.tv_skill_price, "field 'mTvSkillPrice'", TextView.class);
    target.mRecyclerDynamic = finder.findRequiredViewAsType(source, R.id.recycler_dynamic, "field 'mRecyclerDynamic'", RecyclerView.class);
    // The return view is bound last and only as a click target, with no field on the activity.
    returnView = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, before any of the already-cleared references below are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields releases its hold on the view tree. Activity code that runs
    // after unbind must not assume these fields are set.
    target.mTvTitle = null;
    target.mTvChatIm = null;
    target.mLlChatIm = null;
    target.mTvOrder = null;
    target.mLlOrder = null;
    target.mLayoutBottom = null;
    target.mIvPhoto = null;
    target.mItemTrendTvNickname = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mLayoutAgeSex = null;
    target.mLayoutNicknameAndAge = null;
    target.mItemTrendTvCity = null;
    target.mItemTrendTvFollow = null;
    target.mMineFragmentBanner = null;
    target.mTvAbility = null;
    target.mTvOrderNum = null;
    target.mTvLevel = null;
    target.mTvFeatures = null;
    target.mTvArea = null;
    target.mTvGoodAt = null;
    target.mTvPrice = null;
    target.mTvSkillPrice = null;
    target.mRecyclerDynamic = null;

    // Listeners are detached before their views are dropped, since each listener captures the
    // target activity.
    chatImView.setOnClickListener(null);
    chatImView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    followView.setOnClickListener(null);
    followView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    // target is cleared last so that the check at the start of unbind catches a second call.
    this.target = null;
  }
}
