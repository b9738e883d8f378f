package pridelix.android.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

import pridelix.android.app.R;

/**
 * Result callback for a product grid image load. On success the spinner is hidden; on error the
 * "no image" placeholder is shown and the spinner is hidden.
 */
class GridImageCallback implements Callback {
    /**
     * The adapter reference is kept but not read; only the spinner and image view are touched.
     */
    final ProductGridAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    GridImageCallback(ProductGridAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onError() {
        // A failed load still leaves a picture in the cell, and the spinner is hidden in both
        // outcomes.
        this.imageView.setImageResource(R.drawable.icon_product_no_image);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        this.progressBar.setVisibility(View.GONE);
    }
}
