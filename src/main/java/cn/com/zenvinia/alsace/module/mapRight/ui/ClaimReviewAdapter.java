/*
 * Binds claim items into review list rows, reusing each row's views through a ViewHolder kept as
 * the view's tag. Every bind attaches a fresh ClaimReviewItemClickListener holding that row's
 * item, which reports the claim id through itemListener.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudRight;

public class ClaimReviewAdapter extends SuperBaseAdpter<CloudRight.ClaimItem> {

    /**
     * Off by default; enableStateColumn turns it on and nothing here turns it off again.
     */
    private boolean stateVisible = false;

    interface ItemSelectListener {
        void onItemSelected(String id);
    }

    /**
     * Must be set before any row is clicked, because ClaimReviewItemClickListener calls it without
     * a null check.
     */
    ItemSelectListener itemListener;

    public ClaimReviewAdapter(Context context) {
        super(context);
    }

    public void setItemListener(ItemSelectListener listener) {
        itemListener = listener;
    }

    public void enableStateColumn() {
        stateVisible = true;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder as its tag, so the view lookups run only when
        // a row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_map_right_claim_review_adapter, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.id_item_map_right_claim_review_title_tv);
            holder.addressView = (TextView) view.findViewById(R.id.id_item_map_right_claim_review_address_tv);
            holder.userView = (TextView) view.findViewById(R.id.id_item_map_right_claim_review_user_tv);
            holder.stateView = (TextView) view.findViewById(R.id.id_item_map_right_claim_review_state_tv);
            holder.timeView = (TextView) view.findViewById(R.id.id_item_map_right_claim_review_time_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }


        CloudRight.ClaimItem item = getItem(position);
        holder.titleView.setText(item.getTitle());
        // The owner name is shown after an applicant label.
        holder.userView.setText("申请人：" + item.getOwerName());
        holder.addressView.setText(item.getInfo());
        if (stateVisible) {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setText(item.getStateName());
        } else {
            holder.stateView.setVisibility(View.GONE);
        }
        holder.timeView.setText(item.getTime());

        // Replaced on each bind so a recycled row reports the item it shows now, not the one it
        // held before.
        view.setOnClickListener(new ClaimReviewItemClickListener(this, item));

        return view;
    }

    class ViewHolder {
        TextView titleView;
        TextView addressView;
        TextView userView;
        TextView stateView;
        TextView timeView;
    }
}
