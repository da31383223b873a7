/*
 * Connects EvaluateActivity to its layout. The constructor finds the avatar, the name, end-reason
 * and reward texts, the rating bar and the remark field, and stores them into the activity. It
 * then attaches debounced listeners to the submit button, complaint link and close icon, all
 * routed to onViewClicked. unbind nulls those fields, removes the three listeners and drops the
 * target, so a second call throws.
 */
package com.melvovia.douxia.ui.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds EvaluateActivity's views and click handlers; unbind clears them.
 */
public class EvaluateActivityUnbinder<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are held here only so that unbind can detach their listeners.
   */
  private View btnEvaSubmitView;

  private View tvEvaComplainView;

  private View ivEvaCloseView;

  public EvaluateActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class, so the layout and the field types must stay in step.
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_eva_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_eva_name, "field 'mTvName'", TextView.class);
    target.mTvOverInfo = finder.findRequiredViewAsType(source, R.id.tv_eva_over_info, "field 'mTvOverInfo'", TextView.class);
    target.mTvReward = finder.findRequiredViewAsType(source, R.id.tv_eva_reward, "field 'mTvReward'", TextView.class);
    target.mRatingBar = finder.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'mRatingBar'", RatingBar.class);
    target.mEtEvaluate = finder.findRequiredViewAsType(source, R.id.et_evaluate, "field 'mEtEvaluate'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_eva_submit, "method 'onViewClicked'");
    btnEvaSubmitView = view;
    // Debouncing drops further taps on any such view until the main thread has run the posted
    // re-enable, so two quick taps on submit reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_eva_complain, "method 'onViewClicked'");
    tvEvaComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eva_close, "method 'onViewClicked'");
    ivEvaCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the activity's view fields are null, so anything that touches them must run
    // before unbind.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvOverInfo = null;
    target.mTvReward = null;
    target.mRatingBar = null;
    target.mEtEvaluate = null;

    btnEvaSubmitView.setOnClickListener(null);
    btnEvaSubmitView = null;
    tvEvaComplainView.setOnClickListener(null);
    tvEvaComplainView = null;
    ivEvaCloseView.setOnClickListener(null);
    ivEvaCloseView = null;

    // Nulling target marks the bindings as cleared, which is what the check at the top tests.
    this.target = null;
  }
}
