/*
 * The constructor inflates the layout and the adapter. create() adds the title and lets outside
 * taps cancel, and the setters store the items and a selection name, which show() binds. There are
 * no buttons: a row tap calls onSelect with that row's item and the dialog stays open, so the
 * listener decides when to dismiss. Unlike a tap in PickerDialog, a tap here does not change the
 * stored selection.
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
 * 单选弹框
 * Lists the given turn groups by name; the one whose name equals the selection is highlighted. A
 * tap reports the item to the OnSelectListener and leaves dismissing to it.
 */
public class SelectDialog extends SafeDialog {
    private String title;
    private List<CloudCase.TurnGroup> items;
    private boolean highlightSelected = false;
    /**
     * Rows are matched by name, so every row with an equal name is highlighted.
     */
    private String selectedName;
    private OnSelectListener listener;
    private TextView titleView;
    private ItemAdapter adapter;

    public SelectDialog(Context context) {
        super(context, R.style.base_alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_delay_type_dialog, null);
        setContentView(view);
        titleView = (TextView) view.findViewById(R.id.id_layout_dialog_item_select_title);
        ListView listView = (ListView) view.findViewById(R.id.id_layout_dialog_item_select_lv);
        adapter = new ItemAdapter(context);
        // The layout's own views get no listeners here; row taps are handled in the adapter.
        listView.setAdapter(adapter);
    }

    /**
     * 创建Dialog; a tap outside cancels it.
     */
    public static SelectDialog create(Context context, String title) {
        SelectDialog dialog = new SelectDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.title = title;
        return dialog;
    }

    /**
     * 设置选中状态
     */
    public void setSelection(boolean highlightSelected, String selectedName) {
        this.highlightSelected = highlightSelected;
        // Read by the adapter on each bind, so a change shows at the next bind of the rows.
        this.selectedName = selectedName;
    }

    public void setItems(List<CloudCase.TurnGroup> items) {
        // Kept by reference and handed to the adapter only in show().
        this.items = items;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A show() while visible is ignored; otherwise the title, rows and selection are bound again.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            titleView.setText(title);
            adapter.setData(items);
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_center_show_animation_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Four fifths of the screen width, divided first: 1080 px gives 864 px.
            lp.width = DisplayUtil.getScreenWidth() / 5 * 4;
            window.setAttributes(lp);
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Guarded so dismissing an already closed dialog does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 选择事件监听器
     */
    public interface OnSelectListener {
        void onSelect(CloudCase.TurnGroup item);
    }

    private class ItemAdapter extends SuperBaseAdpter<CloudCase.TurnGroup> {
        private final int selectedColor;
        private final int normalColor;

        ItemAdapter(Context ctx) {
            super(ctx);
            selectedColor = ctx.getResources().getColor(R.color.C1);
            normalColor = ctx.getResources().getColor(R.color.C3);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = inflater.inflate(R.layout.layout_dialog_item_select_item, parent, false);
            }
            TextView titleView = (TextView) view.findViewById(R.id.id_layout_dialog_item_textview);
            View lineView = view.findViewById(R.id.id_layout_dialog_item_line);
            final CloudCase.TurnGroup item = getItem(position);
            // Calls equals on each item's name, so names must be non-null; a null selectedName
            // simply matches no row.
            boolean selected = highlightSelected && item.getName().equals(selectedName);
            titleView.setTextColor(selected ? selectedColor : normalColor);
            titleView.setText(item.getName());
            // Hides the divider under the last row only.
            lineView.setVisibility(position < getCount() - 1 ? View.VISIBLE : View.GONE);
            // Set on every bind so a recycled row reports the item it shows now.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open after the call; with no listener a tap does nothing.
                    if (listener != null) {
                        listener.onSelect(item);
                    }
                }
            });
            return view;
        }
    }
}
