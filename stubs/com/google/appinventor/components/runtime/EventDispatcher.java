// Stand-in for the App Inventor runtime's EventDispatcher: hands an event to the forms registered for it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class EventDispatcher {
   // Event name -> dispatcher -> the component names it takes that event for.
   private static final Map<String, Map<HandlesEventDispatching, Set<String>>> registry = new LinkedHashMap<>();
   private static final Set<HandlesEventDispatching> dispatchers = new LinkedHashSet<>();

   public static void registerEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
      registry.computeIfAbsent(eventName, name -> new LinkedHashMap<>())
            .computeIfAbsent(dispatcher, form -> new LinkedHashSet<>()).add(componentName);
      dispatchers.add(dispatcher);
   }

   public static void unregisterEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
      Set<String> componentNames = registry.getOrDefault(eventName, Map.of()).get(dispatcher);
      if (componentNames != null) {
         componentNames.remove(componentName);
      }
   }

   public static String makeFullEventName(String componentName, String eventName) {
      return componentName + "$" + eventName;
   }

   /** True when a registered handler took the event. */
   public static boolean dispatchEvent(Component component, String eventName, Object... args) {
      boolean handled = false;
      // Every form registered for the event is asked, whichever form the component is in; App
      // Inventor asks only the component's own dispatch delegate.
      for (Map.Entry<HandlesEventDispatching, Set<String>> entry : new ArrayList<>(registry.getOrDefault(eventName, Map.of()).entrySet())) {
         for (String componentName : new ArrayList<>(entry.getValue())) {
            handled |= entry.getKey().dispatchEvent(component, componentName, eventName, args);
         }
      }
      for (HandlesEventDispatching dispatcher : new ArrayList<>(dispatchers)) {
         dispatcher.dispatchGenericEvent(component, eventName, !handled, args);
      }
      return handled;
   }
}
