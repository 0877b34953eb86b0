/*
 * A centered list dialog for choosing a group, with an optional footer for typing a new or edited
 * group name. The constructor's setContentView override finds the title and list and creates the
 * adapter; show then binds the title, groups and highlight, builds the footer on demand and
 * attaches the adapter. Row clicks travel from GroupItemClickListener through GroupItemRelay to
 * onSubmit. The footer's add, ensure and focus listeners share the package-private view fields and
 * use the ensure button's text, 确定 or 修改, as the footer's mode. No handler dismisses the dialog.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.alsace.widgets.ListView.MaxHeightListView;
import cn.com.zenvinia.library.base.SafeDialog;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudMine;

import java.util.List;

/**
 * 分组选择弹框
 */
public class GroupSelectDialog extends SafeDialog {
    /**
     * Package-private so GroupEnsureClickListener can show its toast with it.
     */
    Context context;
    private String title;
    private List<CloudMine.Group> groups;
    private boolean highlightSelected = false;
    private String selectedName;
    private String placeholder;
    /**
     * Receives onSubmit for row clicks and onCreate from the footer's ensure button; both paths
     * read it with no null check.
     */
    GroupActionListener listener;
    private TextView titleView;
    private MaxHeightListView listView;
    private GroupAdapter adapter;
    private boolean showFooter;
    private View footerView;
    /**
     * These footer views stay null until initFooter runs, which happens only when showFooter is
     * set; the footer listeners read them directly.
     */
    FocusPressLayout addButton;
    LinearLayout inputLayout;
    EditText inputView;
    TextView ensureView;

