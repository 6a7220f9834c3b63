// Stand-in for the App Inventor runtime's Form: the Activity of a screen, holding its components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.lang.reflect.InvocationTargetException;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
   private static Form activeForm;

   private LinearLayout layout;
   private String appId;
   private String appName;
   private String receiveSharedText;
   private boolean showOptionsMenu;
   private boolean splashEnabled;

   /** Creates the screen's components and handlers. */
   public abstract void $define();

   public static Form getActiveForm() {
      return activeForm;
   }

   @Override
   protected void onCreate(Bundle icicle) {
      super.onCreate(icicle);
      layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.VERTICAL);
      setContentView(layout);
      activeForm = this;
      $define();
      EventDispatcher.dispatchEvent(this, "Initialize");
   }

   public void PermissionDenied(Component component, String functionName, String permissionName) {
      EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
   }

   /** Calls the component's Initialize() where it has one. */
   public void callInitialize(Object component) throws Throwable {
      try {
         component.getClass().getMethod("Initialize").invoke(component);
      } catch (NoSuchMethodException none) {
         // Nothing to initialize.
      } catch (InvocationTargetException failure) {
         throw failure.getCause();
      }
   }

   public void AppId(String appId) {
      this.appId = appId;
   }

   public void AppName(String appName) {
      this.appName = appName;
   }

   public void ReceiveSharedText(String receiveSharedText) {
      this.receiveSharedText = receiveSharedText;
   }

   /** The colour of the status bar. */
   public void PrimaryColorDark(int color) {
      getWindow().setStatusBarColor(color);
   }

   public void ShowOptionsMenu(boolean showOptionsMenu) {
      this.showOptionsMenu = showOptionsMenu;
   }

   public void SplashEnabled(boolean splashEnabled) {
      this.splashEnabled = splashEnabled;
   }

   public void Title(String title) {
      setTitle(title);
   }

   /** Adds a component's view to its container: the form, or an arrangement. */
   static void add(Component container, View view) {
      ViewGroup parent = container instanceof Form ? ((Form) container).layout : (ViewGroup) container;
      parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   }

   /** The context that a component in container is made with. */
   static Context context(Component container) {
      return container instanceof Form ? (Form) container : ((View) container).getContext();
   }

   /** Sets a view's width or height: -1 automatic, -2 fill parent, else pixels. */
   static void setLength(View view, boolean width, int length) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      int size = length == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : length == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : length;
      if (width) {
         params.width = size;
      } else {
         params.height = size;
      }
      view.setLayoutParams(params);
   }
}
