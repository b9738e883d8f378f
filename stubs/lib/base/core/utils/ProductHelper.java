// Stand-in for the maker's base library (not served): the product formatting the grid calls.
package lib.base.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import plobalapps.android.baselib.model.ProductModel;

public class ProductHelper {
    private static ProductHelper instance;

    public static synchronized ProductHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ProductHelper();
        }
        return instance;
    }

    /** "19.5" gives "19.50". */
    public String formatPrice(String price) {
        return String.format(Locale.US, "%.2f", Double.parseDouble(price));
    }

    /** "29.6" gives "30". */
    public String formatPercentage(String percentage) {
        return String.valueOf(Math.round(Double.parseDouble(percentage)));
    }

    /** Shows the title view when the product has a title; otherwise hides it, keeping its space. */
    public void bindTitle(ProductModel product, TextView titleView) {
        titleView.setVisibility(TextUtils.isEmpty(product.getTitle()) ? View.INVISIBLE : View.VISIBLE);
    }
}
