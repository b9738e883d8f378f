/*
 * Builds the launch screen in code as a single vertical RecyclerView. onCreate reads the bundled
 * asset and stores its settings and product listing config in AppGlobals' static fields. It turns
 * the banner and category arrays into model lists with Gson and passes them, with the
 * category_display options and a CategoryClickHandler, to CategoryAdapter. The AppGlobals fields
 * outlive this activity, and the tests change them to alter the product grid opened later.
 */
package pridelix.android.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import lib.base.core.utils.AppGlobals;

import org.json.JSONException;
import org.json.JSONObject;

import pridelix.android.app.adapter.CategoryAdapter;
import pridelix.android.app.helper.CategoryClickHandler;

import plobalapps.android.baselib.model.BannerModel;
import plobalapps.android.baselib.model.CategoryModel;

/**
 * Launcher: loads the store data shipped in assets/store.json and shows the banners, then the
 * categories.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The \A delimiter (start of input) makes next() return the whole stream as one token;
        // try-with-resources closes the scanner and, with it, the asset stream even when parsing
        // throws.
        try (Scanner reader = new Scanner(getAssets().open("store.json"), "UTF-8")) {
            JSONObject store = new JSONObject(reader.useDelimiter("\\A").next());
            Gson gson = new Gson();
            // getString hands back a nested object or array as its JSON text, which Gson then maps
            // onto the model class; a missing key throws JSONException.
            AppGlobals.appSettings = gson.fromJson(store.getString("settings"), AppGlobals.AppSettings.class);
            AppGlobals.productListingConfig = new AppGlobals.ProductListingConfig(store.getJSONObject("product_listing"));
            // The anonymous TypeToken subclass keeps the ArrayList element type, which erasure
            // would drop, so Gson builds BannerModel items rather than generic maps.
            ArrayList<BannerModel> banners = gson.fromJson(store.getString("banners"), new TypeToken<ArrayList<BannerModel>>() {
            }.getType());
            ArrayList<CategoryModel> categories = gson.fromJson(store.getString("categories"), new TypeToken<ArrayList<CategoryModel>>() {
            }.getType());
            // show_title, show_count and image_shape must all be present with these types, or
            // JSONException ends the launch below.
            JSONObject display = store.getJSONObject("category_display");
            list.setAdapter(new CategoryAdapter(this, banners, categories, display.getBoolean("show_title"), display.getBoolean("show_count"), display.getString("image_shape"), new CategoryClickHandler()));
        } catch (IOException | JSONException e) {
            // Rethrown unchecked, so a bad or missing store file makes onCreate fail instead of
            // showing an empty list.
            throw new IllegalStateException("The store data can't be read", e);
        }
        // The RecyclerView becomes the only child of the android.R.id.content frame, which is
        // where the tests look for it.
        setContentView(list);
    }
}
