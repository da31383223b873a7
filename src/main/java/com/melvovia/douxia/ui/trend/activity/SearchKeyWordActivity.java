/*
 * Both initData and every edit of the box call search with the trimmed text. An empty query asks
 * for the hot keywords, anything else asks the keyword search for one page. Each call first
 * records its text in currentQuery, and each answer is shown only if its own text still matches,
 * so only the newest request ever fills the list. Every answer replaces the adapter's data with a
 * fresh list that has its null entries removed. Tapping a row sets RESULT_OK with that row's name
 * and id and finishes.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SearchKeyWord;
import com.melvovia.douxia.module.bean.TrendKeyWord;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the keyword of a new dynamic: the hot keywords while the box is empty, else the keywords
 * the server finds for the text typed. The one tapped goes back to the caller (extras "keyWord"
 * and "keyWordId").
 */
public class SearchKeyWordActivity extends SimpleActivity {

    /**
     * The caller reads these keys from the Intent it gets back in onActivityResult.
     */
    public static final String EXTRA_KEY_WORD = "keyWord";
    public static final String EXTRA_KEY_WORD_ID = "keyWordId";
    /**
     * Only page 1 is ever requested, so results past the first page of this size are never shown.
     */
    private static final int PAGE_SIZE = 20;

    TextView mTvTitle;
    TextView mTvCancel;
    EditText mEdtKeyWord;
    RecyclerView mKeyWordRecycler;
    ImageView mIvReturn;
    TextView mTvBack;

    private BaseQuickAdapter<SearchKeyWord, BaseViewHolder> adapter;
    /**
     * The text of the last search asked for; answers to older ones are dropped.
     */
    private String currentQuery = "";

    /**
     * Leaving by back, cancel or return finishes without setResult, so the caller then gets
     * RESULT_CANCELED with no data.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SearchKeyWordActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_key_word;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("选择关键词");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mKeyWordRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list starts empty and each row shows the keyword and its content count, so
        // contentNumber 12 displays as "12条内容".
        adapter = new BaseQuickAdapter<SearchKeyWord, BaseViewHolder>(R.layout.item_key_word, new ArrayList<SearchKeyWord>()) {
            @Override
            protected void convert(BaseViewHolder helper, SearchKeyWord item) {
                helper.setText(R.id.tv_key_word_name, item.keyWord)
                        .setText(R.id.tv_key_word_count, item.contentNumber + "条内容");
            }
        };
        // Shown whenever the data is empty, including when a search answers with nothing, because
        // setNewData then receives an empty list.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_list_empty, mKeyWordRecycler, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // getItem gives null for a position outside the data, and then the tap does
                // nothing.
                SearchKeyWord item = adapter.getItem(position);
                if (item != null) {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_KEY_WORD, item.keyWord);
                    data.putExtra(EXTRA_KEY_WORD_ID, item.dynamicKeyWordId);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        mKeyWordRecycler.setAdapter(adapter);
        mEdtKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change fires a request, with no delay in between. Because of the trim, a
                // box holding only spaces counts as empty and brings back the hot keywords.
                search(s.toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        // The first fill is the hot keyword list.
        search("");
    }

    private void search(final String query) {
        // This must be set before the request goes out. For example, if "ab" is typed and then cut
        // to "a", a late answer for "ab" no longer equals currentQuery "a" and is dropped.
        currentQuery = query;
        if (TextUtils.isEmpty(query)) {
            addSubscribe(apiService.getTextHotKeyWords()
                    .compose(RxSchedulers.<HttpResponse<List<TrendKeyWord>>>applySchedulers())
                    .compose(RxSchedulers.<List<TrendKeyWord>>handleResult())
                    .subscribeWith(new ApiSubscriber<List<TrendKeyWord>>(this) {
                        @Override
                        public void onNext(List<TrendKeyWord> hot) {
                            if (!query.equals(currentQuery)) {
                                return;
                            }
                            // Hot keywords are copied into SearchKeyWord with their id and count,
                            // so both kinds of answer share one adapter and one tap result.
                            List<SearchKeyWord> list = new ArrayList<>();
                            if (hot != null) {
                                for (TrendKeyWord keyWord : hot) {
                                    if (keyWord == null) {
                                        continue;
                                    }
                                    SearchKeyWord item = new SearchKeyWord(keyWord.keyWord);
                                    item.dynamicKeyWordId = keyWord.dynamicKeyWordId;
                                    item.contentNumber = keyWord.contentNumber;
                                    list.add(item);
                                }
                            }
                            adapter.setNewData(list);
                        }
                    }));
            // Without this return, an empty query would also call searchKeyWords.
            return;
        }
        addSubscribe(apiService.searchKeyWords(query, 1, PAGE_SIZE)
                .compose(RxSchedulers.<HttpResponse<List<SearchKeyWord>>>applySchedulers())
                .compose(RxSchedulers.<List<SearchKeyWord>>handleResult())
                .subscribeWith(new ApiSubscriber<List<SearchKeyWord>>(this) {
                    @Override
                    public void onNext(List<SearchKeyWord> found) {
                        if (!query.equals(currentQuery)) {
                            return;
                        }
                        // A null answer becomes an empty list, which brings up the empty view.
                        List<SearchKeyWord> list = new ArrayList<>();
                        if (found != null) {
                            for (SearchKeyWord keyWord : found) {
                                if (keyWord != null) {
                                    list.add(keyWord);
                                }
                            }
                        }
                        adapter.setNewData(list);
                    }
                }));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Clears the search; with nothing typed it leaves.
                if (mEdtKeyWord.length() > 0) {
                    // Clearing the text fires afterTextChanged, and that runs search("") and shows
                    // the hot keywords again.
                    mEdtKeyWord.setText("");
                } else {
                    finish();
                }
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }
}
