/*
 * Phone-binding step of a third-party login. start packs the third-party nickname, avatar, access
 * token and union id into a Parcelable ThirdLoginEntity extra and launches the screen for a
 * result. initData unpacks that entity, and initView gates the bind button on an 11-char phone and
 * a 6-char code. Clicks either request an SMS code or submit the phone and code together with the
 * entity's fields. On success the user is saved through UserSession before the result and the
 * event go out.
 */
package com.talrozo.medical.project.user.activity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.RegexEditText;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.eventbus.LoginEvent;
import com.talrozo.medical.helper.InputTextHelper;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.UserInfoEntity;

import app.common.util.UserSession;
import app.common.util.ViewUtils;

import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

/**
 * 第三方登录绑定手机号界面
 * 绑定成功后发送登录事件并返回上一页，失败则提示错误信息
 */
public class ThirdLoginActivity extends MyActivity {

    /**
     * The callback is passed to the owner's startActivityForResult; on success it receives the
     * RESULT_OK that onLoginSuccess sets.
     */
    public static final void start(MyActivity owner, String nickName, String avatar, String accessToken, String unionId, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(owner, ThirdLoginActivity.class);
        intent.putExtra("entity", new ThirdLoginEntity(nickName, avatar, accessToken, unionId));
        owner.startActivityForResult(intent, callback);
    }

    @BindView(R.id.et_phone)
    public RegexEditText etPhone;
    @BindView(R.id.view_phone)
    public View viewPhone;
    @BindView(R.id.et_smscode)
    public AppCompatEditText etSmscode;
    @BindView(R.id.cv_countdown)
    public CountdownView cvCountdown;
    @BindView(R.id.view_smscode)
    public View viewSmscode;
    @BindView(R.id.btn_bind)
    public Button btnBind;

    /**
     * Filled in initData from the "entity" extra that start writes; submitRegister reads all four
     * of its fields.
     */
    public ThirdLoginEntity entity;
    @Override
    public int getLayoutId() {
        return R.layout.user_activity_third_bind;
    }

    @Override
    public void initData() {
        entity = (ThirdLoginEntity) getParcelable("entity");
    }

    @Override
    public void initView() {
        // The bind button's condition needs only a phone of length 11 and a code of length 6;
        // neither is trimmed, unlike the register screen's password check.
        InputTextHelper.with(this)
                .addView(etPhone)
                .addView(etSmscode)
                .setMain(btnBind)
                .setListener(helper -> etPhone.getText().toString().length() == 11
                        && etSmscode.getText().toString().length() == 6
                )
                .build();

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPhone.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorMain) : getResources().getColor(R.color.colorLine));
            }
        });

        etSmscode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewSmscode.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorMain) : getResources().getColor(R.color.colorLine));
            }
        });
    }

    @OnClick({R.id.cv_countdown, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_countdown:
                sendSmsCode();
                break;
            case R.id.btn_bind:
                submitRegister();
                break;
        }
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        String phone = ViewUtils.getText(etPhone);
        String smsCode = ViewUtils.getText(etSmscode);
        // Sends the typed phone and code plus the four entity fields; userTerminalType 3 and
        // thirdType 2 are fixed in every request.
        RxHttp
                .postJson("/app/user/third/register")
                .add("phone", phone)
                .add("smsCode", smsCode)
                .add("avatar", entity.avatar)
                .add("accessToken", entity.accessToken)
                .add("unionId", entity.unionId)
                .add("nickName", entity.nickName)
                .add("userTerminalType", 3)
                .add("thirdType", 2)
                .asResponse(UserInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(userInfoEntity -> {
                    dismissLoadingDialog();
                    // Saved before onLoginSuccess, so anything reacting to the LoginEvent can
                    // already see the stored user.
                    UserSession.saveUser(userInfoEntity);
                    onLoginSuccess();
                }, throwable -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(throwable);
                });

    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        String phone = etPhone.getText().toString();
        // Checks the raw, untrimmed length; anything other than exactly 11 characters shows a
        // format toast and sends no request.
        if(phone.length() != 11) {
            toast(R.string.phone_format_error);
            return;
        }

        showLoadingDialog();
        RxHttp
                .get(String.format("/app/sms/send/verify/%s/%d", phone, 15))
                .setAssemblyEnabled(false)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(textResult -> {
                    dismissLoadingDialog();
                    toast(R.string.phone_smscode_sent);
                    cvCountdown.start();
                }, throwable -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(throwable);
                });

    }

    private void onLoginSuccess() {
        // The event is posted and the result set before onBackPressed closes the screen, so the
        // caller's callback receives RESULT_OK.
        EventBus.getDefault().post(new LoginEvent());
        setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * Carries the third-party profile inside the Intent. writeToParcel and the Parcel constructor
     * must keep the same field order (nickName, avatar, accessToken, unionId), or values land in
     * the wrong fields. Parcel's string methods carry a null as null.
     */
    public static final class ThirdLoginEntity implements Parcelable {
        public String nickName;
        public String avatar;
        public String accessToken;
        public String unionId;

        public ThirdLoginEntity(String nickName, String avatar, String accessToken, String unionId) {
            this.nickName = nickName;
            this.avatar = avatar;
            this.accessToken = accessToken;
            this.unionId = unionId;
        }

        /**
         * Android calls CREATOR to rebuild the entity when the extra is read back.
         */
        public static final Creator<ThirdLoginEntity> CREATOR = new Creator<ThirdLoginEntity>() {
            @Override
            public ThirdLoginEntity createFromParcel(Parcel in) {
                return new ThirdLoginEntity(in);
            }

            @Override
            public ThirdLoginEntity[] newArray(int size) {
                return new ThirdLoginEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickName);
            dest.writeString(avatar);
            dest.writeString(accessToken);
            dest.writeString(unionId);
        }

        public ThirdLoginEntity(Parcel in) {
            nickName = in.readString();
            avatar = in.readString();
            accessToken = in.readString();
            unionId = in.readString();
        }
    }
}
