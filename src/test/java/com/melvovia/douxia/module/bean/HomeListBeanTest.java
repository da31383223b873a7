package com.melvovia.douxia.module.bean;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.rx.RxUtil;

import org.junit.Test;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stand-in's JSON for the home list, mapped through Retrofit into HomeListBean as MainListBaseAdapter reads it. */
public class HomeListBeanTest extends AppTest {

    private static HomeListBean load() {
        // Holds the value onNext delivers; it stays null until the reply arrives, which waitUntil
        // polls for.
        final AtomicReference<HomeListBean> got = new AtomicReference<>();
        ApiService api = MsApplication.getAppComponent().getHttpHelper();
        api.getHomeListRecommond(0, 0, "", "", "", "", "10001", 1, 0, 0, 18, 60, 20)
                .compose(RxUtil.<HomeListBean>handleResult()).compose(RxSchedulers.<HomeListBean>ioMain())
                .subscribe(new ApiSubscriber<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean bean) {
                        got.set(bean);
                    }
                });
        waitUntil(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void homeListJsonMapsToTheFieldsTheAdapterReads() {
        HomeListBean page = load();
        assertEquals(4, page.homeDataDtos.size());
        assertEquals(1, page.lastPageType);
        HomeListBean.HomeDataDtosBean first = page.homeDataDtos.get(0);
        assertEquals(0, first.getItemType());
        assertEquals("10002", first.customerId);
        assertEquals("晴天", first.nickName);
        assertEquals(2, first.sex);
        assertEquals("1", first.vipStatus);
        assertEquals(2, first.vipGrade);
        assertEquals("1", first.onLine);
        assertEquals("0.92", first.answerRate);
        // The birthday is a string that the age helper converts; only a lower bound is checked
        // because the exact age depends on the date of the run.
        assertTrue(StringUtils.getAge(first.birthday) >= 18);
        assertFalse(first.follow);
        assertEquals("唱歌", first.labelCustomerResDto.labelName);
        assertEquals(1, first.labelCustomerResDto.labelStatus);
        assertEquals(2, first.skillInfoItem.list.size());
        assertEquals("陪玩", first.skillInfoItem.list.get(0).skillName);
        // The record keeps the query the ApiService actually sent, so the page value on the wire
        // is checked, not just the mapped reply.
        assertEquals("1", server.last("homePage/v5/getHome/recommend").param("page"));
    }

    @Test
    public void bannerRowKeepsItsItemTypeAndBanners() {
        answer("homePage/v5/getHome/recommend", "{\"homeDataDtos\":[{\"itemType\":1,\"banner\":["
                + "{\"imgUrl\":\"http://127.0.0.1/b.png\",\"redirectType\":2,\"redirectUrl\":\"http://127.0.0.1/p\"}]}],\"lastPageType\":2}");
        HomeListBean page = load();
        // The file is deleted right after the load and before the assertions, so a failing
        // assertion cannot leave the banner answer behind for other tests.
        new File(server.dataDir(), StubServer.fileName("homePage/v5/getHome/recommend")).delete();
        assertEquals(2, page.lastPageType);
        HomeListBean.HomeDataDtosBean row = page.homeDataDtos.get(0);
        // The itemType of 1 survives mapping, unlike the 0 of the ordinary user row in the test
        // above.
        assertEquals(1, row.getItemType());
        assertEquals(2, row.banner.get(0).redirectType);
        assertEquals("http://127.0.0.1/p", row.banner.get(0).redirectUrl);
    }
}
