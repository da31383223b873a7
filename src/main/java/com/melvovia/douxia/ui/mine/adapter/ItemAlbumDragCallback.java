/*
 * Drag-to-reorder callback for a RecyclerView of strings that edits the given list in place and
 * tells the adapter about each move. Swiping is turned off. An entry equal to "default" cannot be
 * dragged and cannot be displaced from the last slot. The list passed in must be the same list the
 * adapter displays, because positions from the view holders index straight into it.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class ItemAlbumDragCallback extends ItemTouchHelper.Callback {
    public static final String TAG="ItemAlbumDragCallback";
    /**
     * Kept between calls: it is only recomputed under a StaggeredGridLayoutManager. With any other
     * layout manager it keeps its last value, which starts at 0 and is also left at 0 after a
     * "default" item is queried.
     */
    private int dragFlags;
    private int swipeFlags;
    private final BaseQuickAdapter<String, BaseViewHolder> adapter;
    // 数据
    private final List<String> items;

    public ItemAlbumDragCallback(BaseQuickAdapter<String, BaseViewHolder> adapter, List<String> list){
        this.adapter=adapter;
        this.items=list;
    }
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // 设置拖动方向
            dragFlags = ItemTouchHelper.DOWN|
                    ItemTouchHelper.UP|
                    ItemTouchHelper.LEFT|
                    ItemTouchHelper.RIGHT;
            // 设置不支持滑动操作
            swipeFlags = 0;
        }
       int pos= viewHolder.getAdapterPosition();
       String str=items.get(pos);
       // The "default" placeholder gets no drag directions, so it cannot be picked up.
       if(str.equals("default")){
           dragFlags=0;
       }
        Log.d(TAG, "getMovementFlags , list = "+items);
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // 得到当拖拽的viewHolder的Position
        int fromPosition = viewHolder.getAdapterPosition();
        // 拿到当前拖拽到的item的Position
        int toPosition = target.getAdapterPosition();
        int lastIdx=recyclerView.getAdapter().getItemCount()-1;
        // Refuses to move anything onto the last slot while it holds "default", which keeps the
        // placeholder pinned at the end.
        if(toPosition==lastIdx&&items.get(lastIdx).equals("default")){
            return false;
        }
        // Dragging the placeholder reports success without changing the list.
        if (items.get(viewHolder.getAdapterPosition()).equals("default")) {
            return true;
        }
        // Moves the item by adjacent swaps so the items in between shift by one. For example, from
        // 1 to 3: swap(1,2) then swap(2,3) puts the old item 1 at index 3 and moves items 2 and 3
        // up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
