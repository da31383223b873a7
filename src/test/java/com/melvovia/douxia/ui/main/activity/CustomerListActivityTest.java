/*
 * Checks the users list for a logged-in user of sex 2. The first search must ask for sex 1, and
 * choosing the view-all option in the filter dialog must search again with -1.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import androidx.recyclerview.widget.RecyclerView;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import org.junit.Test;

/** The users list from the home page: the users the server finds, and its sex filter. */
public class CustomerListActivityTest extends ProfileScreens {

    @Test
    public void listsUsersAndFiltersBySex() {
        // Own sex 2 makes the default search ask for sex 1.
        CustomerInfoBean me = new CustomerInfoBean();
        me.sex = "2";
        MsApplication.setUserInfo(me);
        CustomerListActivity a = start(CustomerListActivity.class);
        RecyclerView list = a.findViewById(R.id.search_list_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals("1", server.last("customer/searchFriendsBySelect").param("sex"));

        // Clearing the server's record lets the wait below see only the new search.
        server.clear();
        a.findViewById(R.id.tv_right).performClick();
        settle();
        clickInDialog("查看全部");
        waitUntil(() -> server.last("customer/searchFriendsBySelect") != null);
        assertEquals("-1", server.last("customer/searchFriendsBySelect").param("sex"));
    }
}
