/*
 * Binds one card. A progress bar's visibility follows the card's visible flag. The image view goes
 * through BindingAdapters.loadImage with the card's title, its expanded flag and the image loader.
 * A click listener is attached to the card view. Besides the setters, this binding observes the
 * CardState it is given: setItem registers it in slot 0, CardState notifications come back through
 * onFieldChange to onStateChanged, and each handled property sets its own dirty bit before the
 * deferred executeBindings pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;

import com.squareup.picasso.Target;

public class CardProgressBinding extends ProgressImageBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Both are null, so the card, progress bar and image are all reached through layout tags, none
     * by id.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final androidx.cardview.widget.CardView cardView;
    /**
     * Bit map: 0x1 item replaced or all properties, 0x4 imageLoader, 0x8 clickListener, 0x10
     * visible, 0x20 title, 0x40 expanded, 0x80 full refresh (set as 128L).
     */
    private long dirtyFlags = -1L;

    public CardProgressBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private CardProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // A local field count of 1 reserves the single observable slot that setItem fills with the
        // CardState.
        super(bindingComponent, root, 1, (android.widget.ProgressBar) bindings[1], (android.widget.ImageView) bindings[2] );
        this.progressBar.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.itemImage.setTag(null);
        
        setRootTag(root);
        invalidateAll();
        
    }

    @Override
    public boolean hasPendingBindings() {
        
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }}
        return false;
        
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Maps a CardState notification id to the bit for the affected views, and returns true so that
     * a rebind follows. Ids this binding does not use, such as 25 from setOrientation or 33 from
     * setSelected, fall through to false and cause no rebind. Id 0 means all properties changed
     * and marks the whole item dirty.
     */
    private boolean onStateChanged(final CardState item, final int fieldId) {
        switch (fieldId) {
            case 0: // all properties
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 59: // visible
            {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 27: // title
            {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 32: // expanded
            {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
        
    }

    @Override
    protected boolean onFieldChange(final int index, final Object object, final int fieldId) {
        switch (index) {
            
            case 0 :
                return onStateChanged((CardState) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable final CardState item) {
        // Moves the observer from any previous item to this one. After that, setters on the old
        // CardState no longer reach this binding.
        updateRegistration(0, item);
        
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable final android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        
        super.requestRebind();
    }

    @Override
    public void setImageLoader(@Nullable final Target imageLoader) {
        this.imageLoader = imageLoader;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CardState item = this.item;
        final Target imageLoader = this.imageLoader;
        final android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String stateTitle = null;
        int stateVisibilityGoneStateVisible = 0;
        boolean stateExpanded = false;
        boolean stateVisible = false;
    
        // Mask 0xf5 is the union of the two inner masks. Item replacement (0x1) and full refresh
        // (0x80) appear in both.
        if ((dirtyFlags & 0xf5L) != 0) {
            // Mask 0x91 means item, visible or full refresh. A null item leaves visible false, so
            // the progress bar is hidden.
            if ((dirtyFlags & 0x91L) != 0) {
                if (item != null) {
                    // read item.visible
                    stateVisible = item.isVisible();
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (stateVisible) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // VISIBLE (0) when visible, otherwise GONE (8)
                stateVisibilityGoneStateVisible = stateVisible ? View.VISIBLE : View.GONE;
            }
            // Title and expanded feed a single call, so a change to either of them, to the loader
            // or to the item re-reads both. A null item passes a null title and false.
            if ((dirtyFlags & 0xe5L) != 0) {
                if (item != null) {
                    // read item.title
                    stateTitle = item.getTitle();
                    // read item.expanded
                    stateExpanded = item.isExpanded();
                }
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.progressBar.setVisibility(stateVisibilityGoneStateVisible);
        }
        // Mask 0x88 means the listener bit or a full refresh. A null listener clears the card's
        // click handler.
        if ((dirtyFlags & 0x88L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xe5L) != 0) {
            BindingAdapters.loadImage(this.itemImage, stateTitle, imageLoader, stateExpanded, null);
        }
    }
}
