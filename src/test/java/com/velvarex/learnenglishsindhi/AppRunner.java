/*
 * Drives the real app under Robolectric. open builds each activity from an intent and answers its
 * voice-data check, show prints and snapshots the current screen, and run replays the taps and
 * follows whichever activity each tap started. The field activity is the screen every step acts
 * on, and only open replaces it; screens numbers the snapshots from 1. After each tap the main
 * looper is idled, so handlers settle before spoken text and started intents are read.
 */
package com.velvarex.learnenglishsindhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's host: starts the launcher activity as Android would, waits for loading, prints each
 * screen's visible texts and saves it as target/screens/N.png, then plays the taps given in
 * -Dtaps (view ids such as btnStart, or row numbers of the list on screen).
 * Not a test: run it with mvn -q test -Dtest=AppRunner -Dtaps=btnStart,1,0,2
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private Activity activity;
    private int screens = 0;

    @Test
    public void run() throws Exception {
        // Asks the package manager for the manifest's launcher intent, so the first screen comes
        // from the manifest rather than from a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        Dialog spinner = ShadowDialog.getLatestDialog();
        // Polls at most 500 times, 10 ms apart (about 5 s), idling the looper each time so loading
        // can finish and hide the dialog; if it never hides, the run carries on anyway.
        for (int i = 0; i < 500 && spinner != null && spinner.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show();
        // With no taps property the split gives a single empty entry, which is skipped, so the run
        // only shows the start screen; "btnStart,,1" likewise skips its middle entry.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            System.out.println("> tap " + tap);
            // All-digit taps index the visible children of the first RecyclerView found, not
            // adapter positions, so "0" is the topmost row on screen.
            if (tap.matches("\\d+")) {
                RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
                View row = list.getChildAt(Integer.parseInt(tap));
                // Taps the row's centre in list coordinates through touch, so the list's
                // item-touch listeners see it the way they would see a person's tap.
                touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
            } else {
                // Any other tap is a resource id name in the app's package; getIdentifier gives 0
                // for an unknown name.
                activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Only the most recently created engine is read, and its last text is cleared so the
            // same phrase is not printed again after the next tap.
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null && shadowOf(tts).getLastSpokenText() != null) {
                System.out.println("spoken: " + shadowOf(tts).getLastSpokenText());
                shadowOf(tts).clearLastSpokenText();
            }
            // Takes only the next queued start: one naming a component is opened and shown, while
            // implicit intents such as view links are just printed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                System.out.println("(nothing opened)");
            } else if (next.getComponent() != null) {
                open(next);
                show();
            } else {
                System.out.println("intent: " + next.getAction() + " " + next.getData());
            }
        }
    }

    private void open(Intent intent) throws Exception {
        // The named class must be on the classpath and extend Activity, or forName or asSubclass
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, so the views are
        // laid out before show reads their size.
        activity = Robolectric.buildActivity(type, intent).setup().get();
        // Replies CHECK_VOICE_DATA_PASS to an ACTION_CHECK_TTS_DATA request so screens that speak
        // create their engine; any other intent taken from the queue here is not put back.
        Intent check = shadowOf(activity).getNextStartedActivity();
        if (check != null && TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(check.getAction())) {
            System.out.println("(TTS data check answered: voice data present)");
            shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        }
    }

    private void show() throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The pre-increment numbers files 1, 2, 3 in the order screens are shown, and mkdirs
        // creates target/screens on first use.
        File file = new File("target/screens/" + (++screens) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    private void print(View view) {
        // isShown also checks every ancestor, so whole hidden subtrees are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each RecyclerView child is prefixed with its child index, the number that a
                // numeric tap uses.
                if (view instanceof RecyclerView) System.out.println(" [" + i + "]");
                print(group.getChildAt(i));
            }
        }
    }

    private static <T> T find(View view, Class<T> type) {
        // Searches depth-first and returns the first match in child order, or null when nothing
        // matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void touch(View view, float x, float y) {
        // a person's taps are seconds apart, so two of them never make a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and point, so the detector sees a zero-length tap with
        // no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
