// Stand-in for Kawa's gnu.kawa.functions.GetNamedPart: (object, name) gives the object's method of that name.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;

public class GetNamedPart {
   public static final Procedure getNamedPart = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         Object object = args[0];
         String name = args[1].toString();
         // Only no-argument methods are found and call arguments are ignored, unlike Kawa.
         return new Procedure() {
            @Override
            public Object applyN(Object[] none) throws Throwable {
               try {
                  return object.getClass().getMethod(name).invoke(object);
               } catch (InvocationTargetException failure) {
                  throw failure.getCause();
               }
            }
         };
      }
   };
}
