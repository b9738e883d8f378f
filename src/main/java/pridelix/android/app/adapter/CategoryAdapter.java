/*
 * Backs one RecyclerView that holds the banners first and the categories after them, mapping each
 * adapter position to one of the two lists by subtracting the banner count. Banners load through
 * the Picasso instance with a retrying callback and carry a click listener. Category cells show
 * the name and product count according to the display flags, and they load their image through
 * Glide into a target given the adapter and holder. Each bind gives a category holder a fresh
 * click callback, since holders are reused for other positions.
 */
package pridelix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pridelix.android.app.R;
import pridelix.android.app.helper.AppLogger;
import pridelix.android.app.helper.CategoryClickHandler;

import plobalapps.android.baselib.model.BannerModel;
import plobalapps.android.baselib.model.CategoryModel;

/**
 * The categories screen: the banners first, then one cell per category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CATEGORY = 1;
    /**
     * Package-private and not final: the tests in this package change the lists and display
     * options, then rebind.
     */
    Context context;
    ArrayList<BannerModel> banners;
    ArrayList<CategoryModel> categories;
    boolean showTitle;
    boolean showCount;
    String imageShape;
    /**
     * Taken once from the context in the constructor and used only for banners; category images go
     * through Glide.
     */
    Picasso imageLoader;
    private final CategoryClickHandler clickHandler;

    public CategoryAdapter(Context context, ArrayList<BannerModel> banners, ArrayList<CategoryModel> categories, boolean showTitle, boolean showCount, String imageShape, CategoryClickHandler clickHandler) {
        this.context = context;
        this.banners = banners;
        this.categories = categories;
        this.showTitle = showTitle;
        this.showCount = showCount;
        this.imageShape = imageShape;
        this.clickHandler = clickHandler;
        this.imageLoader = Picasso.with(context);
    }

    @Override
    public int getItemCount() {
        // With one banner and two categories this is 3: position 0 is the banner, positions 1 and
        // 2 the categories.
        return this.banners.size() + this.categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position below the banner count is a banner, so banners always come first.
        return position < this.banners.size() ? TYPE_BANNER : TYPE_CATEGORY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANNER) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass;
            // onBindViewHolder uses the layout's root itself as the banner ImageView.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.category_banner_item, parent, false)) {
            };
        }
        return new CategoryViewHolder(inflater.inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not the view type; any holder that isn't a
        // CategoryViewHolder is bound as a banner.
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            // The category index is the position minus the banner count, e.g. position 2 with one
            // banner gives categories.get(1).
            CategoryModel category = this.categories.get(position - this.banners.size());
            // Visibility and text are set on every bind, so a recycled holder never keeps another
            // category's state.
            categoryHolder.nameView.setVisibility(this.showTitle ? View.VISIBLE : View.GONE);
            categoryHolder.nameView.setText(category.getCategory_name());
            categoryHolder.countView.setVisibility(this.showCount ? View.VISIBLE : View.GONE);
            categoryHolder.countView.setText(String.valueOf(category.getProducts().size()));
            // Replaced on every bind because the holder may have shown another category before;
            // the holder's onClick reads it.
            categoryHolder.callback = new CategoryClickListener(this, category, this.clickHandler);
            // Glide decodes a Bitmap and delivers it to a target made for this bind from the
            // adapter and this holder.
            Glide.with(this.context).asBitmap().load(category.getImage_url()).into(new CircleAwareImageTarget(this, categoryHolder));
            // Stops here so the banner code below never casts a category root to ImageView.
            return;
        }
        BannerModel banner = this.banners.get(position);
        // The banner layout's root must be an ImageView; any other root type throws
        // ClassCastException here.
        ImageView bannerView = (ImageView) holder.itemView;
        // The position as text, e.g. "0" for the first banner.
        bannerView.setTag(String.valueOf(position));
        bannerView.setOnClickListener(new BannerClickListener(this, banner));
        // Requests the image at the banner's own declared width and height; the callback gets the
        // same URL, size and view.
        this.imageLoader.load(banner.getImage_url()).resize(banner.getWidth(), banner.getHeight())
                .into(bannerView, new RetryImageCallback(this, banner.getImage_url(), banner.getWidth(), banner.getHeight(), bannerView));
    }

    /**
     * Logs the tapped banner and opens its link.
     */
    void openBanner(String tagType, BannerModel banner, int position) {
        AppLogger.log(tagType + "-" + position + "-" + banner.getLink());
        // ACTION_VIEW with the link as data lets the system pick the app; if no app handles the
        // link, startActivity throws ActivityNotFoundException.
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink())));
    }

    /**
     * Receives each category holder's clicks; index is the adapter position, so it counts the
     * banners as well.
     */
    interface CategoryClickCallback {
        void onItemClick(View v, int index, boolean isLongClick);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView imageView;
        final TextView nameView;
        final TextView countView;
        /**
         * Null until the first bind; onBindViewHolder sets it.
         */
        CategoryClickCallback callback;

        CategoryViewHolder(View v) {
            super(v);
            this.imageView = (ImageView) v.findViewById(R.id.category_image);
            this.nameView = (TextView) v.findViewById(R.id.category_name);
            this.countView = (TextView) v.findViewById(R.id.category_count);
            // The whole item view is clickable, and this holder handles its clicks.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition includes the banners, e.g. 1 for the first category after one
            // banner; isLongClick is always false from here.
            this.callback.onItemClick(v, getAdapterPosition(), false);
        }
    }
}
