/*
 * Shows each entry of the shared static list Const.listData as a row with two texts, English and
 * the getUrdu1 value. Tapping a row hands its position to the owning CategoryActivity through
 * setLastPosition. The adapter keeps no list of its own, so each bind reads whatever
 * Const.listData holds at that moment.
 */
package com.velvarex.learnenglishsindhi.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvarex.learnenglishsindhi.R;
import com.velvarex.learnenglishsindhi.activities.CategoryActivity;
import com.velvarex.learnenglishsindhi.models.DataModel;
import com.velvarex.learnenglishsindhi.utils.Const;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Must be a CategoryActivity, since the click handler casts to that type.
     */
    private Activity activity;

    public CategoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        DataModel dataModel;
        dataModel = Const.listData.get(position);
        // Any exception while setting either text is ignored, and the click listener below is
        // still attached.
        try {
            holder.txtEnglishCategory.setText(dataModel.getEnglish());
            holder.txtUrduCategory.setText(dataModel.getUrdu1());
        } catch (Exception e) {

        }
        // The position captured here is the one from this bind; it is not read again when the tap
        // happens.
        holder.lnrCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CategoryActivity) activity).setLastPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the same static list that onBindViewHolder indexes, so both always use one
        // source.
        return Const.listData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtEnglishCategory, txtUrduCategory;
        LinearLayout lnrCategory;

        public MyViewHolder(View itemView) {
            super(itemView);
            lnrCategory = itemView.findViewById(R.id.lnrCategory);
            txtEnglishCategory = itemView.findViewById(R.id.txtEnglishCategory);
            txtUrduCategory = itemView.findViewById(R.id.txtUrduCategory);
        }
    }
}
