/*
 * Last step of the image retry chain: when the second load started by RetryImageCallback also
 * fails, the no-image drawable is shown in that callback's image view.
 */
package pridelix.android.app.adapter;

import com.squareup.picasso.Callback;

import pridelix.android.app.R;

class FallbackImageCallback implements Callback {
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
