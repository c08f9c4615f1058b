/*
 * Plain mutable bean for one tree node: up to three texts, an optional colour string and two child
 * lists. Holding children inside the node means a whole subtree is serialized along with its root
 * when it is put in an extra. MainActivity's getData fills it from JSON and leaves a field null
 * when its key is absent.
 */
package com.velvarex.learnenglishsindhi.models;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the phrase tree: a category, a subcategory or an item. It travels inside the "list"
 * extras, so it is Serializable.
 */
public class DataModel implements Serializable {
    private String id;
    private String english;
    private String urdu1;
    private String urdu2;
    private String colors;
    /**
     * Nodes one level down, which open a SubCategoryActivity; per MainActivityTest this can hold
     * null entries for JSON children that had no id.
     */
    private List<DataModel> listCategories;
    /**
     * Phrases shown by DetailActivity; a node whose items list is empty and whose categories are
     * null opens nothing when tapped.
     */
    private List<DataModel> listItems;

    public void setId(String id) {
        this.id = id;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getUrdu1() {
        return urdu1;
    }

    public void setUrdu1(String urdu1) {
        this.urdu1 = urdu1;
    }

    public String getUrdu2() {
        return urdu2;
    }

    public void setUrdu2(String urdu2) {
        this.urdu2 = urdu2;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public List<DataModel> getListCategories() {
        return listCategories;
    }

    public void setListCategories(List<DataModel> listCategories) {
        this.listCategories = listCategories;
    }

    public List<DataModel> getListItems() {
        return listItems;
    }

    public void setListItems(List<DataModel> listItems) {
        this.listItems = listItems;
    }
}
