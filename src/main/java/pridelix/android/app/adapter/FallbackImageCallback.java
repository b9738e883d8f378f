package pridelix.android.app.adapter;

import pridelix.android.app.R;

/**
 * Final step after the retry fails: show the product placeholder. Success needs no action.
 */
class FallbackImageCallback implements com.squareup.picasso.Callback {
    final RetryImageCallback owner;

    @Override
    public void onError() {
        this.owner.imageView.setImageResource(R.drawable.icon_product_no_image);
    }

    @Override
    public void onSuccess() {
    }

    FallbackImageCallback(RetryImageCallback owner) {
        this.owner = owner;
    }
}
