/*
 * Drives CategoryActivity as reached from the launch screen. The first test checks its title and
 * row texts, that the first row (which has items) opens DetailActivity, that the second (which has
 * subcategories) opens SubCategoryActivity, and that Up finishes the screen. The second test
 * appends an empty node to the shared Const.listData and selects it by index, then taps the same
 * node in a SubCategoryActivity built straight from an intent.
 */
package com.velvarex.learnenglishsindhi.activities;

import static com.velvarex.learnenglishsindhi.activities.Screens.open;
import static com.velvarex.learnenglishsindhi.activities.Screens.row;
import static com.velvarex.learnenglishsindhi.activities.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvarex.learnenglishsindhi.R;
import com.velvarex.learnenglishsindhi.models.DataModel;
import com.velvarex.learnenglishsindhi.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void listsCategoriesAndOpensItemsOrSubcategoriesAfterEachAd() {
        CategoryActivity activity = Screens.categories();
        assertEquals("Categories", activity.getSupportActionBar().getTitle());
        // texts joins a row's TextViews with "|", so the English and the second text are compared
        // as a single value.
        assertEquals("Greetings|سلام دعا", texts(row(activity, R.id.rcvCategory, 0)));
        assertEquals("Words|لفظ", texts(row(activity, R.id.rcvCategory, 1)));

        // performClick alone queues the next activity; open reads it with no looper idle in
        // between.
        row(activity, R.id.rcvCategory, 0).performClick();
        DetailActivity greetings = open(activity, DetailActivity.class).get();
        assertEquals("Greetings", greetings.getSupportActionBar().getTitle());
        row(activity, R.id.rcvCategory, 1).performClick();
        assertEquals("Words", open(activity, SubCategoryActivity.class).get().getSupportActionBar().getTitle());

        // Up returns true and finishes this screen instead of opening another one.
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsWithNeitherItemsNorSubcategoriesOpenNothing() {
        DataModel empty = new DataModel();
        // Items are an empty list and categories stay null, so the node offers nothing to open.
        empty.setListItems(new ArrayList<DataModel>());
        CategoryActivity categories = Screens.categories();
        // Appended after the screen is built, so the test reaches the node by index through
        // setLastPosition rather than through a row.
        Const.listData.add(empty);
        // size() - 1 is the new node's index: 2 when the loaded tree has two root categories.
        categories.setLastPosition(Const.listData.size() - 1);
        assertNull(shadowOf(categories).getNextStartedActivity());

        List<DataModel> list = Collections.singletonList(empty);
        // Collections.singletonList's class is serializable, so the cast holds and the list can
        // travel as the "list" extra.
        Intent intent = new Intent().putExtra("list", (Serializable) list).putExtra("label", "Empty");
        SubCategoryActivity subCategories = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        // Tapping the only row must start nothing here either.
        row(subCategories, R.id.rcvSubCategory, 0).performClick();
        assertNull(shadowOf(subCategories).getNextStartedActivity());
    }
}
