/*
 * Follows the second category into SubCategoryActivity and checks its title and first row. It then
 * taps five times, alternating between two rows, and checks that every tap opens the right screen.
 * Finally Up must finish the screen.
 */
package com.velvarex.learnenglishsindhi.activities;

import static com.velvarex.learnenglishsindhi.activities.Screens.open;
import static com.velvarex.learnenglishsindhi.activities.Screens.row;
import static com.velvarex.learnenglishsindhi.activities.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvarex.learnenglishsindhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryActivityTest {

    @Test
    public void opensDeeperLevelsAndItemsOnEveryTapTheFourthAfterItsAd() {
        CategoryActivity categories = Screens.categories();
        row(categories, R.id.rcvCategory, 1).performClick();
        SubCategoryActivity words = open(categories, SubCategoryActivity.class).get();
        assertEquals("Words", words.getSupportActionBar().getTitle());
        assertEquals("Numbers|انگ", texts(row(words, R.id.rcvSubCategory, 0)));

        for (int tap = 1; tap <= 5; tap++) {
            // tap % 2 picks rows 1, 0, 1, 0, 1: odd taps open the Time list and even taps open the
            // Numbers items, and since open takes each queued start, every tap must start exactly
            // one screen.
            row(words, R.id.rcvSubCategory, tap % 2).performClick();
            if (tap % 2 == 0) {
                assertEquals("Numbers", open(words, DetailActivity.class).get().getSupportActionBar().getTitle());
            } else {
                SubCategoryActivity time = open(words, SubCategoryActivity.class).get();
                assertEquals("Time", time.getSupportActionBar().getTitle());
                assertEquals("Days|ڏينهن", texts(row(time, R.id.rcvSubCategory, 0)));
            }
        }
        assertTrue(words.onSupportNavigateUp());
        assertTrue(words.isFinishing());
    }
}
