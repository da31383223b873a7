/*
 * Wires the release-trend screen's views into the target activity's fields and routes clicks on
 * four of them to its onViewClicked(View) method, using a Finder to look up each view by id in the
 * source. The constructor does every lookup and listener setup at once, and unbind() reverses it.
 * unbind() nulls each injected field, detaches the four listeners it kept references to, and then
 * clears target. Calls must go construct once, then unbind once; a second unbind throws because
 * target is already null.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.trend.widget.AitEditTextView;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

public class ReleaseTrendActivityBinding<T extends ReleaseTrendActivity> implements Unbinder {
  /**
   * Activity being filled in; it is set to null at the end of unbind(), which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the return icon's click listener; the same goes for the three
   * View fields below.
   */
  private View ivReturnView;

  private View tvKeyWordView;

  private View ivReleaseView;

  private View tvAitTaView;

  public ReleaseTrendActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, ButterKnife raises an error that includes this
    // description, so a layout without this view fails here rather than later.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener collapses rapid repeat taps. Every clickable view here forwards to
    // the same onViewClicked, so the activity must tell them apart by the View's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerTips = finder.findRequiredViewAsType(source, R.id.recycler_tips, "field 'mRecyclerTips'", RecyclerView.class);
    target.mBtnRelease = finder.findRequiredViewAsType(source, R.id.btn_release, "field 'mBtnRelease'", Button.class);
    target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", AitEditTextView.class);
    target.mEdtTvSum = finder.findRequiredViewAsType(source, R.id.edt_tv_sum, "field 'mEdtTvSum'", TextView.class);
    target.mRecyclerPic = finder.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
    target.mTvCurrentCity = finder.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
    target.mTvRelocation = finder.findRequiredViewAsType(source, R.id.tv_relocation, "field 'mTvRelocation'", TextView.class);
    target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mLayoutTopics = finder.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mLayoutTopics'", LinearLayout.class);
    target.mLayoutTips = finder.findRequiredViewAsType(source, R.id.layout_tips, "field 'mLayoutTips'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_key_word, "field 'mTvKeyWord' and method 'onViewClicked'");
    target.mTvKeyWord = finder.castView(view, R.id.tv_key_word, "field 'mTvKeyWord'", TextView.class);
    tvKeyWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvRelease' and method 'onViewClicked'");
    target.mIvRelease = finder.castView(view, R.id.iv_title_right, "field 'mIvRelease'", ImageView.class);
    ivReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets a click handler but no field, so the activity can reach it only through the
    // View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_ait_ta, "method 'onViewClicked'");
    tvAitTaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mRecyclerTips = null;
    target.mBtnRelease = null;
    target.mEdtContent = null;
    target.mEdtTvSum = null;
    target.mRecyclerPic = null;
    target.mTvCurrentCity = null;
    target.mTvRelocation = null;
    target.mLayoutContent = null;
    target.mFlowLayout = null;
    target.mLayoutTopics = null;
    target.mLayoutTips = null;
    target.mTvKeyWord = null;
    target.mIvRelease = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvKeyWordView.setOnClickListener(null);
    tvKeyWordView = null;
    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
    tvAitTaView.setOnClickListener(null);
    tvAitTaView = null;

    // Cleared last so that the null check above makes any later unbind fail.
    this.target = null;
  }
}
