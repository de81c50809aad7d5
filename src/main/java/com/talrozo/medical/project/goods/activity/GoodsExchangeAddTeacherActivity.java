/*
 * Shows one exchange teacher's contact. start passes an "id" extra, initData reads it, and
 * loadTeacher fetches that teacher; showTeacher then loads the QR image and fills an HTML tip with
 * the value from getWeChatId(). The two buttons copy that id to the clipboard, or fetch the QR
 * image as a bitmap and pass it to ImageSaver. Both buttons do nothing until a teacher has loaded
 * or when their field is empty. A failed load shows an error state with a ReloadTeacherAction.
 */
package com.talrozo.medical.project.goods.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.entity.ExchangeTeacherEntity;
import com.talrozo.medical.widget.HintLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrozo.medical.GlideApp;
import com.talrozo.medical.action.PageView;
import app.common.core.util.ImageSaver;
import app.common.core.ui.goods.callback.ReloadTeacherAction;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class GoodsExchangeAddTeacherActivity extends MyActivity implements PageView {

  @BindView(R.id.iv_wechat_qr) public ImageView ivWechatQr;
  @BindView(R.id.tv_tips_2) public TextView tvTips2;
  @BindView(R.id.hint_layout) public HintLayout hintLayout;

  /**
   * Read from the "id" extra in initData and inserted into the request path.
   */
  public int teacherId;
  /**
   * Stays null until the first successful load; the copy and save actions check for this.
   */
  public ExchangeTeacherEntity teacher;

  public static final void start(Context context, int id) {
    Intent intent = new Intent(context, GoodsExchangeAddTeacherActivity.class);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.goods_activity_exchange_add_teacher;
  }

  @Override public HintLayout getHintLayout() {
    return hintLayout;
  }

  @Override public void initView() {

  }

  @Override public void initData() {
    teacherId = getInt("id");
    // The loading state is shown here rather than in loadTeacher, so a load started through
    // reloadTeacher does not show it first.
    showLoading();
    loadTeacher();
  }

  @OnClick({R.id.btn_copy_wechat_code, R.id.btn_save_wechat_qr})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_copy_wechat_code: {
        copyWechatId();
        break;
      }
      case R.id.btn_save_wechat_qr: {
        saveWechatQr();
        break;
      }
    }
  }

  private void showTeacher(ExchangeTeacherEntity entity) {
    this.teacher = entity;

    GlideApp.with(ivWechatQr)
        .load(entity.getWeQrCode())
        .placeholder(R.drawable.ic_image_placeholder)
        .error(R.drawable.ic_image_placeholder)
        .into(ivWechatQr);

    // The id is placed into the string resource, and the result is parsed as HTML, so any markup
    // in the resource is rendered in the text view.
    String tips2 = getString(R.string.exchange_add_teacher_tips_2, entity.getWeChatId());
    tvTips2.setText(Html.fromHtml(tips2));
  }

  private void copyWechatId() {
    if (teacher == null) return;
    if (TextUtils.isEmpty(teacher.getWeChatId())) return;

    // The text is put on the clipboard as plain text with a fixed label, and a success toast
    // follows.
    ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("Label", teacher.getWeChatId());
    manager.setPrimaryClip(clipData);

    toastRes(R.string.copy_success);
  }

  private void loadTeacher() {
    RxHttp.get(String.format("/app/exchange/teacher/query/%d", teacherId))
    .asResponse(ExchangeTeacherEntity.class)
    .to(RxLife.toMain(this))
    .subscribe(entity -> {
      // The QR image and tip are filled before the page is marked complete.
      showTeacher(entity);
      showComplete();
    }, throwable -> {
      showError(new ReloadTeacherAction(this));
    });
  }

  private void saveWechatQr() {
    if (teacher == null) return;
    if (TextUtils.isEmpty(teacher.getWeQrCode())) return;

    // The QR image is fetched as a Bitmap through Glide, separately from the image already shown.
    GlideApp.with(this)
        .asBitmap()
        .load(teacher.getWeQrCode())
        .into(new SimpleTarget<Bitmap>() {
          @Override public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            ImageSaver.save(GoodsExchangeAddTeacherActivity.this, bitmap, "Acmeteacher");
            // The success toast is posted with runOnUiThread, and it appears only after
            // ImageSaver.save returns.
            runOnUiThread(new Runnable() {
              @Override public void run() {
                toastRes(R.string.save_success);
              }
            });
          }
        });
  }

  /**
   * Static access to the private loadTeacher, which refetches without showing the loading state
   * first.
   */
  public static void reloadTeacher(GoodsExchangeAddTeacherActivity activity) {
    activity.loadTeacher();
  }
}
