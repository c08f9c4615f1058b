/*
 * Renders a list of DataModel entries as detail rows with up to three texts (English, Urdu1,
 * Urdu2) and a background tint. Each bind first clears all three texts and resets the width of
 * txtUrdu2. It then picks a layout from which of the three values are null, in some cases moving a
 * value into a different view. Last, it tints the row from getColors. Because rows are recycled,
 * the reset step is what keeps an earlier bind's values from carrying over.
 */
package com.velvarex.learnenglishsindhi.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvarex.learnenglishsindhi.R;
import com.velvarex.learnenglishsindhi.models.DataModel;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

    Activity activity;
    List<DataModel> mList;

    public ItemAdapter(Activity activity, List<DataModel> mList) {
        this.activity = activity;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        DataModel dataModel = mList.get(position);
        // Clearing the texts and restoring full width first keeps a recycled row's old values from
        // showing when a branch below leaves a view untouched.
        holder.txtEnglish.setText("");
        holder.txtUrdu1.setText("");
        holder.txtUrdu2.setText("");
        holder.txtUrdu2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        try {
            // Lay out the row depending on which of the texts are present
            if (dataModel.getEnglish() != null && dataModel.getUrdu1() != null && dataModel.getUrdu2() != null) {
                // All three present: each text goes to its own view, and txtUrdu2 wraps its
                // content instead of filling the row.
                holder.txtEnglish.setVisibility(View.VISIBLE);
                holder.txtUrdu1.setVisibility(View.VISIBLE);
                holder.txtUrdu2.setVisibility(View.VISIBLE);
                holder.txtUrdu2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Newlines are removed, not turned into spaces, before trimming, so " Hi\nthere "
                // becomes "Hithere".
                holder.txtEnglish.setText(dataModel.getEnglish().replace("\n", "").trim());
                holder.txtUrdu1.setText(dataModel.getUrdu1().replace("\n", "").trim());
                holder.txtUrdu2.setText(dataModel.getUrdu2().replace("\n", "").trim());
            }
            // English and Urdu1 only: the Urdu1 text is shown in the full-width txtUrdu2 view,
            // while txtUrdu1 stays visible but blank from the reset.
            if (dataModel.getEnglish() != null && dataModel.getUrdu1() != null && dataModel.getUrdu2() == null) {
                holder.txtEnglish.setVisibility(View.VISIBLE);
                holder.txtUrdu1.setVisibility(View.VISIBLE);
                holder.txtUrdu2.setVisibility(View.VISIBLE);
                holder.txtUrdu2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.txtEnglish.setText(dataModel.getEnglish().replace("\n", "").trim());
                holder.txtUrdu2.setText(dataModel.getUrdu1().replace("\n", "").trim());
            }
            // English only: both Urdu views are set to GONE, so they take no space.
            if (dataModel.getEnglish() != null && dataModel.getUrdu1() == null && dataModel.getUrdu2() == null) {
                holder.txtEnglish.setVisibility(View.VISIBLE);
                holder.txtUrdu1.setVisibility(View.GONE);
                holder.txtUrdu2.setVisibility(View.GONE);
                holder.txtEnglish.setText(dataModel.getEnglish().replace("\n", "").trim());
            }
            // Urdu1 only: the English and txtUrdu1 views are removed, and the Urdu1 text fills
            // txtUrdu2 across the row.
            if (dataModel.getEnglish() == null && dataModel.getUrdu1() != null && dataModel.getUrdu2() == null) {
                holder.txtEnglish.setVisibility(View.GONE);
                holder.txtUrdu1.setVisibility(View.GONE);
                holder.txtUrdu2.setVisibility(View.VISIBLE);
                holder.txtUrdu2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.txtUrdu2.setText(dataModel.getUrdu1().replace("\n", "").trim());
            }
            // Urdu2 only: its text moves into txtUrdu1 and txtUrdu2 is hidden; txtEnglish stays
            // visible but empty.
            if (dataModel.getEnglish() == null && dataModel.getUrdu1() == null && dataModel.getUrdu2() != null) {
                holder.txtEnglish.setVisibility(View.VISIBLE);
                holder.txtUrdu1.setVisibility(View.VISIBLE);
                holder.txtUrdu2.setVisibility(View.GONE);
                holder.txtUrdu1.setText(dataModel.getUrdu2().replace("\n", "").trim());
            }

            // Any other mix of nulls matches no branch, so the row shows only the cleared texts
            // with whatever visibility the recycled holder last had.
            if (dataModel.getColors() != null && dataModel.getColors().equals("2")) {
                // Only the exact string "2" selects the first tint; null or any other value gives
                // the second. Both are #AARRGGBB strings, so the leading byte sets transparency.
                holder.lnrBackground.setBackgroundColor(Color.parseColor("#60fdd835"));
            } else {
                holder.lnrBackground.setBackgroundColor(Color.parseColor("#50FFFFFF"));
            }
        } catch (Exception e) {
            // Any exception is only logged, and the steps after the failing one are skipped for
            // this row.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row container and the three text views once per inflated item_details view, and
     * each bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtEnglish, txtUrdu1, txtUrdu2;
        LinearLayout lnrBackground;

        public MyViewHolder(View itemView) {
            super(itemView);
            lnrBackground = itemView.findViewById(R.id.lnrBackground);
            txtEnglish = itemView.findViewById(R.id.txtEnglish);
            txtUrdu1 = itemView.findViewById(R.id.txtUrdu1);
            txtUrdu2 = itemView.findViewById(R.id.txtUrdu2);
        }
    }
}
