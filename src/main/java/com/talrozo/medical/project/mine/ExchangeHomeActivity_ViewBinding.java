package com.talrozo.medical.project.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

/**
 * Binds the exchange centre's code input, exchange button and record list.
 */
public class ExchangeHomeActivity_ViewBinding implements Unbinder {
  public ExchangeHomeActivity target;

  public View viewExchange;

  @UiThread
  public ExchangeHomeActivity_ViewBinding(ExchangeHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeHomeActivity_ViewBinding(final ExchangeHomeActivity target, View source) {
    this.target = target;

    View view;
    target.etExchangeCode = Utils.findRequiredViewAsType(source, R.id.et_exchange_code, "field 'etExchangeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExchangeCode = null;
    target.btnExchange = null;
    target.hintLayout = null;
    target.refreshLayout = null;
    target.rvContent = null;

    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
