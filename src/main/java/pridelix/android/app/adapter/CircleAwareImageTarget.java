/*
 * Glide bitmap target for one category cell. When the load succeeds it shows the loaded bitmap in
 * the holder's image view. When the load fails it shows the bundled no-image drawable instead.
 * Either image is wrapped as a circular RoundedBitmapDrawable when the adapter's imageShape is
 * "circle", and is set as is otherwise. The shape is read when the callback runs, not when the
 * target is built.
 */
package pridelix.android.app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import pridelix.android.app.R;

class CircleAwareImageTarget extends CustomTarget<Bitmap> {
    final CategoryAdapter parentAdapter;
    final CategoryAdapter.CategoryViewHolder holder;

    /**
     * Nothing is cleared here, so the image view keeps whatever it last showed when Glide releases
     * the request.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (parentAdapter.imageShape.equals("circle")) {
            // The placeholder is decoded to a bitmap because RoundedBitmapDrawable is created from
            // a bitmap, not from a resource id.
            Bitmap noImgBitmap = BitmapFactory.decodeResource(parentAdapter.context.getResources(), R.drawable.new_no_img);
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(parentAdapter.context.getResources(), noImgBitmap);
            roundedDrawable.setCircular(true);
            holder.imageView.setImageDrawable(roundedDrawable);
            return;
        }
        holder.imageView.setImageResource(R.drawable.new_no_img);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (parentAdapter.imageShape.equals("circle")) {
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(parentAdapter.context.getResources(), resource);
            roundedDrawable.setCircular(true);
            holder.imageView.setImageDrawable(roundedDrawable);
            return;
        }
        holder.imageView.setImageBitmap(resource);
    }

    CircleAwareImageTarget(CategoryAdapter parentAdapter, CategoryAdapter.CategoryViewHolder holder) {
        this.parentAdapter = parentAdapter;
        this.holder = holder;
    }
}
