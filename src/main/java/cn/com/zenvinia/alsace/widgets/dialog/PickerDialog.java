/*
 * The constructor inflates the layout and wires the list adapter and both buttons. create() adds
 * the title and the outside-touch setting, and the setters store the groups and an initial
 * selection, which show() binds. Row taps write selectedName and selectedId on the dialog itself.
 * The adapter reads those fields to color rows, and onClick reads them to decide whether to call
 * the listener.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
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
import cn.com.zenvinia.protocol.CloudMine;

import java.util.List;

/**
 * 单位选择弹框
 * Lists groups by name; a tap marks that group, and the confirm button hands the marked group's
 * name and id to the PickerConfirmListener and closes the dialog. Confirm with nothing marked only
 * closes it.
 */
public class PickerDialog extends SafeDialog implements View.OnClickListener {
    /**
     * Applied to the title view in show(), not when create() sets it.
     */
    private String title;
    private List<CloudMine.GroupNew> groups;
    private boolean highlightSelected = false;
    private String selectedName;
    /**
     * Both the row highlight and the confirm check go by this id, not by the name.
     */
    private String selectedId;
    private PickerConfirmListener confirmListener;
    private TextView titleView;
    private GroupAdapter adapter;

    public PickerDialog(Context context) {
        super(context, R.style.base_alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_dialog, null);
        setContentView(view);
        titleView = (TextView) view.findViewById(R.id.id_layout_picker_dialog_title);
        ListView listView = (ListView) view.findViewById(R.id.id_layout_picker_dialog_lv);
        adapter = new GroupAdapter(context);
        listView.setAdapter(adapter);
        view.findViewById(R.id.id_layout_picker_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.id_layout_picker_dialog_confirm).setOnClickListener(this);
    }

    /**
     * 创建Dialog
     *
     * @param cancelable 点击空白处是否可以取消
     */
    public static PickerDialog create(Context context, String title, boolean cancelable) {
        PickerDialog dialog = new PickerDialog(context);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.title = title;
        return dialog;
    }

    /**
     * 设置默认选中项
     */
    public void setDefaultSelection(boolean highlightSelected, String selectedName, String selectedId) {
        // With highlightSelected false no row is colored even if its id matches; the first row tap
        // turns it on.
        this.highlightSelected = highlightSelected;
        this.selectedName = selectedName;
        this.selectedId = selectedId;
    }

    public void setGroups(List<CloudMine.GroupNew> groups) {
        this.groups = groups;
    }

    public void setOnConfirmListener(PickerConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void show() {
        // A show() while visible is ignored; otherwise title and rows are bound again from the
        // fields.
        if (!isShowing()) {
            titleView.setText(title);
            adapter.setData(groups);
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_center_show_animation_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Divides before multiplying: a 1080 px screen gives 1080 / 5 * 4 = 864 px, and 1082
            // px also gives 864.
            lp.width = DisplayUtil.getScreenWidth() / 5 * 4;
            window.setAttributes(lp);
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
    public void onClick(View v) {
        // Cancel and confirm both end in dismiss(); confirm reports only when a listener is set
        // and an id is marked.
        if (v.getId() == R.id.id_layout_picker_dialog_confirm && confirmListener != null
                && !TextUtils.isEmpty(selectedId)) {
            confirmListener.onConfirm(selectedName, selectedId);
        }
        dismiss();
    }

    /**
     * 确认选择的监听器
     */
    public interface PickerConfirmListener {
        void onConfirm(String select, String id);
    }

    private class GroupAdapter extends SuperBaseAdpter<CloudMine.GroupNew> {
        private final int selectedColor;
        private final int normalColor;

        GroupAdapter(Context ctx) {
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
            final CloudMine.GroupNew item = getItem(position);
            // Calls equals on the group's id, so each group must have a non-null id.
            boolean selected = highlightSelected && item.getGroupId().equals(selectedId);
            titleView.setTextColor(selected ? selectedColor : normalColor);
            titleView.setText(item.getName());
            // The divider is hidden under the last row: with 3 rows, rows 0 and 1 show it.
            lineView.setVisibility(position < getCount() - 1 ? View.VISIBLE : View.GONE);
            // Set on every bind so a recycled row captures the item it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the tapped group; it is reported only on confirm.
                    highlightSelected = true;
                    selectedName = item.getName();
                    selectedId = item.getGroupId();
                    // Rebinding the visible rows moves the highlight to the tapped one.
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
}
