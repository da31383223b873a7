/*
 * Stores AuthUploadFragment's title and its two image views in the target and attaches three
 * debouncing listeners, for return, upload and recapture. All three call onViewClicked with the
 * tapped view, so the fragment switches on its id. A missing view or a wrong type stops binding
 * with an exception from the Finder. unbind() clears fields, then listeners, then the target, and
 * throws on a second call.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds AuthUploadFragment: title, sample and selfie images. Back, upload and retake call
 * onViewClicked with the clicked view.
 */
public class FragmentViewBinderImpl<T extends AuthUploadFragment> implements Unbinder {
  protected T target;

  private View viewIvReturn;

  private View viewIvUploadAuth;

  private View viewBtnReCapture;

  public FragmentViewBinderImpl(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSample = finder.findRequiredViewAsType(source, R.id.iv_sample, "field 'mIvSample'", ImageView.class);
    target.mIvSelf = finder.findRequiredViewAsType(source, R.id.iv_self, "field 'mIvSelf'", ImageView.class);
    // The clickable views are held only here, not in the target, so each has a field for unbind()
    // to reach.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_upload_auth, "method 'onViewClicked'");
    viewIvUploadAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_re_capture, "method 'onViewClicked'");
    viewBtnReCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking the target first means a repeated unbind() fails before it touches views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvSample = null;
    target.mIvSelf = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvUploadAuth.setOnClickListener(null);
    viewIvUploadAuth = null;
    viewBtnReCapture.setOnClickListener(null);
    viewBtnReCapture = null;

    this.target = null;
  }
}
