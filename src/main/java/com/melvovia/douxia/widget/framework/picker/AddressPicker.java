package com.melvovia.douxia.widget.framework.picker;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melvovia.douxia.widget.framework.entity.City;
import com.melvovia.douxia.widget.framework.entity.County;
import com.melvovia.douxia.widget.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city (/ county) picker over a loaded address list.
 */
public class AddressPicker extends LinkagePicker<Province, City, County> {

    public interface OnAddressPickListener {
        /**
         * county is null when the county column is hidden.
         */
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;

    public AddressPicker(Context context, final List<Province> provinces, final boolean hideCounty) {
        super(context, new Provider<Province, City, County>() {
            @Override
            public boolean isOnlyTwo() {
                return hideCounty;
            }

            @NonNull
            @Override
            public List<Province> initFirstData() {
                return provinces;
            }

            @NonNull
            @Override
            public List<City> linkageSecondData(int firstIndex) {
                return provinces.get(firstIndex).getCities();
            }

            @NonNull
            @Override
            public List<County> linkageThirdData(int firstIndex, int secondIndex) {
                List<City> cities = provinces.get(firstIndex).getCities();
                return secondIndex < cities.size() ? cities.get(secondIndex).getCounties() : new ArrayList<County>();
            }
        });
        this.provinces = provinces;
    }

    public void setOnAddressPickListener(final OnAddressPickListener listener) {
        setOnPickListener(new OnPickListener<Province, City, County>() {
            @Override
            public void onPicked(Province first, City second, County third) {
                if (listener != null) {
                    listener.onAddressPicked(first, second, third);
                }
            }
        });
    }

    /**
     * Selects by names; a name that is not found (or null) selects the first entry of its column.
     */
    public void setSelectedItem(String province, String city, String county) {
        int p = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (sameArea(provinces.get(i).getAreaName(), province)) {
                p = i;
                break;
            }
        }
        int c = 0;
        int k = 0;
        if (p < provinces.size()) {
            List<City> cities = provinces.get(p).getCities();
            for (int i = 0; i < cities.size(); i++) {
                if (sameArea(cities.get(i).getAreaName(), city)) {
                    c = i;
                    break;
                }
            }
            if (c < cities.size()) {
                List<County> counties = cities.get(c).getCounties();
                for (int i = 0; i < counties.size(); i++) {
                    if (sameArea(counties.get(i).getAreaName(), county)) {
                        k = i;
                        break;
                    }
                }
            }
        }
        setSelectedIndex(p, c, k);
    }

    /**
     * "广东" matches "广东省", "深圳" matches "深圳市".
     */
    private static boolean sameArea(String areaName, String wanted) {
        if (areaName == null || wanted == null || wanted.length() == 0) {
            return false;
        }
        return areaName.equals(wanted) || areaName.startsWith(wanted) || wanted.startsWith(areaName);
    }
}
