/*
 * Listens to player events and, in two steps, resets an ad state controller and then detaches from
 * the ad SDK. The first name match sets the controller's wait time to -1, marks it not ready and
 * sets wantsRemove. The second name check only clears the SDK's listeners and unregisters this
 * listener once that flag is set.
 */
package ads.state;

import adsdk.AdSdkFacade;

import playerevents.PlayerEventListener;

import adevents.AdEventData;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import StringTable.StringLookup;

/**
 * 功能：处理广告事件监听器。
 */
public class AdStateListener implements PlayerEventListener {

  public final AdStateController controller;
  public boolean wantsRemove;

  /**
   * 构造函数。
   * @param controller 广告状态控制器实例
   */
  public AdStateListener(AdStateController controller) {
    this.controller = controller;
    wantsRemove = false;
  }

  @Override
  public void onEvent(@NotNull AdEventData eventData) {
    String eventName = eventData.getEventName();
    if (TextUtils.equals(eventName, StringLookup.lookup("", ""))) {
      AdStateController.setWaitMillis(controller, -1L);
      AdStateController.setReady(controller, false);
      wantsRemove = true;
    }
    if (TextUtils.equals(eventName, StringLookup.lookup("", ""))) {
      if (wantsRemove) {
        AdSdkFacade.init();
        AdSdkFacade.getSdk().clearListeners();
        AdSdkFacade.init();
        AdSdkFacade.getSdk().removePlayerEventListener(this);
      }
    }
  }

}
