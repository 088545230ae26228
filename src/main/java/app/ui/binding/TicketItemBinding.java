/*
 * Binds a list item from an observable CardState and a Picasso Target. It loads the item's image
 * into a TouchImageView and toggles the visibility of a recycler view and three cards. setItem
 * registers for the item's property changes, and onItemFieldChanged turns each property id into a
 * dirty bit. executeBindings reads only the item properties whose bits are set, marks branch
 * outcomes with extra bits, and then applies the image and visibilities. dirtyFlags is guarded by
 * this object's monitor and is cleared at the start of each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.BindingAdapters;

import com.squareup.picasso.Target;

import eus.ctb.barikapp.views.TouchImageView;

public class TicketItemBinding extends TouchImageCardBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bits: 0x1 item replaced or all of its properties changed, 0x2 imageLoader,
     * 0x4/0x8/0x10/0x20/0x40 item properties 33/59/27/32/25, and 0x80 invalidateAll. Bits from
     * 0x100 up are set only within a pass to record branch outcomes.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout contentLayout;
    private final CardView leftCard;
    private final CardView rightCard;

    public TicketItemBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, all six views are found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Slot 0 is the item registered in setItem; the item is the only observed field.
     */
    @Override
    protected boolean onFieldChange(int fieldId, Object v, int bindingCompId) {
        switch (fieldId) {
            case 0: {
                return onItemFieldChanged((CardState) v, bindingCompId);
            }
        }
        return false;
    }
    /**
     * The second argument is the changed property id; each recognised id sets its bit and returns
     * true, so a rebind is scheduled.
     */
    private boolean onItemFieldChanged(CardState item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 33: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 59: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 32: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 25: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(CardState value) {
        // updateRegistration listens on the new item in slot 0 and stops listening to the previous
        // one, so later property changes arrive through onFieldChange.
        updateRegistration(0, value);
        this.item = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setImageLoader(Target value) {
        this.imageLoader = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsVal;
        synchronized (this) {
            dirtyFlagsVal = dirtyFlags;
            dirtyFlags = 0L;
        }
        // localize variables for thread safety
        CardState itemVal = item;
        Target imageLoaderVal = imageLoader;
        // item.getTitle(): the image's URL
        String itemImage = null;
        // item.getOrientation()
        CardState.Orientation itemOrientation = null;
        // item.isExpanded()
        boolean itemIsExpanded = false;
        // item.isVisible()
        boolean itemIsVisible = false;
        // item.isSelected()
        boolean itemIsSelected = false;
        // item.isVisible() ? View.GONE : View.VISIBLE
        int isVisibleViewGONEViewVISIBLE = 0;
        // item.isVisible() ? View.VISIBLE : View.GONE
        int isVisibleViewVISIBLEViewGONE = 0;
        // (item.isSelected() || item.isVisible()) ? View.GONE : View.VISIBLE
        int isShownViewGONEViewVISIBLE = 0;
        // (item.isSelected() || item.isVisible()) ? View.VISIBLE : View.GONE
        int isShownViewVISIBLEViewGONE = 0;

        // Mask 0x89 (item, property 59 or a full refresh) decides visibility: a visible item shows
        // rightCard and hides recyclerView. With a null item, visibility stays false.
        if ((dirtyFlagsVal & 0xffL) != 0) {
            if ((dirtyFlagsVal & 0x89L) != 0) {
                if (itemVal != null) {
                    itemIsVisible = itemVal.isVisible();
                }
                if (itemIsVisible) {
                    dirtyFlagsVal |= 0x20200L;
                } else {
                    dirtyFlagsVal |= 0x10100L;
                }

                isVisibleViewGONEViewVISIBLE = ((itemIsVisible) ? (View.GONE) : (View.VISIBLE));
                isVisibleViewVISIBLEViewGONE = ((itemIsVisible) ? (View.VISIBLE) : (View.GONE));
            }

            // Mask 0xf3 covers the item, the loader and properties 27, 32 and 25, which are the
            // inputs to loadImage; a null item passes a null URL and orientation.
            if ((dirtyFlagsVal & 0xf3L) != 0 && itemVal != null) {
                itemImage = itemVal.getTitle();
                itemOrientation = itemVal.getOrientation();
                itemIsExpanded = itemVal.isExpanded();
            }

            // Mask 0x8d adds property 33 to the visibility inputs; a null item counts as not
            // selected.
            if ((dirtyFlagsVal & 0x8dL) != 0) {
                itemIsSelected = itemVal != null && itemVal.isSelected();
                if (itemIsSelected) {
                    dirtyFlagsVal |= 0x8000L;
                } else {
                    dirtyFlagsVal |= 0x4000L;
                }
            }
        }
        // When the item is not selected, whether it is shown depends on visibility. If only
        // property 33 changed, the block above never read isVisible, so it is read here. Example:
        // 33 fires, isSelected is false and isVisible is true, so the item is shown.
        if ((dirtyFlagsVal & 0x4000L) != 0) {
            if (itemVal != null) {
                itemIsVisible = itemVal.isVisible();
            }
            if ((dirtyFlagsVal & 0x89L) != 0) {
                if (itemIsVisible) {
                    dirtyFlagsVal |= 0x20200L;
                } else {
                    dirtyFlagsVal |= 0x10100L;
                }
            }
        }
        // Shown means selected or visible: a shown item gets leftCard VISIBLE and cardView GONE,
        // and an item that is not shown gets the reverse.
        if ((dirtyFlagsVal & 0x8dL) != 0) {
            boolean itemIsShown = itemIsSelected || itemIsVisible;
            if (itemIsShown) {
                dirtyFlagsVal |= 0x2800L;
            } else {
                dirtyFlagsVal |= 0x1400L;
            }
            isShownViewGONEViewVISIBLE = ((itemIsShown) ? (View.GONE) : (View.VISIBLE));
            isShownViewVISIBLEViewGONE = ((itemIsShown) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlagsVal & 0xf3L) != 0) {
            // The loader, the expanded flag and the orientation all go to the adapter together, so
            // changing any one of them reloads the image.
            BindingAdapters.loadImage(touchImage, itemImage, imageLoaderVal, itemIsExpanded, itemOrientation);
        }
        if ((dirtyFlagsVal & 0x89L) != 0) {
            recyclerView.setVisibility(isVisibleViewGONEViewVISIBLE);
            rightCard.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlagsVal & 0x8dL) != 0) {
            leftCard.setVisibility(isShownViewVISIBLEViewGONE);
            cardView.setVisibility(isShownViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so a full pass reads every property and resets all four
            // visibilities and the image.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private TicketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 5 and 2 go to the base as touchImage, recyclerView and cardView; the local
        // field count of 1 reserves slot 0 for the item.
        super(bindingComponent, root, 1, (TouchImageView) bindings[3], (RecyclerView) bindings[5], (CardView) bindings[2]);
        touchImage.setTag(null);
        recyclerView.setTag(null);
        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        leftCard = (CardView) bindings[1];
        leftCard.setTag(null);
        rightCard = (CardView) bindings[4];
        rightCard.setTag(null);
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
