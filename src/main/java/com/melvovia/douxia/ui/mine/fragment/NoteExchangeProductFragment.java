/*
 * Shows one note exchange list in a RecyclerView, chosen once from the "type" argument. The coin
 * and product pages share OfferAdapter. A tap on a row's exchange button is routed by the item's
 * class: a coin offer goes to a confirm dialog and the coin exchange request, a product to an
 * address picker and then the product exchange request. The coin page keeps the user's note count
 * in notes, shows it in a header row and uses it to refuse offers that cost more. After a
 * successful exchange the same page reloads its list, while the history page only reads and shows
 * its list; initView relies on type having been set by readArguments.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ExchangeHistoryBean;
import com.melvovia.douxia.module.bean.ExchangeNoteHome;
import com.melvovia.douxia.module.bean.ExchangeNotePost;
import com.melvovia.douxia.module.bean.MyAddressBean;
import com.melvovia.douxia.module.bean.NoteExchangeRequest;
import com.melvovia.douxia.module.bean.NoteProductBean;
import com.melvovia.douxia.module.bean.PostAddressBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.mine.activity.EditOrAddAddressActivity;
import com.melvovia.douxia.ui.mine.adapter.NoteExchangeHistoryAdapter;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the note exchange, by the "type" argument: the coin offers
 * (noteExchange/exchangeHome, exchanged through noteExchange/exchange), the products
 * (noteExchange/product/list, exchanged through noteExchange/product/exchange to one of the user's
 * addresses), or the record of product exchanges (noteExchange/product/exchange/history).
 */
public class NoteExchangeProductFragment extends SimpleFragment {

    /**
     * Values of the "type" argument read by readArguments; 0 is also what a missing argument
     * gives.
     */
    public static final int TYPE_COIN = 0;
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_HISTORY = 2;
    /**
     * Request code given to EditOrAddAddressActivity.start whenever the address flow sends the
     * user to add an address.
     */
    public static final int REQUEST_ADD_ADDRESS = 2001;

    RecyclerView mRecyclerNoteRecording;

    /**
     * The page kind, set once from the arguments; the adapter, the header and which load runs all
     * follow from it.
     */
    private int type;
    /** The notes the user has, as the coin page last read them; -1 before that. */
    private int notes = -1;
    /**
     * Set only on the coin and product pages, while historyAdapter is set only on the history
     * page, so each load method touches just the adapter its own page built.
     */
    private OfferAdapter offerAdapter;
    private NoteExchangeHistoryAdapter historyAdapter;
    /**
     * Header row on the coin page only, holding the note count; it is created in initView before
     * the first loadCoinOffers, so that method can set its text.
     */
    private TextView header;

    public static NoteExchangeProductFragment newInstance(int type) {
        NoteExchangeProductFragment fragment = new NoteExchangeProductFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_exchange_product;
    }

    @Override
    protected void readArguments() {
        // With no arguments, or no "type" key, the page falls back to the coin offers.
        type = getArguments() == null ? TYPE_COIN : getArguments().getInt("type", TYPE_COIN);
    }

