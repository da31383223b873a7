/*
 * Lets the user edit an album of up to eight image paths and hands the result back to the caller.
 * StringUtils.toList turns the incoming "album" extra into a list. While the list has fewer than
 * eight entries, a "default" placeholder is appended so the four-column grid ends in an add tile.
 * Tapping that tile starts image selection, and a picked image is accepted only if QrCodeUtils
 * finds no QR code text in it. The adapter and the drag callback receive this same list object, so
 * deletions, additions and drag reorders all act on one list. Saving joins its non-placeholder
 * entries with commas into the "album" result.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.adapter.ItemAlbumDragCallback;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.QrCodeUtils;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumActivity extends SimpleActivity {


    /**
     * Log tag for LogUtils2 output.
     */
    public static final String TAG = "AlbumActivity";

    @BindView(R.id.iv_return)
    ImageView mIvReturn;

    //标题
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    //保存
    @BindView(R.id.tv_right)
    TextView mTvRight;

    //上传须知
    @BindView(R.id.notice_recycler)
    RecyclerView mNoticeRecycler;

    @BindView(R.id.pic_recycler)
    RecyclerView mPicRecycler;

    private Dialog mDialog;

    /**
     * 相册list
     */
    private ArrayList<String> mAlbumList;


    /**
     * 图片地址
     */
    private String mAlbumValue;

    /**
     * 添加相册适配器
     */
    private AlbumActivity.AlbumAdapter mAlbumAdapter;


    /**
     * Attaches mDragCallback to the picture grid; created in initData.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Built over the same adapter and list the grid shows, so a drag changes the order that the
     * save step later joins.
     */
    private ItemAlbumDragCallback mDragCallback;

    /**
     * Request code for the picker started from the add tile; onActivityResult handles only this
     * code.
     */
    private static final int REQUEST_CODE_ADD_IMAGE = 1000;


    /**
     * The return button closes without a result; the save button joins the album entries and
     * returns them with RESULT_OK.
     */
    @OnClick({R.id.iv_return, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_right:
                StringBuffer keys = new StringBuffer();
                // Works on a copy so the shown list keeps its placeholder; List.remove(Object)
                // drops only the first "default" entry.
                List<String> tmpList = new ArrayList<>(mAlbumList);
                //去掉默认占位项
                tmpList.remove("default");

                // Joins with commas and no separator after the last entry: ["a","b","default"]
                // gives "a,b", and a list holding only the placeholder gives an empty string.
                for (int i = 0; i < tmpList.size(); i++) {
                    if (i != tmpList.size() - 1) {
                        keys.append(tmpList.get(i)).append(",");
                    } else {
                        keys.append(tmpList.get(i));
                    }
                }
                LogUtils2.d(TAG, "keys = " + keys);
                Intent intent = new Intent();
                // The caller reads the joined paths from the "album" extra.
                intent.putExtra("album", keys.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    /**
     * Handles a picked image: the trailing entry is dropped, the new path is appended, and the
     * placeholder is re-added while the list is under eight, which caps the album at eight images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the album unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case REQUEST_CODE_ADD_IMAGE:
                // The picker returns the chosen file path in the "path" extra.
                String path = data.getStringExtra("path");
                LogUtils2.d(TAG, "path = " + path);

                //是否有二维码 有的话不能添加
                Result result = QrCodeUtils.parseQrCode(path);

                // A null result or empty decoded text counts as no QR code, and only then is the
                // image added.
                if (result == null || TextUtils.isEmpty(result.getText())) {
                    //图片不包含二维码
                    //去除最后一个
                    mAlbumList.remove(mAlbumList.size() - 1);
                    mAlbumList.add(path);
                    LogUtils2.i(TAG, "size = " + mAlbumList.size());
                    // Example: six images plus placeholder (7 entries) becomes six images, the new
                    // path and the placeholder (8); seven images plus placeholder becomes eight
                    // images with no add tile.
                    if (mAlbumList.size() < 8) {
                        mAlbumList.add("default");
                    }
                    // Passes the same list back so the adapter redraws it.
                    mAlbumAdapter.setNewData(mAlbumList);
                } else {
                    // The image is rejected and the album stays as it was.
                    ToastUtils.show(getString(R.string.contain_qr_code));
                }

                break;
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.my_album));
        mTvRight.setText(getString(R.string.save));
        mAlbumValue = getIntent().getStringExtra("album");

        // Two fixed upload rules, shown as a plain vertical text list above the grid.
        List<String> notices = new ArrayList<>();
        notices.add("1.请上传本人照片,勿上传色情图片；");
        notices.add("2.禁止上传色情、性感暴露照片（包含但不限于：禁止上传睡衣/内衣/背心/抹胸/丝袜/露乳沟等暴露照片）；");

        mNoticeRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Each notice is bound into the item_tv text view of R.layout.item_tv.
        BaseQuickAdapter noticeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tv, notices) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindText(helper, item);
            }

            protected void bindText(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_tv, item);
            }
        };

        mNoticeRecycler.setAdapter(noticeAdapter);

        mAlbumList = StringUtils.toList(mAlbumValue);

        // A null result from StringUtils.toList becomes an empty list, which then holds just the
        // placeholder.
        if (mAlbumList == null) {
            mAlbumList = new ArrayList<>();
        }

        // With eight or more entries no add tile is shown.
        if (mAlbumList.size() < 8) {
            mAlbumList.add("default");
        }
        LogUtils2.d(TAG, "mAlbumList = " + mAlbumList);
        // Four columns, scrolling vertically.
        mPicRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        mAlbumAdapter = new AlbumAdapter(R.layout.item_album, mAlbumList);
        mPicRecycler.setAdapter(mAlbumAdapter);

        mDragCallback = new ItemAlbumDragCallback(mAlbumAdapter, mAlbumList);
        mItemTouchHelper = new ItemTouchHelper(mDragCallback);
        mItemTouchHelper.attachToRecyclerView(mPicRecycler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_pic;
    }


    /**
     * 相册适配器
     */
    public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AlbumAdapter(int layoutResId, List<String> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        /**
         * The placeholder shows the add icon with its delete button hidden. Any other path is
         * turned into a URL by ImageUrlUtils.getUrl and loaded into the tile. Listeners are set on
         * every bind, so a recycled view acts for the path it now shows.
         */
        protected void bindItem(final BaseViewHolder helper, final String path) {
            ImageView imageView = helper.getView(R.id.item_album_iv);
            ImageView mClearIv = helper.getView(R.id.item_album_delete);

            if (path.equals("default")) {
                //默认加号
                imageView.setImageResource(R.drawable.ic_add_iv);
                mClearIv.setVisibility(View.GONE);
            } else {
                mClearIv.setVisibility(View.VISIBLE);

                String imgUrl = ImageUrlUtils.getUrl(path);

                ImageLoader.load(mContext, imgUrl, imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf finds the first entry equal to path, so this check amounts to
                    // whether the tile is the placeholder; with duplicate paths the first copy's
                    // index is used.
                    if (mAlbumList.get(mAlbumList.indexOf(path)).equals("default")) {
                        //选择一张图片添加
                        ImageSelectActivity.ImageSelectOptions imageSelectOptions = new ImageSelectActivity.ImageSelectOptions(true, 1);
                        ImageSelectActivity.startForResult(AlbumActivity.this, imageSelectOptions, REQUEST_CODE_ADD_IMAGE);
                    }else {
                        // A real image opens the viewer at its index in mAlbumList.
                        openPhotoPicker(mAlbumList.indexOf(path));
                    }
                }
            });

            mClearIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder's delete button is hidden, and this check also keeps the
                    // placeholder from being removed.
                    if (path.equals("default")) {
                        return;
                    }

                    // Deletes by the index of the first matching path.
                    removeImage(mAlbumList.indexOf(path));
                }
            });
        }

        /**
         * 显示选项
         *
         * @param position
         */
        private void showPickOptions(final int position) {
            // Option 0 of R.array.radio deletes the image at position and option 1 opens the
            // viewer there; other indexes do nothing.
            String[] radio = getResources().getStringArray(R.array.radio);
            DialogUtils.showListDialog(mContext, Arrays.asList(radio), new OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int which) {
                    switch (which) {
                        case 0:
                            //删除位置并删除数据
                            removeImage(position);
                            break;
                        case 1:
                            openPhotoPicker(position);
                            break;
                    }
                }
            }, "取消", null);
        }


    }

    /**
     * 移除图片
     *
     * @param position
     */
    private void removeImage(int position) {
        // Restores the add tile when a full album drops to seven entries. Eight images minus one
        // leaves a real image at index 6, so "default" is appended. Seven images plus placeholder
        // minus one leaves the placeholder at index 6, and nothing is added. With fewer than seven
        // entries nothing is appended.
        mAlbumList.remove(position);
        if (mAlbumList.size() == 7) {
            if (!mAlbumList.get(6).equals("default")) {
                mAlbumList.add("default");
            }
        }
        mAlbumAdapter.setNewData(mAlbumList);
    }

    /**
     * 大图显示 需要所有照片
     *
     * @param position
     */
    private void openPhotoPicker(int position) {
        // Copies the list and drops the first "default" entry, so the viewer receives only image
        // paths; it opens read-only, with downloading off, at position.
        ArrayList<String> urls = new ArrayList<>(mAlbumList);
        //去掉默认
        urls.remove("default");
        PhotoActivity.PhotoOptions options = new PhotoActivity.PhotoOptions();
        options.setUrls(urls).setEditable(false).setPosition(position).setDownloadable(false);
        PhotoActivity.start(mContext, options);
    }
}
