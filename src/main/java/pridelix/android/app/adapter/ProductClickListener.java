/*
 * Reads the package-private tag, sourceName and context fields of ProductGridAdapter, so it must
 * stay in that adapter's package. Each instance holds one product, so every bound cell gets its
 * own listener.
 */
package pridelix.android.app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pridelix.android.app.helper.AppLogger;

import plobalapps.android.baselib.model.ProductModel;

/**
 * Logs the tapped product with the adapter's tag and source, then opens the product's page.
 */
class ProductClickListener implements View.OnClickListener {
    final ProductGridAdapter adapter;
    final ProductModel product;

    ProductClickListener(ProductGridAdapter adapter, ProductModel product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The parts are joined with dashes, e.g. "T-S-Linen shirt" for tag T and source S.
        AppLogger.log(adapter.tag + "-" + adapter.sourceName + "-" + product.getTitle());
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(product.getProduct_url())));
    }
}
