/*
 * Adapter over a list of Broker records handed in by the caller. Each row is inflated from
 * broker_row and shows the broker's name. The holder is the row's click listener and passes its
 * current adapter position back to the adapter, which starts WebActivity with that broker's name
 * and URL as the "Name" and "URL" extras.
 */
package com.daldario.brokerageCalculator;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the brokers by name; a tapped row opens the broker's site in WebActivity.
 */
public class BrokerAdapter extends RecyclerView.Adapter<BrokerAdapter.BrokerViewHolder> implements ItemClickListener {

    private final Context context;
    /**
     * Kept by reference, so getItemCount and binding see the caller's later changes to the list,
     * though RecyclerView redraws only when notified.
     */
    private final ArrayList<Broker> brokers;

    public BrokerAdapter(Context context, ArrayList<Broker> brokers) {
        this.context = context;
        this.brokers = brokers;
    }

    @NonNull
    @Override
    public BrokerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.broker_row, parent, false);
        return new BrokerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrokerViewHolder holder, int position) {
        holder.txtName.setText(brokers.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return brokers.size();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        Broker broker = brokers.get(position);
        Intent intent = new Intent(context, WebActivity.class);
        // WebActivity uses "Name" as its toolbar title and loads "URL" in its WebView, as
        // ScreensTest checks.
        intent.putExtra("Name", broker.getName());
        intent.putExtra("URL", broker.getUrl());
        context.startActivity(intent);
    }

    class BrokerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Found once per holder; onBindViewHolder rewrites its text each time the holder is reused
         * for another position.
         */
        final TextView txtName;

        BrokerViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_broker_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // As an inner class, the holder reaches the adapter's method directly;
            // getAdapterPosition gives the row's current place in the data, not the place it was
            // bound at.
            onItemClickListener(v, getAdapterPosition());
        }
    }
}
