/*
 * Lets the user pick an instrument family for tuning by keeping a scrolling strip of tab items and
 * a ViewPager of six instrument fragments in step. Tapping or snapping a tab sets the pager page,
 * and paging centers that tab in the strip and updates which tab is highlighted. The starting page
 * comes from the intent or from the stored instrument name. Every exit runs through finish(),
 * which stores a return flag and drops the ad listener. Bus events arrive only between onStart and
 * onStop.
 */
package com.meldevo.guitartuni.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.view.SnapCenterScrollView;

import java.util.ArrayList;
import java.util.List;

import me.huseyinozer.TooltipIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdShowListener;
import unnamed.AppUtils;
import unnamed.EventBusHolder;
import unnamed.InstrumentFragmentFactory;
import unnamed.LocaleContextWrapper;
import unnamed.ReceiverEvent;
import unnamed.StatusBarHelper;
import unnamed.TabItemFactory;
import unnamed.TabPagerAdapter;
import unnamed.TuningTabItem;
import unnamed.UnlockOfferDialog;
import unnamed.UnlockRequestEvent;

public class SelectActivity extends AppCompatActivity {

  @BindView(R.id.btn_back)
  ImageView btnBack;

  @BindView(R.id.ll_tab_strip)
  LinearLayout llTabStrip;

  @BindView(R.id.scroll_view)
  SnapCenterScrollView scrollView;

  @BindView(R.id.indicator)
  TooltipIndicator indicator;

  @BindView(R.id.vpg_container)
  ViewPager vpgContainer;

  /**
   * Built by setupTabStrip, where tab i stands for pager page i. Its order must match the fragment
   * order in setupViewPager and the cases in getInitialTabIndex.
   */
  private List<TuningTabItem> tabItems;

  private TabPagerAdapter pagerAdapter;

  @Override
  public void onCreate(Bundle state) {
    // The stored locale is applied before super.onCreate and before inflation, so the layout's
    // strings resolve in that language.
    if (Hawk.get("LANGUAGE") != null) {
      AppUtils.setLocale(SelectActivity.this, Hawk.get("LANGUAGE"));
    }
    super.onCreate(state);
    setContentView(R.layout.activity_select);
    StatusBarHelper.setStatusBarColor(this, this.getResources().getColor(R.color.main_status_bar), 0);
    // The view fields stay null until this bind, so every setup step must follow it.
    // selectInitialTab comes last because it needs both tabItems and the pager's adapter.
    ButterKnife.bind(this);
    setupTabStrip();
    setupViewPager();
    setupBackButton();
    selectInitialTab();

    AdShowListener.instance.registerListener(
        SelectActivity.this,
        "in_select_tuning",
        null
    );
  }

  private void setupBackButton() {
    btnBack.setOnClickListener(this::onBackClicked);
  }

  private void onBackClicked(View v) {
    finish();
  }

