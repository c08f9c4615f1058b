/*
 * Navigation helpers shared by the activity tests. loaded makes background tasks run inline so
 * that MainActivity's data is ready as soon as setup returns, and categories then presses Start.
 * open builds whatever activity the previous one queued, asserting its class and its banner along
 * the way. row and texts read list rows for the assertions.
 */
package com.velvarex.learnenglishsindhi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.velvarex.learnenglishsindhi.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helpers: walks the app from its launch screen as a person would. */
class Screens {

    /** The launch screen with its data loaded, its background work run in line. */
    static MainActivity loaded() {
        // Runnable::run executes each task on the calling thread the moment it is submitted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static CategoryActivity categories() {
        MainActivity main = loaded();
        main.findViewById(R.id.btnStart).performClick();
        return open(main, CategoryActivity.class).get();
    }

    /** Opens the activity that from started last, checking its type and its banner. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Taking the intent removes it from the queue, so each started screen can be opened only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Reuses the started intent unchanged, so its extras, such as "list" and "label", reach
        // the new screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        assertTrue(((ViewGroup) controller.get().findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        return controller;
    }

    static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // Only rows bound to a view holder can be read; findViewHolderForAdapterPosition gives
        // null for a row that is not laid out.
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's texts, joined by "|". */
    static String texts(View view) {
        // Every leaf is expected to be a TextView; any other leaf would throw on the ViewGroup
        // cast below.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            // Separators go only between children, so two texts give "a|b", and nested groups are
            // flattened the same way.
            joined.append(i > 0 ? "|" : "").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return joined.toString();
    }
}
