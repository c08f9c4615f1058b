/*
 * Shows the top-level categories and, on a pick, opens either the word list or a further category
 * list for that entry of Const.listData. setLastPosition records the picked index and then either
 * shows a loaded interstitial ad or moves on at once. When the ad is dismissed, its listener calls
 * nextActivity, so navigation waits until the ad closes. The banner and interstitial are created
 * in onCreate and destroyed in onDestroy.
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
import com.velvarex.learnenglishsindhi.adapters.CategoryAdapter;
import com.velvarex.learnenglishsindhi.models.DataModel;
import com.velvarex.learnenglishsindhi.utils.Const;

import java.io.Serializable;

public class CategoryActivity extends AppCompatActivity {

    /**
     * Index into Const.listData of the last picked category. nextActivity reads it after an ad
     * closes, so it must be set before show is called.
     */
    private int lastPosition = 0;
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // add banner ad to the layout
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        adView.loadAd();

        getSupportActionBar().setTitle("Categories");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView rcvCategory = findViewById(R.id.rcvCategory);
        CategoryAdapter adapter = new CategoryAdapter(this);
        rcvCategory.setAdapter(adapter);

        // load Interstitial Ad
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // These ad callbacks run after show or load. Dismissal resumes the pending navigation.
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Starts loading the next ad before navigating, so one can be ready for the next
                // pick.
                interstitialAd.loadAd();
                nextActivity();
            }

        @Override
        public void onError(Ad ad, AdError error) {
            super.onError(ad, error);
           // On a load failure it retries loading. Picks made in the meantime skip the ad because
           // isAdLoaded is false.
           interstitialAd.loadAd();
        }
    });
        interstitialAd.loadAd();
}

    /**
     * Unlike the other list screens, there is no counter here. Every pick shows the ad whenever
     * one is loaded, and otherwise navigates at once.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        // FB Ad Code
        if(interstitialAd.isAdLoaded())
        {
            // show ad
            interstitialAd.show();
        }else{
            nextActivity();
        }
    }

    public void nextActivity()
    {
        // Const.listData is filled by MainActivity before its Start button opens this screen.
        DataModel data = Const.listData.get(lastPosition);
        // Items take precedence over sub-categories. An entry with both lists null or empty starts
        // nothing, so the tap has no visible effect.
        if (data.getListItems() != null && data.getListItems().size() > 0) {
            Intent nxtIntent = new Intent(CategoryActivity.this, DetailActivity.class);
            // The extra goes through the Serializable overload, so the list object and its
            // DataModel elements must be serializable.
            nxtIntent.putExtra("list", (Serializable) data.getListItems());
            nxtIntent.putExtra("label", data.getEnglish());
            startActivity(nxtIntent);

        } else if (data.getListCategories() != null && data.getListCategories().size() > 0) {
            Intent nxtIntent = new Intent(CategoryActivity.this, SubCategoryActivity.class);
            nxtIntent.putExtra("list", (Serializable) data.getListCategories());
            nxtIntent.putExtra("label", data.getEnglish());
            startActivity(nxtIntent);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before onCreate reached these assignments.
        if(adView != null)
            adView.destroy();
        if(interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }
}
