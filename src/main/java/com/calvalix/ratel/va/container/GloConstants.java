/*
 * Keeps a process-wide map of ads keyed by an integer slot. getAdBean returns null for a slot that
 * was never set or was set to null.
 */
package com.calvalix.ratel.va.container;

import java.util.HashMap;
import java.util.Map;

/***
 * 应用持有的广告，按编号存放
 */
public class GloConstants {

    private static final Map<Integer, AdBean> adBeans = new HashMap<>();

    public static AdBean getAdBean(int type) {
        return adBeans.get(type);
    }

    public static void setAdBean(int type, AdBean bean) {
        adBeans.put(type, bean);
    }
}
