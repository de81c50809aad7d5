/*
 * Collects a feedback text plus photos that are picked or taken with the camera, and posts them to
 * the server. The submit button either posts the text at once or first compresses and uploads each
 * attached image on an I/O thread. In that second case it collects the returned file keys and then
 * posts the text with them. Adding an image runs a permission check and then the Matisse picker;
 * the chosen paths come back through onActivityResult and are added to imageShowPicker as
 * LocalImageItem entries. The upload chain is kept in disposable so onDestroy can stop it.
 */
package com.talrozo.medical.project.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talrozo.medical.R;
import com.talrozo.medical.aop.SingleClick;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.helper.InputTextHelper;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.FeedbackSubmitEntity;
import com.talrozo.medical.http.entity.UploadFileResultEntity;
import com.talrozo.medical.widget.imageshowpicker.ImageShowPickerView;
import com.talrozo.medical.widget.imageshowpicker.Loader;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.common.util.ViewUtils;
import app.json.JsonUtils;
import app.imageshow.adapter.ImageChangeListener;
import app.imageshow.adapter.ImageItem;
import app.imageshow.adapter.LocalImageItem;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

import top.zibin.luban.Luban;

/**
 * 意见反馈
 */
public class FeedbackActivity extends MyActivity {

    /**
     * Starts this screen with startActivity, so no result is sent back to the caller.
     */
    public static final void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.image_show_picker)
    public ImageShowPickerView imageShowPicker;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    /**
     * The same value is passed to forResult in openMatisse and compared in onActivityResult, so
     * both places must read this one field.
     */
    public static int requestCode = 1003;

    /**
     * Holds the compress-and-upload chain from uploadImages and is disposed in onDestroy; it stays
     * null when feedback is sent without images.
     */
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_feedback;
    }

    @Override
    public void initView() {
        initImagePicker();

        InputTextHelper.with(this)
                .addView(etContent)
                .setMain(btnSubmit)
                .build();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FeedbackActivity.requestCode
                && resultCode == RESULT_OK
                && data != null) {

            // The picker is set to countable, so the paths come in the order the user selected
            // them.
            List<String> paths = Matisse.obtainPathResult(data);
            // A successful result with no paths counts as an error and adds nothing.
            if (paths.size() == 0) {
                toast(R.string.error_unknow);
                return;
            }

            // Each path becomes a LocalImageItem, and addData appends them to the images already
            // shown; for example, two new picks after one earlier pick leave three items.
            List<ImageItem> pics = new ArrayList<>();
            for (String path : paths) {
                LocalImageItem item = new LocalImageItem(path);
                pics.add(item);
            }
            imageShowPicker.addData(pics);
        }
    }

    @Override
    public void onDestroy() {
        // Stops an upload that is still running when the screen closes; the request in
        // submitFeedback is bound to the activity through RxLife instead.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_submit)
    @SingleClick
    public void onViewClicked() {
        // Every submission goes through submitWithImages, which chooses the path by whether any
        // image is attached.
        submitWithImages();
    }

    /**
     * True only when camera, write-storage and read-storage permissions are all granted; if any
     * one is missing, the add button goes to requestPermissions instead.
     */
    public boolean hasPermissions() {
        return XXPermissions.hasPermission(this,
                Permission.CAMERA,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE);
    }

    private void submitWithImages() {
        List<ImageItem> picList = imageShowPicker.getDataList();
        // With no images the loading dialog is shown here, because submitFeedback never shows one
        // itself; uploadImages shows its own.
        if (picList == null || picList.size() == 0) {
            showLoadingDialog();
            // When nothing is attached, null rather than an empty list is sent as the picture
            // list.
            submitFeedback(null);
            return;
        }
        uploadImages(picList);
    }

    private void submitFeedback(List<String> picUrls) {
        // JsonUtils turns the entity into JSON, and addAll puts its fields into the JSON body.
        String content = ViewUtils.getText(etContent);
        FeedbackSubmitEntity entity = new FeedbackSubmitEntity(content, picUrls);
        // RxLife.toMain delivers both callbacks on the main thread and ties them to this
        // activity's lifecycle. Both callbacks dismiss the dialog that the caller opened. Success
        // also closes the screen, while failure keeps the typed text for another try.
        RxHttp.postJson("/app/user/feedBack/add")
                .addAll(JsonUtils.toJson(entity))
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    // 反馈成功
                    dismissLoadingDialog();
                    toast(R.string.mine_feedback_success);
                    finish();
                }, error -> {
                    // 反馈失败
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(error);
                });
    }

    /**
     * Returns false after starting a permission request; in that case the picker is opened from
     * the request's callback, not by the caller.
     */
    private boolean checkOrRequestPermission() {
        if (!hasPermissions()) {
            requestPermissions();
            return false;
        }
        return true;
    }

    private void uploadImages(List<ImageItem> picList) {
        showLoadingDialog();
        // Collects each item's getUrl value; these strings are what Luban loads for compression.
        List<String> urls = new ArrayList<>();
        for (ImageItem item : picList) {
            urls.add(item.getUrl());
        }
        disposable = io.reactivex.rxjava3.core.Flowable
                .just(urls)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull List<String> paths) {
                        List<String> picUrls = new ArrayList<>();
                        try {
                            // get() compresses every path before it returns; an exception here or
                            // in the loop ends the loop but keeps the keys gathered so far.
                            List<File> files = Luban.with(FeedbackActivity.this).load(paths).get();
                            for (int i = 0; i < files.size(); i++) {
                                File file = files.get(i);

                                // setSync runs each upload on this thread, so each result is added
                                // to picUrls before the next file starts and before the list is
                                // returned.
                                RxHttpFormParam requestBody = RxHttp.postForm("/app/file/upload")
                                        .addFile("file", file)
                                        .setSync();
                                requestBody.asResponse(UploadFileResultEntity.class)
                                        .subscribe(result -> {
                                            // A failed upload adds no key; for example, three
                                            // images with one failed upload send the feedback with
                                            // two keys.
                                            picUrls.add(result.getFileKey());
                                        }, error -> {
                                        });
                            }
                        } catch (Exception e) {
                        }

                        return picUrls;
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> picUrls) {
                        // If every upload failed, picUrls is an empty list, and it is passed on
                        // unchanged.
                        submitFeedback(picUrls);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // If the chain itself errors, the feedback is still sent, with no images.
                        submitFeedback(null);
                    }
                });
    }

    private void initImagePicker() {
        // The loader and listener are set before show() is called at the end of this method.
        imageShowPicker.setImageLoaderInterface(new Loader());
        imageShowPicker.setShowAnim(true);
        imageShowPicker.setPickerListener(new ImageChangeListener() {
            @Override
            public void onAddClick(int addBtnCur) {
                // Tapping the add tile runs the permission check before the picker can open.
                FeedbackActivity.this.checkAndOpenPicker();
            }

            @Override
            public void onPreview(List<ImageItem> previewImgList, int currentPosition, int closeItem) {
                if (previewImgList == null) {
                    return;
                }

                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < previewImgList.size(); i++) {
                    if (!TextUtils.isEmpty(previewImgList.get(i).getUrl())) {
                        urlList.add(previewImgList.get(i).getUrl());
                    }
                }
            }

            @Override
            public void onItemDeleted(int currentDateSize, int position) {

            }
        });
        imageShowPicker.show();
    }

    private void openMatisse() {
        try {
            // Allows only PNG and JPEG images, enables camera capture through the given file
            // provider authority, and caps one pick at three images. Because onActivityResult
            // appends, each further pick adds to the list.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                    // 是否只显示选择的类型的缩略图，就不会把所有图片视频都放在一起，而是需要什么展示什么
                    .showSingleMediaType(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.talrozo.medical.provider"))
                    // 有序选择图片
                    .countable(true)
                    // 最大选择数
                    .maxSelectable(3)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.8f)
                    .theme(R.style.Matisse_Zhihu)
                    .imageEngine(new GlideEngine())
                    .forResult(requestCode);
        } catch (Exception e) {
        }
    }

    private void checkAndOpenPicker() {
        if (checkOrRequestPermission()) {
            openMatisse();
        }
    }

    private void requestPermissions() {
        XXPermissions.with(this)
                .constantRequest()
                .permission(
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.CAMERA
                )
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Only a full grant opens the picker; a partial grant leaves the screen
                        // unchanged.
                        if (isAll) {
                            openMatisse();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // On denial the user is sent to the app's permission settings page.
                        XXPermissions.startPermissionActivity(FeedbackActivity.this);
                    }
                });
    }
}
