/*
 * Binds the single RecyclerView of a NoteExchangeProductFragment's layout to
 * mRecyclerNoteRecording and nulls it again in unbind.
 */
package com.melvovia.douxia.ui.mine.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class NoteExchangeProductFragmentBinder<T extends NoteExchangeProductFragment> implements Unbinder {
  protected T target;

  public NoteExchangeProductFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a RecyclerView, so the layout must
    // contain one.
    target.mRecyclerNoteRecording = finder.findRequiredViewAsType(source, R.id.recycler_note_recording, "field 'mRecyclerNoteRecording'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerNoteRecording = null;

    this.target = null;
  }
}
