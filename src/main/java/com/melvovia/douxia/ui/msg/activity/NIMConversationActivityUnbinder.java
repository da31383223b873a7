/*
 * Looks up NIMConversationActivity's title, chat list and input views by id and puts them into its
 * fields. It also sends clicks on the return, send, gift, video and title-right views to the
 * activity's single onViewClicked, which tells them apart by the view passed in. The constructor
 * does all the binding at once, and the five clickable views are kept here only so unbind can
 * detach their listeners. unbind must be called once; afterwards the activity's fields are null
 * and a second call throws.
 */
package com.melvovia.douxia.ui.msg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds NIMConversationActivity's views and click handlers; unbind clears them.
 */
public class NIMConversationActivityUnbinder<T extends NIMConversationActivity> implements Unbinder {
  /**
   * Null once unbind has run, and unbind checks it to detect a second call.
   */
  protected T target;

  private View ivReturnView;

  private View tvChatSendView;

  private View ivChatGiftView;

  private View ivChatVideoView;

  private View ivTitleRightView;

  /**
   * The findRequired lookups throw if an id is absent from the layout, and the quoted text names
   * the field or method in the message. A layout missing any of these views therefore fails at
   * bind time rather than on first use.
   */
  public NIMConversationActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcvChat = finder.findRequiredViewAsType(source, R.id.rcv_chat, "field 'mRcvChat'", RecyclerView.class);
    target.mEtInput = finder.findRequiredViewAsType(source, R.id.et_chat_input, "field 'mEtInput'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    // The debouncing listener drops a click that arrives too soon after another one, so a quick
    // double tap on a view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chat_send, "method 'onViewClicked'");
    tvChatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat_gift, "method 'onViewClicked'");
    ivChatGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat_video, "method 'onViewClicked'");
    ivChatVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
    ivTitleRightView = view;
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

    target.mTvTitle = null;
    target.mRcvChat = null;
    target.mEtInput = null;

    // Each listener is cleared before the reference is dropped, so the views no longer hold the
    // anonymous listeners, which in turn hold the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvChatSendView.setOnClickListener(null);
    tvChatSendView = null;
    ivChatGiftView.setOnClickListener(null);
    ivChatGiftView = null;
    ivChatVideoView.setOnClickListener(null);
    ivChatVideoView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;

    this.target = null;
  }
}
