/*
 * A centered list dialog for picking a delay type. The constructor inflates the layout through the
 * overridden setContentView, which finds the title and list views and attaches one
 * DelayTypeAdapter for the dialog's life. Callers set the title, data, highlight and listener, and
 * show binds them whenever the dialog is not already visible. A row click passes from
 * DelayTypeItemClickListener to the adapter's listener, a DelayTypeSelectRelay, and from there to
 * the dialog's DelayTypeSelectListener; a selection does not dismiss the dialog.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.library.base.SafeDialog;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudCase;

import java.util.List;

/**
 * 延期类型选择弹框
 */
public class DelayTypeDialog extends SafeDialog{
    private Context context;

    private String title;
    private List<CloudCase.DelayType> delayTypes;
    private boolean highlightSelected = false;
    private String selectedName;
    /**
     * Package-private so DelayTypeSelectRelay can forward selections to it; it is read without a
     * null check, so it must be set before a row is clicked.
     */
    DelayTypeSelectListener listener;
    private TextView titleView;
    private ListView listView;
    private DelayTypeAdapter adapter;
    /**
     * 构造函数
     * 初始化{@link Dialog}
     */
    public DelayTypeDialog(Context context, int theme) {
        super(context, theme);
        // Must come before setContentView, whose override creates the adapter with this context.
        this.context =context;
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.layout_delay_type_dialog, null));
    }

    public DelayTypeDialog(Context context){
        this(context, R.style.base_alert_dialog);
    }

    /**
     * 创建Dialog
     */
    public static DelayTypeDialog create(Context context, String title) {
        DelayTypeDialog alert = new DelayTypeDialog(context);
        // 点击空白处可以取消
        alert.setCanceledOnTouchOutside(true);
        // For a String argument this private overload is chosen over Dialog's setTitle, so only
        // the field is set; the text reaches titleView when show binds the data.
        alert.setTitle(title);
        return alert;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置选中状态
     */
    public void setSelected(boolean highlightSelected, String selectedName) {
        // Takes effect on the next show, since the adapter receives these values only in bindData.
        this.highlightSelected = highlightSelected;
        this.selectedName = selectedName;
    }

    /**
     * 设置数据
     */
    public void setDelayTypes(List<CloudCase.DelayType> delayTypes) {
        this.delayTypes = delayTypes;
    }

    /**
     * 设置选中事件监听器
     */
    public void setListener(DelayTypeSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void show() {
        // A repeated show while visible is ignored, so the data is not rebound under an open
        // dialog.
        if (!isShowing()) {

            bindData();
            Window alertWindow = getWindow();
            alertWindow.setGravity(Gravity.CENTER);
            alertWindow.setWindowAnimations(R.style.dialog_center_show_animation_style);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Integer division comes first: a 1080-pixel screen gives 216 * 4 = 864, and 1079
            // gives 215 * 4 = 860.
            lp.width = DisplayUtil.getScreenWidth() / 5 * 4;
            getWindow().setAttributes(lp);
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        titleView = (TextView) view.findViewById(R.id.id_layout_dialog_item_select_title);
        listView = (ListView) view.findViewById(R.id.id_layout_dialog_item_select_lv);
        adapter = new DelayTypeAdapter(context);
        listView.setAdapter(adapter);
    }

    private void bindData() {
        titleView.setText(title);
        // A fresh relay on each bind, pointing back at this dialog, so the dialog's current
        // listener is read at click time.
        adapter.setListener(new DelayTypeSelectRelay(this));
        adapter.setData(delayTypes);
        adapter.setSelected(highlightSelected, selectedName);


    }

    /**
     * 延期类型item的点击事件
     */
    interface DelayTypeItemListener {
        /**
         * 元素被点击事件处理
         */
        void onItemClick(CloudCase.DelayType item);
    }

    /**
     * 延期类型列表
     */
    class DelayTypeAdapter extends SuperBaseAdpter<CloudCase.DelayType> {
        DelayTypeItemListener listener;
        private boolean highlightSelected = false;
        private String selectedName;
        private int selectedColor;
        private int normalColor;

        DelayTypeAdapter(Context ctx) {
            super(ctx);
            selectedColor = ctx.getResources().getColor(R.color.C1);
            normalColor = ctx.getResources().getColor(R.color.C3);
        }

        private class DelayTypeViewHolder {
            TextView titleView;
            TextView markView;
            View lineView;
        }

        public void setListener(DelayTypeItemListener listener) {
            this.listener = listener;
        }

        void setSelected(boolean highlightSelected, String selectedName) {
            this.highlightSelected = highlightSelected;
            this.selectedName = selectedName;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            DelayTypeViewHolder holder;
            // Rows are recycled: a new row is inflated and its views are cached in a holder stored
            // as the tag, while a reused row gets its holder back from the tag.
            if (view == null) {
                holder = new DelayTypeViewHolder();
                view = inflater.inflate(R.layout.layout_dialog_item_select_item, parent, false);

                holder.titleView = (TextView) view.findViewById(R.id.id_layout_dialog_item_textview);
                holder.markView = (TextView) view.findViewById(R.id.id_layout_dialog_item_mark);
                holder.lineView = view.findViewById(R.id.id_layout_dialog_item_line);
                view.setTag(holder);
            } else {
                holder = (DelayTypeViewHolder) view.getTag();
            }

            CloudCase.DelayType item = getItem(position);

            // Highlights only when enabled and the row's name equals selectedName; equals is
            // called on the item's name.
            if (highlightSelected && item.getName().equals(selectedName)) {
                holder.titleView.setTextColor(selectedColor);
            } else {
                holder.titleView.setTextColor(normalColor);
            }

            // Divider on every row but the last: with 3 items, positions 0 and 1 show it and
            // position 2 hides it.
            if (position < getCount() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
            holder.titleView.setText(item.getName());

            // A new click listener each time the row is bound, carrying this row's item, so a
            // recycled view reports its current item.
            view.setOnClickListener(new DelayTypeItemClickListener(this, item));

            return view;
        }
    }

    /**
     * 延期类型选择事件监听器
     */
    public interface DelayTypeSelectListener {
        /**
         * 处理选择事件
         */
        public void onSelect(CloudCase.DelayType item);
    }

}
