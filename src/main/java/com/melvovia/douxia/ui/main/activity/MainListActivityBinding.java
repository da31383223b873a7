/*
 * Binds MainListActivity's list screen: eighteen views go into activity fields and seven get
 * debounced click listeners. The smart-sort, gender and filter layouts share onViewClicked(View).
 * The back text calls onBackViewClicked, the reset and ensure texts call their own handlers, and
 * the return image calls the no-argument onViewClicked(). unbind nulls the eighteen fields,
 * detaches all seven listeners and clears the target, and it throws if run twice.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class MainListActivityBinding<T extends MainListActivity> implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, and a later unbind detects that null.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener. iv_return has no activity
   * field, so viewIvReturn is its only reference.
   */
  private View viewTvBack;

  private View viewLayoutSmartSort;

  private View viewLayoutGender;

  private View viewLayoutFilter;

  private View viewTvReset;

  private View viewTvEnsure;

  private View viewIvReturn;

  /**
   * Each required lookup throws if source lacks the id or the view is of another type, so the
   * layout must hold all twenty-five ids used here.
   */
  public MainListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is found once as a plain View and then cast, so the field and the listener refer to
    // the same instance.
    View view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackViewClicked'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener ignores a click that comes before the main thread has re-armed
    // clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // The back handler takes no argument, so the clicked view is not passed on.
        target.onBackViewClicked();
      }
    });
    target.mMainListRecycler = finder.findRequiredViewAsType(source, R.id.main_list_recycler, "field 'mMainListRecycler'", RecyclerView.class);
    target.mLayoutSw = finder.findRequiredViewAsType(source, R.id.layout_sw, "field 'mLayoutSw'", SwipeRefreshLayout.class);
    target.mTvSmartSort = finder.findRequiredViewAsType(source, R.id.tv_smart_sort, "field 'mTvSmartSort'", TextView.class);
    target.mIvArrowSmartSort = finder.findRequiredViewAsType(source, R.id.iv_arrow_smart_sort, "field 'mIvArrowSmartSort'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_smart_sort, "field 'mLayoutSmartSort' and method 'onViewClicked'");
    target.mLayoutSmartSort = finder.castView(view, R.id.layout_smart_sort, "field 'mLayoutSmartSort'", LinearLayout.class);
    viewLayoutSmartSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // This one handler receives the smart-sort, gender and filter layouts, so it must tell
        // them apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    target.mTvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mIvArrowGender = finder.findRequiredViewAsType(source, R.id.iv_arrow_gender, "field 'mIvArrowGender'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_gender, "field 'mLayoutGender' and method 'onViewClicked'");
    target.mLayoutGender = finder.castView(view, R.id.layout_gender, "field 'mLayoutGender'", LinearLayout.class);
    viewLayoutGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mTvFilter = finder.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    target.mIvArrowFilter = finder.findRequiredViewAsType(source, R.id.iv_arrow_filter, "field 'mIvArrowFilter'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_filter, "field 'mLayoutFilter' and method 'onViewClicked'");
    target.mLayoutFilter = finder.castView(view, R.id.layout_filter, "field 'mLayoutFilter'", LinearLayout.class);
    viewLayoutFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    // Reset and ensure each call a handler of their own rather than the shared
    // onViewClicked(View).
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onMTvResetClicked'");
    target.mTvReset = finder.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onMTvResetClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onMTvEnsureClicked'");
    target.mTvEnsure = finder.castView(view, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
    viewTvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onMTvEnsureClicked();
      }
    });
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mFilterLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout_filter, "field 'mFilterLayout'", FrameLayout.class);
    // Looked up only to attach a listener; no activity field receives this view.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Calls the no-argument onViewClicked(), a different overload from the one the three
        // header layouts reach.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target once and throws if a previous unbind already cleared it.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvBack = null;
    target.mMainListRecycler = null;
    target.mLayoutSw = null;
    target.mTvSmartSort = null;
    target.mIvArrowSmartSort = null;
    target.mLayoutSmartSort = null;
    target.mTvGender = null;
    target.mIvArrowGender = null;
    target.mLayoutGender = null;
    target.mTvFilter = null;
    target.mIvArrowFilter = null;
    target.mLayoutFilter = null;
    target.mLayoutContent = null;
    target.mTvReset = null;
    target.mTvEnsure = null;
    target.mDrawerLayout = null;
    target.mFilterLayout = null;

    // Listeners are detached before the references are dropped. Each one captures target, and a
    // listener left on a view would keep the activity reachable.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewLayoutSmartSort.setOnClickListener(null);
    viewLayoutSmartSort = null;
    viewLayoutGender.setOnClickListener(null);
    viewLayoutGender = null;
    viewLayoutFilter.setOnClickListener(null);
    viewLayoutFilter = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    // Cleared last, so a second unbind meets the null check above only after this one has fully
    // finished.
    this.target = null;
  }
}
