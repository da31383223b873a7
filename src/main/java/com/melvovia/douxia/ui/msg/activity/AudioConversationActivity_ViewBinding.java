/*
 * Looks up the title, the list and the loading layout by id into the activity's fields and wires
 * the return button; unbind nulls those fields and the stored button so the views can be released.
 */
package com.melvovia.douxia.ui.msg.activity;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LoadingStatusLayout;

/**
 * Binds AudioConversationActivity's views and click handlers; unbind clears them.
 */
public class AudioConversationActivity_ViewBinding<T extends AudioConversationActivity> implements Unbinder {
  protected T target;

  private View ivReturnView;

  public AudioConversationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so binding fails early.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcvCov = finder.findRequiredViewAsType(source, R.id.rcv_audio_cov, "field 'mRcvCov'", RecyclerView.class);
    target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so finish is not triggered twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRcvCov = null;
    target.mLoadingStatusLayout = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
