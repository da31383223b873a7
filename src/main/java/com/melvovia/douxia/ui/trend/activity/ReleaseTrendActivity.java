/*
 * Collects a dynamic on one screen and posts it. The photo grid, the topic tags, the keyword line
 * and the city line each keep their own state here. The chosen topic or keyword is held by the
 * AitEditTextView, and picking one clears the other. initData applies any topic passed in and the
 * cached location, then starts the topic request, whose answer triggers the tips request. release
 * turns the gathered state into uploads; only when every photo comes back accepted does it build
 * the DynamicDto and post it, then it announces ReleasedEvent and closes.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.DynamicDto;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.OssUploadBean;
import com.melvovia.douxia.module.bean.TopicRecommendBean;
import com.melvovia.douxia.module.bean.TrendDetailData;
import com.melvovia.douxia.module.bean.TrendKeyWord;
import com.melvovia.douxia.module.bean.TrendTipsBean;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.trend.widget.AitEditTextView;
import com.melvovia.douxia.util.PhotoUtils;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.upload.ImageUploader;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.melvovia.douxia.widget.pop.BubblePopup;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Posts a picture-and-text dynamic: the text (at most 140 characters) with @mentions of people one
 * follows, up to nine photos, one recommended topic or one keyword (shown at the head of the text)
 * and the city. The photos are uploaded first, then the dynamic goes to dynamic/v8/save.
 */
public class ReleaseTrendActivity extends SimpleActivity {

    /**
     * Posted on the bus once a dynamic is out, so the lists reload.
     */
    public static class ReleasedEvent {
    }

    /**
     * The photo limit; it counts paths only, never the add cell.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * Request codes that tell onActivityResult whether the photo picker or the keyword search
     * answered.
     */
    private static final int REQUEST_PHOTO = 101;
    private static final int REQUEST_KEY_WORD = 102;
    /**
     * The last cell of the photo grid, the one that adds a photo.
     */
    private static final String ADD_CELL = "";

    ImageView mIvReturn;
    TextView mTvTitle;
    RecyclerView mRecyclerTips;
    Button mBtnRelease;
    AitEditTextView mEdtContent;
    TextView mEdtTvSum;
    RecyclerView mRecyclerPic;
    TextView mTvCurrentCity;
    TextView mTvRelocation;
    LinearLayout mLayoutContent;
    TagFlowLayout mFlowLayout;
    LinearLayout mLayoutTopics;
    LinearLayout mLayoutTips;
    TextView mTvKeyWord;
    ImageView mIvRelease;

    /**
     * Picked photo paths in order, followed by the add cell while fewer than nine are picked;
     * photoAdapter draws this same list.
     */
    private final List<String> photos = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> photoAdapter;
    private final List<TopicRecommendBean.ListBean> topics = new ArrayList<>();
    /**
     * The people mentioned with "@nickname" in the text.
     */
    private final List<HomeListBean.HomeDataDtosBean> aitUsers = new ArrayList<>();
    /**
     * The topic passed in by start, kept so that its tag can be preselected once the topic tags
     * load.
     */
    private TopicRecommendBean.ListBean presetTopic;
    /**
     * province and city go into the dynamic only when city is non-empty; setCity(null, null)
     * leaves the location out.
     */
    private String province;
    private String city;
    /**
     * Created on the first relocate that has the permission and reused after that; released in
     * onDestroy.
     */
    private AMapLocationClient locationClient;
    /**
     * True from the start of a post until that post fails, which blocks a second post while one is
     * in flight. It is never reset on success, because success finishes the screen.
     */
    private boolean sending;

    /**
     * topicTitle: the topic the new dynamic joins, or "" for none.
     */
    public static void start(Context context, String topicTitle) {
        // topicId 0 is passed when only a title is known.
        start(context, topicTitle, 0);
    }

