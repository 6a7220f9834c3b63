/*
 * Routes calls on the `Resources` procedures to Java code by selector number. For each arity, the
 * `match` method checks argument types, stores the arguments in the `CallContext` and sets `pc` to
 * the argument count. The matching `apply` method casts the arguments, calls the `Resources`
 * method and wraps the result. Selectors not listed fall through to `ModuleBody`. The case numbers
 * must stay in step with the selectors assigned in the `Resources` constructor.
 */
package io.zaldatec.adicpkvk.exam_buddy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class ResourcesFrame extends ModuleBody {
   /**
    * Back reference set by the `Resources` constructor. Every case that calls an instance method
    * dereferences it.
    */
   Resources main;

   @Override
   public Object apply1(ModuleMethod method, Object arg) {
      try {
         Object result;
         // `void` methods return `Values.empty`, and boolean results are boxed to `Boolean.TRUE`
         // or `Boolean.FALSE`.
         switch (method.selector) {
            case 1:
               result = this.main.getSimpleName(arg);
               break;
            case 2:
               this.main.androidLogForm(arg);
               result = Values.empty;
               break;
            case 4: {
               Symbol symbol;
               try {
                  symbol = (Symbol)arg;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "lookup-in-form-environment", 1, arg);
               }

               // With one argument the lookup defaults to `Boolean.FALSE` when the symbol is
               // unbound.
               result = this.main.lookupInFormEnvironment(symbol);
               break;
            }
            case 6: {
               Symbol symbol;
               try {
                  symbol = (Symbol)arg;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "is-bound-in-form-environment", 1, arg);
               }

               result = this.main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
               break;
            }
            case 11:
               this.main.addToFormDoAfterCreation(arg);
               result = Values.empty;
               break;
            case 12:
               this.main.sendError(arg);
               result = Values.empty;
               break;
            case 13:
               this.main.processException(arg);
               result = Values.empty;
               break;
            // Selectors of other arities land here and are handled or rejected by `ModuleBody`.
            default:
               result = super.apply1(method, arg);
         }

         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Nilai negatif berarti tipe argumen tidak cocok
   @Override
   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      // On a match, the argument and procedure are stored, `pc` is set to 1 for one argument, and
      // 0 is returned.
      switch (proc.selector) {
         case 1:
         case 2:
         case 11:
         case 12:
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 4:
         case 6:
            // The lookup and binding checks accept only symbols. Anything else is rejected before
            // `apply1` is reached.
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 13:
            if (!(value1 instanceof Resources)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         default:
            return super.match1(proc, value1, context);
      }
   }

   @Override
   public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
      Object result;
      try {
         Symbol symbol;
         switch (method.selector) {
            case 3:
               try {
                  symbol = (Symbol)arg1;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "add-to-form-environment", 1, arg1);
               }

               this.main.addToFormEnvironment(symbol, arg2);
               result = Values.empty;
               break;
            case 4:
               try {
                  symbol = (Symbol)arg1;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "lookup-in-form-environment", 1, arg1);
               }
               
               // With two arguments the caller supplies the default returned for an unbound
               // symbol.
               result = this.main.lookupInFormEnvironment(symbol, arg2);
               break;
            case 7:
               try {
                  symbol = (Symbol)arg1;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "add-to-global-var-environment", 1, arg1);
               }

               this.main.addToGlobalVarEnvironment(symbol, arg2);
               result = Values.empty;
               break;
            case 8:
               this.main.addToEvents(arg1, arg2);
               result = Values.empty;
               break;
            case 10:
               this.main.addToGlobalVars(arg1, arg2);
               result = Values.empty;
               break;
            case 16:
               // Returns the handler bound for the component and event pair, or `Boolean.FALSE`.
               result = this.main.lookupHandler(arg1, arg2);
               break;
            default:
               result = super.apply2(method, arg1, arg2);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

      return result;
   }

   @Override
   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      // Selectors 3, 4 and 7 require a symbol first argument. Selectors 8, 10 and 16 accept any
      // values, and all accepted cases share the store below.
      switch (proc.selector) {
         case 3:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }
            break;
         case 4:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }
            break;
         case 7:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }
            break;
         case 8:
         case 10:
         case 16:
            break;
         default:
            return super.match2(proc, value1, value2, context);
      }

      // Both arguments are stored and `pc` is set to 2 so the two-argument `apply` runs next.
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
   }

   @Override
   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
      try {
         switch (method.selector) {
            case 9:
               // Stores a component descriptor without checking its four values; type problems
               // surface later in `$define`.
               this.main.addToComponents(arg1, arg2, arg3, arg4);
               return Values.empty;
            case 14: {
               Component component;
               try {
                  component = (Component)arg1;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "dispatchEvent", 1, arg1);
               }

               String componentName;
               try {
                  componentName = (String)arg2;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "dispatchEvent", 2, arg2);
               }

               String eventName;
               try {
                  eventName = (String)arg3;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "dispatchEvent", 3, arg3);
               }

               Object[] args;
               try {
                  args = (Object[])arg4;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "dispatchEvent", 4, arg4);
               }

               // Each argument is cast separately, so a `WrongType` names the argument position
               // that failed.
               return this.main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 15: {
               Component component;
               try {
                  component = (Component)arg1;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "dispatchGenericEvent", 1, arg1);
               }

               String eventName;
               try {
                  eventName = (String)arg2;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "dispatchGenericEvent", 2, arg2);
               }

               // Any value other than `Boolean.FALSE` counts as true; a null third argument
               // therefore means "not already handled".
               boolean notAlreadyHandled = arg3 != Boolean.FALSE;

               Object[] args;
               try {
                  args = (Object[])arg4;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "dispatchGenericEvent", 4, arg4);
               }

               this.main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
               return Values.empty;
            }
            default:
               return super.apply4(method, arg1, arg2, arg3, arg4);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      switch (proc.selector) {
         // The descriptor arguments are stored unchecked, and `pc` is set to 4.
         case 9:
            context.value1 = value1;
            context.value2 = value2;
            context.value3 = value3;
            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            return 0;
         case 14:
            if (!(value1 instanceof Resources)) {
               return -786431;
            }

            context.value1 = value1;
            if (!(value2 instanceof Component)) {
               return -786430;
            }

            context.value2 = value2;
            if (!(value3 instanceof String)) {
               return -786429;
            }

            context.value3 = value3;
            if (!(value4 instanceof String)) {
               return -786428;
            }

            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            return 0;
         case 15:
            if (!(value1 instanceof Resources)) {
               return -786431;
            }

            context.value1 = value1;
            if (!(value2 instanceof Component)) {
               return -786430;
            }

            context.value2 = value2;
            if (!(value3 instanceof String)) {
               return -786429;
            }

            context.value3 = value3;
            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            return 0;
         default:
            return super.match4(proc, value1, value2, value3, value4, context);
      }
   }

   /**
    * Selectors 17 to 28 are the zero-argument thunks. Only 18 and 20 need `main`; the rest call
    * static setup methods.
    */
   @Override
   public Object apply0(ModuleMethod method) throws Throwable {
      Object result;
      switch (method.selector) {
         case 17:
            result = Resources.nullThunk();
            break;
         case 18:
            // Runs the full screen build and returns no value.
            this.main.$define();
            result = Values.empty;
            break;
         case 19:
            result = Resources.initAppProperties();
            break;
         case 20:
            result = this.main.Resources$Initialize();
            break;
         case 21:
            result = Resources.initWebViewer2ReplProperties();
            break;
         case 22:
            result = Resources.initWebViewer2Properties();
            break;
         case 23:
            result = Resources.initHorizontalArrangement1ReplProperties();
            break;
         case 24:
            result = Resources.initHorizontalArrangement1Properties();
            break;
         case 25:
            result = Resources.initStartAppBanner1ReplAppId();
            break;
         case 26:
            result = Resources.initStartAppBanner1AppId();
            break;
         case 27:
            result = Resources.hideBottomNavigation1Repl();
            break;
         case 28:
            result = Resources.hideBottomNavigation1();
            break;
         default:
            result = super.apply0(method);
      }

      return result;
   }

   /**
    * Every thunk selector matches unconditionally with `pc` 0; others go to `ModuleBody`.
    */
   @Override
   public int match0(ModuleMethod proc, CallContext context) {
      switch (proc.selector) {
         case 17:
         case 18:
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
         case 25:
         case 26:
         case 27:
         case 28:
            context.proc = proc;
            context.pc = 0;
            return 0;
         default:
            return super.match0(proc, context);
      }
   }

   // Melempar ulang exception apa pun tanpa harus dideklarasikan
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
