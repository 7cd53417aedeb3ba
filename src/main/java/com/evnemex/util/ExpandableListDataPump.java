/*
 * Builds the fixed group-to-entries data for a two-level list of food safety reference pages, and
 * returns a new map on each call.
 */
package com.evnemex.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPump {

    public static LinkedHashMap<String, List<String>> getData() {
        // LinkedHashMap keeps insertion order, so groups appear in the order they are put below. A
        // repeated title would replace the earlier group.
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        List<String> Laws = new ArrayList<String>();
        Laws.add("台灣食品安全事件列表(Wiki)");
        Laws.add("2014劣質油品事件(Wiki)");
        Laws.add("2013年臺灣食用油油品事件(Wiki)");

        List<String> FDAs = new ArrayList<String>();
        FDAs.add("食安法(Wiki)");

        List<String> Devs = new ArrayList<String>();
        Devs.add("食品藥物管理署(Wiki)");

        expandableListDetail.put("▼食安事件", Laws);
        expandableListDetail.put("▼食安法規 ", FDAs);
        expandableListDetail.put("▼食安機構", Devs);

        return expandableListDetail;
    }

}
