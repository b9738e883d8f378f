// Stand-in for the maker's base library (not served): the members this app calls, filled from the
// store data by Gson.
package plobalapps.android.baselib.model;

public class BannerModel {
    public String image_url;
    public String link;
    public int width;
    public int height;

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
