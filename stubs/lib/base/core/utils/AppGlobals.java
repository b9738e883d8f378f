// Stand-in for the maker's base library (not served): the store-wide settings the adapters read,
// set by the launcher activity from the store data.
package lib.base.core.utils;

import org.json.JSONObject;

import plobalapps.android.baselib.model.ImageConfigModel;

public class AppGlobals {
    public static AppSettings appSettings;
    public static ProductListingConfig productListingConfig;

    public static class AppSettings {
        public ImageConfigModel imageConfigModel;

        public ImageConfigModel getImageConfigModel() {
            return imageConfigModel;
        }
    }

    /**
     * The product listing settings, one object each; a field is null when the settings have none.
     */
    public static class ProductListingConfig {
        public JSONObject gridConfigJsonObject;
        public JSONObject percentageConfigJsonObject;
        public JSONObject originalPriceConfigJsonObject;
        public JSONObject priceConfigJsonObject;

        public ProductListingConfig(JSONObject listing) {
            gridConfigJsonObject = listing.optJSONObject("grid");
            percentageConfigJsonObject = listing.optJSONObject("percentage");
            originalPriceConfigJsonObject = listing.optJSONObject("original_price");
            priceConfigJsonObject = listing.optJSONObject("price");
        }
    }
}