    @Override
    protected void initView() {
        mRecyclerNoteRecording.setLayoutManager(new LinearLayoutManager(mActivity));
        if (type == TYPE_HISTORY) {
            historyAdapter = new NoteExchangeHistoryAdapter(new ArrayList<ExchangeHistoryBean.ProductHistoryBean>());
            mRecyclerNoteRecording.setAdapter(historyAdapter);
        } else {
            offerAdapter = new OfferAdapter(new ArrayList<Object>());
            // Child clicks come from the exchange button that convert registers on every row; the
            // item's class, not the page type, decides which flow runs.
            offerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Object item = offerAdapter.getItem(position);
                    if (item instanceof ExchangeNoteHome.ExchangeItemBean) {
                        confirmCoinExchange((ExchangeNoteHome.ExchangeItemBean) item);
                    } else if (item instanceof NoteProductBean.ProductListBean) {
                        chooseAddress((NoteProductBean.ProductListBean) item);
                    }
                }
            });
            if (type == TYPE_COIN) {
                header = new TextView(mActivity);
                header.setGravity(Gravity.CENTER);
                header.setPadding(0, 30, 0, 30);
                offerAdapter.setHeaderView(header);
            }
            mRecyclerNoteRecording.setAdapter(offerAdapter);
        }
        // First load of whichever list this page shows.
        reload();
    }

    /** Reads the page's list again. */
    public void reload() {
        // Returns without loading while the recycler view is still null, so reload can be called
        // before the views exist.
        if (mRecyclerNoteRecording == null) {
            return;
        }
        switch (type) {
            case TYPE_COIN:
                loadCoinOffers();
                break;
            case TYPE_PRODUCT:
                loadProducts();
                break;
            // Every type other than coin and product loads the history.
            default:
                loadHistory();
                break;
        }
    }

    private void loadCoinOffers() {
        addSubscribe(mApiService.getExchangeNoteHome()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<ExchangeNoteHome>(mActivity) {
                    @Override
                    public void onNext(ExchangeNoteHome home) {
                        // A fresh list each time, so setNewData replaces the old rows; a null home
                        // or a null list gives an empty page.
                        List<Object> rows = new ArrayList<>();
                        if (home != null) {
                            notes = home.notes;
                            if (home.exchangeList != null) {
                                rows.addAll(home.exchangeList);
                            }
                        }
                        // Clamped at 0 for display, so a notes value of -1 shows as 0; header is
                        // never null here because only the coin page calls this method.
                        header.setText("我的纸条：" + Math.max(notes, 0));
                        offerAdapter.setNewData(rows);
                    }
                }));
    }

    private void loadProducts() {
        addSubscribe(mApiService.getNoteProductList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<NoteProductBean>(mActivity) {
                    @Override
                    public void onNext(NoteProductBean bean) {
                        List<Object> rows = new ArrayList<>();
                        if (bean != null && bean.productList != null) {
                            rows.addAll(bean.productList);
                        }
                        // The empty view is inflated again on every load and appears when rows is
                        // empty.
                        offerAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_list_empty, null));
                        offerAdapter.setNewData(rows);
                    }
                }));
    }

    private void loadHistory() {
        addSubscribe(mApiService.getHistoryList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<ExchangeHistoryBean>(mActivity) {
                    @Override
                    public void onNext(ExchangeHistoryBean bean) {
                        List<ExchangeHistoryBean.ProductHistoryBean> rows = new ArrayList<>();
                        if (bean != null && bean.productHistoryList != null) {
                            rows.addAll(bean.productHistoryList);
                        }
                        historyAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_list_empty, null));
                        historyAdapter.setNewData(rows);
                    }
                }));
    }

    private void confirmCoinExchange(final ExchangeNoteHome.ExchangeItemBean item) {
        // Refuses only when the count is known: with notes 5 and an offer costing 10 it toasts and
        // stops, but with notes still -1 the check is skipped and the dialog opens.
        if (notes >= 0 && notes < item.spendNoteNum) {
            ToastUtils.showToast("纸条不足");
            return;
        }
        DialogUtils.showDialog(mActivity, "确定用" + item.spendNoteNum + "张纸条兑换" + item.exchangeBal + "金币吗？",
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request carries the offer's coin amount and note cost, as the row
                        // showed them.
                        addSubscribe(mApiService.noteExchange(new NoteExchangeRequest(item.exchangeBal, item.spendNoteNum))
                                .compose(RxSchedulers.ioMain())
                                .compose(RxSchedulers.handleResult())
                                .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                                    // Success is acted on in onComplete rather than onNext;
                                    // loading the offers again refreshes both the list and the
                                    // note count in the header.
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        ToastUtils.showSuccess("兑换成功");
                                        loadCoinOffers();
                                    }
                                }));
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Asks which of the user's addresses the product goes to; with none yet, opens the screen
     * that adds one.
     */
    private void chooseAddress(final NoteProductBean.ProductListBean product) {
        addSubscribe(mApiService.getAddressList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<MyAddressBean>(mActivity) {
                    @Override
                    public void onNext(MyAddressBean bean) {
                        // A null response or a null list is treated as no addresses.
                        final List<PostAddressBean> addresses = bean == null || bean.addressList == null
                                ? new ArrayList<PostAddressBean>() : bean.addressList;
                        if (addresses.isEmpty()) {
                            ToastUtils.showToast("请先添加收货地址");
                            EditOrAddAddressActivity.start(mActivity, null, REQUEST_ADD_ADDRESS);
                            return;
                        }
                        // One slot more than there are addresses, for the add-address entry at the
                        // end: with 2 addresses items has length 3, and picking index 2 opens the
                        // add screen.
                        final String[] items = new String[addresses.size() + 1];
                        for (int i = 0; i < addresses.size(); i++) {
                            PostAddressBean a = addresses.get(i);
                            // A null county is left out rather than printed; the other parts are
                            // joined as they come.
                            items[i] = a.receiveName + " " + a.mobile + "\n" + a.province + a.city
                                    + (a.county == null ? "" : a.county) + a.detail;
                        }
                        items[addresses.size()] = "新增收货地址";
                        new AlertDialog.Builder(mActivity)
                                .setTitle("兑换" + product.productName + "，寄往")
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which indexes items, so any value below addresses.size()
                                        // is the matching address.
                                        if (which == addresses.size()) {
                                            EditOrAddAddressActivity.start(mActivity, null, REQUEST_ADD_ADDRESS);
                                        } else {
                                            exchangeProduct(product, addresses.get(which));
                                        }
                                    }
                                })
                                .show();
                    }
                }));
    }

    private void exchangeProduct(NoteProductBean.ProductListBean product, PostAddressBean address) {
        // Sends the product's id and the chosen address's id.
        addSubscribe(mApiService.getExchangeNote(new ExchangeNotePost(product.id, address.id))
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtils.showSuccess("兑换成功，请在兑换记录中查看");
                        // Reloads the products so the list shows the stock after the exchange.
                        loadProducts();
                    }
                }));
    }

    /**
     * Coin offers (ExchangeNoteHome.ExchangeItemBean) or products (NoteProductBean.ProductListBean);
     * the exchange button is a child click.
     */
    static class OfferAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        /**
         * Every row uses item_note_exchange; the list holds both kinds of item, and convert tells
         * them apart.
         */
        OfferAdapter(List<Object> data) {
            super(R.layout.item_note_exchange, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Looked up for both kinds of row, but only product rows load an image into it.
            ImageView image = helper.getView(R.id.iv_note_product);
            // Coin rows hide the image view (setGone with false makes it gone) and show the coin
            // amount, with the note cost formatted through note_num.
            if (item instanceof ExchangeNoteHome.ExchangeItemBean) {
                ExchangeNoteHome.ExchangeItemBean offer = (ExchangeNoteHome.ExchangeItemBean) item;
                helper.setText(R.id.tv_note_title, offer.exchangeBal + "金币")
                        .setText(R.id.tv_note_desc, mContext.getString(R.string.note_num, offer.spendNoteNum))
                        .setGone(R.id.iv_note_product, false);
            } else {
                // Any item that is not a coin offer is cast as a product, so the list must hold
                // only these two kinds.
                NoteProductBean.ProductListBean product = (NoteProductBean.ProductListBean) item;
                helper.setText(R.id.tv_note_title, product.productName)
                        .setText(R.id.tv_note_desc, product.exchangeProductPrice + "张纸条  库存" + product.stock)
                        .setGone(R.id.iv_note_product, true);
                // ImageUrlUtils makes the stored url full; ic_load_none is the placeholder.
                ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(product.imgUrl), R.drawable.ic_load_none, image);
            }
            // Registers the exchange button for child clicks, which the fragment's listener turns
            // into the exchange flow.
            helper.addOnClickListener(R.id.tv_note_exchange);
        }
    }
}
