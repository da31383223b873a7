/*
 * Holds one home tab's query: the tab type, sex, place, fee and age ranges, and the last page
 * loaded. It turns that query into paged list requests whose results go to the attached
 * HomeListView. The setters only store values, and nothing is fetched until refresh or loadMore,
 * which both read the same fields; filters therefore take effect on the next call. refresh starts
 * again at page 1, while loadMore asks for the following page and advances only on success. toTop
 * sends a pin request for the tab, and the static listRequest picks the endpoint for each tab.
 */
package com.melvovia.douxia.ui.main.fragment;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.presenter.contract.home.HomeListView;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Loads one home list tab page by page: "recommend", "newPeople", "activity", "chat" or "follow"
 * (set with setType), with the place, sex, price and age chosen in the filter dialog. The follow
 * tab also gets a few recommended users for its suggestion card.
 */
public class HomePresenter extends RxPresenter<HomeListView> {

    /**
     * Sent as the page size in every branch of listRequest.
     */
    public static final int PAGE_SIZE = 20;

    private final ApiService2 apiService;

    /**
     * Defaults until set: the recommend tab, sex "0", location type 2, fees 0 and 0, ages 18 to
     * 60, and page 1.
     */
    private String type = "recommend";
    private String sex = "0";
    private int locationType = 2;
    private String province = "";
    private String city = "";
    private int startFee;
    private int endFee;
    private int startAge = 18;
    private int endAge = 60;
    /**
     * Last page delivered to the view, and the base from which loadMore computes the next page.
     */
    private int page = 1;

    private String source;
    private String hint;
    private String keyword;
    /**
     * Plain flags for the view to read back. The presenter's own requests never check them.
     */
    private boolean userVisible = true;
    private boolean showAlert = true;

    @Inject
    public HomePresenter(ApiService2 apiService) {
        this.apiService = apiService;
    }

    /**
     * Takes effect on the next refresh or loadMore. It also chooses the area code that toTop
     * sends.
     */
    public void setType(String type) {
        this.type = type;
    }

    /** The sex the list asks for: "-1" all, "0" girls, "1" boys. */
    public void setFilterId(String filterId) {
        this.sex = filterId;
    }

    /** The filter dialog's choice: sex, video fee range, age range and place. */
    public void setFilter(String sex, int startFee, int endFee, int startAge, int endAge, String city, String province) {
        // Overwrites any sex set by setFilterId, since both write the same field; whichever call
        // comes last wins.
        this.sex = sex;
        this.startFee = startFee;
        this.endFee = endFee;
        this.startAge = startAge;
        this.endAge = endAge;
        // Null place names become empty strings. For example, setFilter("1", 0, 100, 20, 30, null,
        // "X") requests city "" and province "X".
        this.city = city == null ? "" : city;
        this.province = province == null ? "" : province;
    }

    /** 1: by the chosen city or province; 2: nationwide. */
    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public void setShowAlert(boolean showAlert) {
        this.showAlert = showAlert;
    }

    public boolean isShowAlert() {
        return showAlert;
    }

