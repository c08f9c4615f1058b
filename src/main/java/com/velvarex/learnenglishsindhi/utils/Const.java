/*
 * Keeps the root category list that every screen shares, plus a check that treats null and empty
 * text alike.
 */
package com.velvarex.learnenglishsindhi.utils;

import com.velvarex.learnenglishsindhi.models.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state: the category tree that MainActivity loads and the category screen lists.
 */
public class Const {
    /**
     * Static and mutable, so tests replace it or append to it directly, and it persists from one
     * screen to the next.
     */
    public static List<DataModel> listData = new ArrayList<>();

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
