/*
 * Robolectric tests of the whole flow from the bundled store data. Each test starts MainActivity
 * afresh, which re-reads store.json and reassigns AppGlobals, so changes one test makes to the
 * models or settings do not reach the next. Helpers find the content RecyclerView and map category
 * indexes to adapter positions after the single banner. Other helpers open a category's grid by
 * replaying the recorded intent and poll the main looper until image loads finish. Image checks
 * compare the centre pixel of the shown bitmap with expected colours.
 */
package pridelix.android.app.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lib.base.core.utils.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pridelix.android.app.MainActivity;
import pridelix.android.app.ProductGridActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String REAL_PNG = "file://" + new File("src/main/assets/category_men.png").getAbsolutePath();
    static final String MISSING_PNG = "file://" + new File("target/missing.png").getAbsolutePath();
    /**
     * Compared with centre(): NO_IMG for a category whose image failed, PRODUCT_NO_IMAGE for a
     * failed product or banner image.
     */
    static final int NO_IMG = 0xFF9E9E9E;
    static final int PRODUCT_NO_IMAGE = 0xFFCFD8DC;

    MainActivity main;
    RecyclerView list;
    CategoryAdapter adapter;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate has parsed the store and set the
        // adapter; idling the main looper then lets the list lay out and bind before holders are
        // looked up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = content(main);
        adapter = (CategoryAdapter) list.getAdapter();
        shadowOf(getMainLooper()).idle();
    }

    static RecyclerView content(android.app.Activity activity) {
        // setContentView put the RecyclerView in the android.R.id.content frame as its only child.
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds: each advances the main looper's clock by 50 ms, running posted
        // callbacks, then sleeps 10 ms of real time so the image loaders' background threads can
        // finish decoding. That gives about 3 s of real sleep before fail().
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail();
    }

    static int centre(ImageView view) {
        // Unwraps the bitmap of a RoundedBitmapDrawable or a BitmapDrawable; any other drawable,
        // or none, gives 0, so the waits keep polling until a bitmap is shown.
        Drawable d = view.getDrawable();
        Bitmap b = d instanceof RoundedBitmapDrawable ? ((RoundedBitmapDrawable) d).getBitmap()
                : d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        // For a 125 x 150 bitmap this reads pixel (62, 75).
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    CategoryAdapter.CategoryViewHolder category(int index) {
        // Adapter position 1 + index because the store data has one banner at position 0; a holder
        // that isn't laid out gives null.
        return (CategoryAdapter.CategoryViewHolder) list.findViewHolderForAdapterPosition(1 + index);
    }

    RecyclerView openGrid(int index) {
        // Robolectric records started intents instead of launching them, so the grid activity is
        // built by hand from the recorded intent; getNextStartedActivity also removes it, so each
        // call opens exactly one grid.
        category(index).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductGridActivity.class.getName(), intent.getComponent().getClassName());
        RecyclerView grid = content(Robolectric.buildActivity(ProductGridActivity.class, intent).setup().get());
        // Lets the grid bind its cells before cell() looks them up.
        shadowOf(getMainLooper()).idle();
        return grid;
    }

    static ProductGridAdapter.ProductViewHolder cell(RecyclerView grid, int index) {
        return (ProductGridAdapter.ProductViewHolder) grid.findViewHolderForAdapterPosition(index);
    }

    @Test
    public void startShowsBannersThenCategories() {
        // Checks that the settings object also reached AppGlobals through Gson, not only the
        // lists.
        assertEquals("square", AppGlobals.appSettings.getImageConfigModel().getImage_view_type());
        // One banner plus two categories.
        assertEquals(3, adapter.getItemCount());
        assertEquals("0", list.getChildAt(0).getTag());
        assertEquals("Men", category(0).nameView.getText().toString());
        // The count is the size of Men's product list, which openGrid(0) also shows as two cells.
        assertEquals("2", category(0).countView.getText().toString());
        assertEquals("Women", category(1).nameView.getText().toString());
    }

    @Test
    public void circleCategoryImagesAreRoundAndFallBackRound() throws Exception {
        // Only Women gets the missing file, and position 2 is its adapter position after the
        // banner; the wait needs both Men's loaded image and Women's fallback.
        adapter.categories.get(1).image_url = MISSING_PNG;
        adapter.notifyItemChanged(2);
        waitFor(() -> category(0).imageView.getDrawable() instanceof RoundedBitmapDrawable
                && centre(category(1).imageView) == NO_IMG);
        // With the store's default shape, both the loaded image and the fallback are circular.
        assertTrue(((RoundedBitmapDrawable) category(0).imageView.getDrawable()).isCircular());
        assertTrue(((RoundedBitmapDrawable) category(1).imageView.getDrawable()).isCircular());
        assertEquals(View.VISIBLE, category(0).countView.getVisibility());
    }

    @Test
    public void plainCategoryImagesAndHiddenTitleAndCount() throws Exception {
        // The fields are changed directly, and notifyDataSetChanged rebinds every row with the new
        // options.
        adapter.imageShape = "square";
        adapter.showTitle = false;
        adapter.showCount = false;
        adapter.categories.get(0).image_url = REAL_PNG;
        adapter.categories.get(1).image_url = MISSING_PNG;
        adapter.notifyDataSetChanged();
        waitFor(() -> centre(category(0).imageView) == 0xFF1976D2 && centre(category(1).imageView) == NO_IMG);
        assertFalse(category(0).imageView.getDrawable() instanceof RoundedBitmapDrawable);
        assertFalse(category(1).imageView.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals(View.GONE, category(0).nameView.getVisibility());
        assertEquals(View.GONE, category(0).countView.getVisibility());
    }

    @Test
    public void bannerLoadsThenFailedBannerRetriesAndFallsBack() throws Exception {
        ImageView banner = (ImageView) list.getChildAt(0);
        // The first bind has already started this load.
        waitFor(() -> centre(banner) == 0xFFFF9800);
        adapter.banners.get(0).image_url = MISSING_PNG;
        adapter.notifyItemChanged(0);
        // Re-reads child 0 on every poll because the rebind after notifyItemChanged may use
        // another view; a failed banner ends on the same placeholder the products use.
        waitFor(() -> centre((ImageView) list.getChildAt(0)) == PRODUCT_NO_IMAGE);
    }

    @Test
    public void tapOnBannerOpensItsLink() {
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The banner's link as given in the store data.
        assertEquals("https://pridelix.example/sale", intent.getDataString());
    }

    @Test
    public void tapOnCategoryShowsItsProductGrid() {
        // Men has two products and Women one, matching the category counts; each openGrid consumes
        // its own recorded intent.
        assertEquals(2, openGrid(0).getAdapter().getItemCount());
        assertEquals(1, openGrid(1).getAdapter().getItemCount());
    }

    @Test
    public void productGridCells() {
        RecyclerView grid = openGrid(0);
        ProductGridAdapter.ProductViewHolder shirt = cell(grid, 0);
        assertEquals("Linen shirt", shirt.titleView.getText().toString());
        // 24.50 against 35.00 is 30% off, shown as the only badge in the top-right container under
        // the store's grid config.
        assertEquals("24.50", shirt.discountedPrice.getText().toString());
        assertEquals("35.00", shirt.mrpPrice.getText().toString());
        assertTrue((shirt.mrpPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(1, shirt.topRightActions.getChildCount());
        assertEquals("30% off", ((TextView) shirt.topRightActions.getChildAt(0)).getText().toString());
        // 130 is the image height for the store's "square" image_view_type; compare with
        // imageHeightFollowsTheImageViewType.
        assertEquals(130, shirt.productImage.getLayoutParams().height);
        // In stock means full alpha and an INVISIBLE label that keeps its space.
        assertEquals(1.0f, shirt.productImage.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, shirt.outOfStockLabel.getVisibility());
        ProductGridAdapter.ProductViewHolder polo = cell(grid, 1);
        assertEquals("19.99", polo.discountedPrice.getText().toString());
        // The polo has no higher original price, so that view is gone.
        assertEquals(View.GONE, polo.mrpPrice.getVisibility());
        // After the second product's variants are cleared, rebinding the shirt's holder at
        // position 1 must show an empty price and no original price.
        adapter.categories.get(0).products.get(1).variantList = null;
        grid.getAdapter().onBindViewHolder(shirt, 1);
        assertEquals("", shirt.discountedPrice.getText().toString());
        assertEquals(View.GONE, shirt.mrpPrice.getVisibility());
        ProductGridAdapter.ProductViewHolder dress = cell(openGrid(1), 0);
        // The dress is out of stock, so it gets half alpha and a visible label.
        assertEquals(0.5f, dress.productImage.getAlpha(), 0f);
        assertEquals(View.VISIBLE, dress.outOfStockLabel.getVisibility());
    }

    @Test
    public void productImagesLoadOrShowThePlaceholder() throws Exception {
        // Set before either grid opens, so the dress's first bind uses the missing file.
        adapter.categories.get(1).products.get(0).imageInfo.src = MISSING_PNG;
        RecyclerView grid = openGrid(0);
        ProductGridAdapter.ProductViewHolder polo = cell(grid, 1);
        // Checked without waiting: the polo's spinner is already gone and the placeholder is
        // shown.
        assertEquals(View.GONE, polo.imageProgress.getVisibility());
        assertEquals(PRODUCT_NO_IMAGE, centre(polo.productImage));
        ProductGridAdapter.ProductViewHolder shirt = cell(grid, 0);
        waitFor(() -> shirt.imageProgress.getVisibility() == View.GONE);
        Bitmap shirtImage = ((BitmapDrawable) shirt.productImage.getDrawable()).getBitmap();
        // Expects the shirt bitmap at 125 x 150.
        assertEquals(125, shirtImage.getWidth());
        assertEquals(150, shirtImage.getHeight());
        ProductGridAdapter.ProductViewHolder dress = cell(openGrid(1), 0);
        waitFor(() -> dress.imageProgress.getVisibility() == View.GONE);
        // A failed load also hides the spinner and leaves the placeholder.
        assertEquals(PRODUCT_NO_IMAGE, centre(dress.productImage));
    }

    @Test
    public void tapOnProductOpensItsPage() {
        cell(openGrid(0), 1).rootView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://pridelix.example/products/polo-shirt", intent.getDataString());
    }

    @Test
    public void gridLayoutTwoPutsTheBadgeInTheConfiguredCorner() throws Exception {
        String[] corners = {"top-left", "top-right", "bottom-left", "bottom-right"};
        for (int c = 0; c < corners.length; c++) {
            // Moves the badge to each corner in turn and opens a fresh grid, so the cell is bound
            // with the new position; the assertion message names the corner that failed.
            AppGlobals.productListingConfig.gridConfigJsonObject.getJSONObject("discount_percentage").put("position", corners[c]);
            ProductGridAdapter.ProductViewHolder shirt = cell(openGrid(0), 0);
            ViewGroup[] containers = {shirt.topLeftActions, shirt.topRightActions, shirt.bottomLeftActions, shirt.bottomRightActions};
            for (int i = 0; i < containers.length; i++) {
                // Only the container at the same index as the corner holds the badge, e.g. c = 2
                // expects one child in bottomLeftActions and none elsewhere.
                assertEquals(corners[c], i == c ? 1 : 0, containers[i].getChildCount());
            }
        }
    }

    @Test
    public void otherLayoutsShowThePercentageInline() throws Exception {
        // Layout 1 shows the percentage as text in discountPercent and has no corner containers,
        // so topRightActions is null; the polo, which has no discount, keeps that view INVISIBLE.
        AppGlobals.productListingConfig.gridConfigJsonObject.put("layout_id", "1");
        RecyclerView grid = openGrid(0);
        assertEquals("30% off", cell(grid, 0).discountPercent.getText().toString());
        assertNull(cell(grid, 0).topRightActions);
        assertEquals(View.INVISIBLE, cell(grid, 1).discountPercent.getVisibility());
    }

    @Test
    public void imageHeightFollowsTheImageViewType() {
        // Written into the parsed settings; each openGrid binds with the current value, giving 205
        // for vertical and 150 for original, against 130 for square.
        AppGlobals.appSettings.getImageConfigModel().image_view_type = "vertical";
        assertEquals(205, cell(openGrid(0), 0).productImage.getLayoutParams().height);
        AppGlobals.appSettings.getImageConfigModel().image_view_type = "original";
        assertEquals(150, cell(openGrid(0), 0).productImage.getLayoutParams().height);
    }

    @Test
    public void listingSettingOfTheWrongTypeKeepsItsDefault() throws Exception {
        // A string where a boolean is expected leaves the price shown, while a real false hides
        // the original price.
        AppGlobals.productListingConfig.priceConfigJsonObject.put("show", "sometimes");
        AppGlobals.productListingConfig.originalPriceConfigJsonObject.put("show", false);
        ProductGridAdapter.ProductViewHolder shirt = cell(openGrid(0), 0);
        assertEquals("24.50", shirt.discountedPrice.getText().toString());
        assertEquals(View.GONE, shirt.mrpPrice.getVisibility());
    }
}