    /** Loads page 1 again; the follow tab first loads its suggestions. */
    public void refresh() {
        // Because page is reset before the request, a loadMore started before this refresh returns
        // asks for page 2.
        page = 1;
        // The suggestions load runs alongside the list request, and neither one waits for the
        // other.
        if ("follow".equals(type)) {
            loadSuggestions();
        }
        addSubscribe(listRequest(apiService, type, locationType, sex, province, city, page, startFee, endFee, startAge, endAge)
                .compose(RxSchedulers.<HttpResponse<HomeListBean>>ioMain())
                .compose(RxSchedulers.<HomeListBean>handleResult())
                .subscribeWith(new ApiSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean bean) {
                        // The view may have detached while the request was running, so every
                        // callback checks it first.
                        if (mView != null) {
                            mView.showRefreshList(bean);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The inherited error handling runs first, and then the view gets the
                        // display message.
                        super.onError(e);
                        if (mView != null) {
                            mView.onLoadFailed(e.getDisplayMessage());
                        }
                    }
                }));
    }

    public void retry() {
        refresh();
    }

    /** Loads the next page; a failed page is passed on as null and the page number stays. */
    public void loadMore() {
        // Example: with page 3 shown, this requests page 4, but page becomes 4 only inside onNext.
        // Until a page arrives, every call asks for page 4.
        final int next = page + 1;
        addSubscribe(listRequest(apiService, type, locationType, sex, province, city, next, startFee, endFee, startAge, endAge)
                .compose(RxSchedulers.<HttpResponse<HomeListBean>>ioMain())
                .compose(RxSchedulers.<HomeListBean>handleResult())
                .subscribeWith(new ApiSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean bean) {
                        page = next;
                        if (mView != null) {
                            mView.showMoreList(bean);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.showMoreList(null);
                        }
                    }
                }));
    }

    private void loadSuggestions() {
        // No error callback is overridden here, so a failed suggestions load never reaches the
        // view.
        addSubscribe(apiService.getRecList(1, 3, 1)
                .compose(RxSchedulers.<HomeListBean>ioMain())
                .subscribeWith(new ApiSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean bean) {
                        // An answer without homeDataDtos leaves the suggestion card as it was.
                        if (mView != null && bean != null && bean.homeDataDtos != null) {
                            mView.showRandomList(bean);
                        }
                    }
                }));
    }

    /** Puts the signed-in user at the top of this tab's list. */
    public void toTop() {
        // Sends the static signed-in id and the area code of the current tab; for example,
        // "activity" sends 3.
        addSubscribe(apiService.setTop(MsApplication.customerId, topAreaType(type))
                .compose(RxSchedulers.<HttpResponse<Object>>ioMain())
                .subscribeWith(new ApiSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        if (mView != null) {
                            // The server's message is shown as a toast, and then the whole
                            // response goes to the view.
                            mView.showToast(response.getMessage());
                            mView.showResponse(response);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.showError(e.getDisplayMessage());
                        }
                    }
                }));
    }

    public void stickToTop() {
        toTop();
    }

    /** The area codes the tabs compare with actionTopAreaType: 2 recommend, 3 active, 4 new. */
    private static int topAreaType(String type) {
        // chat, follow and any other type all fall through to 1.
        switch (type) {
            case "recommend":
                return 2;
            case "activity":
                return 3;
            case "newPeople":
                return 4;
            default:
                return 1;
        }
    }

    /**
     * The home list request of one tab type; an unknown type asks for the recommend list.
     * MainListPresenter builds its lists with this too.
     */
    public static Flowable<HttpResponse<HomeListBean>> listRequest(ApiService api, String type, int cityQueryType, String sex,
                                                                   String province, String city, int page, int startFee,
                                                                   int endFee, int startAge, int endAge) {
        // Read at call time, so each request carries whoever is signed in at that moment.
        String customerId = MsApplication.customerId;
        // A switch on a null string would throw, so null is turned into "" and ends up in the
        // default recommend branch.
        switch (type == null ? "" : type) {
            case "newPeople":
                // Every branch passes the same arguments in the same order, with 0 and "" fixed in
                // the second and third places. Only the endpoint differs.
                return api.getHomeListNew(cityQueryType, 0, "", sex, province, city, customerId, page, startFee, endFee, startAge, endAge, PAGE_SIZE);
            case "activity":
                return api.getHomeListActive(cityQueryType, 0, "", sex, province, city, customerId, page, startFee, endFee, startAge, endAge, PAGE_SIZE);
            case "chat":
                return api.getHomeListChat(cityQueryType, 0, "", sex, province, city, customerId, page, startFee, endFee, startAge, endAge, PAGE_SIZE);
            case "follow":
                return api.getHomeListFollow(cityQueryType, 0, "", sex, province, city, customerId, page, startFee, endFee, startAge, endAge, PAGE_SIZE);
            default:
                return api.getHomeListRecommond(cityQueryType, 0, "", sex, province, city, customerId, page, startFee, endFee, startAge, endAge, PAGE_SIZE);
        }
    }
}
