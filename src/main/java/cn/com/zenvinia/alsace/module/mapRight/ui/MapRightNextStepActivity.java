/*
 * Collects the details of one rights entry: unit, contract start and end dates, a description and
 * photos. The shape's type and coordinates come from the launching Intent, and the entry is sent
 * through MapRightService.addRightInput. Photos picked under request code 1 are redrawn in the
 * grid and start uploading right away. submit() checks the fields, then collects a URL for each
 * image and starts or waits for any upload still missing. onResult re-runs submit() once every
 * image has a URL, so one tap can call submit more than once. The service answer comes back in
 * handleResult2 as task 305.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.LocalGallery.ui.PreviewCallback;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.cache.ImageUploader;
import cn.com.zenvinia.alsace.cache.ResultCallback;
import cn.com.zenvinia.alsace.cache.UploadResult;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.mapRight.model.MapRightInfoData;
import cn.com.zenvinia.alsace.module.mapRight.presenter.MapRightService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.CameraUtil;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.alsace.widgets.DatePicker.picker.HcfDatePicker;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.alsace.widgets.LinearLayout.FixGridLayout;
import cn.com.zenvinia.alsace.widgets.LinearLayout.KeyboardHeightWatcher;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.util.FileUtils;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.MessageLite;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MapRightNextStepActivity extends AppBaseActivity implements PreviewCallback, ResultCallback,
        KeyboardHeightWatcher.KeyboardVisibilityCallback {
    /**
     * Entry kind from the Intent, where 0, 1 and 2 stand for item, line and polygon input; -1
     * means neither extra was found.
     */
    private int type;
    private CloudRight.RightInputType inputType;
    /**
     * Coordinates of the drawn shape, passed unchanged to addRightInput.
     */
    private ArrayList<LatLng> latLngList;

    private TextView deptTv, inputPersonTv;
    TextView startDateTv, endDateTv;
    private EditText descEdit;
    FixGridLayout photoGrid;
    /**
     * Computed at field initialization, before onCreate: screen width minus 10dp on each side,
     * split into four columns. For example, with a width of 1080 px and dpToPx(10) returning 30,
     * each cell is (1080 - 60) / 4 = 255 px.
     */
    private int cellSize = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(10.0F) * 2) / 4;
    private final MapRightService mapRightService = MapRightService.getInstance();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private FocusPressLayout submitLayout;
    /**
     * Stays empty unless fillData copies a code from earlier record data; it is sent with every
     * submission.
     */
    private String relationCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_next_step);
        // The watcher drives onKeyboardShown and onKeyboardHidden, which hide the submit button
        // while the keyboard is up.
        KeyboardHeightWatcher.attach(this).setCallback(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending uploads are stopped when the screen is destroyed.
        imageUploader.cancelAll();
    }

    private void initView() {
        // The type can arrive as a String or as an int extra; a non-empty String is parsed,
        // otherwise the int extra is read with -1 as its default.
        String typeString = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(typeString)) {
            type = getIntent().getIntExtra("type", -1);
        } else {
            try {
                type = Integer.parseInt(typeString);
            } catch (Exception e) {
                showLoadingDialog("类型数据有误，请重试或联系相关人员！");
                finish();
            }
        }

        if (type == -1) {
            showLoadingDialog("录入的数据不合法，请退出重新录入！");
            finish();
        }
        latLngList = getIntent().getParcelableArrayListExtra("latLng_list");
        // Types outside 0–2 match no case, so the title is not set and inputType stays null.
        setInputType(type);
        showBackButton(new NextStepTitleListener(this));
        submitLayout = (FocusPressLayout) findViewById(R.id.id_activity_map_right_next_step_submit_fpl);
        submitLayout.setOnClickListener(new SubmitClickListener(this));
        deptTv = (TextView) findViewById(R.id.id_activity_map_right_next_step_dept_tv);
        // The unit and person shown default to the logged-in user's group and name; fillData may
        // replace the unit later.
        deptTv.setText(LoginDataManager.getInstance().getGroupName());
        inputPersonTv = (TextView) findViewById(R.id.id_activity_map_right_next_step_input_person_tv);
        inputPersonTv.setText(LoginDataManager.getInstance().getUserName());
        descEdit = (EditText) findViewById(R.id.id_activity_map_right_next_step_desc_edt);
        startDateTv = (TextView) findViewById(R.id.id_activity_map_right_next_start_date_tv);
        endDateTv = (TextView) findViewById(R.id.id_activity_map_right_next_end_date_tv);
        findViewById(R.id.id_activity_map_right_next_start_date_fpl).setOnClickListener(
                new StartDateClickListener(this));
        findViewById(R.id.id_activity_map_right_next_end_date_fpl).setOnClickListener(
                new EndDateClickListener(this));
        initPhotoGrid();

        Intent intent = getIntent();
        // Prefilling runs after all views are found and after the login defaults are set, so
        // values from the record override those defaults.
        MapRightInfoData infoData = intent.getParcelableExtra("map_right_info");
        fillData(infoData);
    }

    void showDatePicker(String title, TextView textView) {
        // The picker accepts dates from 2016-01-01 to 2100-12-31, and DatePickCallback gets the
        // TextView it should write the chosen date into.
        HcfDatePicker datePicker = new HcfDatePicker(this, 0);
        datePicker.setRangeStart(2016, 1, 1);
        datePicker.setTitle(title);
        datePicker.setRangeEnd(2100, 12, 31);
        datePicker.setOnDatePickListener(new DatePickCallback(this, textView));
        datePicker.show();
    }

    private void fillData(MapRightInfoData infoData) {
        // A null infoData keeps the login defaults. Record data fills the unit, description and
        // end date, but not the start date.
        if (infoData != null) {
            deptTv.setText(infoData.getUnitName());
            descEdit.setText(infoData.getDescription());
            endDateTv.setText(infoData.getDateStr());
            relationCode = infoData.getRelationCode();
        }
    }

    /**
     * The grid has four square cells per row. Its first child is the add-photo button, and it
     * stays the last child because addPhotoView inserts photos in front of it.
     */
    private void initPhotoGrid() {
        photoGrid = (FixGridLayout) findViewById(R.id.id_photo_grid);
        photoGrid.setmCellHeight(cellSize);
        photoGrid.setmCellWidth(cellSize);
        photoGrid.setmCellCount(4);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(cellSize, cellSize);
        View view = LayoutInflater.from(this).inflate(R.layout.item_photo_grid, null);
        view.findViewById(R.id.iv_post_delete).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.item_grida_image)).
                setImageResource(R.mipmap.icon_add_btn);
        View addPhotoLayout = view.findViewById(R.id.item_grida_image_layout);
        addPhotoLayout.setOnClickListener(new AddPhotoClickListener(this));
        photoGrid.addView(view, lp);
    }

    /**
     * Maps the numeric type to the screen title and to the protobuf input type sent on submit.
     */
    private void setInputType(int type) {
        switch (type) {
            case 0:
                setTitleText("城市家具录入");
                inputType = CloudRight.RightInputType.ITEM;
                break;
            case 1:
                setTitleText("城市道路录入");
                inputType = CloudRight.RightInputType.LINE;
                break;
            case 2:
                setTitleText("红线录入");
                inputType = CloudRight.RightInputType.POLYGONS;
                break;
        }
    }

    final void submit() {
        // Resets the flag so that only images found unfinished in this pass hold back the
        // submission.
        uploading = false; //提交开始默认不需要上传
        String unit = deptTv.getText().toString().trim();//单位名称
        if (TextUtils.isEmpty(unit)) {
            showLoadingDialog("单位名称不能为空，请确认！");
            return;
        }

        String startDate = startDateTv.getText().toString().trim();//开始日期
        // The placeholder texts count as empty, so the date views must show exactly these strings
        // until a date is picked.
        if (TextUtils.isEmpty(startDate) || startDate.equals("请选择起始日期")) {
            showLoadingDialog("请选择合同起始日期");
            return;
        }

        String endDate = endDateTv.getText().toString().trim();//结束日期
        if (TextUtils.isEmpty(endDate) || endDate.equals("请选择截止日期")) {
            showLoadingDialog("请选择合同截止期限");
            return;
        }

        String desc = descEdit.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            showLoadingDialog("请输入描述信息");
            return;
        }

        // The loading indicator stays up during any upload wait; onResult or handleResult2 hides
        // it.
        showLoading("数据提交中...");
        //检验图片是否已上传完成
        List<String> paths = new ArrayList<>();
        // For each image there are three cases. If an upload is in progress, the submission waits.
        // If a URL is cached, it is collected. Otherwise an upload is started with this activity
        // as the callback. Null entries are skipped.
        if (images.size() > 0) {
            for (LocalImageInfo imageInfo : images) {
                if (imageInfo != null) {
                    String localPath = imageInfo.getPath();
                    if (!imageUploader.isUploading(localPath)) {
                        String path = imageUploader.getCachedUrl(localPath);
                        // An empty cached value, or one that is not a URL, means the image never
                        // finished uploading, so it is uploaded again.
                        if (TextUtils.isEmpty(path) || !FileUtils.isUrl(path)) {
                            //上传未完成
                            uploading = true;
                            imageUploader.uploadImage(imageInfo, this);
                        } else {
                            paths.add(path);
                        }
                    } else {
                        uploading = true;
                    }

                }
            }
        }
        // Data is sent only when no image is pending. With no images, paths is empty and the entry
        // is sent at once. With two images, one cached and one still uploading, nothing is sent;
        // the second upload's onResult re-runs submit, which then sends both URLs.
        if (!uploading) {
            //上传成功，提交数据
            mapRightService.addRightInput(LoginDataManager.getInstance().getUserId(), inputType, latLngList,
                    unit, "", desc, paths, relationCode, endDate, startDate, this);
        }
    }

    /**
     * Receives the outcome of uploads started by submit through uploadImage; uploads from
     * refreshPhotos report to PhotoUploadCallback instead.
     */
    @Override
    public void onResult(UploadResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                // Acts only while a submission is waiting on uploads.
                if (uploading && images.size() > 0) {
                    for (LocalImageInfo imageInfo : images) {
                        if (imageInfo != null) {
                            String localPath = imageInfo.getPath();
                            // Another image is still in flight, so this returns and that upload's
                            // own result repeats the check.
                            if (imageUploader.isUploading(localPath)) {
                                //还有图片没有上传
                                return;
                            } else {
                                String path = imageUploader.getCachedUrl(localPath);
                                // An image that finished without a URL stops the submission with
                                // an error, and no retry is started here.
                                if (TextUtils.isEmpty(path) || !FileUtils.isUrl(path)) {
                                    //该图片未上传成功，需要重新上传
                                    hideLoading();
                                    showLoadingDialog("上传失败，请重试!");
                                    return;
                                }
                            }
                        }
                    }
                    //详情信息和照片上传结束，提交详情信息
                    submit();
                }
            } else {
                // A failed upload cancels the remaining uploads and drops this submission attempt.
                imageUploader.cancelAll();
                hideLoading();
                showLoadingDialog("图片上传失败，请重试!");
            }
        }
    }


    @Override
    protected void handleResult2(ResponseInfo info) {
        super.handleResult2(info);
        if (info != null) {
            switch (info.taskID) {
                // Task 305 is the answer to addRightInput; the server message is shown whatever
                // the outcome.
                case 305://录入
                    showLoadingDialog(info.getMsg());
                    hideLoading();
                    if (info.getCode() == 0) {
                        MessageLite message = info.getData();
                        if (message != null && message instanceof CloudRight.RightInputAns) {
                            CloudRight.RightInputAns inputAns = (CloudRight.RightInputAns) message;
                            // Only a successful answer opens the records screen and posts
                            // FinishEvent for other EventBus subscribers.
                            if (inputAns.getIsSuccess()) {
                                Intent intent = new Intent(this, MapRightRecordsActivity.class);
                                startActivity(intent);
                                finish();
                                EventBus.getDefault().post(new ConfigTypes.FinishEvent());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Selected photos in display order; setSelected relies on index i here matching grid child i.
     */
    ArrayList<LocalImageInfo> images = new ArrayList<LocalImageInfo>();
    private final ImageUploader imageUploader = ImageUploader.getInstance();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 is the photo selection result, and the returned selection replaces
            // the whole list.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    images = CameraUtil.getSelectedImages(data);
                    refreshPhotos();
                }
                break;
        }
    }

    /**
     * Rebuilds the grid from images and starts uploading each image right away, so submit often
     * finds URLs already cached.
     */
    private void refreshPhotos() {
        int length = images == null ? 0 : images.size();
        if (length > 0) {
            clearPhotoViews();//清除现有的图片列表
            for (int i = 0; i < length; i++) {
                LocalImageInfo imageInfo = images.get(i);
                if (imageInfo != null) {
                    imageUploader.uploadFile(imageInfo.getPath(), new PhotoUploadCallback(this));
                    addPhotoView(imageInfo);
                    // The button state is updated after each photo, so it hides as soon as the
                    // grid fills.
                    updatePhotoAddButton();
                }
            }
        } else {
            clearPhotoViews();
            updatePhotoAddButton();
        }
    }

    /**
     * Removes every child except the last one, the add button, by removing index 0 until only one
     * child remains.
     */
    private void clearPhotoViews() {
        if (photoGrid != null && photoGrid.getChildCount() > 1) {
            while (photoGrid.getChildCount() - 1 > 0) {
                photoGrid.removeViewAt(0);
            }
        }
    }

    /**
     * 添加单个照片
     */
    private void addPhotoView(LocalImageInfo info) {
        // Images with no path get no cell.
        if (info == null || TextUtils.isEmpty(info.getPath())) {
            return;
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(cellSize, cellSize);//图片宽高
        View view = LayoutInflater.from(this).inflate(R.layout.item_photo_grid, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_grida_image);
        imageLoader.loadImage(imageView, info.getPath(), 0.80f);

        View photoView = view.findViewById(R.id.item_grida_image_layout);
        // The cell's root view is stored as the tag on both the photo and the delete button, so
        // their listeners can find the cell they belong to.
        photoView.setTag(view);
        photoView.setOnClickListener(new PhotoClickListener(this));

        ImageView deleteBt = (ImageView) view.findViewById(R.id.iv_post_delete);
        deleteBt.setTag(view);
        deleteBt.setOnClickListener(new PhotoDeleteListener(this));
        // Inserting at childCount - 1 keeps the add button as the last child.
        photoGrid.addView(view, photoGrid.getChildCount() - 1, lp);//加在添加图标前面
    }

    /**
     * 更新添加按钮状态
     */
    final void updatePhotoAddButton() {
        // The child count includes the add button. With 3 photos there are 4 children, which is
        // more than 3, so the button is hidden; with 2 photos there are 3 children and it shows.
        if (photoGrid.getChildCount() > 4 - 1) {
            photoGrid.getChildAt(photoGrid.getChildCount() - 1).setVisibility(View.GONE);
        } else {
            photoGrid.getChildAt(photoGrid.getChildCount() - 1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * When an image is deselected, it is removed at the same index from both the list and the
     * grid, which requires both to be in the same order. This method always returns false.
     */
    @Override
    public boolean setSelected(boolean selected, LocalImageInfo imageInfo) {
        if (!selected) {
            //移除不选择项
            int index = images.indexOf(imageInfo);
            if (index > -1) {
                if (index < images.size()) {
                    images.remove(index);//移除原始图片数据
                }

                // Photos fill children 0 to n-1 ahead of the add button, so the list index also
                // finds the image's grid cell.
                if (index < photoGrid.getChildCount()) {
                    photoGrid.removeViewAt(index);//移除展示的图片
                    //更新添加按钮状态
                    updatePhotoAddButton();
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSelected(LocalImageInfo imageInfo) {
        // Relies on LocalImageInfo's equals to match an image.
        return images.contains(imageInfo);
    }

    @Override
    public void onKeyboardShown() {
        //软键盘弹起，则提交按钮不显示
        if (submitLayout != null) {
            submitLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (submitLayout != null) {
            submitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True while a submission waits on uploads; submit sets it and onResult reads it.
     */
    boolean uploading = false;
}
