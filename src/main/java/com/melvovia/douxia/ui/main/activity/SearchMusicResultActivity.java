/*
 * Runs a two-step search as one stream: a plain HTTP GET of the intent's url, then the server call
 * that turns that text into a song list. The single songs list backs the adapter, and each answer
 * replaces its contents. An empty answer, a missing url or an error shows the empty layout. The
 * status button on a row saves that song, and only a successful save posts SaveSongEvent and
 * closes the screen.
 */
package com.melvovia.douxia.ui.main.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HkMusicInfo;
import com.melvovia.douxia.module.bean.HkMusicInfoList;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SaveSongEvent;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.main.adapter.SearchMusicListAdapter;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Songs found for a search: the "url" extra (the decoded search-list address from song/config)
 * is fetched, and its text is handed to song/search/list, which gives the songs. Choosing a song
 * saves it as a request for the wall (song/save), then SaveSongEvent closes the search screens.
 */
public class SearchMusicResultActivity extends SimpleActivity {

    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.search_list_recycler)
    RecyclerView mSearchListRecycler;

    /**
     * Refilled in place by loadSongs and read by position in the click handler, so a click always
     * maps to the song shown at that row.
     */
    private final List<HkMusicInfo> songs = new ArrayList<>();
    private SearchMusicListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_music_result;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.search_result);
        mSearchListRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchMusicListAdapter(songs);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Only the status view in a row saves a song; other child clicks are ignored.
            if (view.getId() == R.id.tv_song_status) {
                saveSong(songs.get(position));
            }
        });
        mSearchListRecycler.setAdapter(adapter);
        loadSongs(getIntent().getStringExtra("url"));
    }

    private void loadSongs(final String url) {
        // A null or empty url skips the network entirely and shows the empty layout straight away.
        if (TextUtils.isEmpty(url)) {
            adapter.setEmptyView(R.layout.layout_search_empty);
            return;
        }
        // fromCallable defers the GET until subscription, and flatMap feeds the fetched text into
        // getSongSearchList; an exception thrown in either step ends the stream as an error.
        addDisposable(Flowable.fromCallable(() -> fetchText(url))
                .flatMap(text -> mDataManager.getSongSearchList(text))
                .compose(RxSchedulers.<HttpResponse<HkMusicInfoList>>ioMain())
                .compose(RxSchedulers.<HkMusicInfoList>handleResult())
                .subscribeWith(new ApiSubscriber<HkMusicInfoList>(mContext) {
                    @Override
                    public void onNext(HkMusicInfoList result) {
                        // The list is cleared before adding, so a new answer never appends to an
                        // old one.
                        songs.clear();
                        if (result != null && result.list != null) {
                            songs.addAll(result.list);
                        }
                        adapter.notifyDataSetChanged();
                        // An empty result shows the empty layout, just as an error does.
                        if (songs.isEmpty()) {
                            adapter.setEmptyView(R.layout.layout_search_empty);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        adapter.setEmptyView(R.layout.layout_search_empty);
                    }
                }));
    }

    private static String fetchText(String url) throws Exception {
        // The app's shared client is used when there is one; otherwise a new OkHttpClient is made
        // for this one call.
        OkHttpClient client = MsApplication.getInstance().getHttpClient();
        // try-with-resources closes the response, releasing its connection, even if reading the
        // body throws.
        try (Response response = (client != null ? client : new OkHttpClient())
                .newCall(new Request.Builder().url(url).build()).execute()) {
            // A missing body gives an empty string, which is still passed on as the search text.
            return response.body() == null ? "" : response.body().string();
        }
    }

    private void saveSong(HkMusicInfo song) {
        // Success is taken from onComplete, so the toast, the event and finish() all follow the
        // end of the save stream.
        addDisposable(mDataManager.addSongInfo(song)
                .compose(RxSchedulers.<HttpResponse<Object>>ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtils.showToast("点播成功");
                        // Posted before finish(), so other RxBus subscribers learn of the save
                        // while this screen is closing.
                        RxBus.getDefault().post(new SaveSongEvent());
                        finish();
                    }
                }));
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
