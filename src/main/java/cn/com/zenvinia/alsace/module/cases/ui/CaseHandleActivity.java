/*
 * Collects a description, optional photos and, for delay requests, a delay type and day count,
 * then submits one case-handling action chosen by the submit_type extra. Photos returned for
 * request code 1 are shown in a four-column grid that ends in an add button, and each starts
 * uploading as soon as it is picked. submit gathers the cached upload URLs; if any image is still
 * pending it starts or awaits uploads, and onResult calls submit again once all are done. The
 * server answer reaches handleResult2, which sets the activity result, posts a refresh event for
 * that task kind and closes the screen.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.LocalGallery.ui.PreviewCallback;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.cache.ImageUploader;
import cn.com.zenvinia.alsace.cache.ResultCallback;
import cn.com.zenvinia.alsace.cache.UploadResult;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.cases.model.CaseConvertModel;
import cn.com.zenvinia.alsace.module.cases.model.CaseDelayType;
import cn.com.zenvinia.alsace.module.cases.request.CaseService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.CameraUtil;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.alsace.widgets.LinearLayout.FixGridLayout;
import cn.com.zenvinia.alsace.widgets.dialog.DelayTypeDialog;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.util.FileUtils;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.MessageLite;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务处理
 * 包括：申请回退，处置反馈，申请执法
 */
