/*
 * Edits the user's nickname, prefilled from UserSession. Saving posts the new name, then writes it
 * to UserSession and returns it to the caller as the "username" extra with RESULT_OK. A name equal
 * to the stored one closes the screen at once, with no request and no result.
 */
package com.talrozo.medical.project.user.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.helper.InputTextHelper;
import com.talrozo.medical.http.ErrorHelper;

import app.common.util.UserSession;
import app.common.util.ViewUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

/**
 * 修改个人信息
 */
public class ModifyNicknameActivity extends MyActivity {

    @BindView(R.id.et_nickname) public EditText etNickname;
    @BindView(R.id.btn_save) public Button btnSave;

    @Override public int getLayoutId() {
        return R.layout.user_activity_modify_nickname;
    }

    @Override public void initView() {
        InputTextHelper.with(this)
                .addView(etNickname)
                .setMain(btnSave)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override public boolean onInputChange(InputTextHelper helper) {
                        // The save button is enabled for any text of length 1 or more as returned
                        // by ViewUtils.getText.
                        if (ViewUtils.getText(etNickname).length() > 0) {
                            return true;
                        }
                        return false;
                    }
                })
                .build();
    }

    @Override public void initData() {
        String userName = UserSession.getUserName();
        etNickname.setText(userName);
    }

    @OnClick({ R.id.btn_save })
    public void onViewClicked() {
        String nickname = ViewUtils.getText(etNickname);
        // Example: with "abc" stored and "abc" in the field, the screen closes and no RESULT_OK is
        // set; "abc2" goes on to the request.
        if (nickname.equals(UserSession.getUserName())) {
            finish();
            return;
        }

        // 保存
        RxHttp.postForm("/app/user/center/update")
                .add("userName", nickname)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    dismissLoadingDialog();

                    // 保存用户昵称
                    UserSession.setUserName(nickname);

                    // 传回昵称
                    Intent intent = new Intent();
                    // "username" is the key the caller's callback must read.
                    intent.putExtra("username", nickname);
                    setResult(RESULT_OK,  intent);
                    finish();
                }, error -> {
                    dismissLoadingDialog();

                    // 提示错误
                    ErrorHelper.dealReturnError(error);
                });
    }

    /**
     * The new name comes back through the callback as the "username" extra.
     */
    public static final void start(MyActivity activity, BaseActivity.OnActivityCallback callback) {
        Intent mIntent = new Intent(activity, ModifyNicknameActivity.class);
        activity.startActivityForResult(mIntent, callback);
    }
}
