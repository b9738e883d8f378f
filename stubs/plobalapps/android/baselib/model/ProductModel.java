// Stand-in for the maker's base library (not served): the members this app calls, filled from the
// store data by Gson.
package plobalapps.android.baselib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductModel implements Serializable {
    public String title;
    public boolean outOfStock;
    public ImageInfo imageInfo;
    public String product_url;
    public ArrayList<Variant> variantList;

    public String getTitle() {
        return title;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public String getProduct_url() {
        return product_url;
    }

    public ArrayList<Variant> getVariantList() {
        return variantList;
    }
}
