// Stand-in for the App Inventor YAIL runtime: the current form, and property, method and component calls on it.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.lists.LList;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.kawa.reflect.Invoke;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kawa.standard.Scheme;

public class runtime {
   public static final runtime $instance = new runtime();

   /** Anything but Boolean.FALSE while the live companion runs the screen. */
   public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
   public static Object $Stthis$Mnform$St;

   /** The runtime module's body: its state is in the fields above, so nothing is left to run. */
   public void run() {}

   public static void setThisForm() {
      $Stthis$Mnform$St = Form.getActiveForm();
   }

   public static void initRuntime() {
      setThisForm();
   }

   /** Coerces the value to the type and calls the component's setter of that property. */
   public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
      return call(lookup(component), property.toString(), new Object[] {value}, new Object[] {type});
   }

   /** Coerces each argument to its type and calls the component's method. */
   public static Object callComponentMethod(Object component, Object method, Object argumentList, Object typeList) {
      return call(lookup(component), method.toString(), ((LList) argumentList).toArray(), ((LList) typeList).toArray());
   }

   public static void addToCurrentFormEnvironment(Object name, Object value) {
      callForm("addToFormEnvironment", name, value);
   }

   /** Creates the component in the current form at once, runs its init thunk, then its Initialize. */
   public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName, Object initThunk) {
      try {
         Object component = Invoke.make.apply2(type, lookup(containerName));
         $Stthis$Mnform$St.getClass().getField(componentName.toString()).set($Stthis$Mnform$St, component);
         addToCurrentFormEnvironment(componentName, component);
         Scheme.applyToArgs.apply1(initThunk);
         ((Form) $Stthis$Mnform$St).callInitialize(component);
         return Values.empty;
      } catch (Throwable thrown) {
         throw runtime.<RuntimeException>rethrow(thrown);
      }
   }

   // A symbol names a component of the current form; anything else is the component itself.
   private static Object lookup(Object component) {
      return component instanceof Symbol ? callForm("lookupInFormEnvironment", component) : component;
   }

   private static Object callForm(String methodName, Object... args) {
      for (Method method : $Stthis$Mnform$St.getClass().getMethods()) {
         if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
            return invoke(method, $Stthis$Mnform$St, args);
         }
      }
      throw new YailRuntimeError("The form has no " + methodName, "Runtime Error");
   }

   private static Object call(Object component, String name, Object[] args, Object[] types) {
      for (Method method : component.getClass().getMethods()) {
         if (method.getName().equals(name) && method.getParameterCount() == args.length) {
            Object[] coerced = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
               coerced[i] = coerce(args[i], types[i].toString(), method.getParameterTypes()[i]);
            }
            return invoke(method, component, coerced);
         }
      }
      throw new YailRuntimeError(component + " has no property or method " + name, "Runtime Error");
   }

   /**
    * Only the text, boolean and number types are coerced, and text only from strings and numbers;
    * any other type, such as any or component, fails with Bad Value here, whereas the YAIL runtime
    * also coerces those.
    */
   private static Object coerce(Object value, String type, Class<?> parameter) {
      if (type.equals("text") && (value instanceof CharSequence || value instanceof Number)) {
         return value.toString();
      }
      if (type.equals("boolean") && value instanceof Boolean) {
         return value;
      }
      if (type.equals("number") && value instanceof Number) {
         Number number = (Number) value;
         return parameter == int.class ? (Object) number.intValue()
               : parameter == long.class ? (Object) number.longValue()
               : parameter == float.class ? (Object) number.floatValue()
               : parameter == double.class ? (Object) number.doubleValue() : number;
      }
      throw new YailRuntimeError("The value " + value + " is not a " + type, "Bad Value");
   }

   private static Object invoke(Method method, Object target, Object[] args) {
      try {
         return method.invoke(target, args);
      } catch (InvocationTargetException failure) {
         throw runtime.<RuntimeException>rethrow(failure.getCause());
      } catch (IllegalAccessException failure) {
         throw new IllegalStateException(failure);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
