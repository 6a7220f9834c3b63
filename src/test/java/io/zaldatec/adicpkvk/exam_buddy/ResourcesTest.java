/*
 * Robolectric tests of the Resources screen, each on a freshly opened activity, so its components
 * exist and its Initialize handler has run before the checks. They cover the layout, event
 * delegation to handlers bound in the form environment, generic handlers, error dialogs and
 * permission failures, companion mode, and the Scheme-facing environment procedures. Handlers are
 * plain Procedures: recorder keeps each call's arguments, and throwing raises a chosen exception.
 */
package io.zaldatec.adicpkvk.exam_buddy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.List;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
   /**
    * Argument arrays of the recorder's calls, in call order.
    */
   private final List<Object[]> calls = new ArrayList<>();

   /**
    * Returns null after recording, so it can be bound as an event, PermissionDenied or generic
    * handler.
    */
   private final Procedure recorder = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         calls.add(args);
         return null;
      }
   };

   /**
    * On creation the Form base class builds its vertical layout, makes this the active form, calls
    * $define and then dispatches Initialize.
    */
   private static Resources open() {
      return Robolectric.buildActivity(Resources.class).setup().get();
   }

   /**
    * Kawa interns symbols, so the same name gives the same object, which the assertSame checks
    * rely on.
    */
   private static SimpleSymbol symbol(String name) {
      return misc.string$To$Symbol(name);
   }

   private static Procedure throwing(RuntimeException failure) {
      return new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            throw failure;
         }
      };
   }

   private static ShadowAlertDialog latestAlert() {
      return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
   }

   private static boolean logged(String tag, String text) {
      return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
   }

   /**
    * The three top-level components share the form's vertical layout in creation order, and the
    * banner sits inside the arrangement. MATCH_PARENT is -1, which Form.setLength gives only for
    * an input of -2 (fill parent); an input of -1 would give WRAP_CONTENT, the size that Form.add
    * first sets.
    */
   @Test
   public void openingCreatesTheComponentsInTheirContainers() {
      Resources form = open();
      ViewGroup layout = (ViewGroup) form.Web_Viewer2.getParent();
      assertSame(form.Web_Viewer2, layout.getChildAt(0));
      assertSame(form.Horizontal_Arrangement1, layout.getChildAt(1));
      assertSame(form.Bottom_Navigation1, layout.getChildAt(2));
      assertSame(form.Horizontal_Arrangement1, form.StartApp_Banner1.getParent());
      assertEquals("Resources", form.getTitle().toString());
      assertEquals(View.GONE, form.Bottom_Navigation1.getVisibility());
      assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, form.Web_Viewer2.getLayoutParams().width);
      assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, form.Web_Viewer2.getLayoutParams().height);
   }

   /**
    * Initialize, dispatched at the end of onCreate, loads the site and asks the banner for an ad,
    * whose LoadAd logs the AppId it was given.
    */
   @Test
   public void initializeSendsTheWebViewerToTheSiteAndAsksForTheAd() {
      Resources form = open();
      assertEquals("https://www.hsslive.in/", Shadows.shadowOf(form.Web_Viewer2).getLastLoadedUrl());
      assertTrue(logged("KodularStartAppBanner", "YOUR_STARTAPP_APP_ID"));
   }

   @Test
   public void dispatchEventRunsTheHandlerOfTheBoundComponentOnly() throws Throwable {
      Resources form = open();
      form.add$Mnto$Mnform$Mnenvironment.apply2(symbol("Web_Viewer2$PageLoaded"), recorder);
      EventDispatcher.registerEventForDelegation(form, "Web_Viewer2", "PageLoaded");
      // The registry finds form for PageLoaded and Web_Viewer2, and form runs the handler bound as
      // Web_Viewer2$PageLoaded with the event's arguments.
      assertTrue(EventDispatcher.dispatchEvent(form.Web_Viewer2, "PageLoaded", "page"));
      assertArrayEquals(new Object[] {"page"}, calls.get(0));
      // The same name fired by a different component runs nothing and returns false.
      assertFalse(form.dispatchEvent(form.Horizontal_Arrangement1, "Web_Viewer2", "PageLoaded", new Object[0]));
      assertEquals(1, calls.size());

      // A name that is not bound drops its delegation, so binding it later brings no events.
      EventDispatcher.registerEventForDelegation(form, "Later1", "PageLoaded");
      assertFalse(EventDispatcher.dispatchEvent(form.StartApp_Banner1, "PageLoaded"));
      form.addToFormEnvironment(symbol("Later1"), form.StartApp_Banner1);
      form.addToFormEnvironment(symbol("Later1$PageLoaded"), recorder);
      assertFalse(EventDispatcher.dispatchEvent(form.StartApp_Banner1, "PageLoaded"));
      assertEquals(1, calls.size());
   }

   @Test
   public void dispatchEventReportsWhatAHandlerThrows() {
      Resources form = open();
      form.addToFormEnvironment(symbol("Resources$PermissionDenied"), recorder);
      EventDispatcher.registerEventForDelegation(form, "Resources", "PermissionDenied");

      form.addToFormEnvironment(symbol("Web_Viewer2$PageLoaded"), throwing(new IllegalStateException("boom")));
      // An ordinary exception from a handler makes dispatchEvent return false and shows its
      // message in an alert.
      assertFalse(form.dispatchEvent(form.Web_Viewer2, "Web_Viewer2", "PageLoaded", new Object[0]));
      assertEquals("boom", latestAlert().getMessage().toString());

      form.addToFormEnvironment(symbol("Web_Viewer2$PageLoaded"), throwing(new PermissionException("CAMERA")));
      // A PermissionException from a component's handler becomes the form's PermissionDenied
      // event, which gets the component, the event name as function name and the permission:
      // Web_Viewer2, PageLoaded, CAMERA.
      assertFalse(form.dispatchEvent(form.Web_Viewer2, "Web_Viewer2", "PageLoaded", new Object[0]));
      assertArrayEquals(new Object[] {form.Web_Viewer2, "PageLoaded", "CAMERA"}, calls.get(0));

      form.addToFormEnvironment(symbol("Resources$PermissionNeeded"), throwing(new PermissionException("STORAGE")));
      // When the failing handler is the form's own, no PermissionDenied follows, so calls stays at
      // one, and the alert shows the message that the PermissionException constructor built.
      assertFalse(form.dispatchEvent(form, "Resources", "PermissionNeeded", new Object[0]));
      assertEquals("Permission STORAGE was not granted", latestAlert().getMessage().toString());
      assertEquals(1, calls.size());
   }

   @Test
   public void genericHandlersGetTheComponentAndWhetherTheEventWasHandled() throws Throwable {
      Resources form = open();
      // With nothing bound as a generic handler, the call does nothing and shows no alert.
      form.dispatchGenericEvent(form.Web_Viewer2, "PageLoaded", true, new Object[] {"page"});
      assertNull(ShadowAlertDialog.getLatestAlertDialog());

      // The generic handler's name joins any, the component's class name and the event with $; it
      // gets the component, the notAlreadyHandled flag and then the event's arguments.
      form.addToFormEnvironment(symbol("any$WebViewer$PageLoaded"), recorder);
      form.dispatchGenericEvent(form.Web_Viewer2, "PageLoaded", false, new Object[] {"page"});
      assertArrayEquals(new Object[] {form.Web_Viewer2, Boolean.FALSE, "page"}, calls.get(0));
   }

   @Test
   public void processExceptionShowsTheErrorAndSendErrorReachesTheCompanion() throws Throwable {
      Resources form = open();
      // A YailRuntimeError gives its error type as the dialog title and its message as the body,
      // under an End Application button that finishes the activity; any other exception is titled
      // Runtime Error.
      form.process$Mnexception.apply1(new YailRuntimeError("bad value", "Type Error"));
      assertEquals("Type Error", latestAlert().getTitle().toString());
      assertEquals("bad value", latestAlert().getMessage().toString());
      assertEquals("End Application", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

      form.processException(new IllegalStateException("broken"));
      assertEquals("Runtime Error", latestAlert().getTitle().toString());

      // send-error hands the text to RetValManager.sendError, which logs it under its own tag.
      form.send$Mnerror.apply1("lost");
      assertTrue(logged("RetValManager", "lost"));
   }

   /**
    * new Resources() never runs onCreate, so Form.getActiveForm() is still form, and in companion
    * mode the body's run applies its properties, components and handlers to form rather than to
    * itself.
    */
   @Test
   public void inTheCompanionABodyAppliesToTheCurrentFormAtOnce() {
      Resources form = open();
      // Changing the title first shows that the body set it back.
      form.setTitle("other");
      View firstWebViewer = form.Web_Viewer2;
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
      Resources body;
      try {
         body = new Resources();
         body.run();
      } finally {
         runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
      }
      assertEquals("Resources", form.getTitle().toString());
      // addComponentWithinRepl put a new web viewer into form's field and form's environment,
      // leaving the body's own field null.
      assertNotSame(firstWebViewer, form.Web_Viewer2);
      assertSame(form.Web_Viewer2, form.lookupInFormEnvironment(symbol("Web_Viewer2")));
      assertSame(form.Horizontal_Arrangement1, form.StartApp_Banner1.getParent());
      assertEquals(View.GONE, form.Bottom_Navigation1.getVisibility());
      assertNull(body.Web_Viewer2);

      assertSame(body.Resources$Initialize, form.lookupHandler("Resources", "Initialize"));
      assertTrue(EventDispatcher.dispatchEvent(form, "Initialize"));
      assertEquals("https://www.hsslive.in/", Shadows.shadowOf(form.Web_Viewer2).getLastLoadedUrl());
   }

   /**
    * An unbound name looks up as FALSE, or as the default given as a second argument; a handler is
    * found under componentName$eventName; a String in place of a symbol throws WrongType.
    */
   @Test
   public void theFormEnvironmentHandlesAgree() throws Throwable {
      Resources form = open();
      SimpleSymbol name = symbol("Extra1");
      form.add$Mnto$Mnform$Mnenvironment.apply2(name, "value");
      assertEquals("value", form.lookup$Mnin$Mnform$Mnenvironment.apply1(name));
      assertEquals(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(name));
      assertEquals(Boolean.FALSE, form.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("Missing1")));
      assertEquals("default", form.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("Missing1"), "default"));
      assertEquals(Boolean.FALSE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("Missing1")));
      form.add$Mnto$Mnform$Mnenvironment.apply2(symbol("Extra1$Click"), recorder);
      assertSame(recorder, form.lookup$Mnhandler.apply2("Extra1", "Click"));
      assertThrows(WrongType.class, () -> form.lookup$Mnin$Mnform$Mnenvironment.apply1("Extra1"));
      assertThrows(WrongType.class, () -> form.add$Mnto$Mnform$Mnenvironment.apply2("Extra1", "value"));
   }

   @Test
   public void theNullValueIsAGlobalVariable() {
      Resources form = open();
      // The null-value symbol is bound even though its value is null, so isBound and get tell
      // different things.
      assertTrue(form.global$Mnvar$Mnenvironment.isBound(Resources.theNullValueSymbol));
      assertNull(form.global$Mnvar$Mnenvironment.get(Resources.theNullValueSymbol));
   }

   @Test
   public void symbolAppendJoinsSymbolNamesInOrder() {
      // Web_ + Viewer + 2 join in order into the interned Web_Viewer2, and an argument that is not
      // a symbol throws WrongType.
      assertSame(symbol("Web_Viewer2"), Resources.symbolAppend(new Object[] {symbol("Web_"), symbol("Viewer"), symbol("2")}));
      assertThrows(WrongType.class, () -> Resources.symbolAppend(new Object[] {symbol("Web_"), "Viewer2"}));
   }
}
