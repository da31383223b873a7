/*
 * Builds the header view for the main recommendation list and opens the search screen when its
 * search row is tapped. The constructor inflates the layout and binds the annotated views at once,
 * so getHeaderView returns the inflated view as soon as the holder exists.
 */
package com.melvovia.douxia.ui.main.holder;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.main.activity.SearchPrintActivity;

public class RecListHeaderHolder {

    private View headerView;

    @BindView(R.id.layout_search)
    public RelativeLayout mLayoutSearch;
    private SkinActivity activity;

    public RecListHeaderHolder(SkinActivity activity) {
        this.activity = activity;
        inflateHeader();
    }

    private void inflateHeader() {
        headerView = View.inflate(activity, R.layout.layout_header_main_rec_adapter, null);
        // Binding against headerView rather than an activity is what fills mLayoutSearch and wires
        // onViewClicked to the search row.
        ButterKnife.bind(this, headerView);
    }

    public View getHeaderView() {
        return headerView;
    }

    @OnClick(R.id.layout_search)
    public void onViewClicked() {
        activity.startActivity(new Intent(activity, SearchPrintActivity.class));
    }
}
