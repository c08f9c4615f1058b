/*
 * Tests the launch screen. Loading runs as a background task behind a spinner dialog, and Start
 * does nothing until that work ends. The parsed tree is then checked in Const.listData. Other
 * checks cover the view intents opened by the rate, more-apps and privacy controls, and how
 * getData maps JSON keys onto DataModel, nulls included.
 */
package com.velvarex.learnenglishsindhi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.velvarex.learnenglishsindhi.R;
import com.velvarex.learnenglishsindhi.models.DataModel;
import com.velvarex.learnenglishsindhi.utils.Const;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loadsTheTreeBehindTheSpinnerAndStartsOnlyAfterwards() {
        List<Runnable> background = new ArrayList<>();
        // Background tasks are collected rather than run, so the screen can be checked while
        // loading is still pending.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Resets the shared static list so entries left by other tests cannot change the size
        // check below.
        Const.listData = new ArrayList<>();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        activity.findViewById(R.id.btnStart).performClick();
        // While loading is pending, Start queues no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Runs each task and then idles the main looper so its result reaches the screen; any task
        // queued meanwhile is drained too, and the loop ends when none remain.
        while (!background.isEmpty()) {
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(spinner.isShowing());
        // Two root categories: the first with five items, and a second whose second subcategory,
        // Time, nests a further level.
        assertEquals(2, Const.listData.size());
        DataModel greetings = Const.listData.get(0);
        assertEquals("سلام دعا", greetings.getUrdu1());
        assertEquals(5, greetings.getListItems().size());
        assertEquals("Tawhan kein aahyo?", greetings.getListItems().get(0).getUrdu2());
        // Path: root 1, its categories[1] (Time), that node's categories[0], then items[1].
        DataModel time = Const.listData.get(1).getListCategories().get(1);
        assertEquals("Time", time.getEnglish());
        assertEquals("سومر", time.getListCategories().get(0).getListItems().get(1).getUrdu1());

        // Once loading is done, the same click starts CategoryActivity.
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(CategoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateMoreAppsAndPrivacyOpenTheirPages() {
        MainActivity activity = Screens.loaded();
        int[] views = {R.id.btnRate, R.id.btnMore, R.id.txtPrivacy};
        String[] pages = {"https://play.google.com/store/apps/details?id=com.velvarex.learnenglishsindhi",
                "https://play.google.com/store/apps/developer?id=Example+Developer",
                "https://privacy-policy.example/privacy-policy.html?m=1"};
        // Views and pages are paired by index; each click must queue an ACTION_VIEW intent
        // carrying exactly that page.
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }

    @Test
    public void getDataNestsLeavesMissingKeysUnsetAndNeedsAnId() throws Exception {
        MainActivity activity = Screens.loaded();
        // The first child has no id, so its slot in listCategories is null rather than dropped;
        // the second child has items but no categories.
        DataModel model = activity.getData(new JSONObject("{\"id\":\"1\",\"english\":\"Home\",\"category\":"
                + "[{\"english\":\"no id\"},{\"id\":\"2\",\"items\":[{\"id\":\"3\",\"urdu2\":\"Ghar\"}]}]}"));
        assertEquals("Home", model.getEnglish());
        // Missing keys stay null rather than becoming empty strings or empty lists.
        assertNull(model.getUrdu1());
        assertNull(model.getListItems());
        assertEquals(2, model.getListCategories().size());
        assertNull(model.getListCategories().get(0));
        assertEquals("Ghar", model.getListCategories().get(1).getListItems().get(0).getUrdu2());
        // A root object without an id gives null, not a partly filled model.
        assertNull(activity.getData(new JSONObject("{\"english\":\"Home\"}")));
    }
}
