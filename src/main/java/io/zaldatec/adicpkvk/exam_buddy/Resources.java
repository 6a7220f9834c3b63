/*
 * Builds one app screen: a full-size web viewer, a horizontal arrangement holding a banner ad
 * component, and a bottom navigation component that is hidden, and it runs a startup handler that
 * loads the ad and points the web viewer at a page. The `run` method declares the form properties,
 * the handler, the event and the components. In REPL mode it applies them at once. Otherwise it
 * queues them in four lists, and `$define` drains those lists in a fixed order: create, bind
 * globals, set form properties, set component properties, initialize. Incoming events are resolved
 * through the form environment by `dispatchEvent` and `dispatchGenericEvent`.
 */
package io.zaldatec.adicpkvk.exam_buddy;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.KodularBottomNavigation;
import com.google.appinventor.components.runtime.KodularStartAppBanner;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class Resources extends Form implements Runnable {

  /**
   * Static handle to the live form. It is cleared at the start of `run` and set to `this` in
   * `$define` only after `run` returns, so it is null while declarations execute.
   */
  public static Resources Resources;

  /**
   * Zero-argument procedures used as thunks. They stay null until the `Resources` constructor
   * assigns them, and `run` passes them to `addToComponents` and `Promise`, so construction must
   * come first. Being static, each new instance overwrites them.
   */
  static ModuleMethod nullThunkMethod = null;
  static ModuleMethod bottomNavigation1InitMethod = null;
  static ModuleMethod initAppPropertiesMethod = null;
  static ModuleMethod webViewer2ReplInitMethod = null;
  static ModuleMethod webViewer2InitMethod = null;
  static ModuleMethod horizontalArrangement1ReplInitMethod = null;
  static ModuleMethod horizontalArrangement1InitMethod = null;
  static ModuleMethod startAppBanner1ReplInitMethod = null;
  static ModuleMethod startAppBanner1InitMethod = null;
  static ModuleMethod bottomNavigation1ReplInitMethod = null;

  /**
   * Built once at class load. Symbols name runtime procedures, properties and components, and the
   * strings give class names for component creation. The REPL and non-REPL type strings hold
   * identical class names.
   */
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchGenericEventSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final SimpleSymbol getSimpleNameSymbol;
  static final FString bottomNavigationType;
  static final SimpleSymbol visibleProperty;
  static final SimpleSymbol bottomNavigation1Symbol;
  static final FString bottomNavigationReplType;
  static final FString startAppBannerType;
  static final FString startAppBannerReplType;
  static final FString horizontalArrangementType;
  static final IntNum alignVerticalValue;
  static final SimpleSymbol alignVerticalProperty;
  static final IntNum alignHorizontalValue;
  static final SimpleSymbol alignHorizontalProperty;
  static final SimpleSymbol horizontalArrangement1Symbol;
  static final FString horizontalArrangementReplType;
  static final FString webViewerType;
  static final SimpleSymbol zoomEnabledProperty;
  static final SimpleSymbol zoomDisplayProperty;
  static final SimpleSymbol homeUrlProperty;
  static final SimpleSymbol widthProperty;
  static final IntNum fillParent;
  static final SimpleSymbol heightProperty;
  static final FString webViewerReplType;
  static final SimpleSymbol initializeEventSymbol;
  static final SimpleSymbol initializeHandlerSymbol;
  static final SimpleSymbol textType;
  static final PairWithPosition goToUrlArgTypes;
  static final SimpleSymbol goToUrlName;
  static final SimpleSymbol webViewer2Symbol;
  static final SimpleSymbol loadAdName;
  static final SimpleSymbol startAppBanner1Symbol;
  static final SimpleSymbol titleProperty;
  static final SimpleSymbol splashEnabledProperty;
  static final SimpleSymbol booleanType;
  static final SimpleSymbol showOptionsMenuProperty;
  static final SimpleSymbol receiveSharedTextProperty;
  static final SimpleSymbol numberType;
  static final IntNum primaryColorDarkValue;
  static final SimpleSymbol primaryColorDarkProperty;
  static final SimpleSymbol appNameProperty;
  static final SimpleSymbol appIdProperty;
  static final SimpleSymbol theNullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol formSymbol;

  static
  {
    try
    {
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      bottomNavigationType = new FString("com.google.appinventor.components.runtime.KodularBottomNavigation");
      visibleProperty = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
      bottomNavigation1Symbol = (SimpleSymbol) new SimpleSymbol("Bottom_Navigation1").readResolve();
      bottomNavigationReplType = new FString("com.google.appinventor.components.runtime.KodularBottomNavigation");
      startAppBannerType = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
      startAppBannerReplType = new FString("com.google.appinventor.components.runtime.KodularStartAppBanner");
      horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      alignVerticalValue = IntNum.make(2);
      alignVerticalProperty = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
      alignHorizontalValue = IntNum.make(3);
      alignHorizontalProperty = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      horizontalArrangement1Symbol = (SimpleSymbol) new SimpleSymbol("Horizontal_Arrangement1").readResolve();
      horizontalArrangementReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
      zoomEnabledProperty = (SimpleSymbol) new SimpleSymbol("ZoomEnabled").readResolve();
      zoomDisplayProperty = (SimpleSymbol) new SimpleSymbol("ZoomDisplay").readResolve();
      homeUrlProperty = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
      widthProperty = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      fillParent = IntNum.make(-2);
      heightProperty = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      webViewerReplType = new FString("com.google.appinventor.components.runtime.WebViewer");
      initializeEventSymbol = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      initializeHandlerSymbol = (SimpleSymbol) new SimpleSymbol("Resources$Initialize").readResolve();
      textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      // One-element argument-type list, `text`, matching the single argument passed to the web
      // viewer's `GoToUrl` call in the Initialize handler.
      goToUrlArgTypes = PairWithPosition.make(textType, LList.Empty, "/tmp/1597673504452_0.33207460296873104-0/youngandroidproject/../src/io/zaldatec/appuser/exam_buddy/Resources.yail", 82092);
      goToUrlName = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
      webViewer2Symbol = (SimpleSymbol) new SimpleSymbol("Web_Viewer2").readResolve();
      loadAdName = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
      startAppBanner1Symbol = (SimpleSymbol) new SimpleSymbol("StartApp_Banner1").readResolve();
      titleProperty = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      splashEnabledProperty = (SimpleSymbol) new SimpleSymbol("SplashEnabled").readResolve();
      booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      showOptionsMenuProperty = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
      receiveSharedTextProperty = (SimpleSymbol) new SimpleSymbol("ReceiveSharedText").readResolve();
      numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      primaryColorDarkValue = IntNum.make(new int[] {-28305428, 0});
      primaryColorDarkProperty = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
      appNameProperty = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      appIdProperty = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
      theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      formSymbol = (SimpleSymbol) new SimpleSymbol("Resources").readResolve();
    }
    catch (Throwable thrown)
    {
      // Any failure here escapes unchecked, so class initialization itself fails.
      throw rethrow(thrown);
    }
  }

  public Boolean $Stdebug$Mnform$St;
  /**
   * Each component field is null until `$define` assigns it by name with `SlotSet`. The field name
   * must equal the component symbol, for example `Web_Viewer2`, or the reflective set fails.
   */
  public KodularBottomNavigation Bottom_Navigation1;
  public HorizontalArrangement Horizontal_Arrangement1;
  public KodularStartAppBanner StartApp_Banner1;
  public WebViewer Web_Viewer2;
  /**
   * Pending work lists built by the `addTo…` methods. Each prepends, so the lists hold the newest
   * entry first until `$define` reverses them.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to handlers and component objects. It is created in `run`;
   * `lookupInFormEnvironment` tolerates null here, but the `put` and `isBound` calls do not.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Procedure wrappers exposing the instance methods to Scheme callers. Each carries a selector
   * number that `ResourcesFrame` switches on to reach the matching Java method.
   */
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod Resources$Initialize;

  public final void run(CallContext context)
  {
    // Values written to this consumer in the REPL branches become the call's output. The
    // no-argument `run` swaps in a discarding consumer before calling here.
    Consumer result = context.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after the form symbol's text, `Resources`.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formSymbol));

    // App Inventor buat environment terpisah untuk variabel global
    // Example: "Resources" joined with "-global-vars" gives "Resources-global-vars".
    FString globalEnvironmentName = strings.stringAppend(new Object[] {misc.symbol$To$String(formSymbol), "-global-vars"});
    this.global$Mnvar$Mnenvironment = Environment.make(globalEnvironmentName == null ? null : globalEnvironmentName.toString());

    // The static reference stays null until `$define` republishes `this`, so code reached during
    // declaration cannot see this instance through it.
    Resources = null;
    this.form$Mnname$Mnsymbol = formSymbol;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;

    runtime.$instance.run();
    
    // Any value other than `Boolean.FALSE`, including null, selects the REPL path, where each
    // property is applied immediately. The other branch only queues a promise.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // Di repl properti form langsung di-set
      runtime.setAndCoerceProperty$Ex(formSymbol, appIdProperty, "YOUR_APP_ID", textType);
      runtime.setAndCoerceProperty$Ex(formSymbol, appNameProperty, "PDFBook", textType);
      runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorDarkProperty, primaryColorDarkValue, numberType);
      runtime.setAndCoerceProperty$Ex(formSymbol, receiveSharedTextProperty, "none", textType);
      runtime.setAndCoerceProperty$Ex(formSymbol, showOptionsMenuProperty, Boolean.FALSE, booleanType);
      runtime.setAndCoerceProperty$Ex(formSymbol, splashEnabledProperty, Boolean.FALSE, booleanType);

      // Only the result of the last setter, `Title`, is written to the consumer.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formSymbol, titleProperty, "Resources", textType), result);
    }
    else
    {
      // Jika bukan repl, properti form di-set lewat promise yang dijalankan setelah form dibuat
      addToFormDoAfterCreation(new Promise(initAppPropertiesMethod));
    }
    // The handler is bound under the symbol `Resources$Initialize`, which is the name a dispatcher
    // lookup must produce for the form's Initialize event.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      runtime.addToCurrentFormEnvironment(initializeHandlerSymbol, Resources$Initialize);
    }
    else
    {
      addToFormEnvironment(initializeHandlerSymbol, Resources$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // In the REPL the runtime's current form receives the delegation immediately. Otherwise the
      // component/event pair is queued and registered against `this` in `$define`.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, 
        "Resources", "Initialize");
    }
    else
    {
      addToEvents(formSymbol, initializeEventSymbol);
    }

    // Komponen didaftarkan di sini, lalu dibuat dan diinisialisasi di $define
    this.Web_Viewer2 = null;
    // Order matters in the non-REPL path: components are created in declaration order, so the
    // arrangement must be declared before the banner that lives inside it.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, webViewerReplType, webViewer2Symbol, webViewer2ReplInitMethod), result);
    }
    else
    {
      addToComponents(formSymbol, webViewerType, webViewer2Symbol, webViewer2InitMethod);
    }
    this.Horizontal_Arrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, horizontalArrangementReplType, horizontalArrangement1Symbol, horizontalArrangement1ReplInitMethod), result);
    }
    else
    {
      addToComponents(formSymbol, horizontalArrangementType, horizontalArrangement1Symbol, horizontalArrangement1InitMethod);
    }
    this.StartApp_Banner1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // The banner's container is the arrangement symbol, not the form, so in `$define` its
      // container lookup returns the arrangement object that was already created.
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, startAppBannerReplType, startAppBanner1Symbol, startAppBanner1ReplInitMethod), result);
    }
    else
    {
      addToComponents(horizontalArrangement1Symbol, startAppBannerType, startAppBanner1Symbol, startAppBanner1InitMethod);
    }
    this.Bottom_Navigation1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, bottomNavigationReplType, bottomNavigation1Symbol, bottomNavigation1ReplInitMethod), result);
    }
    else
    {
      addToComponents(formSymbol, bottomNavigationType, bottomNavigation1Symbol, bottomNavigation1InitMethod);
    }
    // Runs only after every property, handler, event and component declaration has been issued.
    runtime.initRuntime();
  }
  
  /**
   * Forced once, through a promise, in `$define` after all components exist. It sets the same form
   * properties, with the same values, as the REPL branch of `run`.
   */
  static Object initAppProperties()
  {
    runtime.setAndCoerceProperty$Ex(formSymbol, appIdProperty, "YOUR_APP_ID", textType);
    runtime.setAndCoerceProperty$Ex(formSymbol, appNameProperty, "PDFBook", textType);
    runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorDarkProperty, primaryColorDarkValue, numberType);
    runtime.setAndCoerceProperty$Ex(formSymbol, receiveSharedTextProperty, "none", textType);
    runtime.setAndCoerceProperty$Ex(formSymbol, showOptionsMenuProperty, Boolean.FALSE, booleanType);
    runtime.setAndCoerceProperty$Ex(formSymbol, splashEnabledProperty, Boolean.FALSE, booleanType);
    return runtime.setAndCoerceProperty$Ex(formSymbol, titleProperty, "Resources", textType);
  }

  /**
   * Bound in the form environment as the Initialize handler and reached through `dispatchEvent`.
   * `setThisForm` runs first so the later component calls resolve against this form. The ad load
   * is requested before navigation, and the navigation result is the handler's return value.
   */
  public Object Resources$Initialize()
  {
    runtime.setThisForm();
    runtime.callComponentMethod(startAppBanner1Symbol, loadAdName, LList.Empty, LList.Empty);
    return runtime.callComponentMethod(webViewer2Symbol, goToUrlName, LList.list1("https://www.hsslive.in/"), goToUrlArgTypes);
  }
  
  /**
   * REPL variant of the web viewer setup. Both variants size it to `fillParent` in both
   * directions, set its home page, and turn off zoom and zoom controls.
   */
  static Object initWebViewer2ReplProperties()
  {
    runtime.setAndCoerceProperty$Ex(webViewer2Symbol, heightProperty, fillParent, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer2Symbol, widthProperty, fillParent, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer2Symbol, homeUrlProperty, "https://www.hsslive.in/", textType);
    runtime.setAndCoerceProperty$Ex(webViewer2Symbol, zoomDisplayProperty, Boolean.FALSE, booleanType);
    return runtime.setAndCoerceProperty$Ex(webViewer2Symbol, zoomEnabledProperty, Boolean.FALSE, booleanType);
  }

  static Object initWebViewer2Properties()
  {
    runtime.setAndCoerceProperty$Ex(webViewer2Symbol, heightProperty, fillParent, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer2Symbol, widthProperty, fillParent, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer2Symbol, homeUrlProperty, "https://www.hsslive.in/", textType);
    runtime.setAndCoerceProperty$Ex(webViewer2Symbol, zoomDisplayProperty, Boolean.FALSE, booleanType);
    return runtime.setAndCoerceProperty$Ex(webViewer2Symbol, zoomEnabledProperty, Boolean.FALSE, booleanType);
  }
  
  /**
   * Sets both alignments and makes the arrangement fill the parent's width. The alignment
   * constants are passed as numbers.
   */
  static Object initHorizontalArrangement1ReplProperties()
  {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, alignHorizontalProperty, alignHorizontalValue, numberType);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, alignVerticalProperty, alignVerticalValue, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthProperty, fillParent, numberType);
  }
  
  static Object initHorizontalArrangement1Properties()
  {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, alignHorizontalProperty, alignHorizontalValue, numberType);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, alignVerticalProperty, alignVerticalValue, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthProperty, fillParent, numberType);
  }
  
  /**
   * Only the banner's `AppId` is set. The REPL and non-REPL variants are identical.
   */
  static Object initStartAppBanner1ReplAppId()
  {
    return runtime.setAndCoerceProperty$Ex(startAppBanner1Symbol, appIdProperty, "YOUR_STARTAPP_APP_ID", textType);
  }
  
  static Object initStartAppBanner1AppId()
  {
    return runtime.setAndCoerceProperty$Ex(startAppBanner1Symbol, appIdProperty, "YOUR_STARTAPP_APP_ID", textType);
  }

  /**
   * Hides the bottom navigation component by setting `Visible` to false.
   */
  static Object hideBottomNavigation1Repl()
  {
    return runtime.setAndCoerceProperty$Ex(bottomNavigation1Symbol, visibleProperty, Boolean.FALSE, booleanType);
  }
  
  static Object hideBottomNavigation1()
  {
    return runtime.setAndCoerceProperty$Ex(bottomNavigation1Symbol, visibleProperty, Boolean.FALSE, booleanType);
  }

  /**
   * Gives the class's short name, for example `WebViewer` for a web viewer instance.
   * `dispatchGenericEvent` uses it to build handler names; a null argument throws.
   */
  public String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {}

  /**
   * Rebinding an existing symbol replaces its value. `$define` relies on this to bind the form and
   * each created component.
   */
  public void addToFormEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object));
    this.form$Mnenvironment.put(name, object);
  }

  /**
   * Falls back to the default when the environment is not yet created or the symbol is unbound.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // Hanya dicari kalau environment form sudah dibuat
    return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  /**
   * Requires the form environment to exist, which `run` guarantees before any dispatch.
   */
  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return this.form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object));
    this.global$Mnvar$Mnenvironment.put(name, object);
  }

  /**
   * Stores a `(component . event)` pair. The event loop in `$define` does not reverse this list,
   * so delegations are registered newest first.
   */
  public void addToEvents(Object componentName, Object eventName)
  {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Each descriptor is `(container type name init-thunk)`. `$define` reads them with `car`,
   * `cadr`, `caddr` and `cadddr` respectively.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object valThunk)
  {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Thunks here are forced in `$define` in the order they were added, after all components and
   * globals exist.
   */
  public void addToFormDoAfterCreation(Object thunk)
  {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  /**
   * A null error is passed on as null rather than as the text "null".
   */
  public void sendError(Object error)
  {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(Object exception)
  {
    try
    {
      // Calls `getMessage` on the exception by named-part lookup, so any object with such a method
      // works.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, getMessageSymbol));
      // A `YailRuntimeError` supplies its own error type as the alert title; anything else gets
      // "Runtime Error".
      RuntimeErrorAlert.alert(this, (message == null ? null : message.toString()), (exception instanceof YailRuntimeError) ? ((YailRuntimeError)exception).getErrorType() : "Runtime Error", "End Application");
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args)
  {
    // Handlers are found only for names bound in the form environment. An unbound name means this
    // form no longer knows the component.
    SimpleSymbol componentSymbol = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(componentSymbol))
    {
      // Identity check: the event runs only when the firing object is the exact instance bound
      // under that name. A different object registered under the same name gets false and no
      // handler call.
      if (lookupInFormEnvironment(componentSymbol) == component)
      {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try
        {
          // The event arguments become the handler's argument list, starting at index 0. True is
          // returned only when the handler completes without throwing.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        }
        catch (PermissionException permissionException)
        {
          permissionException.printStackTrace();
          // A permission failure raised by the form during its own `PermissionNeeded` event is
          // shown as an error alert. Any other permission failure is routed to `PermissionDenied`
          // with the permission that was needed.
          if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
            processException(permissionException);
          } else {
            PermissionDenied(component, eventName, permissionException.getPermissionNeeded());
          }
          return false;
        }
        catch (Throwable throwable)
        {
          // Any other failure is logged, printed and shown through `processException`, and the
          // event reports false instead of propagating.
          androidLogForm(throwable.getMessage());
          throwable.printStackTrace();
          processException(throwable);
          return false;
        }
      }
      return false;
    }
    // The name has no binding, so delegation for this name and event is withdrawn and later events
    // stop reaching this form.
    EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);

    return false;
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    // Example: a `WebViewer` firing `PageLoaded` is looked up as `any$WebViewer$PageLoaded`.
    SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[] {"any$", getSimpleName(component), "$", eventName}));
    Object handler = lookupInFormEnvironment(handlerSymbol);
    // An unbound name yields `Boolean.FALSE` from the one-argument lookup, and the event is
    // ignored.
    if (handler != Boolean.FALSE)
    {
      try
      {
        // Generic handlers receive the component first, then the `notAlreadyHandled` flag as a
        // Scheme boolean, then the event's own arguments.
        Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      }
      catch (PermissionException permissionException)
      {
        permissionException.printStackTrace();
        if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(permissionException);
        } else {
          PermissionDenied(component, eventName, permissionException.getPermissionNeeded());
        }
      }
      catch (Throwable throwable)
      {
        androidLogForm(throwable.getMessage());
        throwable.printStackTrace();
        processException(throwable);
      }
    }
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    String componentNameText = componentName == null ? null : componentName.toString();
    String eventNameText = eventName == null ? null : eventName.toString();
    // `EventDispatcher` builds the full event name from the two parts. An unbound name returns
    // `Boolean.FALSE`.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentNameText, eventNameText)));
  }

  @Override
  public void $define()
  {
    try
    {
      // Makes Scheme the current language before any declaration code runs.
      Language.setDefaults(Scheme.getInstance());
      try
      {
        // An `Exception` from declaration is reported but does not stop `$define`, so whatever was
        // queued before the failure is still processed.
        run();
      }
      catch (Exception exception)
      {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      Resources = this;
      // The form binds itself under its own name. Components whose container is the form symbol
      // depend on this in the creation loop; without it their container lookup returns
      // `Boolean.FALSE`.
      addToFormEnvironment(formSymbol, this);

      Pair eventPair;
      // A list that is not a proper pair chain raises `WrongType` instead of a
      // `ClassCastException`.
      for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = eventPair.getCdr())
      {
        try
        {
          eventPair = (Pair)events;
        }
        catch (ClassCastException castException)
        {
          throw new WrongType(castException, "arg0", -2, events);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
      }
      try
      {
        // Reversal restores declaration order. Example: the queued list reads bottom navigation,
        // banner, arrangement, web viewer; reversed, the web viewer and the arrangement are
        // created before the banner that needs the arrangement.
        LList components = lists.reverse(this.components$Mnto$Mncreate);
        // The null-value global is queued last, after `run`, and its thunk yields null when
        // evaluated below.
        addToGlobalVars(theNullValueSymbol, nullThunkMethod);

        // Buat tiap komponen di dalam container-nya
        Pair componentPair;
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = componentPair.getCdr())
        {
          try
          {
            componentPair = (Pair)descriptors;
          }
          catch (ClassCastException castException)
          {
            throw new WrongType(castException, "arg0", -2, descriptors);
          }
          Object componentInfo = componentPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try
          {
            containerSymbol = (Symbol)containerName;
          }
          catch (ClassCastException castException)
          {
            throw new WrongType(castException, "lookup-in-form-environment", 0, containerName);
          }
          Object container = lookupInFormEnvironment(containerSymbol);
          // Builds the named class with the container object as its only constructor argument. For
          // example, the banner is constructed with the arrangement instance.
          Object componentObject = Invoke.make.apply2(componentType, container);
          // Stores the new object in the field whose name equals the component symbol, for example
          // `Web_Viewer2`.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try
          {
            componentSymbol = (Symbol)componentName;
          }
          catch (ClassCastException castException)
          {
            throw new WrongType(castException, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentSymbol, componentObject);
        }

        Pair globalVarPair;
        // Each global is bound to the result of calling its value thunk, evaluated in the order
        // the globals were queued.
        for (Object globalVars = lists.reverse(this.global$Mnvars$Mnto$Mncreate); globalVars != LList.Empty; globalVars = globalVarPair.getCdr())
        {
          try
          {
            globalVarPair = (Pair)globalVars;
          }
          catch (ClassCastException castException)
          {
            throw new WrongType(castException, "arg0", -2, globalVars);
          }
          Object globalVarInfo = globalVarPair.getCar();
          Object var = lists.car.apply1(globalVarInfo);
          Object valThunk = lists.cadr.apply1(globalVarInfo);
          Symbol varSymbol;
          try
          {
            varSymbol = (Symbol)var;
          }
          catch (ClassCastException castException)
          {
            throw new WrongType(castException, "add-to-global-var-environment", 0, var);
          }
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }

        Pair thunkPair;
        for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = thunkPair.getCdr())
        {
          try
          {
            thunkPair = (Pair)thunks;
          }
          catch (ClassCastException castException)
          {
            throw new WrongType(castException, "arg0", -2, thunks);
          }
          // Forcing the promise runs the queued form property setup.
          misc.force(thunkPair.getCar());
        }

        Pair initPair;
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = initPair.getCdr())
        {
          try
          {
            initPair = (Pair)descriptors;
          }
          catch (ClassCastException castException)
          {
            throw new WrongType(castException, "arg0", -2, descriptors);
          }
          Object componentInfo = initPair.getCar();
          // The fourth descriptor slot holds the property thunk. `Boolean.FALSE` there skips
          // setup, which lets a component be declared with no properties.
          Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }

        Pair initializePair;
        // The third pass reads each component back from its field and initializes it, so every
        // component has its properties set before any is initialized.
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = initializePair.getCdr())
        {
          try
          {
            initializePair = (Pair)descriptors;
          }
          catch (ClassCastException castException)
          {
            throw new WrongType(castException, "arg0", -2, descriptors);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        return;
      }
      catch (YailRuntimeError yailRuntimeError)
      {
        // A `YailRuntimeError` in any pass is shown as an alert and the remaining passes are
        // skipped. Other throwables reach the outer catch and escape unchecked.
        processException(yailRuntimeError);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Joins the names of symbols into one symbol; for example, the symbols `a` and `b` give `ab`.
   * Names are gathered newest first, then `reverseInPlace` restores the argument order before
   * `string-append` runs. A non-symbol argument raises `WrongType`.
   */
  public static SimpleSymbol symbolAppend(Object[] args)
  {
    try
    {
      LList names = LList.Empty;
      Object rest = LList.makeList(args, 0);
      while (rest != LList.Empty)
      {
        Pair pair;
        try
        {
          pair = (Pair)rest;
        }
        catch (ClassCastException castException)
        {
          throw new WrongType(castException, "arg0", -2, rest);
        }
        rest = pair.getCdr();
        Object element = pair.getCar();
        Symbol symbol;
        try
        {
          symbol = (Symbol)element;
        }
        catch (ClassCastException castException)
        {
          throw new WrongType(castException, "symbol->string", 1, element);
        }
        names = Pair.make(misc.symbol$To$String(symbol), names);
      }
      Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
      CharSequence sequence;
      try
      {
        sequence = (CharSequence)joined;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "string->symbol", 1, joined);
      }
      return misc.string$To$Symbol(sequence);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Value thunk for the null-value global; called through selector 17.
   */
  static Object nullThunk() {
    return null;
  }

  public Resources()
  {
    // Registers this instance with the module system before the procedures are created.
    ModuleInfo.register(this);
    ResourcesFrame frame = new ResourcesFrame();
    // The frame must know this instance before any selector that reaches an instance method is
    // applied.
    frame.main = this;

    // Each selector number here must match a case in `ResourcesFrame`. Changing one without the
    // other routes calls to the wrong method or to the `ModuleBody` fallback.
    get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
    android$Mnlog$Mnform = new ModuleMethod(frame, 2, androidLogFormSymbol, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, addToFormEnvironmentSymbol, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, lookupInFormEnvironmentSymbol, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, isBoundInFormEnvironmentSymbol, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 8, addToEventsSymbol, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 9, addToComponentsSymbol, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, addToGlobalVarsSymbol, 8194);

    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, addToFormDoAfterCreationSymbol, 4097);
    send$Mnerror = new ModuleMethod(frame, 12, sendErrorSymbol, 4097);
    process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 14, dispatchEventSymbol, 16388);
    dispatchGenericEvent = new ModuleMethod(frame, 15, dispatchGenericEventSymbol, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 16, lookupHandlerSymbol, 8194);

    // Anonymous thunks carry no name symbol. Their selectors run from 17 to 28, and `match0`
    // accepts exactly that range.
    nullThunkMethod = new ModuleMethod(frame, 17, null, 0);
    nullThunkMethod.setProperty("source-location", "/tmp/runtime443617527312286756.scm:615");
    $define = new ModuleMethod(frame, 18, "$define", 0);

    initAppPropertiesMethod = new ModuleMethod(frame, 19, null, 0);
    Resources$Initialize = new ModuleMethod(frame, 20, initializeHandlerSymbol, 0);
    
    webViewer2ReplInitMethod = new ModuleMethod(frame, 21, null, 0);
    webViewer2InitMethod = new ModuleMethod(frame, 22, null, 0);
    horizontalArrangement1ReplInitMethod = new ModuleMethod(frame, 23, null, 0);
    horizontalArrangement1InitMethod = new ModuleMethod(frame, 24, null, 0);
    startAppBanner1ReplInitMethod = new ModuleMethod(frame, 25, null, 0);
    startAppBanner1InitMethod = new ModuleMethod(frame, 26, null, 0);
    bottomNavigation1ReplInitMethod = new ModuleMethod(frame, 27, null, 0);
    bottomNavigation1InitMethod = new ModuleMethod(frame, 28, null, 0);
  }

  /**
   * Defaults to `Boolean.FALSE`, so callers test for that value rather than for null.
   */
  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  @Override
  public void run()
  {
    // The current consumer is saved and replaced so values written during `run` are discarded.
    // `runCleanup` then receives any failure and the saved consumer.
    CallContext callContext = CallContext.getInstance();
    Consumer savedConsumer = callContext.consumer;
    callContext.consumer = VoidConsumer.instance;
    Throwable failure = null;
    try
    {
      run(callContext);
    }
    catch (Throwable thrown)
    {
      failure = thrown;
    }
    finally
    {
      ModuleBody.runCleanup(callContext, failure, savedConsumer);
    }
  }

  // Melempar ulang exception apa pun tanpa harus dideklarasikan
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The generic cast lets any `Throwable` escape without a `throws` clause. Declaring a return
    // type lets callers write `throw rethrow(x)`, so the compiler treats the branch as ending
    // there.
    throw (T) thrown;
  }
}
