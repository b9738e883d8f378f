/*
 * Handles a tap on a promo banner. The view's tag text is parsed as the banner position and passed
 * to the adapter's openBanner, together with this banner and the promo tag type string.
 */
package pridelix.android.app.adapter;

import android.view.View;

import pridelix.android.app.R;

import plobalapps.android.baselib.model.BannerModel;

/**
 * Opens the tapped banner; the banner position is read from the view's tag.
 */
class BannerClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final BannerModel banner;

    @Override
    public void onClick(View v) {
        // The position stays 0 when the tag is null or its text is not an integer, because the
        // parse failure is caught and ignored.
        int position = 0;
        try {
            position = Integer.parseInt(v.getTag().toString());
        } catch (Exception e) {
        }
        this.adapter.openBanner(this.adapter.context.getString(R.string.tag_type_promo), this.banner, position);
    }

    BannerClickListener(CategoryAdapter adapter, BannerModel banner) {
        this.adapter = adapter;
        this.banner = banner;
    }
}
