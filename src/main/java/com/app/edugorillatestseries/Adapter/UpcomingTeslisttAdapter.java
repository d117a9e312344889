/*
 * Binds each test model's name to a row inflated from custom_test_list_layout and enables or
 * disables the row from the model's active flag. Models are read by index from the list it was
 * given.
 */
package com.app.edugorillatestseries.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.edugorillatestseries.Modals.UpcomintestModel;
import com.app.edugorillatestseries.R;

import java.util.ArrayList;

/**
 * Lists the tests of one group. A test is enabled only while its group is running.
 */
public class UpcomingTeslisttAdapter extends RecyclerView.Adapter<UpcomingTeslisttAdapter.Holder> {
    private ArrayList<UpcomintestModel> data;
    Context context;

    public UpcomingTeslisttAdapter(ArrayList<UpcomintestModel> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_test_list_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UpcomintestModel model = data.get(position);
        holder.test_name.setText(model.getTest_name());
        // getTest_active returns a Boolean that is unboxed here, so every model shown must have
        // had setTest_active called, or binding throws NullPointerException.
        holder.test_name.setEnabled(model.getTest_active());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.test_name)
        TextView test_name;

        public Holder(View itemView) {
            super(itemView);
            // Fills test_name from the row by its id, so the row layout must contain
            // R.id.test_name.
            ButterKnife.bind(this, itemView);
        }
    }
}
