/*
 * Wires the HkWall screen's layout into an HkWallActivity. The constructor looks up twenty-three
 * views by resource id and stores nineteen of them in the activity's fields. It attaches debounced
 * click listeners to nine of those views, and each listener forwards the tapped view to the
 * activity's single onViewClicked(View). unbind reverses this: it nulls every field it filled,
 * detaches the nine listeners and drops the target. The constructor needs the layout already
 * present in source, and unbind may run only once afterwards, because a second call throws.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.gongwen.marqueen.SimpleMarqueeView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class HkWallActivityBinding<T extends HkWallActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach this view's listener. target.mIvReturn holds the same view, but
   * unbind nulls that field before it reaches the listeners.
   */
  private View viewIvReturn;

  private View viewIvIWantWall;

  private View viewIvLetItWall;

  private View viewIvTogetherWall;

  private View viewIvHistory;

  /**
   * iv_music, iv_rank, iv_hk_wall_all and iv_send_damu get no activity field, so these references
   * are the only handle unbind has on them to remove their listeners.
   */
  private View viewIvMusic;

  private View viewIvRank;

  private View viewIvHkWallAll;

  private View viewIvSendDamu;

  /**
   * Every lookup throws if source lacks the id or the view has another type, and the error names
   * the quoted field, so the layout must contain every id used below.
   */
  public HkWallActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLayoutBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mSimpleMarqueeView = finder.findRequiredViewAsType(source, R.id.wall_simplemarqueeview, "field 'mSimpleMarqueeView'", SimpleMarqueeView.class);
    target.mEdtInput = finder.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    target.mDanmakuView = finder.findRequiredViewAsType(source, R.id.bili_danmu, "field 'mDanmakuView'", DanmakuView.class);
    target.mFrameRcvContainer = finder.findRequiredViewAsType(source, R.id.fl_rec_container, "field 'mFrameRcvContainer'", FrameLayout.class);
    // A view that both fills a field and takes a click is looked up once as a plain View and then
    // cast, so the field and the listener share one instance. The description names both uses, so
    // a missing-view error says which binding failed.
    View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    viewIvReturn = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. Rapid taps across any of these buttons therefore reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Passes the tapped view through, so one handler serves all nine buttons and must tell
        // them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrentNum = finder.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", FrameLayout.class);
    target.mIvHeaderBg = finder.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_i_want_wall, "field 'mIvIWantWall' and method 'onViewClicked'");
    target.mIvIWantWall = finder.castView(view, R.id.iv_i_want_wall, "field 'mIvIWantWall'", ImageView.class);
    viewIvIWantWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_let_it_wall, "field 'mIvLetItWall' and method 'onViewClicked'");
    target.mIvLetItWall = finder.castView(view, R.id.iv_let_it_wall, "field 'mIvLetItWall'", ImageView.class);
    viewIvLetItWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_together_wall, "field 'mIvTogetherWall' and method 'onViewClicked'");
    target.mIvTogetherWall = finder.castView(view, R.id.iv_together_wall, "field 'mIvTogetherWall'", ImageView.class);
    viewIvTogetherWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.layout_container, "field 'mFrameLayout'", FrameLayout.class);
    target.mHkWallRecycler = finder.findRequiredViewAsType(source, R.id.hk_item_recycler, "field 'mHkWallRecycler'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_history, "field 'mIvHistory' and method 'onViewClicked'");
    target.mIvHistory = finder.castView(view, R.id.iv_history, "field 'mIvHistory'", ImageView.class);
    viewIvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    target.mRecyclerHistory = finder.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerHistory'", RecyclerView.class);
    target.mLayoutHistory = finder.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistory'", FrameLayout.class);
    // Only the listener is needed here, so the view is not cast and no activity field is set.
    view = finder.findRequiredView(source, R.id.iv_music, "method 'onViewClicked'");
    viewIvMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rank, "method 'onViewClicked'");
    viewIvRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hk_wall_all, "method 'onViewClicked'");
    viewIvHkWallAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send_damu, "method 'onViewClicked'");
    viewIvSendDamu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and fails fast if an earlier unbind already cleared it.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding these views once its layout is gone.
    target.mLayoutBottom = null;
    target.mSimpleMarqueeView = null;
    target.mEdtInput = null;
    target.mDanmakuView = null;
    target.mFrameRcvContainer = null;
    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvCurrentNum = null;
    target.mRlLayout = null;
    target.mIvHeaderBg = null;
    target.mIvIWantWall = null;
    target.mIvLetItWall = null;
    target.mIvTogetherWall = null;
    target.mFrameLayout = null;
    target.mHkWallRecycler = null;
    target.mIvHistory = null;
    target.mSwLayout = null;
    target.mRecyclerHistory = null;
    target.mLayoutHistory = null;

    // Each listener is removed before its reference is dropped. Every anonymous listener captures
    // target, so leaving one attached would keep the activity reachable from the view.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvIWantWall.setOnClickListener(null);
    viewIvIWantWall = null;
    viewIvLetItWall.setOnClickListener(null);
    viewIvLetItWall = null;
    viewIvTogetherWall.setOnClickListener(null);
    viewIvTogetherWall = null;
    viewIvHistory.setOnClickListener(null);
    viewIvHistory = null;
    viewIvMusic.setOnClickListener(null);
    viewIvMusic = null;
    viewIvRank.setOnClickListener(null);
    viewIvRank = null;
    viewIvHkWallAll.setOnClickListener(null);
    viewIvHkWallAll = null;
    viewIvSendDamu.setOnClickListener(null);
    viewIvSendDamu = null;

    // Cleared last, so the null marker is set only after every field and listener has been
    // released. A second unbind then hits the check above.
    this.target = null;
  }
}
