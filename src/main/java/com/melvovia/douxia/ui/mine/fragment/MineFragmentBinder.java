/*
 * Binds the views of a MineFragment's layout to the fragment's fields and sends their clicks and
 * long clicks to its onViewClicked and onViewLongClicked methods. The constructor looks up each id
 * under source through the Finder, casts the view and stores it on the target. For every view that
 * gets a listener, it also keeps the raw View in a private field. unbind later clears the
 * fragment's fields, then uses those private fields to detach every listener set here. The
 * constructor runs once per layout, and unbind may follow at most once, since a second call
 * throws. Every click goes to the one onViewClicked method, so the fragment can tell views apart
 * only by the View it receives.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.PhotoWithPendantView;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;

public class MineFragmentBinder<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the flag that makes a repeated
   * unbind fail.
   */
  protected T target;

  /**
   * This field and the View fields below are kept only so unbind can remove the listeners set in
   * the constructor. For views that also have a fragment field, that field is cleared separately.
   */
  private View viewMineHeader;

  private View viewMineName;

  private View viewMineCustomid;

  private View viewFansContainer;

  private View viewRechargeBtn;

  private View viewExchargeRmb;

  private View viewBillDetail;

  private View viewApplyWanzhu;

  private View viewFollowContainer;

  private View viewPaperContainer;

  private View viewFootContainer;

  private View viewCopyNum;

  private View viewMineSetting;

  private View viewMineEdit;

  /**
   * Every lookup is required: if an id is missing under source or the view has the wrong class,
   * the Finder throws, and the description string (for example field 'mIvHeaderBg') names the
   * member that failed. The target parameter is final so the anonymous listeners can capture it;
   * they call the fragment directly rather than through this.target, which is why unbind has to
   * remove them.
   */
  public MineFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvHeaderBg = finder.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'", ImageView.class);
    // The header needs a typed field and two listeners, so it is fetched as a plain View and cast
    // in a separate step. That way the same object can also go into the private field used by
    // unbind.
    view = finder.findRequiredView(source, R.id.iv_mine_header, "field 'mIvMineHeader', method 'onViewClicked', and method 'onViewLongClicked'");
    target.mIvMineHeader = finder.castView(view, R.id.iv_mine_header, "field 'mIvMineHeader'", PhotoWithPendantView.class);
    viewMineHeader = view;
    // DebouncingOnClickListener ignores a tap on any debounced view until its posted re-enable
    // task has run. So two fast taps, even on different views in this layout, reach onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The boolean returned by onViewLongClicked is passed straight back to Android. True consumes
    // the gesture, so the header's click listener does not also fire when the finger lifts; false
    // lets the click follow.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClicked(v);
      }
    });
    // The name text only has a long-click handler, so a plain tap on it reaches no listener set
    // here.
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'mTvMineName' and method 'onViewLongClicked'");
    target.mTvMineName = finder.castView(view, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    viewMineName = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClicked(v);
      }
    });
    // The custom id text takes clicks but not long clicks, the reverse of the name view above it.
    view = finder.findRequiredView(source, R.id.tv_mine_customid, "field 'mTvMineCustomid' and method 'onViewClicked'");
    target.mTvMineCustomid = finder.castView(view, R.id.tv_mine_customid, "field 'mTvMineCustomid'", TextView.class);
    viewMineCustomid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are fetched and cast in one step and get no private reference, because
    // unbind has no listener to remove from them.
    target.mTvFocusCnt = finder.findRequiredViewAsType(source, R.id.tv_focus_cnt, "field 'mTvFocusCnt'", TextView.class);
    target.mTvFansCnt = finder.findRequiredViewAsType(source, R.id.tv_fans_cnt, "field 'mTvFansCnt'", TextView.class);
    target.mTvFollowNewNum = finder.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'mTvFollowNewNum'", TextView.class);
    // The fans container is stored on the fragment and also given a click handler, so it is
    // cleared in both halves of unbind.
    view = finder.findRequiredView(source, R.id.rl_fans_container, "field 'mRlFansContainer' and method 'onViewClicked'");
    target.mRlFansContainer = finder.castView(view, R.id.rl_fans_container, "field 'mRlFansContainer'", RelativeLayout.class);
    viewFansContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFootCnt = finder.findRequiredViewAsType(source, R.id.tv_foot_cnt, "field 'mTvFootCnt'", TextView.class);
    target.mTvPaperName = finder.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'mTvPaperName'", TextView.class);
    target.mLayoutHeaderBottom = finder.findRequiredViewAsType(source, R.id.layout_header_bottom, "field 'mLayoutHeaderBottom'", LinearLayout.class);
    target.mRlTitleContainer = finder.findRequiredViewAsType(source, R.id.rl_title_container, "field 'mRlTitleContainer'", RelativeLayout.class);
    target.mTvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvPlate = finder.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTvPlate'", TextView.class);
    target.mIvSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mAppbarContainer = finder.findRequiredViewAsType(source, R.id.appbar_container, "field 'mAppbarContainer'", AppBarLayout.class);
    target.mTvRechargeBal = finder.findRequiredViewAsType(source, R.id.tv_recharge_bal, "field 'mTvRechargeBal'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_recharge_btn, "field 'mTvRechargeBtn' and method 'onViewClicked'");
    target.mTvRechargeBtn = finder.castView(view, R.id.tv_recharge_btn, "field 'mTvRechargeBtn'", TextView.class);
    viewRechargeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGainBal = finder.findRequiredViewAsType(source, R.id.tv_gain_bal, "field 'mTvGainBal'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_excharge_rmb, "field 'mTvExchargeRmb' and method 'onViewClicked'");
    target.mTvExchargeRmb = finder.castView(view, R.id.tv_excharge_rmb, "field 'mTvExchargeRmb'", TextView.class);
    viewExchargeRmb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bill_detail, "field 'mRlBillDetail' and method 'onViewClicked'");
    target.mRlBillDetail = finder.castView(view, R.id.rl_bill_detail, "field 'mRlBillDetail'", RelativeLayout.class);
    viewBillDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutSex = finder.findRequiredViewAsType(source, R.id.layout_age_sex, "field 'mLayoutSex'", LinearLayout.class);
    target.mTvTag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mRecyclerPromotion = finder.findRequiredViewAsType(source, R.id.recycler_promotion, "field 'mRecyclerPromotion'", RecyclerView.class);
    target.mMineFragmentBanner = finder.findRequiredViewAsType(source, R.id.mine_fragment_banner, "field 'mMineFragmentBanner'", ConvenientBanner.class);
    target.mLayoutChannel = finder.findRequiredViewAsType(source, R.id.layout_channel, "field 'mLayoutChannel'", LinearLayout.class);
    target.mNscContainer = finder.findRequiredViewAsType(source, R.id.nsc_container, "field 'mNscContainer'", NestedScrollView.class);
    target.mCoodRootContainer = finder.findRequiredViewAsType(source, R.id.cood_root_container, "field 'mCoodRootContainer'", CoordinatorLayout.class);
    target.mLayoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", FrameLayout.class);
    target.mTvBill = finder.findRequiredViewAsType(source, R.id.tv_bill, "field 'mTvBill'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_apply_wanzhu, "field 'mTvApplyWanzhu' and method 'onViewClicked'");
    target.mTvApplyWanzhu = finder.castView(view, R.id.tv_apply_wanzhu, "field 'mTvApplyWanzhu'", TextView.class);
    viewApplyWanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views get a click handler but no field on the fragment. The private field is
    // the only reference this binder keeps, and the View passed to onViewClicked is the only way
    // the fragment sees them.
    view = finder.findRequiredView(source, R.id.rl_follow_container, "method 'onViewClicked'");
    viewFollowContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_paper_container, "method 'onViewClicked'");
    viewPaperContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_foot_container, "method 'onViewClicked'");
    viewFootContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy_num, "method 'onViewClicked'");
    viewCopyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The settings text is the second view, after the header, that has both a click and a
    // long-click handler, so unbind clears two listeners on it.
    view = finder.findRequiredView(source, R.id.tv_mine_setting, "method 'onViewClicked' and method 'onViewLongClicked'");
    viewMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_edit, "method 'onViewClicked'");
    viewMineEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind copies target into a local so the null check and the clearing act on the same
   * reference. A null field means unbind has already run, and the call throws instead of touching
   * the views again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This drops the fragment's references to its views; any fragment code that runs after this
    // point sees null in each of these fields.
    target.mIvHeaderBg = null;
    target.mIvMineHeader = null;
    target.mTvMineName = null;
    target.mTvMineCustomid = null;
    target.mTvFocusCnt = null;
    target.mTvFansCnt = null;
    target.mTvFollowNewNum = null;
    target.mRlFansContainer = null;
    target.mTvFootCnt = null;
    target.mTvPaperName = null;
    target.mLayoutHeaderBottom = null;
    target.mRlTitleContainer = null;
    target.mTvTitleName = null;
    target.mTvPlate = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mAppbarContainer = null;
    target.mTvRechargeBal = null;
    target.mTvRechargeBtn = null;
    target.mTvGainBal = null;
    target.mTvExchargeRmb = null;
    target.mRlBillDetail = null;
    target.mLayoutSex = null;
    target.mTvTag = null;
    target.mRecyclerPromotion = null;
    target.mMineFragmentBanner = null;
    target.mLayoutChannel = null;
    target.mNscContainer = null;
    target.mCoodRootContainer = null;
    target.mLayoutTitle = null;
    target.mTvBill = null;
    target.mTvApplyWanzhu = null;

    // The listeners must be removed because each anonymous listener holds the fragment. The
    // private fields are non-null here because the constructor either set every one of them or
    // threw. The header and settings views need both listeners cleared, the name view only its
    // long-click one.
    viewMineHeader.setOnClickListener(null);
    viewMineHeader.setOnLongClickListener(null);
    viewMineHeader = null;
    viewMineName.setOnLongClickListener(null);
    viewMineName = null;
    viewMineCustomid.setOnClickListener(null);
    viewMineCustomid = null;
    viewFansContainer.setOnClickListener(null);
    viewFansContainer = null;
    viewRechargeBtn.setOnClickListener(null);
    viewRechargeBtn = null;
    viewExchargeRmb.setOnClickListener(null);
    viewExchargeRmb = null;
    viewBillDetail.setOnClickListener(null);
    viewBillDetail = null;
    viewApplyWanzhu.setOnClickListener(null);
    viewApplyWanzhu = null;
    viewFollowContainer.setOnClickListener(null);
    viewFollowContainer = null;
    viewPaperContainer.setOnClickListener(null);
    viewPaperContainer = null;
    viewFootContainer.setOnClickListener(null);
    viewFootContainer = null;
    viewCopyNum.setOnClickListener(null);
    viewCopyNum = null;
    viewMineSetting.setOnClickListener(null);
    viewMineSetting.setOnLongClickListener(null);
    viewMineSetting = null;
    viewMineEdit.setOnClickListener(null);
    viewMineEdit = null;

    // target is cleared last, so any later unbind hits the IllegalStateException at the top.
    this.target = null;
  }
}
