// Stand-in for the App Inventor runtime's RetValManager, the channel to the live companion: it logs what it is sent.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
   public static void sendError(String error) {
      Log.e("RetValManager", "sendError: " + error);
   }
}
