// Stand-in for the maker's base library (not served): the members this app calls, filled from the
// store data by Gson.
package plobalapps.android.baselib.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String src;

    public String getSrc() {
        return src;
    }
}
