// Stand-in for the App Inventor runtime's WebViewer component, on Android's WebView.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer extends WebView implements Component {
   private String homeUrl;

   public WebViewer(Component container) {
      super(Form.context(container));
      Form.add(container, this);
   }

   public void Height(int height) {
      Form.setLength(this, false, height);
   }

   public void Width(int width) {
      Form.setLength(this, true, width);
   }

   /**
    * This only stores the URL; App Inventor's WebViewer also loads the home page when this is set.
    */
   public void HomeUrl(String url) {
      homeUrl = url;
   }

   public void ZoomDisplay(boolean zoomDisplay) {
      getSettings().setDisplayZoomControls(zoomDisplay);
   }

   public void ZoomEnabled(boolean zoomEnabled) {
      getSettings().setBuiltInZoomControls(zoomEnabled);
   }

   public void GoToUrl(String url) {
      loadUrl(url);
   }
}