    /**
     * Both extras are read in initData; an empty title means no preset topic, whatever the id.
     */
    public static void start(Context context, String topicTitle, int topicId) {
        Intent intent = new Intent(context, ReleaseTrendActivity.class);
        intent.putExtra("topicTitle", topicTitle);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_trend;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("发布动态");
        // The edit text updates the counter itself; the next line only sets its starting value.
        mEdtContent.setCountView(mEdtTvSum);
        mEdtTvSum.setText("0/140");
        mBtnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
        mTvRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relocate();
            }
        });
        mTvCurrentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the city leaves the location out of the dynamic.
                setCity(null, null);
            }
        });
        initPhotos();
        mRecyclerTips.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Both sections stay hidden until their data has come back.
        mLayoutTips.setVisibility(View.GONE);
        mLayoutTopics.setVisibility(View.GONE);
        // At most one tag can be selected, so the selection set holds zero or one index.
        mFlowLayout.setMaxSelectCount(1);
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty set means the user cleared the tag; onTopicPicked with null then
                // removes the topic from the text.
                onTopicPicked(selectPosSet.isEmpty() ? null : topics.get(selectPosSet.iterator().next()));
            }
        });
    }

    @Override
    protected void initData() {
        String topicTitle = getIntent().getStringExtra("topicTitle");
        // A preset topic needs a title; its id defaults to 0 when the extra is absent.
        if (!TextUtils.isEmpty(topicTitle)) {
            presetTopic = new TopicRecommendBean.ListBean();
            presetTopic.title = topicTitle;
            presetTopic.topicId = getIntent().getIntExtra("topicId", 0);
            // The preset is applied right away, so the text shows the topic before the tags
            // arrive.
            onTopicPicked(presetTopic);
        }
        // The city starts from the app's cached address, or with no location when there is none.
        if (MsApplication.locationAddress != null) {
            setCity(MsApplication.locationAddress.province, StringUtils.formatCityName(MsApplication.locationAddress.city));
        } else {
            setCity(null, null);
        }
        loadTopics();
    }

    // ---- photos ----

    private void initPhotos() {
        // The add cell is seeded before the adapter is built on this list, so the first draw
        // already shows it.
        photos.add(ADD_CELL);
        mRecyclerPic.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_release_photo, photos) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView photo = helper.getView(R.id.iv_photo);
                // The add cell is recognised by its marker and drawn with the add icon instead of
                // a loaded image.
                boolean add = ADD_CELL.equals(item);
                if (add) {
                    photo.setImageResource(R.drawable.ic_add_iv);
                } else {
                    ImageLoader.load(mContext, item, photo);
                }
                // The delete icon appears only on real photos; its clicks go to the child listener
                // registered on the next line.
                helper.setGone(R.id.iv_delete, !add);
                helper.addOnClickListener(R.id.iv_delete);
            }
        };
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add cell reacts to a plain tap; tapping a photo does nothing.
                if (ADD_CELL.equals(photos.get(position))) {
                    PhotoUtils.pickPhoto(ReleaseTrendActivity.this, REQUEST_PHOTO);
                }
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // removePhoto checks the position again, so a delete on the add cell is ignored.
                removePhoto(position);
            }
        });
        mRecyclerPic.setAdapter(photoAdapter);
    }

    /**
     * Adds a local photo before the add cell; the add cell goes once there are nine.
     */
    void addPhoto(String path) {
        // Inserting at count puts the photo right before the add cell, or at the end once the cell
        // is gone.
        int count = photoCount();
        // A full grid or an empty path changes nothing.
        if (count >= MAX_PHOTOS || TextUtils.isEmpty(path)) {
            return;
        }
        photos.add(count, path);
        // Example: with eight photos and the add cell, the ninth photo goes in at index 8. Since 8
        // + 1 reaches nine, the add cell is removed, leaving nine photos.
        if (count + 1 >= MAX_PHOTOS) {
            photos.remove(ADD_CELL);
        }
        photoAdapter.notifyDataSetChanged();
    }

    private void removePhoto(int position) {
        // Out-of-range positions and the add cell itself are ignored.
        if (position < 0 || position >= photos.size() || ADD_CELL.equals(photos.get(position))) {
            return;
        }
        photos.remove(position);
        // Deleting from a full grid brings the add cell back: nine photos become eight plus the
        // add cell.
        if (!photos.contains(ADD_CELL)) {
            photos.add(ADD_CELL);
        }
        photoAdapter.notifyDataSetChanged();
    }

    private int photoCount() {
        // Paths only: the list size, less one when the add cell is present.
        return photos.size() - (photos.contains(ADD_CELL) ? 1 : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result from either screen is ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            // The picker may return several photos; addPhoto takes them in order and ignores any
            // beyond nine.
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (picked == null) {
                return;
            }
            for (LocalMedia media : picked) {
                // The real path is preferred; the plain path is used when it is empty.
                addPhoto(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
            }
        } else if (requestCode == REQUEST_KEY_WORD) {
            // The keyword text and its id come back as extras; the id defaults to 0.
            TrendKeyWord keyWord = new TrendKeyWord(data.getStringExtra(SearchKeyWordActivity.EXTRA_KEY_WORD));
            keyWord.dynamicKeyWordId = data.getIntExtra(SearchKeyWordActivity.EXTRA_KEY_WORD_ID, 0);
            onKeyWordPicked(keyWord);
        }
    }

    // ---- topic and keyword: one of them heads the text ----

    private void onTopicPicked(TopicRecommendBean.ListBean topic) {
        // Choosing a topic drops any keyword and puts the keyword line back to its default text.
        if (topic != null && mEdtContent.getKeyWords() != null) {
            mEdtContent.setKeyWords(null);
            mTvKeyWord.setText("#关键词");
        }
        // A null topic is passed on only when a topic is set, so clearing with nothing selected
        // does nothing. A non-null topic always replaces the current one.
        if (topic != null || mEdtContent.getTopicBean() != null) {
            mEdtContent.setCurrentTopicBean(topic);
        }
    }

    private void onKeyWordPicked(TrendKeyWord keyWord) {
        // An empty keyword is dropped, so a blank result cannot displace a topic.
        if (TextUtils.isEmpty(keyWord.keyWord)) {
            return;
        }
        // The topic is removed both from the text and from the tags, so the tag row does not show
        // a topic that the dynamic will not carry.
        if (mEdtContent.getTopicBean() != null) {
            mEdtContent.setCurrentTopicBean(null);
            mFlowLayout.removeSelect();
        }
        mEdtContent.setKeyWords(keyWord);
        mTvKeyWord.setText(keyWord.keyWord);
    }

    private void loadTopics() {
        addSubscribe(apiService.getTopicListRecommend()
                .compose(RxSchedulers.<HttpResponse<TopicRecommendBean>>applySchedulers())
                .compose(RxSchedulers.<TopicRecommendBean>handleResult())
                .subscribeWith(new ApiSubscriber<TopicRecommendBean>() {
                    @Override
                    public void onNext(TopicRecommendBean bean) {
                        // A null body is shown as no topics, which hides the topic row.
                        showTopics(bean == null ? null : bean.list);
                        // The topic tip points at the topic row, so it comes once the row is known.
                        loadTips();
                    }
                }));
    }

    private void showTopics(List<TopicRecommendBean.ListBean> list) {
        // Topics without a title are left out, because their tag would show nothing but the
        // format.
        topics.clear();
        if (list != null) {
            for (TopicRecommendBean.ListBean topic : list) {
                if (topic != null && !TextUtils.isEmpty(topic.title)) {
                    topics.add(topic);
                }
            }
        }
        mLayoutTopics.setVisibility(topics.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is made on every call; each tag view is inflated per topic and labelled
        // with the topic_area format.
        TagAdapter<TopicRecommendBean.ListBean> tagAdapter = new TagAdapter<TopicRecommendBean.ListBean>(topics) {
            @Override
            public View getView(FlowLayout parent, int position, TopicRecommendBean.ListBean topic) {
                TextView tag = (TextView) LayoutInflater.from(ReleaseTrendActivity.this).inflate(R.layout.item_release_topic, parent, false);
                tag.setText(getString(R.string.topic_area, topic.title));
                return tag;
            }
        };
        // The preset topic is marked on the tag whose topicId matches. If none matches, no tag is
        // selected, though the text still carries the preset.
        if (presetTopic != null) {
            for (int i = 0; i < topics.size(); i++) {
                if (topics.get(i).topicId == presetTopic.topicId) {
                    tagAdapter.setSelectedList(i);
                }
            }
        }
        mFlowLayout.setAdapter(tagAdapter);
    }

    private void loadTips() {
        addSubscribe(apiService.getTrendTips()
                .compose(RxSchedulers.<HttpResponse<TrendTipsBean>>applySchedulers())
                .compose(RxSchedulers.<TrendTipsBean>handleResult())
                .subscribeWith(new ApiSubscriber<TrendTipsBean>() {
                    @Override
                    public void onNext(TrendTipsBean tips) {
                        showTips(tips);
                    }
                }));
    }

    private void showTips(TrendTipsBean tips) {
        if (tips == null) {
            return;
        }
        // imageTextTips also becomes the input hint.
        if (!TextUtils.isEmpty(tips.imageTextTips)) {
            mEdtContent.setHint(tips.imageTextTips);
        }
        // At most two lines, imageTextTips then topicTips; with neither, the tips box stays
        // hidden.
        List<String> lines = new ArrayList<>();
        if (!TextUtils.isEmpty(tips.imageTextTips)) {
            lines.add(tips.imageTextTips);
        }
        if (!TextUtils.isEmpty(tips.topicTips)) {
            lines.add(tips.topicTips);
        }
        mLayoutTips.setVisibility(lines.isEmpty() ? View.GONE : View.VISIBLE);
        mRecyclerTips.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_release_tip, lines) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_tip, item);
            }
        });
        // The bubble needs the topic row on screen as its anchor; with no topics, the topic tip
        // appears only in the list.
        if (!TextUtils.isEmpty(tips.topicTips) && mLayoutTopics.getVisibility() == View.VISIBLE) {
            BubblePopup bubble = new BubblePopup(this);
            bubble.setContent(tips.topicTips);
            bubble.showPopupWindow(mLayoutTopics);
        }
    }

    // ---- @mentions ----

    /**
     * Offers the people one follows; the one picked is written as "@nickname " at the caret.
     */
    private void chooseAitUser() {
        addSubscribe(apiService.getFollowList(MsApplication.userId, 1, 100)
                .compose(RxSchedulers.<HttpResponse<HomeListBean>>applySchedulers())
                .compose(RxSchedulers.<HomeListBean>handleResult())
                .subscribeWith(new ApiSubscriber<HomeListBean>(this) {
                    @Override
                    public void onNext(HomeListBean bean) {
                        // A null body leads to the no-follows toast below.
                        showAitChoices(bean == null ? null : bean.homeDataDtos);
                    }
                }));
    }

    private void showAitChoices(List<HomeListBean.HomeDataDtosBean> follows) {
        final List<HomeListBean.HomeDataDtosBean> people = new ArrayList<>();
        if (follows != null) {
            for (HomeListBean.HomeDataDtosBean person : follows) {
                // Entries without a nickname or a customerId are dropped, since the mention text
                // needs the first and the posted id needs the second.
                if (person != null && !TextUtils.isEmpty(person.nickName) && !TextUtils.isEmpty(person.customerId)) {
                    people.add(person);
                }
            }
        }
        if (people.isEmpty()) {
            ToastUtils.show("你还没有关注的人");
            return;
        }
        // names and people share indices, so the dialog's which picks the matching person.
        String[] names = new String[people.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = people.get(i).nickName;
        }
        new AlertDialog.Builder(this)
                .setTitle("@ 好友")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addAitUser(people.get(which));
                    }
                })
                .show();
    }

    void addAitUser(HomeListBean.HomeDataDtosBean person) {
        String mention = "@" + person.nickName + " ";
        // getSelectionStart is -1 when the field has no selection; clamping then puts the mention
        // at the start.
        int at = Math.max(mEdtContent.getSelectionStart(), 0);
        mEdtContent.getText().insert(at, mention);
        boolean known = false;
        // The list keeps one entry per customerId, even if the text carries the same mention
        // twice.
        for (HomeListBean.HomeDataDtosBean user : aitUsers) {
            known |= user.customerId.equals(person.customerId);
        }
        if (!known) {
            aitUsers.add(person);
        }
    }

    // ---- location ----

    private void setCity(String province, String city) {
        this.province = province;
        this.city = city;
        // An empty city shows a fixed label in place of a name.
        mTvCurrentCity.setText(TextUtils.isEmpty(city) ? "不显示位置" : city);
    }

    private void relocate() {
        addSubscribe(new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // requestEach reports on the one permission asked for; without it, no
                        // location is attempted.
                        if (permission.granted) {
                            startLocation();
                        } else {
                            ToastUtils.show("请打开app的定位权限！");
                        }
                    }
                }));
    }

    private void startLocation() {
        // The client and its listener are set up once; later calls only start it again.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            option.setNeedAddress(true);
            // One fix per start, with the address asked for so that province and city are filled.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Only error code 0 counts as a fix; the city passes through
                    // StringUtils.formatCityName, just as the cached city does.
                    if (location != null && location.getErrorCode() == 0) {
                        setCity(location.getProvince(), StringUtils.formatCityName(location.getCity()));
                    } else {
                        ToastUtils.show("定位失败");
                    }
                    // The client is stopped after every result, success or not, so each relocate
                    // tap asks for exactly one fix.
                    locationClient.stopLocation();
                }
            });
        }
        locationClient.startLocation();
    }

    // ---- release ----

    public void onViewClicked(View view) {
        // Dispatches clicks by view id: back, keyword search, the title-bar post action and the
        // mention picker; other ids do nothing.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_key_word:
                SearchKeyWordActivity.startForResult(this, REQUEST_KEY_WORD);
                break;
            case R.id.iv_title_right:
                release();
                break;
            case R.id.tv_ait_ta:
                chooseAitUser();
                break;
            default:
                break;
        }
    }

    /**
     * A dynamic needs some text or a photo. The photos go up first (each checked by the server);
     * one refused photo stops the post.
     */
    private void release() {
        // While a post is in flight, further taps do nothing.
        if (sending) {
            return;
        }
        // Surrounding spaces are dropped, so text made only of spaces counts as no text.
        final String text = mEdtContent.getContent().trim();
        final List<OssUploadBean> uploads = new ArrayList<>();
        for (String photo : photos) {
            // Every real photo becomes an upload of the user-dynamic type; the add cell is
            // skipped.
            if (!ADD_CELL.equals(photo)) {
                uploads.add(new OssUploadBean(photo, OssUploadBean.TYPE_USER_DYNAMIC));
            }
        }
        if (TextUtils.isEmpty(text) && uploads.isEmpty()) {
            ToastUtils.show("请输入动态内容或添加图片");
            return;
        }
        // The flag is set before the request starts, so a fast second tap is caught by the check
        // above.
        sending = true;
        addSubscribe(new ImageUploader().upload(uploads, true)
                .flatMap(new Function<List<IMImageInfoBean>, Publisher<HttpResponse<Object>>>() {
                    @Override
                    public Publisher<HttpResponse<Object>> apply(List<IMImageInfoBean> results) {
                        List<String> urls = new ArrayList<>();
                        for (IMImageInfoBean result : results) {
                            // Each result needs isCheck equal to 1 and a URL. The first result
                            // that lacks either ends the chain with its errorMsg, or a default
                            // message, and nothing is posted.
                            if (result.isCheck != 1 || TextUtils.isEmpty(result.imageUrl)) {
                                String reason = TextUtils.isEmpty(result.errorMsg) ? "图片上传失败" : result.errorMsg;
                                return Flowable.error(new ApiException(ApiException.CODE_UNKNOWN, reason));
                            }
                            urls.add(result.imageUrl);
                        }
                        // Reached only when every photo has passed; the URLs follow the order of
                        // the results.
                        return apiService.postTrendDetailData(buildDynamic(text, urls));
                    }
                })
                .compose(RxSchedulers.<HttpResponse<Object>>applySchedulers())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this, true, true) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show("发布成功");
                        RxBus.getDefault().post(new ReleasedEvent());
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Upload refusals and post failures both end here, and clearing the flag
                        // lets the user try again.
                        sending = false;
                    }
                }));
    }

    private DynamicDto buildDynamic(String text, List<String> urls) {
        DynamicDto dto = new DynamicDto();
        dto.dynamicType = 1;
        dto.dynamicText = text;
        dto.imgUrl = new TrendDetailData.ImgUrlEntity();
        dto.imgUrl.imgUrls = urls;
        // The address is attached only when there is a city; a province alone is never sent.
        if (!TextUtils.isEmpty(city)) {
            dto.address = new TrendDetailData.AddressEntity();
            dto.address.province = province;
            dto.address.city = city;
        }
        TopicRecommendBean.ListBean topic = mEdtContent.getTopicBean();
        // The topic and the keyword are each sent only when set, and picking one clears the other.
        if (topic != null) {
            dto.topicId = topic.topicId;
        }
        TrendKeyWord keyWord = mEdtContent.getKeyWords();
        if (keyWord != null) {
            dto.keyWordId = keyWord.dynamicKeyWordId;
        }
        // Only the people still named in the text are mentioned.
        List<Integer> ait = new ArrayList<>();
        for (HomeListBean.HomeDataDtosBean user : aitUsers) {
            // Example: after two people are mentioned and one @name is deleted from the text, only
            // the other person's id is sent.
            if (text.contains("@" + user.nickName)) {
                try {
                    // customerId is a String; an id that does not parse as an int is left out.
                    ait.add(Integer.parseInt(user.customerId));
                } catch (NumberFormatException ignored) {
                    // not a customer id
                }
            }
        }
        dto.aitCustomerIds = ait;
        return dto;
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // The location client exists only if relocate got as far as starting it.
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
