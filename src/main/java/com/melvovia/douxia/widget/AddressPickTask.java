/*
 * The execute() parameters fill the preselection in doInBackground, which reads the asset as UTF-8
 * text, parses it with fastjson and reshapes it with buildList. onPostExecute then runs on the
 * main thread and either reports failure or builds the AddressPicker with the list, the
 * preselection and the callback. The setters must be called before execute(), because the
 * background step and the result step read them once the task runs. Any read or parse error in the
 * background ends as a null list and therefore as onAddressInitFailed.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.melvovia.douxia.widget.framework.entity.City;
import com.melvovia.douxia.widget.framework.entity.Province;
import com.melvovia.douxia.widget.framework.picker.AddressPicker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the address list from assets/city.json in the background, then shows a province / city
 * (/ county) picker. Every province's cities start with "全省" (the whole province) unless
 * setHiddenAllProvince(true). execute(province, city[, county]) preselects by name.
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    /** Name of the entry that stands for a whole province. */
    public static final String ALL_PROVINCE = "全省";
    public static final String ASSET_NAME = "city.json";

    /**
     * Adds a failure hook to the picker's pick listener, so that one object serves both outcomes.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }

    private final Context context;
    private Callback callback;
    private boolean hideCounty;
    private boolean hiddenAllProvince;
    /**
     * Names here are compared by equals against each province's area name.
     */
    private final List<String> hiddenProvinces = new ArrayList<>();
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressPickTask(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows only the province and city columns.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Leaves out the "全省" entry of each province.
     */
    public void setHiddenAllProvince(boolean hiddenAllProvince) {
        this.hiddenAllProvince = hiddenAllProvince;
    }

    /**
     * Leaves a province (by name) out of the list; may be called several times.
     */
    public void setHideProvince(String provinceName) {
        hiddenProvinces.add(provinceName);
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Names not passed keep their defaults, and each extra argument fills the next level.
        if (params != null) {
            if (params.length > 0) {
                selectedProvince = params[0];
            }
            if (params.length > 1) {
                selectedCity = params[1];
            }
            if (params.length > 2) {
                selectedCounty = params[2];
            }
        }
        try {
            return buildList(readAsset());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> result) {
        // An empty list counts as a failure too, for example when every province was hidden.
        if (result == null || result.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        // Runs on the main thread after the background work. The callback set before execute()
        // becomes the pick listener.
        AddressPicker picker = new AddressPicker(context, result, hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    private String readAsset() throws Exception {
        InputStream in = context.getAssets().open(ASSET_NAME);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads in 8 KB chunks until the end of the stream, so the whole asset is held in
            // memory before decoding.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding happens only after all the bytes are in, so a multi-byte character split
            // across two chunks stays intact.
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }

    /**
     * Parses the list, drops the hidden provinces and adds the "全省" entries.
     */
    List<Province> buildList(String json) {
        // fastjson maps each element to a Province, and a null result is passed on as a failure.
        List<Province> provinces = JSON.parseArray(json, Province.class);
        if (provinces == null) {
            return null;
        }
        // Iterator.remove drops hidden provinces while the list is being walked.
        Iterator<Province> it = provinces.iterator();
        while (it.hasNext()) {
            Province province = it.next();
            if (hiddenProvinces.contains(province.getAreaName())) {
                it.remove();
                continue;
            }
            // Each city receives its province's id. A province whose city list is null throws
            // here, and the whole load fails.
            for (City city : province.getCities()) {
                city.setProvinceId(province.getAreaId());
            }
            if (!hiddenAllProvince) {
                // Built from the province's area id and ALL_PROVINCE, then inserted at index 0 so
                // it is the first city. Because it is added after the loop above, its province id
                // is set explicitly here.
                City all = new City(province.getAreaId(), ALL_PROVINCE);
                all.setProvinceId(province.getAreaId());
                province.getCities().add(0, all);
            }
        }
        return provinces;
    }
}
