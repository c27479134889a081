/*
 * Shows a premium offer whose price text is filled in asynchronously from the Billing query for
 * the monthly trial SKU. A press on the continue text is forwarded to the Pro2Listener given at
 * construction. Touches outside the window do not close it.
 */
package com.meldevo.guitartuni.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.meldevo.guitartuni.R;

import java.util.HashMap;
import java.util.Objects;

import unnamed.Billing;

public class Pro2Dialog extends AppCompatDialog {

    private Pro2Listener listener;

    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    @BindView(R.id.tv_continue)
    TextView tvContinue;

    @BindString(R.string.pro_price_info_format)
    String priceInfoFormat;

    public Pro2Dialog(Context context, Pro2Listener listener) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_pro2);
        // Only outside touches are blocked. Cancelable is left at the Dialog default, so the back
        // key can still close it.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        this.listener = listener;

        initViews();
        setupPriceInfo();
    }

    private void initViews() {}

    private void setupPriceInfo() {
        Billing.INSTANCE.querySkuDetails("tuni_premium_monthly_trial", new Billing.SkuDetailsCallback() {
            @Override
            public void onSuccess(HashMap<String, SkuDetails> skuDetailsHashMap) {
                // If the result map lacks the trial SKU, Objects.requireNonNull throws
                // NullPointerException instead of showing a placeholder.
                tvPriceInfo.setText(String.format(priceInfoFormat, Objects.requireNonNull(skuDetailsHashMap.get("tuni_premium_monthly_trial")).getPrice()));
            }

            @Override
            public void onError(Error error) {
                // On failure the price slot of the format shows a dash.
                tvPriceInfo.setText(String.format(priceInfoFormat, "-"));
            }
        });
    }

    @OnClick(R.id.tv_continue)
    public void onContinueClicked() {
        listener.onContinue();
    }

    public interface Pro2Listener {
        void onContinue();
    }
}
