/*
 * Click callback tied to one category. When the adapter reports a click, the view, index and
 * long-click flag are ignored. The handler receives the adapter's context, its whole category
 * list, its title and count flags, and an empty string.
 */
package pridelix.android.app.adapter;

import android.view.View;

import pridelix.android.app.helper.AppLogger;
import pridelix.android.app.helper.CategoryClickHandler;

import plobalapps.android.baselib.model.CategoryModel;

/**
 * Logs the tapped category and forwards it to the {@link CategoryClickHandler}.
 */
class CategoryClickListener implements CategoryAdapter.CategoryClickCallback {
    /**
     * These are set once in the constructor and read on each click, so the handler always sees the
     * adapter's current list and flags.
     */
    final CategoryAdapter adapter;
    final CategoryModel category;
    final CategoryClickHandler listener;

    CategoryClickListener(CategoryAdapter adapter, CategoryModel category, CategoryClickHandler listener) {
        this.adapter = adapter;
        this.category = category;
        this.listener = listener;
    }

    @Override
    public void onItemClick(View v, int index, boolean isLongClick) {
        AppLogger.log("CtgPg-RecyclerviewAdapterCategory-setClickListener-name-" + category.getCategory_name());
        // Long clicks take the same path as short ones, because isLongClick is never checked.
        listener.onCategoryClick(adapter.context, category, adapter.categories, adapter.showTitle, "", adapter.showCount);
    }
}