  private void setupViewPager() {
    // A tuning type passed in the intent wins; otherwise the stored one is used, falling back to
    // "Standard". All six pages get the same type.
    String tuningType = getIntent().getStringExtra("type_instrument");
    if (tuningType == null) {
      tuningType = Hawk.get("type_musical", "Standard");
    }
    List<Fragment> fragments = new ArrayList<Fragment>();
    fragments.add(InstrumentFragmentFactory.create("Guitar", tuningType));
    fragments.add(InstrumentFragmentFactory.create("Guitar 7&12-string", tuningType));
    fragments.add(InstrumentFragmentFactory.create("Ukulele", tuningType));
    fragments.add(InstrumentFragmentFactory.create("Guitar Bass", tuningType));
    fragments.add(InstrumentFragmentFactory.create("Folk Instrument", tuningType));
    fragments.add(InstrumentFragmentFactory.create("Violin Family", tuningType));

    pagerAdapter = new TabPagerAdapter(
        getSupportFragmentManager(),
        fragments
    );
    vpgContainer.setAdapter(pagerAdapter);
    indicator.setupViewPager(vpgContainer);
    vpgContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(
          int pos,
          float off,
          int offPx
      ) {
      }

      @Override
      public void onPageSelected(int pos) {
        // Keeps the strip in step with swipes, so the selected tab stays centered and highlighted.
        scrollView.scrollToCenter(pos);
        updateTabSelection(pos);
      }

      @Override
      public void onPageScrollStateChanged(int state) { }
    });
  }

  private int getInitialTabIndex() {
    // Only whether this extra is present matters, not its value: any non-null string forces the
    // first page.
    if (getIntent().getStringExtra("scroll_view_pager") != null) {
      return 0;
    }

    String raw = Hawk.get("name_musical", "Guitar");
    String key;

    // Names that begin with one of these three families are cut down to the family name. For
    // example, a stored "Guitar Bass 5-string" becomes key "Guitar Bass", which maps to page 3. A
    // name that matches no case maps to page 0.
    if (raw.startsWith("Folk Instrument")) key = "Folk Instrument";
    else if (raw.startsWith("Guitar 7&12-string")) key = "Guitar 7&12-string";
    else if (raw.startsWith("Guitar Bass")) key = "Guitar Bass";
    else key = raw;

    switch (key) {
      case "Guitar": return 0;
      case "Guitar 7&12-string": return 1;
      case "Ukulele": return 2;
      case "Guitar Bass": return 3;
      case "Folk Instrument": return 4;
      case "Violin Family": return 5;
      default: return 0;
    }
  }

  private void selectInitialTab() {
    int index = getInitialTabIndex();
    vpgContainer.setCurrentItem(index);
    // Center the initial tab once the strip has been laid out.
    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed first so that this runs on the first layout pass only; otherwise every later
        // relayout would snap the strip back to the initial tab.
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scrollView.scrollToCenter(index);
        // Highlights the tab directly, so the initial selection does not depend on the pager
        // reporting a page change.
        tabItems.get(index).setSelect(true);
      }
    });
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(LocaleContextWrapper.wrap(base));
  }

  private void setupTabStrip() {
    TabItemFactory tabItemFactory = new TabItemFactory(this);
    tabItems = tabItemFactory.createTabItems();
    for (int i = 0; i < tabItems.size(); i++) {
      tabItems.get(i).setSelect(false);
      final int position = i;
      // The index is copied into a final local so that each click lambda keeps its own page
      // number.
      tabItems.get(i).setOnClickItemSelect(() -> setCurrentPage(position));
      llTabStrip.addView(tabItems.get(i));
    }
    // Tells the scroll view how wide one tab is: 164 dp, converted to pixels.
    scrollView.setItemWidth(AppUtils.dpToPx(164));
    scrollView.setChildContainer(llTabStrip);
    scrollView.setCallback(new SnapCenterScrollView.Callback() {
      @Override
      public void onItemSnapped(int index) {
        // Setting the page fires onPageSelected when the page changes, so the pager listener then
        // centers and highlights the tab.
        vpgContainer.setCurrentItem(index);
      }

      @Override
      public void onItemCentered(int index) {
        updateTabSelection(index);
      }
    });
  }

  private void setCurrentPage(int pagePosition) {
    vpgContainer.setCurrentItem(pagePosition);
  }

  private void updateTabSelection(int pagePosition) {
    for (int i = 0; i < tabItems.size(); i++) {
      boolean isSelected = pagePosition == i;
      tabItems.get(i).setSelect(isSelected);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiverEventBus(ReceiverEvent event) {
    if (event.isBackRequested()) onBackPressed();
  }

  /**
   * This handler has no threadMode, so EventBus delivers it on the posting thread.
   * onReceiverEventBus, by contrast, is always delivered on the main thread.
   */
  @Subscribe
  public void onRequestUnlockEvent(UnlockRequestEvent event) {
    // Once the user unlocks, the adapter is told its data changed so the pager refreshes its
    // pages.
    Runnable onUnlocked = () -> refreshPagerAdapter();

    new UnlockOfferDialog(
        this,
        onUnlocked
    ).show(
        "EventLog.OFFER_FROM_TUNING_MODE"
    );
  }

  private void refreshPagerAdapter() {
    if (pagerAdapter != null) {
      pagerAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering in onStart and unregistering in onStop means both subscribers receive events
    // only while the screen is started.
    EventBusHolder.get().register(this);
  }

  @Override
  public void onStop() {
    EventBusHolder.get().unregister(this);
    super.onStop();
  }

  // System back and a chosen tuning end in finish() below, as the back arrow does.
  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void finish() {
    // Set on every exit, whether by the back arrow, system back or a bus request, because all of
    // them call this method.
    Hawk.put("comeback_from_select", true);
    AdShowListener.instance.unregisterListener(this, "in_select_tuning");
    super.finish();
  }
}
