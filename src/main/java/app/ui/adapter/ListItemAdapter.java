package app.ui.adapter;

import app.pay.PaymentMethodCallback;

import app.galvedex.PaymentOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LayoutRes;

import java.util.List;

import app.ui.binding.ClickableItemBaseBinding;

/**
 * Shows one ticket row per PaymentOption, and every row gets the same listener as its action.
 */
public class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.ListItemViewHolder> {
    private Context context;
    private List<PaymentOption> items;
    private PaymentMethodCallback listener;

    /**
     * Constructor
     */
    public ListItemAdapter(Context context, List<PaymentOption> items, PaymentMethodCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Method return a list of tickets view holder
     */
    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, so row styling follows
        // that context.
        ClickableItemBaseBinding binding = (ClickableItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), LayoutRes.ticket_item2, parent, false);

        return new ListItemViewHolder(binding);
    }

    /**
     * Returns the size of the list
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Method to bind data to view
     */
    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Extend RecyclerView.ViewHolder class
     */
    class ListItemViewHolder extends RecyclerView.ViewHolder {
        private ClickableItemBaseBinding binding;

        public ListItemViewHolder(ClickableItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ClickableItemBaseBinding getBinding() {
            return binding;
        }
    }

    /**
     * Method to bind data to view
     */
    public void bindItem(ListItemViewHolder holder, int position) {
        final PaymentOption item = items.get(position);
        ClickableItemBaseBinding binding = holder.getBinding();
        // The item is set on every bind, so a recycled row shows its new card rather than the one
        // it held before.
        binding.setItem(item);
        binding.setAction(listener);
    }
}
