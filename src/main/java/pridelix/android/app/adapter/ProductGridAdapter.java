/*
 * RecyclerView adapter that shows products as grid cells, using a single view type. The
 * constructor reads the image config and the product listing config from AppGlobals once.
 * onCreateViewHolder uses that config to choose the layout and the image height. onBindViewHolder
 * fills each cell's title, image, prices and discount badge from the product's first variant, then
 * attaches a click listener. Images load through Picasso in loadImage, whose GridImageCallback
 * hides the spinner. The config fields are set only in the constructor, so a config change takes
 * effect only in a new adapter.
 */
package pridelix.android.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import pridelix.android.app.R;

import java.util.ArrayList;

import lib.base.core.utils.AppGlobals;
import lib.base.core.utils.LogHelper;
import lib.base.core.utils.ProductHelper;

import m.a.a.FitTransformation;

import org.json.JSONObject;

import plobalapps.android.baselib.model.ImageConfigModel;
import plobalapps.android.baselib.model.ImageInfo;
import plobalapps.android.baselib.model.ProductModel;
import plobalapps.android.baselib.model.Variant;

public class ProductGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Grid layout choice. "2" selects product_grid_item_2, which has four corner badge slots; any
     * other value selects the card layout. The default "1" stays when the config has no layout_id.
     */
    private String layoutId = "1";
    private ProductHelper productHelper;
    /**
     * Always 0, so the item count equals the product count and each position is a direct index
     * into products.
     */
    private final int baseOffset = 0;
    private ArrayList<ProductModel> products;
    Context context;
    String tag;
    String sourceName;
    /**
     * Cell size in pixels, taken from item_grid_original_height. It is the cell width, the square
     * Picasso resize, and the base for the computed image height.
     */
    private int originalHeight;
    /**
     * Stays null when the app settings have no image config, which keeps every cell at the
     * "original" image type.
     */
    private ImageConfigModel imageConfig;
    /**
     * The price, original-price and percentage switches each stay true unless their config object
     * holds a readable non-null "show" boolean.
     */
    private boolean showPrice = true;
    private boolean showOriginalPrice = true;
    private boolean showPercentage = true;

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list; otherwise the size plus baseOffset, so 12 products
        // give 12.
        return (this.products == null || this.products.size() <= 0) ? 0 : this.products.size() + this.baseOffset;
    }

    /**
     * Each config read is guarded by a null object check and an isNull check on the key. A value
     * that cannot be read as the expected type throws, the exception is caught, and the field
     * keeps its default.
     */
    public ProductGridAdapter(Context ctx, ArrayList<ProductModel> listProducts, String tag, String source) {
        this.context = ctx;
        this.products = listProducts;
        this.productHelper = ProductHelper.getInstance(ctx.getApplicationContext());
        this.originalHeight = (int) ctx.getResources().getDimension(R.dimen.item_grid_original_height);
        this.tag = tag;
        this.sourceName = source;
        if (AppGlobals.appSettings.getImageConfigModel() != null) {
            this.imageConfig = AppGlobals.appSettings.getImageConfigModel();
        }
        if (AppGlobals.productListingConfig != null) {
            if (!(AppGlobals.productListingConfig.gridConfigJsonObject == null || AppGlobals.productListingConfig.gridConfigJsonObject.isNull("layout_id"))) {
                try {
                    this.layoutId = AppGlobals.productListingConfig.gridConfigJsonObject.getString("layout_id");
                } catch (Exception e) {
                }
            }
            if (!(AppGlobals.productListingConfig.percentageConfigJsonObject == null || AppGlobals.productListingConfig.percentageConfigJsonObject.isNull("show"))) {
                try {
                    this.showPercentage = AppGlobals.productListingConfig.percentageConfigJsonObject.getBoolean("show");
                } catch (Exception e2) {
                }
            }
            if (!(AppGlobals.productListingConfig.originalPriceConfigJsonObject == null || AppGlobals.productListingConfig.originalPriceConfigJsonObject.isNull("show"))) {
                try {
                    this.showOriginalPrice = AppGlobals.productListingConfig.originalPriceConfigJsonObject.getBoolean("show");
                } catch (Exception e3) {
                }
            }
            if (!(AppGlobals.productListingConfig.priceConfigJsonObject == null || AppGlobals.productListingConfig.priceConfigJsonObject.isNull("show"))) {
                try {
                    this.showPrice = AppGlobals.productListingConfig.priceConfigJsonObject.getBoolean("show");
                } catch (Exception e4) {
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // getItemViewType always returns 1, so every holder takes this branch. Binding runs in
        // this order: reset per-product state, then the title, image and prices, then the click
        // listener and tag.
        if (holder.getItemViewType() == 1) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            ProductModel model = this.products.get(position);
            LogHelper.log("Product list size..", String.valueOf(this.products.size()));
            // The cell width is set to originalHeight, the same size Picasso resizes the image to.
            // The height wraps the content.
            viewHolder.itemLayout.setLayoutParams(new FrameLayout.LayoutParams(this.originalHeight, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewHolder.actionButton != null) {
                viewHolder.actionButton.setVisibility(View.GONE);
            }
            // Out-of-stock products get a half-transparent image and a visible label; the else
            // branch restores full opacity for recycled cells.
            if (model.isOutOfStock()) {
                viewHolder.productImage.setAlpha(0.5f);
                viewHolder.outOfStockLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.productImage.setAlpha(1.0f);
                // INVISIBLE keeps the label's space so cells stay aligned.
                viewHolder.outOfStockLabel.setVisibility(View.INVISIBLE);
            }
            // TextUtils.isEmpty also covers a null title. Titles are rendered through
            // Html.fromHtml, so markup in them is interpreted rather than shown as raw tags.
            if (TextUtils.isEmpty(model.getTitle())) {
                viewHolder.titleView.setText("");
            } else {
                viewHolder.titleView.setText(Html.fromHtml(model.getTitle()));
            }
            if (viewHolder.wishIcon != null) {
                // The wish icon is raised so that it draws above the product image in the cell.
                viewHolder.wishIcon.bringToFront();
            }
            ImageInfo imageInfo = model.getImageInfo();
            // bindTitle runs after the text is set above, so anything it writes to titleView takes
            // effect last.
            this.productHelper.bindTitle(model, viewHolder.titleView);
            loadImage(viewHolder.productImage, viewHolder.imageProgress, imageInfo);
            // OR keeps the other paint flags.
            viewHolder.mrpPrice.setPaintFlags(viewHolder.mrpPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            float totalOffPercent;
            try {
                // Corner slots exist only in layout "2". They are emptied so that a reused cell
                // does not pile up badges from earlier binds. One null check stands for all four
                // because the holder assigns all four together.
                if (viewHolder.bottomLeftActions != null) {
                    viewHolder.bottomLeftActions.removeAllViews();
                    viewHolder.bottomRightActions.removeAllViews();
                    viewHolder.topRightActions.removeAllViews();
                    viewHolder.topLeftActions.removeAllViews();
                }
                if (model.getVariantList() != null && model.getVariantList().size() > 0) {
                    // Only the first variant is priced; any other variants are ignored for the
                    // cell.
                    Variant matchedVariant = model.getVariantList().get(0);
                    float price = matchedVariant.getPrice();
                    if (this.showPrice) {
                        // formatPrice gets the float as text, so a price of 19.5f arrives as
                        // "19.5".
                        viewHolder.discountedPrice.setText(this.productHelper.formatPrice(String.valueOf(price)));
                    } else {
                        viewHolder.discountedPrice.setVisibility(View.GONE);
                    }
                    totalOffPercent = matchedVariant.getTotal_discount();
                    if (totalOffPercent > 0.0f) {
                        String offPercent;
                        // The inline discountPercent view is used only when percentages are on,
                        // the layout is not "2" and the view exists. Otherwise this branch runs,
                        // and it adds a corner badge only when the layout is "2" and percentages
                        // are on.
                        if (!this.showPercentage || this.layoutId.equals("2") || viewHolder.discountPercent == null) {
                            JSONObject position1DiscountedPercentage;
                            String position1;
                            View textLayout;
                            // Layout "2" places the discount badge in the corner named by the config
                            if (this.layoutId.equals("2") && this.showPercentage
                                    && AppGlobals.productListingConfig.gridConfigJsonObject.has("discount_percentage")) {
                                // getJSONObject throws when discount_percentage is not an object.
                                // The outer catch then skips the rest of the price binding,
                                // including the original price.
                                position1DiscountedPercentage = AppGlobals.productListingConfig.gridConfigJsonObject.getJSONObject("discount_percentage");
                                if (position1DiscountedPercentage.has("position")) {
                                    offPercent = this.productHelper.formatPercentage(String.valueOf(totalOffPercent));
                                    // The badge is inflated with a null parent, so its layout
                                    // params come from the default params of the container it is
                                    // added to.
                                    textLayout = LayoutInflater.from(this.context).inflate(R.layout.discount_textview, null);
                                    ((TextView) textLayout.findViewById(R.id.txt_discount_percent)).setText(String.format(this.context.getString(R.string.msg_percentage_off), offPercent));
                                    position1 = position1DiscountedPercentage.getString("position");
                                    // An unknown position matches no case below, so no badge
                                    // is added.
                                    int c = -1;
                                    // The position string is first mapped to a slot number, and
                                    // the number then picks the container. For example, "top-left"
                                    // gives 2, which puts the badge in topLeftActions.
                                    switch (position1) {
                                        case "top-right":
                                            c = 3;
                                            break;
                                        case "top-left":
                                            c = 2;
                                            break;
                                        case "bottom-left":
                                            c = 0;
                                            break;
                                        case "bottom-right":
                                            c = 1;
                                            break;
                                        default:
                                            break;
                                    }
                                    switch (c) {

                                        case 0:
                                            if (viewHolder.bottomLeftActions != null) {
                                                viewHolder.bottomLeftActions.addView(textLayout);
                                            }
                                            break;
                                        case 1:
                                            if (viewHolder.bottomRightActions != null) {
                                                viewHolder.bottomRightActions.addView(textLayout);
                                            }
                                            break;
                                        case 2:
                                            if (viewHolder.topLeftActions != null) {
                                                viewHolder.topLeftActions.addView(textLayout);
                                            }
                                            break;
                                        case 3:
                                            if (viewHolder.topRightActions != null) {
                                                viewHolder.topRightActions.addView(textLayout);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        } else {
                            offPercent = this.productHelper.formatPercentage(String.valueOf(totalOffPercent));
                            viewHolder.discountPercent.setVisibility(View.VISIBLE);
                            viewHolder.discountPercent.setText(String.format(this.context.getString(R.string.msg_percentage_off), offPercent));
                        }
                        float originalPrice = matchedVariant.getOriginal_price();
                        // The struck-through original price shows only when it is enabled and
                        // positive. An original price of 0 hides it even when a discount exists.
                        if (!this.showOriginalPrice || originalPrice <= 0.0f) {
                            viewHolder.mrpPrice.setVisibility(View.GONE);
                        } else {
                            viewHolder.mrpPrice.setVisibility(View.VISIBLE);
                            viewHolder.mrpPrice.setText(this.productHelper.formatPrice(String.valueOf(originalPrice)));
                        }
                    } else {
                        // With no discount, the original price is removed and the percentage view
                        // is kept invisible, so the row keeps its space.
                        viewHolder.mrpPrice.setVisibility(View.GONE);
                        viewHolder.discountPercent.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // No variant: a recycled cell must not keep the last product's prices.
                    viewHolder.discountedPrice.setText("");
                    viewHolder.mrpPrice.setVisibility(View.GONE);
                    viewHolder.discountPercent.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e3) {
            }
            // A new listener is created on each bind and captures this model, so a reused cell
            // opens the product it currently shows.
            viewHolder.rootView.setOnClickListener(new ProductClickListener(this, model));
            viewHolder.position = position;
            // The root view's tag holds the holder, so code with only the clicked view can reach
            // the holder and its stored position.
            viewHolder.rootView.setTag(holder);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets null. getItemViewType returns only 1, so this adapter
        // never requests another type.
        if (viewType != 1) {
            return null;
        }
        String imageViewType = "original";
        // The defaults apply when there is no image config or when its type is neither "square"
        // nor "vertical".
        int imageHeight = this.originalHeight;
        if (this.imageConfig != null) {
            String str = this.imageConfig.getImage_view_type();
            int obj = -1;
            // Unknown types leave obj at -1, keeping "original" and full height.
            switch (str) {
                case "vertical":
                    obj = 1;
                    break;
                case "square":
                    obj = 0;
                    break;
            }
            // Both sizes take 2.5 item margins off. Square uses originalHeight and vertical uses
            // 1.5 times originalHeight. For example, with originalHeight 300 and a margin of 8,
            // square gives 300 - 20 = 280 and vertical gives 450 - 20 = 430.
            switch (obj) {

                case 0:
                    imageViewType = this.imageConfig.getImage_view_type();
                    imageHeight = this.originalHeight - ((int) (this.context.getResources().getDimension(R.dimen.item_margin) * 2.5));
                    break;
                case 1:
                    imageViewType = this.imageConfig.getImage_view_type();
                    imageHeight = ((int) (this.originalHeight * 1.5)) - ((int) (this.context.getResources().getDimension(R.dimen.item_margin) * 2.5));
                    break;
            }
        }
        // The layout is inflated with a null parent, so the root layout params from the XML are
        // dropped; binding sets itemLayout's params itself.
        View v = this.layoutId.equals("2") ? LayoutInflater.from(parent.getContext()).inflate(R.layout.product_grid_item_2, null) : LayoutInflater.from(parent.getContext()).inflate(R.layout.product_grid_card_item, null);
        // originalHeight is passed as the width and is never -1 here, so the holder's size
        // override always applies.
        return new ProductViewHolder(v, this.originalHeight, imageHeight, imageViewType);
    }

    /**
     * Loads one product image. A null imageInfo shows the no-image drawable and hides the spinner
     * at once. Otherwise Picasso resizes the image to an originalHeight square, fits it with
     * FitTransformation, centers it inside, and reports to GridImageCallback.
     */
    private void loadImage(final ImageView imageView, final ProgressBar progressBar, ImageInfo imageInfo) {
        if (imageInfo != null) {
            // Clearing the old image first keeps a recycled cell from showing the previous
            // product's picture while the new one loads.
            imageView.setImageResource(0);

            Picasso.with(this.context).load(imageInfo.getSrc())
                    .resize(this.originalHeight, this.originalHeight)
                    .transform(new FitTransformation(this.context, this.originalHeight, this.originalHeight))
                    .centerInside()
                    .into(imageView, new GridImageCallback(this, progressBar, imageView));
            return;
        }
        imageView.setImageResource(R.drawable.icon_product_no_image);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        Button actionButton;
        TextView discountPercent;
        TextView discountedPrice;
        LinearLayout itemLayout;
        ImageView productImage;
        TextView titleView;
        ImageView wishIcon;
        ImageView shareIcon;
        TextView mrpPrice;
        LinearLayout bottomLeftActions;
        LinearLayout bottomRightActions;
        LinearLayout topLeftActions;
        LinearLayout topRightActions;
        TextView outOfStockLabel;
        LinearLayout actionLayout;
        ProgressBar imageProgress;
        /**
         * Set on each bind to the adapter position of the product shown.
         */
        int position;

        /**
         * The image view is sized to width by height unless width is -1. The image view type only
         * decides whether the white background is added.
         */
        public ProductViewHolder(View v, int width, int height, String imageViewType) {
            super(v);
            this.rootView = v;
            this.titleView = (TextView) v.findViewById(R.id.txt_product_title);
            this.productImage = (ImageView) v.findViewById(R.id.imageview_product);
            this.wishIcon = (ImageView) v.findViewById(R.id.imageview_wish_icon);
            if (width != -1) {
                this.productImage.getLayoutParams().width = width;
                this.productImage.getLayoutParams().height = height;
            }
            if (imageViewType.equals("original")) {
                // Opaque white, set only for "original" images.
                this.productImage.setBackgroundColor(Color.WHITE);
            }
            // Corner containers are looked up only for layout "2". They stay null in the card
            // layout, and binding skips them.
            if (ProductGridAdapter.this.layoutId.equals("2")) {
                this.topLeftActions = (LinearLayout) v.findViewById(R.id.product_action_top_left_linearLayout);
                this.topRightActions = (LinearLayout) v.findViewById(R.id.product_action_top_right_linearLayout);
                this.bottomLeftActions = (LinearLayout) v.findViewById(R.id.product_action_bottom_left_linearLayout);
                this.bottomRightActions = (LinearLayout) v.findViewById(R.id.product_action_bottom_right_linearLayout);
            }
            // findViewById returns null for ids that the inflated layout lacks. Binding
            // null-checks wishIcon, discountPercent and the corner slots before use.
            this.imageProgress = (ProgressBar) v.findViewById(R.id.product_grid_item_image_progressBar);
            this.outOfStockLabel = (TextView) v.findViewById(R.id.out_of_stock);
            this.actionLayout = (LinearLayout) v.findViewById(R.id.product_action_linearLayout);
            this.itemLayout = (LinearLayout) v.findViewById(R.id.product_grid_item_LinearLayout);
            this.shareIcon = (ImageView) v.findViewById(R.id.imageview_share_icon);
            this.discountedPrice = (TextView) v.findViewById(R.id.txt_price_discounted);
            this.mrpPrice = (TextView) v.findViewById(R.id.txt_price_mrp);
            this.discountPercent = (TextView) v.findViewById(R.id.txt_discount_percent);
        }
    }

}
