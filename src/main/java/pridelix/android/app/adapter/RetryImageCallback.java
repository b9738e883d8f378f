/*
 * Picasso callback for a first image load. On error it loads the same URL again through the
 * adapter's imageLoader, fitted by FitTransformation to the stored width and height. It chains a
 * FallbackImageCallback, which shows the no-image drawable if the retry fails too.
 */
package pridelix.android.app.adapter;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

import m.a.a.FitTransformation;

class RetryImageCallback implements Callback {
    final CategoryAdapter adapter;
    final String imageUrl;
    final int width;
    final int height;
    final ImageView imageView;

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        try {
            this.adapter.imageLoader.load(this.imageUrl)
                    .transform(new FitTransformation(this.adapter.context, this.width, this.height))
                    .into(this.imageView, new FallbackImageCallback(this));
        } catch (Exception e) {
        }
    }

    RetryImageCallback(CategoryAdapter adapter, String imageUrl, int width, int height, ImageView imageView) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.imageView = imageView;
    }
}
