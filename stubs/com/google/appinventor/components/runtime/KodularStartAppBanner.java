// Stand-in for Kodular's StartApp banner, an ad service: a blank view that logs the ad it is asked for and fetches none.
package com.google.appinventor.components.runtime;

import android.util.Log;
import android.view.View;

public class KodularStartAppBanner extends View implements Component {
   private String appId;

   public KodularStartAppBanner(Component container) {
      super(Form.context(container));
      Form.add(container, this);
   }

   public void AppId(String appId) {
      this.appId = appId;
   }

   public void LoadAd() {
      Log.i("KodularStartAppBanner", "LoadAd: ad asked for with AppId " + appId);
   }
}
