/*
 * Shows a user's appointments in a vertical list. The page name is read from the arguments and the
 * context is saved on attach; both go into the adapter built in onCreate. onCreateView attaches
 * that adapter to its RecyclerView, and showAppointments later hands new data to the same adapter.
 */
package com.zalvilix.purpllesalon.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.adapters.AppointmentsAdapter;
import com.zalvilix.purpllesalon.model.appointment.MyAppointments;

public class AppointmentsFragment extends Fragment {

    private AppointmentsAdapter adapter;
    private Context context;

    private String currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentPage = bundle.getString("current_page");
        }
        // The adapter is built here, before any view exists, so showAppointments and getAdapter
        // work even if called before onCreateView. Context is already set because onAttach runs
        // before onCreate.
        adapter = new AppointmentsAdapter(context, currentPage);
    }

    public AppointmentsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.salon_appointments, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void showAppointments(MyAppointments myAppointments) {
        adapter.setAppointments(myAppointments);
    }
}
