// Stand-in for the maker's base library (not served): the members this app calls, filled from the
// store data by Gson.
package plobalapps.android.baselib.model;

import java.io.Serializable;

public class Variant implements Serializable {
    public float price;
    public float total_discount;
    public float original_price;

    public float getPrice() {
        return price;
    }

    public float getTotal_discount() {
        return total_discount;
    }

    public float getOriginal_price() {
        return original_price;
    }
}
