package com.daldario.brokerageCalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Third page: a short note and a button that opens the Angel Broking page in WebActivity.
 */
public class DetailsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_details, container, false);
        root.findViewById(R.id.btn_open_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity shows its fixed page for any non-null "Details" extra.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("Details", "Details");
                startActivity(intent);
            }
        });
        return root;
    }
}
