/*
 * Search entry screen with a text field and a tip row that echoes what is typed. In music mode,
 * set by start through the "searchMusic" extra, a search asks the server for a song search-list
 * address and opens SearchMusicResultActivity with its Base64-decoded text. Without that extra,
 * submitting only hides the keyboard. The screen subscribes to SaveSongEvent on the RxBus and
 * finishes when one arrives, so it closes once a song is saved.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SaveSongEvent;
import com.melvovia.douxia.module.bean.SongSearchUrl;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchMusicPrintActivity extends SimpleActivity {

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_search_tips)
    TextView mTvSearchTips;
    @BindView(R.id.ll_search_tip)
    LinearLayout mLlSearchTip;
    @BindView(R.id.tv_dian_bo)
    TextView mTvDianBo;
    /**
     * Read once in initViews from the "searchMusic" extra; it controls the hint, the extra tip
     * view and whether a search runs.
     */
    private boolean searchMusicMode;


    /**
     * The only entry shown here that turns music mode on.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchMusicPrintActivity.class);
        intent.putExtra("searchMusic", true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_music_print;
    }

    @Override
    protected void initViews() {
        setBarVisible(false);

        addDisposable(
                RxUtil.RxBus.getDefault().toObservable(SaveSongEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiSubscriber() {
                            @Override
                            public void onNext(Object t) {
                                onSongSaved((SaveSongEvent) t);
                            }

                            public void onSongSaved(SaveSongEvent t) {
                                finish();
                            }
                        })

        );
        this.searchMusicMode = getIntent().getBooleanExtra("searchMusic", false);
        if (searchMusicMode) {
            mEdtSearch.setHint("输入歌曲名或者歌手");
        }

        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFromInput();
                    return true;

                }
                return false;
            }


        });


        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                mTvSearchTips.setText(input);
                // The tip row is hidden for empty text and shown otherwise; mTvDianBo is shown
                // only in music mode.
                if (TextUtils.isEmpty(input)) {
                    mLlSearchTip.setVisibility(View.GONE);
                } else {
                    mLlSearchTip.setVisibility(View.VISIBLE);
                    if (searchMusicMode) {
                        mTvDianBo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mLlSearchTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFromInput();


            }
        });
        showKeyboard(mEdtSearch);
        // The field starts empty, so the tip row starts hidden.
        mLlSearchTip.setVisibility(View.GONE);
    }

    private void searchFromInput() {

        // The keyboard is dismissed before the input is checked, so even a blank submit closes it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        String input = mEdtSearch.getText().toString().trim();
        // Blank or whitespace-only input is ignored after trimming.
        if (TextUtils.isEmpty(input)) {
            return;
        }

        if (searchMusicMode) {
            searchMusic(input);
        }
    }

    private void searchMusic(String input) {
        addDisposable(mDataManager.getSongConfig(input).compose(RxUtil.RxSchedulers.ioMain()).
                compose(RxUtil.RxSchedulers.handleResult()).subscribeWith(new ApiSubscriber(mContext) {
            @Override
            public void onNext(Object o) {

                handleSongUrl((SongSearchUrl) o);
            }

            public void handleSongUrl(SongSearchUrl songSearchUrl) {
                // A null response or an empty searchListUrl leaves the screen as it is.
                if (songSearchUrl != null && !TextUtils.isEmpty(songSearchUrl.searchListUrl)) {
                    Intent intent = new Intent(mContext, SearchMusicResultActivity.class);
                    // Base64.DEFAULT decoding; the bytes become a String in the platform default
                    // charset before being passed as "url".
                    intent.putExtra("url", new String(Base64.decode(songSearchUrl.searchListUrl, Base64.DEFAULT)));
                    launchActivity(intent);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                ToastUtils.showToast(e.getDisplayMessage() + "");
            }
        }));
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
