/*
 * Opens the Resources activity with Robolectric, whose setup() creates, starts and resumes it,
 * then prints the title, the view tree under the content frame and every log line captured
 * meanwhile. print walks the tree depth first, indents each level two more spaces and adds, for a
 * web view, the last URL it was sent to.
 */
package io.zaldatec.adicpkvk.exam_buddy;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: opens the Resources screen as Android opens an Activity, and prints what it shows.
 * Run it with mvn -q test -Dtest=ResourcesScreen.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesScreen {
   @Test
   public void open() {
      Resources screen = Robolectric.buildActivity(Resources.class).setup().get();
      System.out.println("Title: " + screen.getTitle());
      print(screen.findViewById(android.R.id.content), "");
      for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
         System.out.println("Log " + item.tag + ": " + item.msg);
      }
   }

   private static void print(View view, String indent) {
      // A view has only three visibilities, so anything that is not VISIBLE or GONE is INVISIBLE.
      String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
      System.out.println(indent + view.getClass().getSimpleName() + " (" + visibility + ")"
            + (view instanceof WebView ? " sent to " + Shadows.shadowOf((WebView) view).getLastLoadedUrl() : ""));
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
         }
      }
   }
}