public class CaseHandleActivity extends AppBaseActivity implements CompoundButton.OnCheckedChangeListener, PreviewCallback, ResultCallback {
    TextView countText;
    TextView typeText;
    private TextView descTitle;
    private TextView submitText;
    private EditText descEdit;
    private EditText dayEdit;
    FixGridLayout photoGrid;
    /**
     * Width and height of each grid cell: the screen width minus a 10dp margin on both sides,
     * split into four columns. For example, a 1080px screen at 3x density gives (1080 - 60) / 4 =
     * 255px.
     */
    private int cellSize = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(10.0F) * 2) / 4;
    private LinearLayout picLayout, typeLayout;
    FrameLayout dayLayout;
    /**
     * Images currently picked; setSelected removes an entry from this list and the grid cell at
     * the same index.
     */
    ArrayList<LocalImageInfo> images = new ArrayList<>();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final ImageUploader uploadManager = ImageUploader.getInstance();
    private final CaseService caseSubmitManager = CaseService.getInstance();
    private final LoginDataManager loginManager = LoginDataManager.getInstance();
    /**
     * Reset at the start of submit and set when any image still lacks an uploaded URL; onResult
     * only retries the submission while it is true.
     */
    boolean needUpload = false;
    /**
     * When true, submit demands a day count and rebuilds delayType with it.
     */
    boolean delayRequested = false;
    private boolean agree = false;
    private int submitType;
    private String caseId;
    private String curActInstId;
    private ArrayList<CaseDelayType> delayTypes;
    /**
     * Delay type chosen for request type 5; submit refuses to send a type-5 request while this is
     * null.
     */
    CloudCase.DelayType delayType;
    private ImageView typeArrow;
    private TextWatcher textWatcher = new CaseHandleTextWatcher(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_handle);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        // submit_type picks both the layout in updateForType and the action sent to the server; it
        // defaults to 0, the return request, when absent.
        submitType = intent.getIntExtra("submit_type", 0);
        caseId = intent.getStringExtra("case_id");
        curActInstId = intent.getStringExtra("cur_act_inst_id");
        delayTypes = intent.getParcelableArrayListExtra("case_delay_type");
        agree = intent.getBooleanExtra("agree", false);
        picLayout = (LinearLayout) findViewById(R.id.id_activity_task_handle_pic_layout);
        typeLayout = (LinearLayout) findViewById(R.id.id_activity_task_handle_type_layout);
        dayLayout = (FrameLayout) findViewById(R.id.id_activity_task_handle_day_layout);

        descTitle = (TextView) findViewById(R.id.id_activity_task_handle_desc_title_tv);
        submitText = (TextView) findViewById(R.id.id_activity_task_handle_submit_tv);
        // Must follow the lookups of picLayout, typeLayout, descTitle and submitText above, since
        // updateForType changes those views.
        updateForType(submitType);
        showBackButton(new CaseHandleCloseListener(this));
        findViewById(R.id.id_activity_task_handle_submit_fpl).setOnClickListener(new CaseHandleCheckListener(this));
        typeArrow = (ImageView) findViewById(R.id.id_activity_task_handle_type_arrow);
        typeText = (TextView) findViewById(R.id.id_activity_task_handle_type_tv);
        typeText.setOnClickListener(new CaseHandleFieldListener(this));
        dayEdit = (EditText) findViewById(R.id.id_activity_task_handle_day_edt);
        photoGrid = (FixGridLayout) findViewById(R.id.id_activity_task_handle_grid);
        // Cell size and count are set before initAddButton, so the add button gets the same square
        // size as the photo cells.
        photoGrid.setmCellHeight(cellSize);
        photoGrid.setmCellWidth(cellSize);
        photoGrid.setmCellCount(4);
        initAddButton();
        descEdit = (EditText) findViewById(R.id.id_activity_task_handle_desc_edt);
        descEdit.addTextChangedListener(textWatcher);
        countText = (TextView) findViewById(R.id.id_activity_task_handle_count_tv);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that initViews added to descEdit.
        descEdit.removeTextChangedListener(textWatcher);
    }

    /**
     * Adapts the title and the visible sections to the request type. Every listed type except 1
     * hides the photo section, only type 5 shows the delay-type row, and types 1 and 3 relabel the
     * description title. Any other value, including 4, leaves the layout as inflated.
     */
    private void updateForType(int type) {
        switch (type) {
            case 0: // 申请回退
                setTitleText("申请回退");
                picLayout.setVisibility(View.GONE);
                break;
            case 1: // 处置反馈
                setTitleText("处置反馈");
                descTitle.setText("处置结果");
                break;
            case 2: // 申请执法
                setTitleText("申请执法");
                picLayout.setVisibility(View.GONE);
                break;
            case 3: // 立即督办
                setTitleText("立即督办");
                descTitle.setText("督办理由");
                submitText.setText("提交");
                picLayout.setVisibility(View.GONE);
                break;
            case 5: //申请延时
                setTitleText("申请延时");
                typeLayout.setVisibility(View.VISIBLE);
                picLayout.setVisibility(View.GONE);
                break;
            case 6: // 案件审核
                setTitleText("案件审核");
                picLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the delay-type picker filled from the delayTypes extra after conversion, with the
     * entry matching desc marked as selected. The arrow is animated to its open state just before
     * the dialog is shown.
     */
    final void showDelayTypeDialog(String desc) {
        final DelayTypeDialog dialog = DelayTypeDialog.create(this, "请选择");
        dialog.setSelected(true, desc);
        dialog.setDelayTypes(CaseConvertModel.convertCaseDelayType2(delayTypes));
        dialog.setListener(new DelayTypeSelectListener(this, dialog));
        dialog.setOnDismissListener(new CaseHandleDismissListener(this));
        if (!dialog.isShowing()) {
            animateArrow(true);
            dialog.show();
        }
    }

    /**
     * Animates the arrow drawable's level across the full 0 to 10000 range: upward when show is
     * true, back down to 0 otherwise.
     */
    final void animateArrow(boolean show) {
        int from = show ? 0 : 10000;
        int to = show ? 10000 : 0;
        ObjectAnimator.ofInt(typeArrow.getDrawable(), "level", from, to).start();
    }

    /*
     添加末尾的“添加图片”按钮
      */
    private void initAddButton() {
        // The add button reuses the photo cell layout with its delete icon hidden and is appended
        // as the grid's last child. clearImageViews, addImageView and updateAddButton all treat
        // the last child as this button.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(cellSize, cellSize);
        View v = LayoutInflater.from(this).inflate(R.layout.item_photo_grid, null);
        ((ImageView) v.findViewById(R.id.iv_post_delete)).setVisibility(View.GONE);
        ((ImageView) v.findViewById(R.id.item_grida_image)).setImageResource(R.mipmap.icon_add_btn);
        v.findViewById(R.id.item_grida_image_layout).setOnClickListener(new CaseHandlePickListener(this));
        photoGrid.addView(v, params);
    }

    /**
     * Validates the input, then either sends the request at once or defers it while uploads run.
     * onResult calls this method again once every image has an uploaded URL, so needUpload is
     * reset first and the checks below run again on every call.
     */
    final void submit() {
        needUpload = false;
        String desc = descEdit.getText().toString().trim();
        if (submitType == 5 && delayType == null) {
            showToast("请选择申请类型");
            return;
        } else if (delayRequested) {
            final String sDays = dayEdit.getText().toString().trim();
            if (TextUtils.isEmpty(sDays)) {
                showToast("请输入申请天数!");
                return;
            }
            // Rebuilds the chosen delay type with the entered day count, copying its id, name and
            // canEdit; the day text is parsed as a decimal int.
            delayType = CloudCase.DelayType.newBuilder()
                    .setId(delayType.getId())
                    .setName(delayType.getName())
                    .setCanEdit(delayType.getCanEdit())
                    .setDays(Integer.parseInt(sDays))
                    .build();
        }
        // This spinner stays up until handleResult2 or an upload failure in onResult hides it.
        showLoading("数据提交中...");
        List<String> images = new ArrayList<>();
        if (this.images.size() > 0) {
            // For each non-null image, a finished upload contributes its cached URL. An image
            // without a valid cached URL starts a new upload with this activity as the callback.
            // An image already uploading just marks the request as pending.
            for (LocalImageInfo image : this.images) {
                if (image == null) {
                    continue;
                }
                String path = image.getPath();
                if (!uploadManager.isUploading(path)) {
                    String cachedUrl = uploadManager.getCachedUrl(path);
                    if (!TextUtils.isEmpty(cachedUrl) && FileUtils.isUrl(cachedUrl)) {
                        images.add(cachedUrl);
                    } else {
                        needUpload = true;
                        uploadManager.uploadImage(image, this);
                    }
                } else {
                    needUpload = true;
                }
            }
        }
        // Nothing is sent while any upload is pending, so the list passed on holds only uploaded
        // URLs, never local paths.
        if (!needUpload) {
            caseSubmitManager.submitCase(loginManager.getUserId(), caseId, submitType, desc, images, curActInstId, delayType, agree,this);
        }

    }


    @Override
    protected void handleResult2(ResponseInfo result) {
        super.handleResult2(result);
        if (result != null) {
            switch (result.taskID) {
                case 106:
                case 107:
                case 108:
                case 110:
                case 125:
                    hideLoading();
                    // Only a zero code carrying a successful CaseSubmitAns sets the result and
                    // posts a refresh event. For these task IDs, the server message is shown and
                    // the screen closes whatever the outcome.
                    if (result.getCode() == 0) {
                        MessageLite obj = result.getData();
                        if (obj != null && obj instanceof CloudCase.CaseSubmitAns) {
                            CloudCase.CaseSubmitAns ans = (CloudCase.CaseSubmitAns) obj;
                            if (ans.getIsSuccess()) {
                                // The result code is RESULT_FIRST_USER + 1, which is 2, and the
                                // answer travels in the case_info extra.
                                setResult(Activity.RESULT_FIRST_USER + 1, new Intent().putExtra("case_info", ans));
                                postTaskEvent(result.taskID);
                            }
                        }
                    }
                    showToast(result.getMsg());
                    finish();
                    break;
            }
        }
    }

    /*
    按任务ID发送对应事件
    @taskID  任务ID
    */
    private void postTaskEvent(int taskID) {
        // Task IDs 106 and 108 post HandleCaseRefreshEvent, 107 and 110 post
        // SuperviseCaseRefreshEvent, and 125 posts ReviewCaseRefreshEvent; any other ID posts
        // nothing.
        switch (taskID) {
            case 106:
            case 108:
                EventBus.getDefault().post(new ConfigTypes.HandleCaseRefreshEvent());
                break;
            case 107:
            case 110:
                EventBus.getDefault().post(new ConfigTypes.SuperviseCaseRefreshEvent());
                break;
            case 125:
                EventBus.getDefault().post(new ConfigTypes.ReviewCaseRefreshEvent());
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns the picker's selection, which replaces images entirely rather
        // than adding to it; a result other than RESULT_OK keeps the old list and grid.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    images = CameraUtil.getSelectedImages(data);
                    refreshImages();
                }
                break;
        }
    }

    /**
     * Rebuilds the photo cells from images. Each non-null image starts a background upload through
     * uploadFile as soon as it is picked, so by submit time its URL may already be cached. A null
     * or empty list leaves only the add button.
     */
    private void refreshImages() {
        int size = images == null ? 0 : images.size();
        if (size > 0) {
            clearImageViews();
            for (int i = 0; i < size; i++) {
                LocalImageInfo image = images.get(i);
                if (image != null) {
                    uploadManager.uploadFile(image.getPath(), new CaseHandleChangeListener(this));
                    addImageView(image);
                    updateAddButton();
                }
            }
        } else {
            clearImageViews();
            updateAddButton();
        }
    }


    /**
     * Removes every cell except the last one, the add button. For example, 3 photos plus the
     * button gives 4 children, so index 0 is removed 3 times.
     */
    private void clearImageViews() {
        if (null != photoGrid && photoGrid.getChildCount() > 1) {
            int count = photoGrid.getChildCount() - 1;
            while (count > 0) {
                photoGrid.removeViewAt(0);
                count--;
            }
        }
    }

    /**
     * Inserts a photo cell just before the add button. The whole cell view is set as the tag of
     * both its image area and its delete icon, which gives their click listeners access to it.
     */
    private void addImageView(LocalImageInfo imageItem) {
        if (imageItem != null && !TextUtils.isEmpty(imageItem.getPath())) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(cellSize, cellSize);
            View v = LayoutInflater.from(this).inflate(R.layout.item_photo_grid, null);
            ImageView image = (ImageView) v.findViewById(R.id.item_grida_image);
            imageLoader.display(image, imageItem.getPath(), 0.8f);
            View layout = v.findViewById(R.id.item_grida_image_layout);
            layout.setTag(v);
            layout.setOnClickListener(new CaseHandleMoveListener(this));
            ImageView btnDelete = (ImageView) v.findViewById(R.id.iv_post_delete);
            btnDelete.setTag(v);
            btnDelete.setOnClickListener(new CaseHandleRemoveListener(this));
            if (photoGrid.getChildCount() > 4) {
            }
            photoGrid.addView(v, photoGrid.getChildCount() - 1, params);
        }
    }

    /**
     * Hides the add button once the grid has more than five children, that is five or more photos;
     * with four photos plus the button it stays visible.
     */
    final void updateAddButton() {
        if (photoGrid.getChildCount() > 5) {
            photoGrid.getChildAt(photoGrid.getChildCount() - 1).setVisibility(View.GONE);
        } else {
            photoGrid.getChildAt(photoGrid.getChildCount() - 1).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public boolean setSelected(boolean value, LocalImageInfo image) {
        boolean result = false;
        if (!value) {
            int index = images.indexOf(image);
            if (index > -1) {
                if (index < images.size()) {
                    images.remove(index);
                }
                if (index < photoGrid.getChildCount()) {
                    photoGrid.removeViewAt(index);
                    updateAddButton();
                }
            }
        }
        return result;
    }

    @Override
    public boolean isSelected(LocalImageInfo image) {
        return images.contains(image);
    }

    @Override
    public void onResult(UploadResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                if (needUpload && images.size() > 0) {
                    for (LocalImageInfo image : images) {
                        if (image == null) {
                            continue;
                        }
                        String imgPath = image.getPath();
                        if (uploadManager.isUploading(imgPath)) {
                            return;
                        }
                        String cachedUrl = uploadManager.getCachedUrl(imgPath);
                        if (TextUtils.isEmpty(cachedUrl) || !FileUtils.isUrl(cachedUrl)) {
                            hideLoading();
                            showToast("上传失败，请重试!");
                            return;
                        }
                    }
                    submit();
                }
            } else {
                uploadManager.cancelAll();
                hideLoading();
                showToast("图片上传失败，请重试!");
            }
        }
    }


}
