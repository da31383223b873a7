/*
 * Looks up the share builder's close icon, recycler and text view by id and stores them on the
 * builder. unbind nulls those fields and the target, so a second unbind throws.
 */
package com.melvovia.douxia.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class ShareDialog$Builder_ViewBinding<T extends ShareDialog.Builder> implements Unbinder {
  protected T target;

  public ShareDialog$Builder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The close icon is looked up under rank_iv_close. A layout without that id, or with a
    // non-ImageView under it, makes the lookup throw an error naming mIvClose.
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.rank_iv_close, "field 'mIvClose'", ImageView.class);
    target.mShareRecycler = finder.findRequiredViewAsType(source, R.id.share_recycler, "field 'mShareRecycler'", RecyclerView.class);
    target.mShareTv = finder.findRequiredViewAsType(source, R.id.tv_share_tv, "field 'mShareTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mShareRecycler = null;
    target.mShareTv = null;

    this.target = null;
  }
}
