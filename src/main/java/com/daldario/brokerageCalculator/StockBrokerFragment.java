/*
 * Shows a vertical list of Broker records read from the "prop3" child of the Firebase Realtime
 * Database root. onCreateView inflates the layout. onViewCreated then sets up the RecyclerView and
 * attaches a value listener, and each data change refills the shared list and installs a new
 * BrokerAdapter over it. onDestroyView detaches the listener, so updates arrive only while the
 * view exists.
 */
package com.daldario.brokerageCalculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class StockBrokerFragment extends Fragment {

    RecyclerView recyclerView;
    BrokerAdapter adapter;
    DatabaseReference reference;
    ArrayList<Broker> list;
    ValueEventListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stock_broker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        reference= FirebaseDatabase.getInstance().getReference().child("prop3");

        recyclerView= view.findViewById(R.id.myRecycler);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // One list instance is reused across updates, and every adapter built below is handed this
        // same list.
        list=new ArrayList<>();
        // The listener stays attached until the view is destroyed. It fires once with the current
        // data and again after every change under "prop3".
        listener= new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The snapshot holds the full list on every change
                list.clear();
                for (DataSnapshot dataSnapshot: snapshot.getChildren()){
                    // Each child is mapped onto a Broker by the database client's object mapping
                    // and added in the order the snapshot returns it.
                    Broker data=dataSnapshot.getValue(Broker.class);
                    list.add(data);
                }
                // A new adapter is created for each update and replaces the previous one on the
                // RecyclerView.
                adapter= new BrokerAdapter(getContext(),list);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a read failure, such as denied access, a short toast appears and the list
                // keeps whatever it last showed.
                Toast.makeText(getContext(),"Something wrong", Toast.LENGTH_SHORT).show();
            }
        };
        reference.addValueEventListener(listener);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops callbacks from reaching recyclerView after the view is gone. The
        // same reference and listener objects that were added have to be passed.
        reference.removeEventListener(listener);
    }
}
