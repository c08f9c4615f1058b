/*
 * Shows one level of sub-categories passed in by intent and, on a pick, opens the word list or
 * another instance of itself for the next level down. setLastPosition stores the picked index and
 * moves on at once for the first three picks. After that it shows an interstitial on a pick once
 * one is loaded, and the ad's dismissal callback calls nextActivity, which reads the stored index.
 * Each level is a separate activity on the back stack, and the up button finishes only the current
 * one.
 */
package com.velvarex.learnenglishsindhi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.velvarex.learnenglishsindhi.R;
import com.velvarex.learnenglishsindhi.adapters.SubCategoryAdapter;
import com.velvarex.learnenglishsindhi.models.DataModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubCategoryActivity extends AppCompatActivity {
    private List<DataModel> listCategory = new ArrayList<>();
    /**
     * Index into listCategory that nextActivity reads, including after an ad closes.
     */
    private int lastPosition = 0;
    private InterstitialAd interstitialAd;
    /**
     * Counts picks since the last ad. Each instance keeps its own count, so every new level starts
     * again at 0.
     */
    private int adShowCount = 0;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String label = getIntent().getStringExtra("label");
        getSupportActionBar().setTitle(label);

        // add banner ad to the layout
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        adView.loadAd();

        // The unchecked cast relies on the Serializable list put by CategoryActivity or a parent
        // SubCategoryActivity; that list is only sent when it is non-empty.
        listCategory = (List<DataModel>) getIntent().getSerializableExtra("list");

        RecyclerView rcvSubCategory = findViewById(R.id.rcvSubCategory);
        SubCategoryAdapter adapter = new SubCategoryAdapter(this, listCategory);
        rcvSubCategory.setAdapter(adapter);
        // load Interstitial Ad
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Loads the next ad before navigating, so one may be ready after three more picks.
                interstitialAd.loadAd();
                nextActivity();
            }
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                // Retries after a failed load; picks made meanwhile navigate without an ad.
                interstitialAd.loadAd();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Worked sequence: picks 1 to 3 raise the count to 3 and navigate. Pick 4 shows a loaded ad,
     * resets the count to 0 and leaves navigation to the dismissal callback; with no ad loaded, it
     * navigates and keeps the count at 3.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        // FB Ad Code
        if(adShowCount < 3)
        {
            adShowCount++;
            nextActivity();
        }else {
            if (interstitialAd.isAdLoaded()) {
                // show ad
                adShowCount = 0;
                interstitialAd.show();
            } else {
                nextActivity();
            }
        }
    }

    public void nextActivity()
    {
        // lastPosition is a row index set through setLastPosition.
        DataModel data = listCategory.get(lastPosition);
        if (data.getListItems() != null && data.getListItems().size() > 0) {
            Intent nxtIntent = new Intent(SubCategoryActivity.this, DetailActivity.class);
            nxtIntent.putExtra("list", (Serializable) data.getListItems());
            nxtIntent.putExtra("label", data.getEnglish());
            startActivity(nxtIntent);

        } else if (data.getListCategories() != null && data.getListCategories().size() > 0) {
            // Nested categories open a new instance of this activity, so each level of JSON
            // nesting adds one activity to the back stack. An entry with both lists null or empty
            // opens nothing.
            Intent nxtIntent = new Intent(SubCategoryActivity.this, SubCategoryActivity.class);
            nxtIntent.putExtra("list", (Serializable) data.getListCategories());
            nxtIntent.putExtra("label", data.getEnglish());
            startActivity(nxtIntent);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes only this level, which returns to the parent list.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Each instance frees its own banner and interstitial.
        if(adView != null)
            adView.destroy();
        if(interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }
}
