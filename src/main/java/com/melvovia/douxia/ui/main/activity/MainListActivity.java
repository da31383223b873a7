/*
 * Shows a two-column, paged list of service providers for one skill, whose id and name arrive as
 * intent extras, and lets the user narrow it by sort order, gender and skill-specific conditions.
 * Every request goes through one shared SkillListPostBean: requestServices either rebuilds it with
 * defaults or keeps the current filters, resets paging to page 1 and replaces the list, while
 * onLoadMoreRequested reuses it to append the next page. The sort and gender popups and the filter
 * drawer only edit fields of that bean and then call requestServices again, and currentPage tracks
 * which page the next load-more asks for. initData must run first so the bean and the popup lists
 * exist before any click handler reads them.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ContentsBean;
import com.melvovia.douxia.module.bean.ServiceListBean;
import com.melvovia.douxia.module.bean.SkillConditionBean;
import com.melvovia.douxia.module.bean.SkillListPostBean;
import com.melvovia.douxia.module.bean.SortPopBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.ServiceListAdapter;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.flowlayout.FlowLayout;
import com.melvovia.douxia.widget.flowlayout.TagAdapter;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.melvovia.douxia.widget.pop.ServiceFilterPopup;

import io.reactivex.disposables.Disposable;

import razerdp.basepopup.BasePopupWindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainListActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TAG = "MainListActivity";

    /**
     * Display labels paired by index with SORT_VALUES; the loop in initRecycler walks the names
     * and reads the value at the same index, so both arrays must stay the same length.
     */
    public static final String[] SORT_NAMES = {"智能排序", "最新玩主"};
    public static final int[] SORT_VALUES = {1, 2};

    /**
     * Paired by index with GENDER_VALUES; the first value, -1, is the same sexType requestServices
     * uses by default, so picking it sends the same gender value as the unfiltered request.
     */
    public static final String[] GENDER_NAMES = {"不限性别", "只看男生", "只看女生"};
    public static final int[] GENDER_VALUES = {-1, 1, 0};


    @BindView(R.id.layout_sw)
    SwipeRefreshLayout mLayoutSw;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.main_list_recycler)
    RecyclerView mMainListRecycler;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_smart_sort)
    TextView mTvSmartSort;
    @BindView(R.id.iv_arrow_smart_sort)
    ImageView mIvArrowSmartSort;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.iv_arrow_gender)
    ImageView mIvArrowGender;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.iv_arrow_filter)
    ImageView mIvArrowFilter;
    @BindView(R.id.layout_smart_sort)
    LinearLayout mLayoutSmartSort;
    @BindView(R.id.layout_gender)
    LinearLayout mLayoutGender;
    @BindView(R.id.layout_filter)
    LinearLayout mLayoutFilter;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    @BindView(R.id.drawer_layout_filter)
    FrameLayout mFilterLayout;
    @BindView(R.id.tv_back)
    TextView mTvBack;

    private View mEmptyView;

    private ServiceListAdapter mServiceAdapter;

    /**
     * Number of the next page to request; requestServices sets it to 1 and it is advanced after
     * each page that reports more data.
     */
    private int currentPage;

    /**
     * Request shared by every list load; the filter handlers change its fields in place, so it
     * must be non-null before any of them run.
     */
    private SkillListPostBean mPostBean;

    private String skillId;

    /**
     * Last entry found selected in sortPopList by updateSelectedPops; null until the user picks a
     * sort.
     */
    private SortPopBean selectedSortPop;

    private SortPopBean selectedGenderPop;

    /**
     * These flags turn true on the first pick and are never set back to false, so the arrow icons
     * stay blue afterwards.
     */
    private boolean sortSelected;

    private boolean genderSelected;

    /**
     * Conditions last received from the server; kept so the drawer rows are rebuilt only when the
     * number of conditions changes.
     */
    private SkillConditionBean skillConditionBean;

    /**
     * Backing list handed to the adapter at creation; later loads swap data through setNewData and
     * addData.
     */
    private List<ServiceListBean.ServicersBean> servicers = new ArrayList<>();

    private List<SortPopBean> sortPopList = new ArrayList<>();

    private List<SortPopBean> genderPopList = new ArrayList<>();

    private String skillName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    protected void initData() {
        // readIntent must come before requestServices, which parses skillId into the request.
        readIntent();
        initRefresh();
        initRecycler();
        requestServices(false);
    }

    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mMainListRecycler.setLayoutManager(layoutManager);

        // Inflated against the recycler's parent for layout params but not attached; the adapter
        // shows it only when a load returns no servicers.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_list_empty, (ViewGroup) mMainListRecycler.getParent(), false);
        mEmptyView.setOnClickListener(this::onEmptyViewClicked);

        mServiceAdapter = new ServiceListAdapter(servicers);
        mMainListRecycler.setAdapter(mServiceAdapter);
        mServiceAdapter.setOnItemClickListener(this);

        // Builds the popup items once; sortPopList and genderPopList are later replaced by the
        // lists the popups hand back.
        for (int i = 0; i < SORT_NAMES.length; i++) {
            SortPopBean popBean = new SortPopBean(SORT_VALUES[i], SORT_NAMES[i]);
            sortPopList.add(popBean);
        }

        for (int i = 0; i < GENDER_NAMES.length; i++) {
            SortPopBean popBean = new SortPopBean(GENDER_VALUES[i], GENDER_NAMES[i]);
            genderPopList.add(popBean);
        }
        // The filter drawer cannot be opened by swiping; in this class it opens only from
        // loadFilterConditions and closes from the ensure button.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Retries with filter false, so the request is rebuilt with the default sort, sex type and no
     * conditions.
     */
    private void onEmptyViewClicked(View view) {
        requestServices(false);
    }

    /**
     * skillId must be a numeric string because requestServices passes it to Integer.parseInt;
     * MoreSkillActivity supplies both extras.
     */
    private void readIntent() {
        Intent intent = getIntent();
        skillId = intent.getStringExtra("skillId");
        skillName = intent.getStringExtra("skillName");
        LogUtils2.debug(TAG, "type = " + skillId + ",title = " + skillName);
        mTvTitle.setText(skillName);
    }

    /**
     * With filter false, or before any request exists, the bean is rebuilt with 18 items per page,
     * sexType -1 and sortType 1; with filter true the current sort, gender and conditions are
     * kept. Either way paging restarts at page 1 and the refresh spinner runs until a response or
     * error arrives.
     */
    private void requestServices(boolean filter) {
        currentPage = 1;
        if (!filter || mPostBean == null) {
            mPostBean = new SkillListPostBean();
            mPostBean.pageSize = 18;
            mPostBean.skillId = Integer.parseInt(skillId);
            mPostBean.sexType = -1;
            mPostBean.sortType = 1;
        }
        mPostBean.pageNum = currentPage;
        mLayoutSw.setRefreshing(true);

        // A result replaces the whole list through showServices; an error shows the server's
        // message and only stops the spinner, leaving the old list on screen.
        Disposable disposable = mDataManager.getServiceList(mPostBean)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showServices((ServiceListBean) o);
                        mLayoutSw.setRefreshing(false);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ToastUtils.showToast(ex.getDisplayMessage());
                        mLayoutSw.setRefreshing(false);
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * A non-empty page replaces the adapter data; a lastPageType of 2 is treated as more pages to
     * come, so currentPage moves on and load-more is enabled. For example, a first page of 18 with
     * lastPageType 2 leaves currentPage at 2, and the next scroll to the end asks for page 2. A
     * null or empty list clears the data and shows the empty view.
     */
    private void showServices(ServiceListBean serviceListBean) {
        if (serviceListBean.servicers != null && serviceListBean.servicers.size() > 0) {
            mServiceAdapter.setNewData(serviceListBean.servicers);
            if (serviceListBean.lastPageType == 2) {
                currentPage++;
                mServiceAdapter.setEnableLoadMore(true);
                mServiceAdapter.setOnLoadMoreListener(this, mMainListRecycler);
            }
        } else {
            mServiceAdapter.setNewData(new ArrayList<>());
            mServiceAdapter.setEmptyView(mEmptyView);
        }
    }

    private void initRefresh() {
        if (mLayoutSw == null) {
            Process.killProcess(Process.myPid());
            return;
        }
        mLayoutSw.setOnRefreshListener(this);
        mLayoutSw.setColorSchemeColors(getResources().getColor(R.color.main_red));
    }

    @OnClick(2131297102)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_back)
    public void onBackViewClicked() {
        finish();
    }

    /**
     * Pull to refresh keeps the active filters and reloads from page 1.
     */
    @Override
    public void onRefresh() {
        requestServices(true);

    }

    /**
     * position indexes the adapter's current data, which includes pages appended by load-more; the
     * tapped servicer's customerId opens its profile.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ServiceListBean.ServicersBean> beans = mServiceAdapter.getData();
        ServiceListBean.ServicersBean servicersBean = beans.get(position);
        CustomerInfoActivity.start(mContext, servicersBean.customerId, false);
    }

    /**
     * Reuses the shared request and changes only pageNum, so the filters from the last
     * requestServices still apply.
     */
    @Override
    public void onLoadMoreRequested() {
        mPostBean.pageNum = currentPage;
        Disposable disposable = mDataManager.getServiceList(mPostBean)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ServiceListBean serviceListBean = (ServiceListBean) o;
                        // Servicers already shown are dropped using the beans' equals, so a page
                        // that overlaps the previous one adds no duplicates; a null list adds
                        // nothing.
                        List<ServiceListBean.ServicersBean> oldData = mServiceAdapter.getData();
                        List<ServiceListBean.ServicersBean> mData = new ArrayList<>();
                        for (ServiceListBean.ServicersBean s : serviceListBean.servicers != null ? serviceListBean.servicers : new ArrayList<ServiceListBean.ServicersBean>()) {
                            if (!oldData.contains(s)) {
                                mData.add(s);
                            }
                        }
                        mServiceAdapter.addData(mData);

                        // lastPageType 2 keeps load-more open and advances the page; any other
                        // value marks the list as ended.
                        if (serviceListBean.lastPageType == 2) {
                            mServiceAdapter.loadMoreComplete();
                            currentPage++;
                        } else {
                            mServiceAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ToastUtils.showToast(ex.getDisplayMessage());
                        // currentPage is not advanced on failure, so a retry asks for the same
                        // page again.
                        mServiceAdapter.loadMoreFail();
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Each header tab opens its own chooser; the filter tab first loads conditions from the
     * server.
     */
    @OnClick({R.id.layout_smart_sort, R.id.layout_gender, R.id.layout_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_smart_sort:
                showSortPopup(view);
                break;
            case R.id.layout_gender:
                showGenderPopup(view);
                break;
            case R.id.layout_filter:
                loadFilterConditions();
                break;
        }
    }

    /**
     * Fetches the skill's conditions on every tap of the filter tab and opens the drawer once they
     * arrive.
     */
    private void loadFilterConditions() {
        Disposable subscribeWith = mDataManager.getSkillConditions(skillId)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber(mContext) {
                    @Override
                    public void onNext(Object o) {
                        SkillConditionBean skillConditionBean = (SkillConditionBean) o;
                        // Rows are rebuilt only when the new list is non-null and its size differs
                        // from the cached one, so tag choices survive reopening the drawer when
                        // the count is unchanged; the drawer opens in every successful response
                        // either way.
                        if (skillConditionBean.skillConditions != null && (MainListActivity.this.skillConditionBean == null ||
                                skillConditionBean.skillConditions.size() != MainListActivity.this.skillConditionBean.skillConditions.size())) {
                            MainListActivity.this.skillConditionBean = skillConditionBean;
                            if (MainListActivity.this.skillConditionBean != null &&
                                    MainListActivity.this.skillConditionBean.skillConditions != null &&
                                    MainListActivity.this.skillConditionBean.skillConditions.size() > 0) {
                                // Old rows are removed first so each condition appears only once.
                                mLayoutContent.removeAllViews();
                                for (int i= 0;i<MainListActivity.this.skillConditionBean.skillConditions.size();i++) {
                                    addConditionView(i);
                                }
                            }
                        }
                        mDrawerLayout.openDrawer(mFilterLayout);
                    }
                });
        addSubscribe(subscribeWith);
    }

    /**
     * The popup edits isSelect flags on genderPopList and hands the list back to onGenderSelected;
     * the arrow points up while it is open and down on dismiss, blue once a gender has been
     * chosen.
     */
    private void showGenderPopup(View view) {
        ServiceFilterPopup popup = new ServiceFilterPopup(mContext, genderPopList);
        popup.setItemClickListener(this::onGenderSelected);
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvArrowGender.setImageResource(genderSelected ? R.drawable.ic_filter_down_blue : R.drawable.ic_filter_down);
            }
        });
        popup.showPopupWindow(view);
        mIvArrowGender.setImageResource(genderSelected ? R.drawable.ic_filter_up_blue : R.drawable.ic_filter_up);
    }

    /**
     * Adopts the list from the popup, finds its selected entry, shows that name in red and
     * re-requests with the other filters kept. The returned list must contain an entry with
     * isSelect set, because selectedGenderPop is read right after the scan.
     */
    private void onGenderSelected(List<SortPopBean> sortPopBeans) {
        genderPopList = sortPopBeans;
        updateSelectedPops();
        mTvGender.setText(selectedGenderPop.name);
        mTvGender.setTextColor(mContext.getResources().getColor(R.color.main_red));
        mPostBean.sexType = selectedGenderPop.type;
        requestServices(true);
    }

    /**
     * Same flow as the gender popup, acting on sortPopList, mTvSmartSort and sortType.
     */
    private void showSortPopup(View view) {
        ServiceFilterPopup popup = new ServiceFilterPopup(mContext, sortPopList);
        popup.setItemClickListener(this::onSortSelected);
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvArrowSmartSort.setImageResource(sortSelected ? R.drawable.ic_filter_down_blue : R.drawable.ic_filter_down);
            }
        });
        popup.showPopupWindow(view);
        mIvArrowSmartSort.setImageResource(sortSelected ? R.drawable.ic_filter_up_blue : R.drawable.ic_filter_up);
    }

    private void onSortSelected(List<SortPopBean> sortPopBeans) {
        sortPopList = sortPopBeans;
        updateSelectedPops();
        mTvSmartSort.setText(selectedSortPop.name);
        mTvSmartSort.setTextColor(mContext.getResources().getColor(R.color.main_red));
        mPostBean.sortType = selectedSortPop.type;
        requestServices(true);
    }

    /**
     * Adds one drawer row per condition; conditions without contents are skipped, so row positions
     * in mLayoutContent need not match indexes in skillConditions, which is why the ensure handler
     * matches rows by label.
     */
    private void addConditionView(int index) {
        SkillConditionBean.SkillConditionsBean conditionsBean = skillConditionBean.skillConditions.get(index);
        if (conditionsBean.contents.size() == 0) {
            return;
        }
        View view = View.inflate(mContext, R.layout.item_layout_filter, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TagFlowLayout layout = view.findViewById(R.id.layout_tag);
        tvName.setText(conditionsBean.label);
        // Type 3 lets every tag be selected at once, any other type allows one; for example, a
        // type 3 condition with four contents gets a maximum of 4.
        if (conditionsBean.type == 3) {
            layout.setMaxSelectCount(conditionsBean.contents.size());
        } else {
            layout.setMaxSelectCount(1);
        }
        TagAdapter<ContentsBean> adapter = new TagAdapter<ContentsBean>(conditionsBean.contents) {
            @Override
            public View getView(FlowLayout parent, int position, ContentsBean contentsBean) {
                TextView view = (TextView) View.inflate(mContext, R.layout.layout_filter_flow, null);
                view.setText(contentsBean.title);
                return view;
            }
        };
        // Starts with nothing selected; positions in the selection set index
        // conditionsBean.contents.
        adapter.setSelectedList(new HashSet<>());
        layout.setAdapter(adapter);
        layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils2.debug(TAG, conditionsBean.label + "选中:" + selectPosSet);
            }
        });
        mLayoutContent.addView(view);
    }

    /**
     * Scans both lists and keeps the last entry with isSelect set; the flags are only ever raised
     * here.
     */
    private void updateSelectedPops() {
        for (SortPopBean sortPopBean : sortPopList) {
            if (sortPopBean.isSelect) {
                sortSelected = true;
                selectedSortPop = sortPopBean;
            }
        }

        for (SortPopBean sortPopBean : genderPopList) {
            if (sortPopBean.isSelect) {
                genderSelected = true;
                selectedGenderPop = sortPopBean;
            }
        }
    }

    /**
     * Clears tag choices and the condition part of the request but sends nothing; the list reloads
     * only when ensure is tapped. Each child is cast to LinearLayout, so the row layout's root
     * must be one.
     */
    @OnClick(R.id.tv_reset)
    public void onMTvResetClicked() {
        int childCount = mLayoutContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout = (LinearLayout) mLayoutContent.getChildAt(i);
            TagFlowLayout layout = linearLayout.findViewById(R.id.layout_tag);
            layout.removeSelect();
        }
        //清除筛选数据请求的选项条件
        mPostBean.skillConditions = new SkillListPostBean.SkillConditionsBean();
    }

    @OnClick(R.id.tv_ensure)
    public void onMTvEnsureClicked() {
        // mPostBean is created by the first request in initData; this branch only covers the case
        // where no request exists yet.
        if (mPostBean == null) {
            requestServices(false);
            return;
        }
        mPostBean.pageNum = 1;//点击确定之后，将页码重新设置为1
        int childCount = mLayoutContent.getChildCount();
        // Conditions are rebuilt from scratch from the rows' current selections, so deselected
        // tags drop out of the request.
        mPostBean.skillConditions = new SkillListPostBean.SkillConditionsBean();
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout = (LinearLayout) mLayoutContent.getChildAt(i);
            TextView tvName = linearLayout.findViewById(R.id.tv_name);
            String label = tvName.getText().toString();
            // Rows are matched by label text because skipped empty conditions shift row positions.
            SkillConditionBean.SkillConditionsBean conditionsBean = findConditionByLabel(label);
            if (conditionsBean != null) {
                TagFlowLayout layout = linearLayout.findViewById(R.id.layout_tag);
                Set<Integer> selectedSet = layout.getSelectedList();
                applyConditionSelection(conditionsBean, selectedSet);
            }
        }
        mDrawerLayout.closeDrawer(mFilterLayout);
        // Keeps sort, gender and the new conditions and restarts at page 1.
        requestServices(true);
        mTvFilter.setTextColor(mContext.getResources().getColor(R.color.main_red));
        mIvArrowFilter.setImageResource(R.drawable.ic_filter_down_blue);
    }

    /**
     * Returns the last condition whose label equals the given one, or null if none does;
     * skillConditionBean must already be loaded, which holds whenever drawer rows exist.
     */
    public SkillConditionBean.SkillConditionsBean findConditionByLabel(String label) {
        SkillConditionBean.SkillConditionsBean conditionsBean = null;
        for (SkillConditionBean.SkillConditionsBean condition : skillConditionBean.skillConditions) {
            if (condition.label.equals(label)) {
                conditionsBean = condition;
            }
        }
        return conditionsBean;
    }

    /**
     * Maps each selected position to a request field by the condition's key. regional, level and
     * position hold one value, so a later selection overwrites an earlier one; features collects
     * every selected value, e.g. selections 0 and 2 add contents[0].value and contents[2].value;
     * priceRange takes the chosen content's down and up limits. Keys not listed are ignored.
     */
    private void applyConditionSelection(SkillConditionBean.SkillConditionsBean conditionsBean, Set<Integer> selectedIndex) {
        for (Integer index : selectedIndex) {
            ContentsBean contentsBean = conditionsBean.contents.get(index);
            LogUtils2.debug(TAG, contentsBean.title + "===" + contentsBean.value);
            switch (conditionsBean.key) {
                case "regional":
                    mPostBean.skillConditions.regional = contentsBean.value;
                    break;
                case "level":
                    mPostBean.skillConditions.level = contentsBean.value;
                    break;
                case "position":
                    mPostBean.skillConditions.position = contentsBean.value;
                    break;
                case "features":
                    mPostBean.skillConditions.features.add(contentsBean.value);
                    break;
                case "priceRange":
                    SkillListPostBean.SkillConditionsBean.PriceRangeBean priceRangeBean = new SkillListPostBean.SkillConditionsBean.PriceRangeBean();
                    priceRangeBean.priceDownLimit = contentsBean.downLimit;
                    priceRangeBean.priceUpLimit = contentsBean.upLimit;
                    mPostBean.skillConditions.priceRange = priceRangeBean;
                    break;
            }
        }
    }
}
