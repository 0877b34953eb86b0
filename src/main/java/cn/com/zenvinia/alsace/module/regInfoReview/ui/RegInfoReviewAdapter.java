/*
 * Binds a list of CloudMine.RegisterItem records to rows that show title, time and result. Row
 * views are reused through a ViewHolder kept in the view tag. Each bound row gets a
 * RegInfoReviewItemClickListener, which reports the item's register ID to the
 * OnReviewItemClickListener that was set; here that is RegInfoReviewFragment, which opens the
 * detail screen.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudMine;

public class RegInfoReviewAdapter extends SuperBaseAdpter<CloudMine.RegisterItem> {

    OnReviewItemClickListener listener;

    public RegInfoReviewAdapter(Context t) {
        super(t);
    }

    public void setListener(OnReviewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // three TextViews are looked up once and cached in the tag; recycled rows take the holder
        // back from the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_register_review_adapter, parent, false);

            mHolder.title = (TextView) convertView.findViewById(R.id.id_item_review_adapter_title_tv);
            mHolder.content = (TextView) convertView.findViewById(R.id.id_item_review_adapter_content_tv);
            mHolder.status = (TextView) convertView.findViewById(R.id.id_item_review_adapter_status_tv);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        CloudMine.RegisterItem item = getItem(position);
        mHolder.title.setText(item.getTitle());
        // The content field shows the item's time rather than a body text.
        mHolder.content.setText(item.getTime());
        mHolder.status.setText(item.getResult());

        // A new listener is attached on every bind, because a recycled row would otherwise still
        // point at the item it showed before.
        convertView.setOnClickListener(new RegInfoReviewItemClickListener(this,item));

        return convertView;
    }

    /**
     * 内部接口
     */
    interface OnReviewItemClickListener {
        /**
         * Receives only the register ID of the tapped row.
         */
        void onReviewItemClick(String registerId);
    }

    class ViewHolder {
        TextView title;
        TextView content;
        TextView status;
    }

}
