// Stand-in for the maker's base library (not served): the members this app calls, filled from the
// store data by Gson.
package plobalapps.android.baselib.model;

public class ImageConfigModel {
    public String image_view_type;

    public String getImage_view_type() {
        return image_view_type;
    }
}
