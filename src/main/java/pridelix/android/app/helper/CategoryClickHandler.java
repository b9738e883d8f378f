/*
 * Starts ProductGridActivity with the tapped CategoryModel as a Serializable extra under
 * EXTRA_CATEGORY, the key that activity reads it back from.
 */
package pridelix.android.app.helper;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import pridelix.android.app.ProductGridActivity;

import plobalapps.android.baselib.model.CategoryModel;

/**
 * Opens the product grid screen of the tapped category.
 */
public class CategoryClickHandler {
    /**
     * Shared with ProductGridActivity; if the key changed on one side only, the grid would get no
     * category.
     */
    public static final String EXTRA_CATEGORY = "category";

    public void onCategoryClick(Context context, CategoryModel category, ArrayList<CategoryModel> categories, boolean showTitle, String source, boolean showCount) {
        context.startActivity(new Intent(context, ProductGridActivity.class).putExtra(EXTRA_CATEGORY, category));
    }
}
