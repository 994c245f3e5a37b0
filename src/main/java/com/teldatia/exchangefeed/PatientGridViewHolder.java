/*
 * Holds the exchange feed row that shows one patient-day grid. create inflates the row without
 * attaching it to parent, leaving that to the RecyclerView. setData hands the grid data and the
 * comment controller to the row's grid layout on each bind.
 */
package com.teldatia.exchangefeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.databinding.ListItemExchangePatientDayGridBinding;

/**
 * The exchange feed's row for one day's grid of exchanges.
 */
public class PatientGridViewHolder extends RecyclerView.ViewHolder {
    private final ListItemExchangePatientDayGridBinding binding;

    private PatientGridViewHolder(ListItemExchangePatientDayGridBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static PatientGridViewHolder create(Context context, ViewGroup parent) {
        return new PatientGridViewHolder(ListItemExchangePatientDayGridBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Called on each bind, so a recycled row is refilled with its new day's grid.
     */
    public void setData(ModelExchangeFeed.ModelExchangePatientDayGrid patientDayGrid, ExchangesFeed.CommentController commentController) {
        binding.gridLayout.setPatientDayGrid(patientDayGrid, commentController);
    }
}