    /**
     * 构造函数
     * 初始化{@link Dialog}
     */
    public GroupSelectDialog(Context context, int theme) {
        super(context, theme);
        // Assigned before setContentView, because the override creates the adapter from this
        // context.
        this.context = context;
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.layout_dialog_item_select, null));
    }

    public GroupSelectDialog(Context context) {
        this(context, R.style.base_alert_dialog);
    }

    /**
     * 创建Dialog
     */
    public static GroupSelectDialog create(Context context, String title, boolean showFooter) {
        GroupSelectDialog alert = new GroupSelectDialog(context);
        // 点击空白处可以取消
        alert.setCanceledOnTouchOutside(true);
        // This private String overload wins over Dialog's setTitle, so only the field is set and
        // the window title is untouched.
        alert.setTitle(title);
        alert.setShowFooter(showFooter);
        return alert;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * 设置选中状态
     *
     * @param highlightSelected 是否要突出显示
     * @param selectedName      突出显示的名称
     * @param placeholder       占位文字
     */
    public void setSelected(boolean highlightSelected, String selectedName, String placeholder) {
        // placeholder matters only in bindData: an empty placeholder with a non-empty selectedName
        // opens the footer in 修改 mode.
        this.highlightSelected = highlightSelected;
        this.selectedName = selectedName;
        this.placeholder = placeholder;
    }

    /**
     * 设置分组数据{@link cn.com.zenvinia.protocol.CloudMine.Group}
     */
    public void setGroups(List<CloudMine.Group> groups) {
        this.groups = groups;
    }

    /**
     * 设置事件监听器
     */
    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }


    /**
     * A show() while the dialog is already visible is ignored. Each real show rebinds the data
     * and, with the footer enabled, adds the footer on the first show only.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            bindData();
            Window alertWindow = getWindow();
            alertWindow.setGravity(Gravity.CENTER);
            alertWindow.setWindowAnimations(R.style.dialog_center_show_animation_style);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Integer division first: a 1080-pixel screen gives 864 pixels, and 1079 gives 860.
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
        // The adapter is created here but attached in bindData, after any footer has been added.
        listView = (MaxHeightListView) view.findViewById(R.id.id_layout_dialog_item_select_lv);
        adapter = new GroupAdapter(context);

    }

    /**
     * 显示输入框输入
     */
    final void showInput() {
        // Focus comes first so the keyboard targets the input; any Throwable is caught and
        // printed, so a failure here leaves the dialog open without the keyboard.
        try {
            inputView.requestFocus();
            InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * 展示内容
     */
    private void bindData() {
        titleView.setText(title);
        // A new relay on each bind that reads the dialog's listener at click time.
        adapter.setListener(new GroupItemRelay(this));
        adapter.setData(groups);
        adapter.setSelected(highlightSelected, selectedName);
        // footerView doubles as the built-once flag; the footer is added before setAdapter below,
        // the order ListView required on older platform versions.
        if (showFooter && footerView == null) {
            initFooter();
            listView.addFooterView(footerView);
        }


        // Guarded by showFooter, so the footer fields exist here. Example: placeholder empty and
        // selectedName "Team A" hide the add button, prefill the input with "Team A" and label the
        // button 修改, so the first press opens the keyboard instead of submitting.
        if (showFooter && TextUtils.isEmpty(placeholder) && !TextUtils.isEmpty(selectedName)) {
            addButton.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            inputView.setText(selectedName);
            ensureView.setText("修改");
        }


        // Set on every show, so the list is rebuilt with the newly bound data and highlight.
        listView.setAdapter(adapter);
    }

    /**
     * 列表底部
     * 包括新增分组的布局
     */
    private void initFooter() {
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_footer, null);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40.0F)));
        addButton = (FocusPressLayout) footerView.findViewById(R.id.id_layout_dialog_add_fpl);
        inputLayout = (LinearLayout) footerView.findViewById(R.id.id_layout_dialog_item_select_input);
        inputView = (EditText) footerView.findViewById(R.id.id_id_layout_dialog_item_input_edt);
        inputView.setOnFocusChangeListener(new GroupInputFocusListener(this));
        ensureView = (TextView) footerView.findViewById(R.id.id_layout_dialog_ensure_tv);
        addButton.setOnClickListener(new GroupFooterClickListener(this));
        // The ensure listener sits on the surrounding press layout, not on the text view whose
        // label it reads.
        footerView.findViewById(R.id.id_layout_dialog_ensure_fpl).setOnClickListener(new GroupEnsureClickListener(this));
    }

    /**
     * 分组选择点击事件
     */
    interface GroupItemListener {
        /**
         * 点击事件处理
         *
         * @param name       分组名称
         * @param groupId    分组ID
         * @param hasNext    是否包含下一级
         */
        void onItemClick(String name, String groupId, boolean hasNext);
    }

    /**
     * 分组信息适配器
     */
    class GroupAdapter extends SuperBaseAdpter<CloudMine.Group> {
        GroupItemListener listener;
        private boolean highlightSelected = false;
        private String selectedName;
        private int selectedColor;
        private int normalColor;

        GroupAdapter(Context ctx) {
            super(ctx);
            selectedColor = ctx.getResources().getColor(R.color.C1);
            normalColor = ctx.getResources().getColor(R.color.C3);
        }

        private class GroupViewHolder {
            TextView titleView;
            TextView markView;
            View lineView;
        }

        public void setListener(GroupItemListener listener) {
            this.listener = listener;
        }

        void setSelected(boolean highlightSelected, String selectedName) {
            this.highlightSelected = highlightSelected;
            this.selectedName = selectedName;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            GroupViewHolder holder;
            // New rows inflate and tag a holder; recycled rows reuse the tagged one.
            if (view == null) {
                holder = new GroupViewHolder();
                view = inflater.inflate(R.layout.layout_dialog_item_select_item, parent, false);

                holder.titleView = (TextView) view.findViewById(R.id.id_layout_dialog_item_textview);
                holder.markView = (TextView) view.findViewById(R.id.id_layout_dialog_item_mark);
                holder.lineView = view.findViewById(R.id.id_layout_dialog_item_line);
                view.setTag(holder);
            } else {
                holder = (GroupViewHolder) view.getTag();
            }

            CloudMine.Group item = getItem(position);

            // Highlight needs the flag on and an exact name match; equals is called on the row's
            // name.
            if (highlightSelected && item.getName().equals(selectedName)) {
                holder.titleView.setTextColor(selectedColor);
            } else {
                holder.titleView.setTextColor(normalColor);
            }

            // Divider on all rows but the last: with 4 groups, positions 0 to 2 show it and
            // position 3 hides it.
            if (position < getCount() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
            holder.titleView.setText(item.getName());

            // A fresh listener binds this row's group, so a recycled view reports its current
            // group.
            view.setOnClickListener(new GroupItemClickListener(this, item));

            return view;
        }
    }

    /**
     * 分组选择事件监听器
     */
    public interface GroupActionListener {
        /**
         * 选中分组的处理
         *
         * @param name    分组名称
         * @param groupId 分组ID
         * @param hasNext 是否包含下一级
         */
        void onSubmit(String name, String groupId, boolean hasNext);

        /**
         * 新增分组的处理
         *
         * @param name    分组名称
         * @param groupId 分组ID
         * @param hasNext 是否包含下一级
         */
        void onCreate(String name, String groupId, boolean hasNext);
    }

}
