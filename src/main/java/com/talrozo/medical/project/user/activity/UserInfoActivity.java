/*
 * Shows the user's profile and lets it be edited: on start it fetches the user detail into the
 * avatar, nickname and phone rows, and the nickname and phone rows open edit screens whose
 * returned values are written back. Changing the avatar is a chain: a permission check, one image
 * picked or captured, a local preview, compression on an IO thread, a multipart upload, then an
 * update request carrying the returned file key. A loading dialog covers the steps from
 * compression through the update. The compression subscription is kept in a field for onDestroy,
 * while the network calls are bound to the activity with RxLife.
 */
package com.talrozo.medical.project.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.SettingBar;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.UploadFileResultEntity;
import com.talrozo.medical.http.entity.UserInfoEntity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import com.talrozo.medical.GlideApp;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

import top.zibin.luban.Luban;

public class UserInfoActivity extends MyActivity {

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.sb_phone)
    public SettingBar sbPhone;
    @BindView(R.id.sb_nickname)
    public SettingBar sbNickname;
    @BindView(R.id.sb_modify_pwd)
    public SettingBar sbModifyPwd;

    /**
     * Request code handed to the picker's forResult and compared in onActivityResult; both read
     * this one field, so a pick is matched only if the value stays the same while the picker is
     * open.
     */
    public static int imageRequestCode = 1003;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_info;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        loadUserInfo();
    }

    /**
     * Fetches the user detail and fills the screen; a failed request goes to ErrorHelper and
     * leaves the rows as they were.
     */
    private void loadUserInfo() {
        RxHttp.get("/app/user/center/query/detail")
                .asResponse(UserInfoEntity.class)
                .to(RxLife.toMain(UserInfoActivity.this))
                .subscribe((userInfo) -> {
                    // The default avatar stands in while loading and when the URL is missing or
                    // fails, and circleCrop matches the round local preview shown after a pick.
                    GlideApp.with(ivAvatar)
                            .load(userInfo.getAvatarUrl())
                            .placeholder(R.drawable.avatar_default)
                            .error(R.drawable.avatar_default)
                            .circleCrop()
                            .into(ivAvatar);

                    // A null or empty name or phone leaves the row's current text instead of
                    // blanking it.
                    if (!TextUtils.isEmpty(userInfo.getUserName()))
                        sbNickname.setRightText(userInfo.getUserName());
                    if (!TextUtils.isEmpty(userInfo.getPhone()))
                        sbPhone.setRightText(userInfo.getPhone());
                }, (error) -> ErrorHelper.dealReturnError(error));
    }

    @OnClick({R.id.iv_avatar, R.id.sb_phone, R.id.sb_nickname, R.id.sb_modify_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                checkPermissionAndPick();
                break;
            case R.id.sb_phone:
                // 修改手机号
                ModifyAccountActivity.start(this, (resultCode, data) -> {
                    // The callback may arrive after unbind has set sbPhone to null, hence the
                    // guard; resultCode is not checked, so any returned intent writes its "phone"
                    // extra, even a null one, into the row.
                    if (data == null || sbPhone == null) {
                        return;
                    }
                    String result = data.getStringExtra("phone");
                    sbPhone.setRightText(result);
                });
                break;
            case R.id.sb_nickname:
                // 修改昵称
                ModifyNicknameActivity.start(this, (resultCode, data) -> {
                    if (data == null || sbNickname == null) {
                        return;
                    }
                    String result = data.getStringExtra("username");
                    sbNickname.setRightText(result);
                });
                break;
            case R.id.sb_modify_pwd:
                // 修改密码
                ModifyPwdActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the picker directly only when all three permissions are held; holding some of them
     * still goes through the request.
     */
    private void checkPermissionAndPick() {
        // 检查权限
        if (XXPermissions.hasPermission(this, Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)) {
            openImagePicker();
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // A partial grant does nothing, so the picker needs all three; a denial
                        // sends the user to the XXPermissions permission page rather than asking
                        // again here.
                        if (isAll) {
                            openImagePicker();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        XXPermissions.startPermissionActivity(UserInfoActivity.this);
                    }
                });

    }

    /**
     * Limits the pick to one PNG or JPEG with an in-picker camera, whose shots are stored through
     * the given FileProvider authority; the chosen path returns to onActivityResult under
     * imageRequestCode.
     */
    private void openImagePicker() {
        try {
            Matisse.from(UserInfoActivity.this)
                    .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                    .showSingleMediaType(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.talrozo.medical.provider"))
                    .countable(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.8f)
                    .theme(R.style.Matisse_Zhihu)
                    .imageEngine(new GlideEngine())
                    .forResult(imageRequestCode);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == imageRequestCode && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            // maxSelectable(1) yields at most one path; a null or empty list ends here, before the
            // loading dialog is shown.
            List<String> resultPath = Matisse.obtainPathResult(data);
            if (resultPath != null && resultPath.size() > 0) {

                String localPath = resultPath.get(0);

                // The local file is shown as a round preview straight away, before compression and
                // upload finish.
                GlideApp.with(ivAvatar)
                        .load(new File(localPath))
                        .circleCrop()
                        .into(ivAvatar);

                compressAndUpload(localPath);
            }
        }
    }

    /**
     * Holds only the latest compression subscription, replaced on each pick, so onDestroy can
     * dispose it; the upload and update calls are tied to the activity through RxLife instead.
     */
    public Disposable disposable;

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The loading dialog opened here is dismissed on an empty compression result, on a failed
     * upload and when updateAvatar finishes.
     */
    private void compressAndUpload(String localPath) {
        List<String> inputs = new ArrayList<>();
        inputs.add(localPath);

        showLoadingDialog();

        // Luban's get() compresses synchronously, so the first observeOn moves the map onto an IO
        // thread; the second returns the result to the main thread for the dialog and toast.
        disposable = io.reactivex.rxjava3.core.Flowable.just(inputs)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) {
                        List<File> results = new ArrayList<>();

                        // Any compression exception leaves results as the empty list, which the
                        // subscriber turns into the failure toast.
                        try {
                            results = Luban.with(UserInfoActivity.this)  // 传入上下文
                                    .load(strings)  // 传入要压缩的图片列表
                                    .get();
                        } catch (Exception ignore) {

                        }

                        return results;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        // Only the first compressed file is uploaded; an empty list closes the
                        // dialog here because no later step will.
                        if (files != null && files.size() != 0) {
                            File file = files.get(0);
                            uploadFile(file);
                        } else {
                            dismissLoadingDialog();
                            toastText("图片上传失败");
                        }
                    }
                });

    }

    /**
     * Sends the file as the multipart part "file" and passes the returned key to updateAvatar; on
     * failure the dialog is closed here and updateAvatar never runs.
     */
    private void uploadFile(File file) {
        RxHttp.postForm("/app/file/upload")
                .addFile("file", file)
                .asResponse(UploadFileResultEntity.class)
                .to(RxLife.toMain(UserInfoActivity.this))
                .subscribe((uploadResult) -> {
                    String fileKey = uploadResult.getFileKey();
                    updateAvatar(fileKey);
                }, (error) -> { ErrorHelper.dealReturnError(error); dismissLoadingDialog(); });
    }

    /**
     * Saves the key as avatarKey; the String response is not inspected, so any successful response
     * shows the success toast.
     */
    private void updateAvatar(String fileKey) {
        RxHttp.postJson("/app/user/center/update")
                .add("avatarKey", fileKey)
                .asResponse(String.class)
                .to(RxLife.toMain(UserInfoActivity.this))
                .subscribe((response) -> {
                    toastRes(R.string.mine_userinfo_avatar_modify_success);
                    dismissLoadingDialog();
                }, (error) -> {
                    ErrorHelper.dealReturnError(error);
                    dismissLoadingDialog();
                });
    }


}
