/*
 * Lets one presenter serve tabs that name their callbacks differently. Each default forwards to
 * another name, and the forwarding stops at whichever name a tab overrides. The failure path is a
 * chain rather than a loop, so it always ends at showError.
 */
package com.melvovia.douxia.presenter.contract.home;

import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.presenter.base.BaseView;

/**
 * What HomePresenter tells a home list tab. The tabs spell each callback their own way
 * (RecFragment onRefreshLoaded, ActiveFragment showRefreshList, ChatFragment onDataLoaded,
 * FollowFragment onRefreshData...), so every spelling is here: the presenter calls the show*
 * form, and each default passes the call on to the next spelling until it reaches the one the
 * tab overrides. A tab must override one spelling of each ring.
 */
public interface HomeListView extends BaseView {

    /** The first page after a refresh. */
    default void showRefreshList(HomeListBean bean) {
        // Example: a tab that overrides only onDataLoaded gets showRefreshList, then
        // onRefreshLoaded, then its own onDataLoaded. With none of the four overridden, the calls
        // go round until the stack overflows.
        onRefreshLoaded(bean);
    }

    default void onRefreshLoaded(HomeListBean bean) {
        onDataLoaded(bean);
    }

    default void onDataLoaded(HomeListBean bean) {
        onRefreshData(bean);
    }

    default void onRefreshData(HomeListBean bean) {
        showRefreshList(bean);
    }

    /** A further page; null when it failed. */
    default void showMoreList(HomeListBean bean) {
        // Same pattern: a tab that overrides appendData gets showMoreList, onMoreLoaded,
        // onMoreDataLoaded and then its own appendData.
        onMoreLoaded(bean);
    }

    default void onMoreLoaded(HomeListBean bean) {
        onMoreDataLoaded(bean);
    }

    default void onMoreDataLoaded(HomeListBean bean) {
        appendData(bean);
    }

    default void appendData(HomeListBean bean) {
        showMoreList(bean);
    }

    /** The recommended users that go with a list (the follow tab's suggestions). */
    default void showRandomList(HomeListBean bean) {
        onExtraLoaded(bean);
    }

    default void onExtraLoaded(HomeListBean bean) {
        onListUpdated(bean);
    }

    default void onListUpdated(HomeListBean bean) {
        cacheRecommend(bean);
    }

    /**
     * Closes the loop back at showRandomList, the form the presenter calls.
     */
    default void cacheRecommend(HomeListBean bean) {
        showRandomList(bean);
    }

    /** The answer to an action (stick to top, follow). */
    default void showResponse(HttpResponse<Object> response) {
        onResponse(response);
    }

    default void onResponse(HttpResponse<Object> response) {
        onFollowResult(response);
    }

    default void onFollowResult(HttpResponse<Object> response) {
        // This ring has three names instead of four; overriding any one of them ends the loop.
        showResponse(response);
    }

    /**
     * A failed request. This ring ends in BaseView.showError, which every screen has, because a
     * class's showError wins over an interface default.
     */
    default void onLoadFailed(String message) {
        // A tab may take over failures by overriding onLoadFailed or onError; otherwise the
        // message lands in showError.
        onError(message);
    }

    default void onError(String message) {
        showError(message);
    }
}
