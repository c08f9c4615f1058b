/*
 * Shows a given list of DataModel entries as rows with two texts, English and the getUrdu1 value,
 * using the same item_category layout as the category list. The list passed to the constructor is
 * kept and read on every bind and count. Tapping a row passes its position to the owning
 * SubCategoryActivity through setLastPosition.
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
import com.velvarex.learnenglishsindhi.activities.SubCategoryActivity;
import com.velvarex.learnenglishsindhi.models.DataModel;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.MyViewHolder> {

    /**
     * Must be a SubCategoryActivity, because the click handler casts to that type.
     */
    Activity activity;
    List<DataModel> mList;

    public SubCategoryAdapter(Activity activity, List<DataModel> mList) {
        this.activity = activity;
        this.mList = mList;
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
        dataModel = mList.get(position);
        // Exceptions from setting either text are swallowed, so the row still gets its click
        // listener.
        try {
            holder.txtEnglishCategory.setText(dataModel.getEnglish());
            holder.txtUrduCategory.setText(dataModel.getUrdu1());
        } catch (Exception e) {

        }
        // position is the value from this bind, captured as final for use inside the listener.
        holder.lnrCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SubCategoryActivity) activity).setLastPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtEnglishCategory, txtUrduCategory;
        LinearLayout lnrCategory;

        /**
         * Looks up the two text views and the clickable container by id once per inflated row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            txtEnglishCategory = itemView.findViewById(R.id.txtEnglishCategory);
            txtUrduCategory = itemView.findViewById(R.id.txtUrduCategory);
            lnrCategory = itemView.findViewById(R.id.lnrCategory);
        }
    }
}
