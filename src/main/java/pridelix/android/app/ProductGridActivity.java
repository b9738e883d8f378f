/*
 * Shows one category's products in a two-column grid. onCreate takes the CategoryModel that
 * CategoryClickHandler put in the launching intent and gives its product list and name to
 * ProductGridAdapter.
 */
package pridelix.android.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pridelix.android.app.adapter.ProductGridAdapter;
import pridelix.android.app.helper.CategoryClickHandler;

import plobalapps.android.baselib.model.CategoryModel;

/**
 * The product grid of the category that CategoryClickHandler hands on.
 */
public class ProductGridActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without that extra the cast yields null and the next lines throw, so this screen is only
        // reached through CategoryClickHandler.
        CategoryModel category = (CategoryModel) getIntent().getSerializableExtra(CategoryClickHandler.EXTRA_CATEGORY);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(new ProductGridAdapter(this, category.getProducts(), "CtgPg", category.getCategory_name()));
        setContentView(grid);
    }
}
