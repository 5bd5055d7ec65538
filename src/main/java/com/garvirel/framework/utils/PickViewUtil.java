/*
 * Builds the address picker's three linked levels from AddressModel's province tree and caches
 * them for the life of the process. Each level nests one list deeper than the level above: the
 * cities of province i are at index i, and the districts of its city j are at [i][j]. Parallel
 * lists hold the ids in the same shape. getCurAddress walks the same tree by ids to build a
 * display name.
 */
package com.garvirel.framework.utils;

import android.text.TextUtils;

import com.garvirel.framework.app.model.AddressModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The three levels (province, city, district) of the address picker, read from the assets'
 * city list (AddressModel).
 */
public class PickViewUtil {

    public static final String OPTIONS1_ITEMS = "options1Items";
    public static final String OPTIONS2_ITEMS = "options2Items";
    public static final String OPTIONS3_ITEMS = "options3Items";
    public static final String OPTIONS1_ITEMS_IDS = "options1ItemsIds";
    public static final String OPTIONS2_ITEMS_IDS = "options2ItemsIds";
    public static final String OPTIONS3_ITEMS_IDS = "options3ItemsIds";

    /**
     * Filled once by getAddressNamesMap and never rebuilt, so later changes to the city list are
     * not seen.
     */
    private static Map<String, Object> addressNamesMap;

    /** The picker's lists of models and of their ids, level by level, under the keys above. */
    public static synchronized Map<String, Object> getAddressNamesMap() {
        // The check and the build both run under the class lock, so the tree is walked at most
        // once, even when two threads ask together.
        if (addressNamesMap != null) {
            return addressNamesMap;
        }
        List<AddressModel> provinces = AddressModel.getAddressModel();
        List<List<AddressModel>> cities = new ArrayList<>();
        List<List<List<AddressModel>>> areas = new ArrayList<>();
        List<String> provinceIds = new ArrayList<>();
        List<List<String>> cityIds = new ArrayList<>();
        List<List<List<String>>> areaIds = new ArrayList<>();
        for (AddressModel province : provinces) {
            provinceIds.add(province.getId());
            List<AddressModel> provinceCities = children(province);
            List<String> provinceCityIds = new ArrayList<>();
            List<List<AddressModel>> provinceAreas = new ArrayList<>();
            List<List<String>> provinceAreaIds = new ArrayList<>();
            for (AddressModel city : provinceCities) {
                provinceCityIds.add(city.getId());
                List<AddressModel> cityAreas = children(city);
                List<String> cityAreaIds = new ArrayList<>();
                for (AddressModel area : cityAreas) {
                    cityAreaIds.add(area.getId());
                }
                // A list is added for every city, even an empty one, so that indexes stay aligned
                // with the level above: a city with no districts still has an empty list at its
                // index.
                provinceAreas.add(cityAreas);
                provinceAreaIds.add(cityAreaIds);
            }
            cities.add(provinceCities);
            cityIds.add(provinceCityIds);
            areas.add(provinceAreas);
            areaIds.add(provinceAreaIds);
        }
        Map<String, Object> map = new HashMap<>();
        map.put(OPTIONS1_ITEMS, provinces);
        map.put(OPTIONS2_ITEMS, cities);
        map.put(OPTIONS3_ITEMS, areas);
        map.put(OPTIONS1_ITEMS_IDS, provinceIds);
        map.put(OPTIONS2_ITEMS_IDS, cityIds);
        map.put(OPTIONS3_ITEMS_IDS, areaIds);
        addressNamesMap = map;
        return map;
    }

    /** The names of the province, city and district ids, one after the other. */
    public static String getCurAddress(String provinceId, String cityId, String areaId) {
        StringBuilder address = new StringBuilder();
        // Each level is searched only inside the match found above it, so an unknown province id
        // skips the city and the district as well.
        AddressModel province = find(AddressModel.getAddressModel(), provinceId);
        AddressModel city = province == null ? null : find(children(province), cityId);
        AddressModel area = city == null ? null : find(children(city), areaId);
        for (AddressModel model : new AddressModel[]{province, city, area}) {
            if (model != null) {
                // Missing levels are left out and the names are joined with no separator: a found
                // province and city with an unknown district give just those two short names.
                address.append(model.getShortName());
            }
        }
        return address.toString();
    }

    private static List<AddressModel> children(AddressModel model) {
        return model.getChild() == null ? new ArrayList<AddressModel>() : model.getChild();
    }

    private static AddressModel find(List<AddressModel> models, String id) {
        for (AddressModel model : models) {
            if (TextUtils.equals(model.getId(), id)) {
                return model;
            }
        }
        return null;
    }
}
