/*
 * Checks DetailActivity as opened from the first category. It covers the text-to-speech check
 * handshake, what each tapped row speaks, how the engine is stopped and shut down through
 * lifecycle steps, and how each row places and colours its texts. greetings reaches the screen
 * through Screens, answerCheck plays the engine's side of the voice-data check, and tap sends a
 * real touch through the list so that its item-touch listener runs.
 */
package com.velvarex.learnenglishsindhi.activities;

import static com.velvarex.learnenglishsindhi.activities.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvarex.learnenglishsindhi.AppRunner;
import com.velvarex.learnenglishsindhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private ActivityController<DetailActivity> greetings() {
        CategoryActivity categories = Screens.categories();
        row(categories, R.id.rcvCategory, 0).performClick();
        return Screens.open(categories, DetailActivity.class);
    }

    /** Answers the voice data check as an engine would, and returns the check's intent. */
    private Intent answerCheck(DetailActivity activity, int result) {
        // Reading the request through getNextStartedActivityForResult shows that the check was
        // started for a result; receiveResult then delivers the given result code back to the
        // activity.
        Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        shadowOf(activity).receiveResult(check, result, new Intent());
        return check;
    }

    private void tap(DetailActivity activity, int position) {
        View row = row(activity, R.id.rcvItems, position);
        // Touches 5 px inside the row's top-left corner, in list coordinates, so the tap goes
        // through the list's touch listener rather than through performClick.
        AppRunner.touch(activity.findViewById(R.id.rcvItems), row.getLeft() + 5, row.getTop() + 5);
    }

    @Test
    public void speaksTappedItemsOnceTheCheckPassesTheFourthAfterItsAd() {
        ActivityController<DetailActivity> controller = greetings();
        DetailActivity activity = controller.get();
        // The hint toast is shown on opening, before the check has been answered.
        assertEquals("Click on item to listen Pronunciation", ShadowToast.getTextOfLatestToast());
        answerCheck(activity, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

        // Row 2 is skipped, so the four taps produce exactly four spoken entries in tap order.
        for (int position : new int[] {0, 1, 3, 4}) {
            tap(activity, position);
        }
        // Each spoken string is the row's English, first and second texts joined with no
        // separator, with missing or blank parts adding nothing: row 3 speaks only its second
        // text.
        assertEquals(Arrays.asList("How are you?توهان ڪيئن آهيو؟Tawhan kein aahyo?",
                "Thank youتوهان جي مهرباني", "ڀليڪار", "خدا حافظ"), tts.getSpokenTextList());
        // The language is Locale.US even for rows written in another script.
        assertEquals(Locale.US, tts.getCurrentLanguage());

        // Pause and stop must stop speech; after restart the same engine speaks again, and destroy
        // must shut it down.
        controller.pause().stop();
        assertTrue(tts.isStopped());
        controller.restart().start().resume();
        tap(activity, 1);
        assertEquals("Thank youتوهان جي مهرباني", tts.getLastSpokenText());
        controller.pause().stop().destroy();
        assertTrue(tts.isShutdown());
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForTheVoiceDataInstallWhenTheCheckFails() {
        DetailActivity activity = greetings().get();
        // A failed check starts ACTION_INSTALL_TTS_DATA and creates no engine.
        answerCheck(activity, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // With no engine, a tap must still complete without throwing.
        tap(activity, 0);
    }

    private static String shown(View row, int id) {
        TextView view = row.findViewById(id);
        // Hidden views read as "-", so a hidden text can be told apart from a visible blank one.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void rowsPlaceTheTextsPresentAndColourTheirBackgrounds() {
        DetailActivity activity = greetings().get();
        // Which texts are visible varies by row: row 3 hides its English while row 4 shows a blank
        // English, so visibility does not follow the text alone.
        String[] expected = {"How are you?|توهان ڪيئن آهيو؟|Tawhan kein aahyo?", "Thank you||توهان جي مهرباني",
                "Polite words|-|-", "-|-|ڀليڪار", "|خدا حافظ|-"};
        // Rows 0 and 2 share one background colour, and rows 1, 3 and 4 share another.
        int[] backgrounds = {0x60fdd835, 0x50ffffff, 0x60fdd835, 0x50ffffff, 0x50ffffff};
        for (int i = 0; i < expected.length; i++) {
            View row = row(activity, R.id.rcvItems, i);
            assertEquals(expected[i], shown(row, R.id.txtEnglish) + "|" + shown(row, R.id.txtUrdu1) + "|" + shown(row, R.id.txtUrdu2));
            assertEquals(backgrounds[i], ((ColorDrawable) row.getBackground()).getColor());
        }
        // Row 0's second text wraps its content while row 1's fills the parent, so the width is
        // set for each row as it is bound.
        int urdu2Width = row(activity, R.id.rcvItems, 0).findViewById(R.id.txtUrdu2).getLayoutParams().width;
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, urdu2Width);
        urdu2Width = row(activity, R.id.rcvItems, 1).findViewById(R.id.txtUrdu2).getLayoutParams().width;
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, urdu2Width);
    }
}
