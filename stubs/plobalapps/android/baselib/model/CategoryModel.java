// Stand-in for the maker's base library (not served): the members this app calls, filled from the
// store data by Gson.
package plobalapps.android.baselib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryModel implements Serializable {
    public String category_name;
    public String image_url;
    public ArrayList<ProductModel> products;

    public String getCategory_name() {
        return category_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public ArrayList<ProductModel> getProducts() {
        return products;
    }
}
