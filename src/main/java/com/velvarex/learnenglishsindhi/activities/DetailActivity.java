/*
 * Lists the words of one category and speaks a word aloud through TextToSpeech when it is tapped.
 * onCreate reads the list and title from the intent, starts a check for speech data whose result
 * in onActivityResult creates the engine, and wires taps to setLastPosition. setLastPosition
 * stores the tapped index; from the fourth tap on, once an interstitial is loaded, it shows the ad
 * instead of speaking. The ad's dismissal callback then calls playSpeech, which reads
 * lastPosition. The engine is stopped in onStop and shut down with the ads in onDestroy.
 */
package com.velvarex.learnenglishsindhi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.velvarex.learnenglishsindhi.R;
import com.velvarex.learnenglishsindhi.adapters.ItemAdapter;
import com.velvarex.learnenglishsindhi.models.DataModel;
import com.velvarex.learnenglishsindhi.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailActivity extends AppCompatActivity {
    RecyclerView rcvItems;
    private List<DataModel> listItems = new ArrayList<>();
    private int lastPosition = 0;
    private TextToSpeech mTts;
    /**
     * Rebuilt from empty on each playSpeech call.
     */
    String speechText = "";
    /**
     * Counts taps spoken without an ad since the last ad was shown; in effect it never goes above
     * 3.
     */
    private int adShowCount = 0;
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // add banner ad to the layout
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        adView.loadAd();

        String label = getIntent().getStringExtra("label");
        getSupportActionBar().setTitle(label);
        // Unchecked cast of the list put by CategoryActivity or SubCategoryActivity. Those screens
        // only send a list holding at least one item.
        listItems = (List<DataModel>) getIntent().getSerializableExtra("list");

        Toast.makeText(this, "Click on item to listen Pronunciation", Toast.LENGTH_LONG).show();
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The result arrives in onActivityResult with MY_DATA_CHECK_CODE. Until then mTts stays
        // null and taps speak nothing.
        startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
        rcvItems = findViewById(R.id.rcvItems);
        ItemAdapter adapter = new ItemAdapter(this, listItems);
        rcvItems.setAdapter(adapter);
        // Tap positions come from this touch listener, not the adapter, and are used as indexes
        // into listItems.
        rcvItems.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        setLastPosition(position);
                    }
                })
        );
        // load Interstitial Ad
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Reloads before speaking so a later tap can find a ready ad.
                interstitialAd.loadAd();
                // Speaks the word whose tap led to the ad, since lastPosition was stored before
                // show.
                playSpeech();
            }
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                // Retries after a failed load. Taps in between fall back to speaking directly.
                interstitialAd.loadAd();
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Request code that ties the speech-data check to its result. Results with any other code are
     * ignored.
     */
    public static final int MY_DATA_CHECK_CODE = 0;
    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_DATA_CHECK_CODE) {
            // The engine is created only when the check passed. After that, playSpeech relies only
            // on mTts being non-null.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // success, create the TTS instance
                mTts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                    }
                });
            } else {
                // missing data, install it
                Intent installIntent = new Intent();
                installIntent.setAction(
                        TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                // Opens the speech-data installer. mTts stays null, so this screen plays no speech
                // until it is created again.
                startActivity(installIntent);
            }
        }
    }

    /**
     * Worked sequence: taps 1 to 3 raise the count to 3 and speak. Tap 4 shows a loaded ad and
     * resets the count to 0, or, with no ad loaded, speaks and leaves the count at 3, so each
     * later tap checks again.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        // FB Ad Code
        if(adShowCount < 3)
        {
            adShowCount++;
            playSpeech();
        }else {
            if (interstitialAd.isAdLoaded()) {
                // show ad
                adShowCount = 0;
                interstitialAd.show();
            } else {
                playSpeech();
            }
        }
    }

    public void playSpeech()
    {
        speechText = "";
        // lastPosition must be a valid index into listItems; it is set from the tapped row.
        DataModel data = listItems.get(lastPosition);
        // english, urdu1 and urdu2 are joined in that order with no separator, skipping nulls; for
        // example, fields A, null and B give AB.
        if(data.getEnglish() != null)
            speechText += data.getEnglish();
        if(data.getUrdu1() != null)
            speechText += data.getUrdu1();
        if(data.getUrdu2() != null)
            speechText += data.getUrdu2();
        try{
            // Speaking is skipped while mTts is null, that is, before or without a passed data
            // check, and for an entry whose three fields are all null.
            if(mTts!=null && speechText != null && !TextUtils.isEmpty(speechText)) {
                // The whole text is spoken with US English settings. QUEUE_FLUSH drops any phrase
                // still playing, so rapid taps do not queue up.
                mTts.setLanguage(Locale.US);
                mTts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);
            }
        }catch (Exception e)
        {
            // A failure to speak is only logged, so a tap can pass silently.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Speech is stopped whenever the screen leaves view; the engine is shut down at destroy.
        if(mTts != null) {
            mTts.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the engine; it runs before super.onDestroy, together with the ad
        // cleanup.
        if(mTts != null)
            mTts.shutdown();
        if(adView != null)
            adView.destroy();
        if(interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }
}
