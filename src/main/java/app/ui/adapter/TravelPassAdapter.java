/*
 * Shows one row per PassTariff and binds both the tariff and the hosting activity to the row
 * layout, so the layout's bindings can call into the activity. Each view holder creates its
 * binding once from the inflated view, and each bind only sets the current item.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LayoutRes;

import model.PassTariff;

import eus.ctb.barikapp.activities.ActivityBuyTravelPass1;

import java.util.List;

import app.ui.binding.BuyTravelPassBinding;

public class TravelPassAdapter extends RecyclerView.Adapter<TravelPassAdapter.TravelPassViewHolder> {
    private List<PassTariff> items;
    private Context context;

    public TravelPassAdapter(Context context, List<PassTariff> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public TravelPassAdapter.TravelPassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.buy_travel_pass, parent, false);

        return new TravelPassViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TravelPassViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(TravelPassViewHolder holder, int position) {
        PassTariff pt = items.get(position);
        holder.getBinding().setItem(pt);
        // The context must be an ActivityBuyTravelPass1, or this cast throws ClassCastException
        // during binding.
        holder.getBinding().setActivity((ActivityBuyTravelPass1) context);
    }

    static class TravelPassViewHolder extends RecyclerView.ViewHolder {
        private BuyTravelPassBinding binding;

        TravelPassViewHolder(View itemView) {
            super(itemView);
            // bind attaches to the view that onCreateViewHolder has already inflated instead of
            // inflating a new one.
            binding = (BuyTravelPassBinding) DataBindingUtil.bind(itemView);
        }

        BuyTravelPassBinding getBinding() {
            return binding;
        }
    }
}
