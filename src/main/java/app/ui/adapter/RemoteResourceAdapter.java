package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.models.rest.RemoteResourceItem;

import app.common.LayoutRes;

import java.util.List;

import app.ui.binding.CardState;
import app.ui.binding.ProgressImageBinding;

public class RemoteResourceAdapter extends RecyclerView.Adapter<RemoteResourceAdapter.RemoteResourceViewHolder> {
    private Context context;
    private List<RemoteResourceItem> items;
    private ItemClickListener listener;

    /**
     * Constructor
     */
    public RemoteResourceAdapter(Context context, List<RemoteResourceItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Method return a resource image view holder
     */

    @Override
    public RemoteResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgressImageBinding binding =  (ProgressImageBinding) DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                LayoutRes.progress_image, parent, false);

        return new RemoteResourceViewHolder(binding);
    }

    /**
     * Method returns list size
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Method to bind data to view
     */
    @Override
    public void onBindViewHolder(RemoteResourceViewHolder holder, int position) {
        bindItem(holder ,position);
    }

    /**
     * Extend RecyclerView.ViewHolder class
     */
    class RemoteResourceViewHolder extends RecyclerView.ViewHolder {
        ProgressImageBinding binding;

        RemoteResourceViewHolder(ProgressImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void onItemClick(RemoteResourceItem item, int position, View view) {
        listener.onClick(item, position);
    }

    // Fits the bitmap into the view's size, keeping its aspect ratio
    private Bitmap scaleBitmap(Bitmap bitmap, ImageView view) {

        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();

        int newWidth = view.getWidth();
        int newHeight = view.getHeight();
        // A view not laid out yet has no size to fit: the bitmap is shown as it is.
        if (newWidth == 0 || newHeight == 0) {
            return bitmap;
        }

        // Examples: an 800x400 bitmap in a 200x300 view gives scale 4 and a result of 200x100. A
        // 400x800 bitmap in the same view gives scale 800/300, about 2.67, and a result of
        // 150x300. A square bitmap takes the view's shorter side in both directions.
        if(imgWidth > imgHeight) {
            float scale = (float) imgWidth / newWidth;
            newHeight = (int) (imgHeight / scale);
        } else if (imgHeight > imgWidth) {
            float scale = (float) imgHeight / newHeight;
            newWidth = (int) (imgWidth / scale);
        } else {
            newWidth = newHeight = Math.min(newWidth, newHeight);
        }

        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

        return scaled;
    }

    public void bindItem(RemoteResourceViewHolder holder , int position) {
        final RemoteResourceItem item = items.get(position);

        // Each bind gets a fresh CardState, so a recycled holder does not keep the previous row's
        // state.
        holder.binding.setItem(new CardState());

        // Ensures the path starts with one slash before it is joined to the base URL. "img/a.png"
        // becomes "/img/a.png", and "/img/a.png" stays as it is. The joined URL is stored as the
        // title.
        String url = item.getUrl().startsWith("/") ? item.getUrl() : "/" + item.getUrl();
        holder.binding.getItem().setTitle(String.format("%s%s", GalvedexApp.galvedexService.getBaseUrl(), url));

        holder.binding.getItem().setExpanded(true);

        // The lambda keeps the position from this bind. It stays correct only until the list
        // changes without a rebind.
        holder.binding.setClickListener(view -> onItemClick(item, position, view));

        // Picasso keeps Target instances weakly, so this target must stay reachable until loading
        // ends.
        Target target = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                holder.binding.getItem().setVisible(true);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // On failure the card collapses.
                holder.binding.getItem().setExpanded(false);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Hides the progress state and fades the image in from transparent over 300 ms.
                // Scaling reads the view's size, so it expects the view to be laid out already.
                holder.binding.getItem().setVisible(false);
                holder.binding.itemImage.setAlpha(0.f);
                holder.binding.itemImage.animate().setDuration(300L).alpha(1.f).start();
                Bitmap scaledBitmap = scaleBitmap(bitmap, holder.binding.itemImage);

                holder.binding.itemImage.setImageBitmap(scaledBitmap);
            }
        };

        holder.binding.setImageLoader(target);
    }

    /**
     * Click event listener
     */
    public interface ItemClickListener {
        void onClick(RemoteResourceItem item, int index);
    }
}
