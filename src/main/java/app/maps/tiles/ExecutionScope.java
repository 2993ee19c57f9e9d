/*
 * Serves several unrelated roles through four untyped fields, whose meaning depends on the
 * constructor that filled them and on the methods the caller then uses; each method casts the
 * fields to the types its role needs. As a script scope, values and constants are name maps,
 * parent is the enclosing scope and evaluator is the t4, and lookups walk up the parent chain. As
 * a preference store, values is the MeasurementRuntime, constants the preference key, parent a
 * default Bundle and evaluator the cached Bundle. As a map client, parent is a GoogleMapProxy and
 * each call sends one parcel transaction.
 */
package app.maps.tiles;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.CallStatement;
import com.google.android.gms.internal.measurement.Expression;
import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.ListValue;
import com.google.android.gms.internal.measurement.PlatformModule;
import com.google.android.gms.internal.measurement.PrimitiveValue;
import com.google.android.gms.internal.measurement.RequireFunction;
import com.google.android.gms.internal.measurement.ReturnValue;
import com.google.android.gms.internal.measurement.ScriptHelper;
import com.google.android.gms.internal.measurement.ScriptValue;
import com.google.android.gms.internal.measurement.VariableReference;
import com.google.android.gms.internal.measurement.t4;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import binder.ProxyBase;
import delegates.BinderHelper;
import delegates.ParcelHelper;
import delegates.MarkerDelegate;
import delegates.TileOverlayDelegate;
import delegates.TileOverlayDelegateProxy;
import overlay.Marker;
import overlay.MarkerOptions;
import overlay.TileOverlay;
import overlay.TileOverlayOptions;
import app.maps.stub.GoogleMapProxy;
import app.maps.stub.UiSettingsProxy;
import app.maps.ui.UiSettingsHolder;
import app.measurement.Flags;
import app.measurement.MeasurementRuntime;
import app.util.Checks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExecutionScope {
   public Object constants;
   public Object evaluator;
   public Object parent;
   public Object values;

   /**
    * Each scope starts with its own empty variable and constant maps; a null parent makes it a
    * root, where lookup and isDefined stop.
    */
   public ExecutionScope(ExecutionScope parent, t4 evaluator) {
      this.values = new HashMap();
      this.constants = new HashMap();
      this.parent = parent;
      this.evaluator = evaluator;
   }

   /**
    * Writes the options into a request parcel, sends transaction code 13 and reads one strong
    * binder from the reply. A binder whose local interface is already a TileOverlayDelegate is
    * used directly; any other binder is wrapped in a TileOverlayDelegateProxy with the same
    * descriptor. A reply with no binder gives null instead of a TileOverlay.
    */
   public final TileOverlay addTileOverlay(TileOverlayOptions spec) {
      try {
         ProxyBase proxy = (GoogleMapProxy)this.parent;
         Parcel request = proxy.obtainData();
         ParcelHelper.writeParcelable(request, spec);
         Parcel reply = proxy.transactWithReply(request, 13);
         IBinder binder = reply.readStrongBinder();
         TileOverlayDelegate delegate;
         if (binder == null) {
            delegate = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
            if (localInterface instanceof TileOverlayDelegate) {
               delegate = (TileOverlayDelegate)localInterface;
            } else {
               delegate = new TileOverlayDelegateProxy(binder, "com.google.android.gms.maps.model.internal.ITileOverlayDelegate", 3);
            }
         }

         reply.recycle();
         if (delegate != null) {
            return new TileOverlay(delegate);
         }

         return null;
      } catch (RemoteException e) {
         // Binder failures reach callers as the unchecked RuntimeRemoteException, so none of the
         // map methods declare RemoteException.
         throw new RuntimeRemoteException(e);
      }
   }

   /**
    * parent must be a GoogleMapProxy. The options are sent as transaction 11, and the result is
    * null when the reply carries no binder.
    */
   public final Marker addMarker(MarkerOptions options) {
      try {
         ProxyBase proxy = (GoogleMapProxy)this.parent;
         Parcel request = proxy.obtainData();
         ParcelHelper.writeParcelable(request, options);
         Parcel reply = proxy.transactWithReply(request, 11);
         MarkerDelegate delegate = BinderHelper.asInterface(reply.readStrongBinder());
         reply.recycle();
         return delegate == null ? null : new Marker(delegate);
      } catch (RemoteException e) {
         throw new RuntimeRemoteException(e);
      }
   }

   /**
    * Sends the map type unchecked as one int with transaction code 16; no reply is read.
    */
   public final void setMapType(int mapType) {
      try {
         ProxyBase proxy = (GoogleMapProxy)this.parent;
         Parcel request = proxy.obtainData();
         request.writeInt(mapType);
         proxy.transactVoid(request, 16);
      } catch (RemoteException e) {
         throw new RuntimeRemoteException(e);
      }
   }

   /**
    * Always sends the constant 1 with transaction code 22, so this method never sends any other
    * value.
    */
   public final void enableMyLocation() {
      try {
         ProxyBase proxy = (GoogleMapProxy)this.parent;
         Parcel request = proxy.obtainData();
         request.writeInt(1);
         proxy.transactVoid(request, 22);
      } catch (RemoteException e) {
         throw new RuntimeRemoteException(e);
      }
   }

   // Persisted entries are JSON objects: "n" name, "t" type tag, "v" value as text.
   public final Bundle loadPersistedBundle() {
      // evaluator caches the loaded Bundle; once it is set, later calls return it without reading
      // the preferences again.
      if ((Bundle)this.evaluator == null) {
         // constants holds the preference key here; a missing preference yields null and skips
         // straight to the default.
         String json = ((MeasurementRuntime)this.values).getPreferences().getString((String)this.constants, null);
         if (json != null) {
            try {
               Bundle bundle = new Bundle();
               // A string that is not a JSON array fails here and is logged, and evaluator stays
               // null, so every stored value is lost and the default is used.
               JSONArray array = new JSONArray(json);
               for (int index = 0; index < array.length(); ++index) {
                  // Errors are caught per item, so an item with a missing field or an unparsable
                  // number is logged and dropped while the rest are kept. For example, an item
                  // with t "l" and v "12x" fails Long.parseLong and is skipped.
                  try {
                     JSONObject item = array.getJSONObject(index);
                     String name = item.getString("n");
                     String type = item.getString("t");
                     switch (type) {
                        case "s":
                           bundle.putString(name, item.getString("v"));
                           break;
                        case "d":
                           bundle.putDouble(name, Double.parseDouble(item.getString("v")));
                           break;
                        case "l":
                           bundle.putLong(name, Long.parseLong(item.getString("v")));
                           break;
                        case "ia":
                           // Array items are restored only while BUNDLE_ARRAY_VALUES is enabled;
                           // otherwise they are dropped without a log entry. A v of "[1, 2, 3]"
                           // becomes int[]{1, 2, 3}, and optInt turns any non-numeric element into
                           // 0.
                           FlagSupplier.load();
                           if (((MeasurementRuntime)this.values).core.config.isEnabled(null, Flags.BUNDLE_ARRAY_VALUES)) {
                              JSONArray values = new JSONArray(item.getString("v"));
                              int length = values.length();
                              int[] ints = new int[length];

                              for(int i = 0; i < length; ++i) {
                                 ints[i] = values.optInt(i);
                              }

                              bundle.putIntArray(name, ints);
                           }
                           break;
                        case "la":
                           FlagSupplier.load();
                           // Same as the int array case, with optLong giving 0 for elements that
                           // are not numbers.
                           if (((MeasurementRuntime)this.values).core.config.isEnabled(null, Flags.BUNDLE_ARRAY_VALUES)) {
                              JSONArray values = new JSONArray(item.getString("v"));
                              int length = values.length();
                              long[] longs = new long[length];

                              for(int i = 0; i < length; ++i) {
                                 longs[i] = values.optLong(i);
                              }

                              bundle.putLongArray(name, longs);
                           }
                           break;
                        default:
                           ((MeasurementRuntime)this.values).getLog().warnings.logValue(type, "Unrecognized persisted bundle type. Type");
                           break;
                     }
                  } catch (JSONException | NumberFormatException e) {
                     ((MeasurementRuntime)this.values).getLog().warnings.logMessage("Error reading value from SharedPreferences. Value dropped");
                  }
               }

               this.evaluator = bundle;
            } catch (JSONException e) {
               ((MeasurementRuntime)this.values).getLog().warnings.logMessage("Error loading bundle from SharedPreferences. Values will be lost");
            }
         }

         // When nothing could be loaded, the default Bundle in parent is cached instead. The
         // preference-backed constructor makes that Bundle empty, and it is returned on every
         // later call.
         if ((Bundle)this.evaluator == null) {
            this.evaluator = (Bundle)this.parent;
         }
      }

      return (Bundle)this.evaluator;
   }

   /**
    * evaluator must be a t4. Returns the last statement's result, UNDEFINED for an empty block, and
    * stops early at a ReturnValue result.
    */
   public final ScriptValue evaluateBlock(ListValue block) {
      ScriptValue result = ScriptValue.UNDEFINED;
      // Statements are fetched by the keys that indexes() yields, in the iterator's order.
      Iterator iterator = block.indexes();

      while(iterator.hasNext()) {
         int key = (Integer)iterator.next();
         ScriptValue value = ((t4)this.evaluator).evaluate(this, block.get(key));
         result = value;
         // The ReturnValue is returned as is rather than unwrapped.
         if (value instanceof ReturnValue) {
            break;
         }
      }

      return result;
   }

   public final ScriptValue evaluate(ScriptValue statement) {
      // Passes this scope as the scope argument to the t4 that evaluates the statement.
      return ((t4)this.evaluator).evaluate(this, statement);
   }

   /**
    * Searches this scope, then each parent in turn, and returns the value from the nearest scope
    * that holds the name, so inner definitions shadow outer ones. Reaching a scope with a null
    * parent without a match throws IllegalArgumentException, for example "x is not defined".
    */
   public final ScriptValue lookup(String name) {
      ExecutionScope scope = this;

      while(true) {
         if (((Map)scope.values).containsKey(name)) {
            return (ScriptValue)((Map)scope.values).get(name);
         }

         Object parentObject = scope.parent;
         ExecutionScope parentScope = (ExecutionScope)parentObject;
         if (parentObject == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
         }

         scope = parentScope;
      }
   }

   /**
    * Relies on the mode-2 layout, where parent is the t4 interpreter and values the root scope.
    * With no expressions it returns UNDEFINED; otherwise the last one's result.
    */
   public final ScriptValue evaluateExpressions(ExecutionScope scope, Expression... expressions) {
      ScriptValue result = ScriptValue.UNDEFINED;
      int count = expressions.length;
      int index = 0;

      while(index < count) {
         Expression expression = expressions[index];
         // Each expression is converted by ScriptHelper.toValue. ScriptHelper.countStatement is
         // called with the root scope once per expression, before any further evaluation.
         result = ScriptHelper.toValue(expression);
         ScriptHelper.countStatement((ExecutionScope)this.values);
         // CallStatement and VariableReference results are evaluated again in the given scope.
         if (!(result instanceof CallStatement) && !(result instanceof VariableReference)) {
            ++index;
         } else {
            result = ((t4)this.parent).evaluate(scope, result);
            ++index;
         }
      }

      return result;
   }

   public final ExecutionScope createChild() {
      // The child shares this scope's evaluator and starts empty, so names it sets with setValue
      // shadow this scope's names rather than replace them.
      return new ExecutionScope(this, (t4)this.evaluator);
   }

   public final void savePersistedBundle(Bundle bundle) {
      // A null bundle is saved as an empty one. That removes the preference instead of writing an
      // empty array, and the empty Bundle is what gets cached.
      if (bundle == null) {
         bundle = new Bundle();
      }

      SharedPreferences.Editor editor = ((MeasurementRuntime)this.values).getPreferences().edit();
      if (bundle.size() == 0) {
         editor.remove((String)this.constants);
      } else {
         String preferenceKey = (String)this.constants;
         JSONArray array = new JSONArray();

         // Keys with null values are left out of the JSON, though they stay in the cached Bundle.
         for (String name : bundle.keySet()) {
            Object value = bundle.get(name);
            if (value == null) {
               continue;
            }

            try {
               JSONObject item = new JSONObject();
               item.put("n", name);
               FlagSupplier.load();
               // With BUNDLE_ARRAY_VALUES on, int[] and long[] are kept too, written with
               // Arrays.toString. For example, int[]{1, 2, 3} becomes "[1, 2, 3]", which
               // loadPersistedBundle parses back as a JSON array. Doubles get "d", and every other
               // type, such as Integer or Boolean, is logged and skipped.
               if (((MeasurementRuntime)this.values).core.config.isEnabled(null, Flags.BUNDLE_ARRAY_VALUES)) {
                  if (value instanceof String) {
                     item.put("v", String.valueOf(value));
                     item.put("t", "s");
                  } else if (value instanceof Long) {
                     item.put("v", String.valueOf(value));
                     item.put("t", "l");
                  } else if (value instanceof int[]) {
                     item.put("v", Arrays.toString((int[])value));
                     item.put("t", "ia");
                  } else if (value instanceof long[]) {
                     item.put("v", Arrays.toString((long[])value));
                     item.put("t", "la");
                  } else {
                     if (!(value instanceof Double)) {
                        ((MeasurementRuntime)this.values).getLog().warnings.logValue(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                        continue;
                     }

                     item.put("v", String.valueOf(value));
                     item.put("t", "d");
                  }
               } else {
                  // With the flag off, only String, Long and Double are written. Arrays and other
                  // types are logged and skipped, even though v was already set on the discarded
                  // item.
                  item.put("v", String.valueOf(value));
                  if (value instanceof String) {
                     item.put("t", "s");
                  } else if (value instanceof Long) {
                     item.put("t", "l");
                  } else {
                     if (!(value instanceof Double)) {
                        ((MeasurementRuntime)this.values).getLog().warnings.logValue(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                        continue;
                     }

                     item.put("t", "d");
                  }
               }

               array.put(item);
            } catch (JSONException e) {
               ((MeasurementRuntime)this.values).getLog().warnings.logValue(e, "Cannot serialize bundle value to SharedPreferences");
            }
         }

         // The whole array replaces the previous preference string, so keys absent from this
         // bundle are no longer stored.
         editor.putString(preferenceKey, array.toString());
      }

      // apply commits the editor without waiting for the disk write to finish.
      editor.apply();
      // The cache now holds this very Bundle, including values skipped above, so
      // loadPersistedBundle on this object returns them even though they were not written.
      this.evaluator = bundle;
   }

   /**
    * Writes only in this scope, never walking the parent chain. A name listed in constants is left
    * unchanged without any error, and a null value removes the name.
    */
   public final void setValue(String name, ScriptValue value) {
      if (!((Map)this.constants).containsKey(name)) {
         if (value == null) {
            ((Map)this.values).remove(name);
         } else {
            ((Map)this.values).put(name, value);
         }
      }

   }

   /**
    * Uses the same walk as lookup, but reports a missing name as false instead of throwing.
    */
   public final boolean isDefined(String name) {
      ExecutionScope scope = this;

      while(!((Map)scope.values).containsKey(name)) {
         Object parentObject = scope.parent;
         if ((ExecutionScope)parentObject == null) {
            return false;
         }

         scope = (ExecutionScope)parentObject;
      }

      return true;
   }

   /**
    * Updates the variable in the nearest scope that already defines it, or defines it in this
    * scope when no scope does. For a chain C to B to A with x only in A, the loop moves from C to
    * B to A and writes there. With x defined nowhere, the first parent check fails and C gets it.
    * isDefined re-walks the rest of the chain at each step.
    */
   public final void assign(String name, ScriptValue value) {
      ExecutionScope scope = this;

      ExecutionScope parentScope;
      while(!((Map)scope.values).containsKey(name)) {
         parentScope = (ExecutionScope)scope.parent;
         if (parentScope == null || !parentScope.isDefined(name)) {
            break;
         }

         scope = parentScope;
      }

      // The constants check uses the scope found above, so a constant there silently blocks the
      // write, and a null value removes the name.
      if (!((Map)scope.constants).containsKey(name)) {
         if (value == null) {
            ((Map)scope.values).remove(name);
         } else {
            ((Map)scope.values).put(name, value);
         }
      }

   }

   /**
    * In this role constants caches the UiSettingsHolder. The first call fetches the settings
    * delegate with transaction code 25, and later calls return the same holder without a
    * transaction.
    */
   public final UiSettingsHolder getUiSettings() {
      try {
         if ((UiSettingsHolder)this.constants == null) {
            ProxyBase proxy = (GoogleMapProxy)this.parent;
            Parcel reply = proxy.transactWithReply(proxy.obtainData(), 25);
            IBinder binder = reply.readStrongBinder();
            UiSettingsProxy uiSettings;
            // A missing binder still leads to a cached holder, wrapping a null delegate.
            if (binder == null) {
               uiSettings = null;
            } else {
               IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
               if (localInterface instanceof UiSettingsProxy) {
                  uiSettings = (UiSettingsProxy)localInterface;
               } else {
                  uiSettings = new UiSettingsProxy(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3);
               }
            }

            reply.recycle();
            this.constants = new UiSettingsHolder(uiSettings, 19);
         }

         return (UiSettingsHolder)this.constants;
      } catch (RemoteException e) {
         throw new RuntimeRemoteException(e);
      }
   }

   public ExecutionScope(MeasurementRuntime runtime, String preferenceKey) {
      // values is the runtime that supplies the preferences, config and log. The key must be
      // non-empty, and the empty Bundle in parent is the default that loadPersistedBundle falls
      // back to. evaluator stays null, so the first load reads the preferences.
      this.values = runtime;
      Checks.checkNotEmpty(preferenceKey);
      this.constants = preferenceKey;
      this.parent = new Bundle();
   }

   // Mode 1 holds an empty list, mode 2 sets up an interpreter scope, any other mode an empty state.
   public ExecutionScope(int mode) {
      if (mode != 1) {
         if (mode != 2) {
            this.parent = null;
            this.evaluator = new ArrayList();
            this.values = null;
            this.constants = "";
            return;
         }
         // Mode 2 builds a root scope, kept in values, and a child of it in evaluator, both using
         // the same t4. parent also holds that t4, for evaluateExpressions.
         t4 interpreter = new t4(17);
         this.parent = interpreter;
         ExecutionScope root = new ExecutionScope(null, interpreter);
         this.values = root;
         this.evaluator = root.createChild();
         UiSettingsHolder registry = new UiSettingsHolder(16);
         this.constants = registry;
         ((ExecutionScope)this.values).assign("require", new RequireFunction(registry));
         UiSettingsHolder holder = (UiSettingsHolder)this.constants;
         PlatformModule platform = new PlatformModule();
         ((Map)holder.entries).put("internal.platform", platform);
         ((ExecutionScope)this.values).assign("runtime.counter", new PrimitiveValue(0.0));
         return;
      }
      // Mode 1 leaves parent, values and constants null and sets evaluator to an immutable empty
      // list.
      this.evaluator = Collections.emptyList();
   }

   /**
    * Leaves all four fields null; they must be assigned before any method that casts them is used.
    */
   public ExecutionScope() {
   }
}
