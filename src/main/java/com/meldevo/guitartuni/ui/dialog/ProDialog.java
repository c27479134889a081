/*
 * Builds a full-screen premium offer with a looping banner pager, the monthly trial price from
 * Billing, and continue and skip actions. The skip text and the back key do nothing until
 * skipVisible becomes true. That happens one second after the pager is set up, or at once if the
 * price query fails. Continue reports onContinue to the ProListener. Skip or back, once allowed,
 * report onLater and dismiss.
 */
package com.meldevo.guitartuni.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.meldevo.guitartuni.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.Billing;
import unnamed.BannerPagerAdapter;
import unnamed.SkuCatalog;

public class ProDialog extends AppCompatDialog {

    /**
     * Shared by revealSkip, the billing error path and onBackPressed. It stays false until one of
     * the first two sets it.
     */
    private boolean skipVisible;
    private ProListener listener;

    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.viewpager)
    LoopingViewPager viewpager;
    @BindView(R.id.rl_view_pager)
    RelativeLayout rlViewPager;
    @BindView(R.id.ll_row1)
    LinearLayout llRow1;
    @BindView(R.id.ll_row2)
    LinearLayout llRow2;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    @BindString(R.string.pro_price_info_format)
    String priceInfoFormat;

    public ProDialog(Context context, ProListener listener) {
        super(context, android.R.style.Theme_Light);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_pro);
        ButterKnife.bind(this);

        this.listener = listener;

        setupViewPager();
        setupPriceInfo();
    }

    private void setupViewPager() {
        ArrayList<Integer> bannerIds = new ArrayList<>();
        bannerIds.add(R.drawable.img_banner_1);
        bannerIds.add(R.drawable.img_banner_2);
        bannerIds.add(R.drawable.img_banner_3);
        bannerIds.add(R.drawable.img_banner_4);
        bannerIds.add(R.drawable.img_banner_5);
        bannerIds.add(R.drawable.img_banner_6);

        // Posted so the padding is worked out after layout, when the pager's height and width are
        // no longer zero.
        viewpager.post(this::adjustViewPagerPadding);

        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(getContext(), bannerIds, true);
        viewpager.setAdapter(pagerAdapter);

        scheduleSkipReveal();
    }

    private void adjustViewPagerPadding() {
        // With clipping to padding off, neighbouring pages stay visible inside the side padding.
        viewpager.setClipToPadding(false);

        // check that width is enough for margins
        int imageHeight = (int) (viewpager.getHeight() * 1.4f);
        int minHorizontalPadding = AppUtils.dpToPx(24);
        // Pages are taken as 1.4 times as wide as the pager is tall. If that fits, the padding
        // centres one page. For example, height 500 and width 1080 give 700 and padding 190 on
        // each side. Otherwise the padding stays at 24dp.
        if (imageHeight < viewpager.getWidth()) {
            minHorizontalPadding = (viewpager.getWidth() - imageHeight) / 2;
        }

        viewpager.setPadding(minHorizontalPadding, 0, minHorizontalPadding, 0);
        viewpager.setPageMargin(0);
    }

    private void setupPriceInfo() {
        Billing.INSTANCE.querySkuDetails("tuni_premium_monthly_trial", new Billing.SkuDetailsCallback() {
            @Override
            public void onSuccess(HashMap<String, SkuDetails> skuDetailsHashMap) {
                SkuDetails skuDetails = skuDetailsHashMap.get("tuni_premium_monthly_trial");
                // A missing trial SKU leaves the price text as laid out and does not reveal skip,
                // unlike the error path.
                if (skuDetails == null) return;
                tvPriceInfo.setText(String.format(priceInfoFormat, SkuCatalog.Companion.formatPrice(skuDetails)));
            }

            @Override
            public void onError(Error error) {
                // A failed query reveals skip at once, without waiting for the one-second delay.
                tvSkip.setVisibility(View.VISIBLE);
                skipVisible = true;
                tvPriceInfo.setText(String.format(priceInfoFormat, "-"));
            }
        });
    }

    private void scheduleSkipReveal() {
        // Handler() uses the constructing thread's looper. The callback is never removed, so it
        // still runs if the dialog was dismissed first.
        new Handler().postDelayed(this::revealSkip, 1000);
    }

    private void revealSkip() {
        tvSkip.setVisibility(View.VISIBLE);
        skipVisible = true;
    }

    @OnClick(R.id.tv_continue)
    public void onContinueClicked() {
        listener.onContinue();
    }

    @OnClick(R.id.tv_skip)
    public void onLaterClicked() {
        // Goes through onBackPressed, so the skip text and the back key share the skipVisible
        // gate.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While skip is hidden, back does nothing. super is never called, so the back key cannot
        // cancel the dialog.
        if (skipVisible) {
            listener.onLater();
            dismiss();
        }
    }

    public interface ProListener {
        void onContinue();

        void onLater();
    }
}
