/*
 * Shows the home screen and loads the whole lesson tree from a raw JSON resource into
 * Const.listData before Start can open the category list. Two AsyncTasks run in sequence:
 * ReadJsonFile reads the resource text off the main thread, and its onPostExecute starts
 * ReadJsonData, which parses the top-level data array through the recursive getData. A
 * non-cancellable progress HUD shown in onCreate is dismissed by whichever task ends the chain.
 * dataLoadComplete gates the Start button, while the other buttons open external store or web
 * pages.
 */
package com.velvarex.learnenglishsindhi.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velvarex.learnenglishsindhi.R;
import com.velvarex.learnenglishsindhi.models.DataModel;
import com.velvarex.learnenglishsindhi.utils.Const;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    KProgressHUD progressHUD;
    /**
     * Set only in ReadJsonData.onPostExecute, on the main thread. It stays false when the resource
     * text is empty, which leaves Start inert.
     */
    boolean dataLoadComplete = false;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        progressHUD = new KProgressHUD(this);
        progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHUD.setLabel("Loading Data");
        // The user cannot dismiss it, so the screen stays covered until a load task dismisses it.
        progressHUD.setCancellable(false);
        progressHUD.setAnimationSpeed(2);
        progressHUD.setDimAmount(0.6f);
        progressHUD.show();

        // add banner ad to the layout
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        adView.loadAd();

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before loading ends are ignored, not queued.
                if(dataLoadComplete) {
                    Intent catIntent = new Intent(MainActivity.this, CategoryActivity.class);
                    startActivity(catIntent);
                }
            }
        });

        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velvarex.learnenglishsindhi"));
                startActivity(browserIntent);
            }
        });

        findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(browserIntent);
            }
        });
        findViewById(R.id.txtPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/privacy-policy.html?m=1"));
                startActivity(browserIntent);
            }
        });

        // Starts the read-then-parse chain; the HUD covers the screen until it ends.
        new ReadJsonFile().execute();
    }

    /**
     * Reads the raw resource as text; whether parsing runs depends on that text.
     */
    private class ReadJsonFile extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... parameter) {

            Writer writer = new StringWriter();

            // R.raw.content holds the JSON that ReadJsonData expects.
            InputStream is = getResources().openRawResource(R.raw.content);
            try {
                // Reads in 1024-char chunks; for example, a 2500-char file arrives as 1024, 1024
                // and 452 chars, and then read returns -1.
                char[] buffer = new char[1024];
                // Decoded as UTF-8 so multi-byte characters come through intact.
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;

                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed whether or not reading failed. The reader wrapping it
                    // is not closed separately.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // On an IOException this returns whatever was read before it, which can be an empty
            // string.
            return writer.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Empty text skips parsing and dismisses the HUD, leaving dataLoadComplete false.
            if(!Const.isEmpty(result))
            {
                new ReadJsonData().execute(result);
            }else{
                progressHUD.dismiss();
            }
        }
    }

    /**
     * Builds one DataModel from a JSON object, recursing into its category and items arrays. Each
     * field other than id is read in its own try, so a missing key only leaves that field unset
     * and logs a stack trace. The depth of recursion follows the nesting of the JSON.
     */
    public DataModel getData(JSONObject object)
    {
        try {
            DataModel model = new DataModel();
            // id is the one required key: getString throws when it is absent, and the outer catch
            // then returns null for this object.
            model.setId(object.getString("id"));
            try {
                model.setEnglish(object.getString("english"));
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            try {
                model.setUrdu1(object.getString("urdu1"));
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            try {
                model.setUrdu2(object.getString("urdu2"));
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            try {
                model.setColors(object.getString("colors"));
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            try {
                // Sub-categories are parsed recursively, and a child that lacks an id is added as
                // null.
                JSONArray array = object.getJSONArray("category");
                List<DataModel> list = new ArrayList<>();
                // An element that is not an object throws from getJSONObject, which drops the
                // whole category list for this node, not just that element.
                for (int i =0; i< array.length(); i++)
                {
                    JSONObject objList = array.getJSONObject(i);
                    list.add(getData(objList));
                }
                model.setListCategories(list);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            try {
                // items are parsed the same way. CategoryActivity and SubCategoryActivity check
                // items before category.
                JSONArray array = object.getJSONArray("items");
                List<DataModel> list = new ArrayList<>();
                for (int i =0; i< array.length(); i++)
                {
                    JSONObject objList = array.getJSONObject(i);
                    list.add(getData(objList));
                }
                model.setListItems(list);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return model;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the resource text into Const.listData on a background thread.
     */
    private class ReadJsonData extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... parameter) {
            try {
                // Expects a top-level object whose data array holds one object per top-level
                // category.
                JSONObject data = new JSONObject(parameter[0]);
                JSONArray array = data.getJSONArray("data");
                // The list is replaced only after the data array is found. If parsing throws
                // later, the entries added before the failure remain.
                Const.listData = new ArrayList<>();
                for (int i =0; i< array.length(); i++)
                {
                    JSONObject obj = array.getJSONObject(i);
                    Const.listData.add(getData(obj));
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs whether or not doInBackground caught an exception, so this flag
            // marks the end of loading, not a successful parse.
            dataLoadComplete = true;

            progressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Only a banner exists on this screen; it is destroyed before super.onDestroy.
        if(adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
