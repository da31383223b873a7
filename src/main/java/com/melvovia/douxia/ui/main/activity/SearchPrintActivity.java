/*
 * Runs the search screen. Typing in the box, tapping the tip row or tapping a history row all go
 * through search, which trims the text, records it in the history and starts the result screen.
 * The history is one in-memory list that both the adapter and the preference store use. Every
 * change to it is followed by notifyDataSetChanged and saveHistory, so the screen and the stored
 * JSON stay alike.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.AppConstants;
import com.melvovia.douxia.module.bean.SearchHistoryBean;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.SearchHistoryAdapter;
import com.melvovia.douxia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The home search: a number looks up users by their id (SearchResultActivity), any other text
 * searches users and skills (SearchDxResultActivity). The last searches are kept as a history
 * that can be searched again or deleted.
 */
public class SearchPrintActivity extends SimpleActivity {

    /**
     * Cap on the history length; addHistory drops the oldest entries beyond it, so an eleventh
     * search removes the entry at index 10.
     */
    private static final int MAX_HISTORY = 10;

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_search_tips)
    TextView mTvSearchTips;
    @BindView(R.id.tv_dian_bo)
    TextView mTvDianBo;
    @BindView(R.id.ll_search_tip)
    LinearLayout mLlSearchTip;
    @BindView(R.id.rcv_list_history)
    RecyclerView mRcvList;

    /**
     * Newest first; filled once from preferences in initViews and then changed in place, never
     * replaced, because the adapter is built over this instance.
     */
    private final List<SearchHistoryBean> history = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_print;
    }

    @Override
    protected void initViews() {
        history.addAll(readHistory());
        historyAdapter = new SearchHistoryAdapter(history);
        mRcvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcvList.setAdapter(historyAdapter);
        // A history row runs its keyword again, which also moves that keyword to the top.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> search(history.get(position).keyword));
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_search_del) {
                // The row is removed by its position in history, the same list the adapter shows,
                // and then the store is rewritten.
                history.remove(position);
                historyAdapter.notifyDataSetChanged();
                saveHistory();
            }
        });

        // Only the keyboard's search action starts a search; other actions return false so the
        // field handles them as usual.
        mEdtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mEdtSearch.getText().toString());
                return true;
            }
            return false;
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip row mirrors the trimmed text and hides when only spaces are left; a tap
                // on it searches the box's untrimmed text, which search trims again.
                String input = s.toString().trim();
                mTvSearchTips.setText(input);
                mLlSearchTip.setVisibility(TextUtils.isEmpty(input) ? View.GONE : View.VISIBLE);
            }
        });
        mLlSearchTip.setOnClickListener(v -> search(mEdtSearch.getText().toString()));
        mLlSearchTip.setVisibility(View.GONE);
        mTvDianBo.setVisibility(View.GONE);
        showKeyboard(mEdtSearch);
    }

    private void search(String input) {
        // A null or blank input does nothing: no history entry is added and no new screen opens.
        String keyword = input == null ? "" : input.trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        hideKeyboard();
        addHistory(keyword);
        Intent intent;
        // Example: "10086" opens SearchResultActivity with type 1, while "10086a" or "abc" opens
        // SearchDxResultActivity; both get the trimmed keyword as the keywords extra.
        if (TextUtils.isDigitsOnly(keyword)) {
            intent = new Intent(mContext, SearchResultActivity.class);
            intent.putExtra("type", 1);
        } else {
            intent = new Intent(mContext, SearchDxResultActivity.class);
        }
        intent.putExtra("keywords", keyword);
        startActivity(intent);
    }

    /** Puts the keyword first, once, and keeps the newest MAX_HISTORY. */
    private void addHistory(String keyword) {
        // Every earlier copy is removed first, so a repeated keyword moves to the top instead of
        // appearing twice; the match is exact, so "Abc" and "abc" are kept apart.
        for (Iterator<SearchHistoryBean> it = history.iterator(); it.hasNext(); ) {
            if (keyword.equals(it.next().keyword)) {
                it.remove();
            }
        }
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.keyword = keyword;
        history.add(0, bean);
        // Example: with ten entries and a new keyword, the list holds eleven after the insert, and
        // the last one is dropped.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        historyAdapter.notifyDataSetChanged();
        saveHistory();
    }

    private List<SearchHistoryBean> readHistory() {
        // An empty or missing string gives an empty list, and a JSON null from Gson also becomes
        // an empty list, so callers never get null.
        String json = PreferenceHelper.getInstance(mContext).getString(AppConstants.SEARCH_HISTORY_KEY, "");
        List<SearchHistoryBean> saved = TextUtils.isEmpty(json) ? null
                : new Gson().<List<SearchHistoryBean>>fromJson(json, new TypeToken<List<SearchHistoryBean>>() {
                }.getType());
        return saved == null ? new ArrayList<>() : saved;
    }

    private void saveHistory() {
        PreferenceHelper.getInstance(mContext).putString(AppConstants.SEARCH_HISTORY_KEY, new Gson().toJson(history));
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
