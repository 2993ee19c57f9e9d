/*
 * On Android API levels 26 and 27 only, forwards a throwable to the handler returned by
 * Thread.getUncaughtExceptionPreHandler. That method is found by reflection once and cached in
 * _preHandler. If the method is missing, is not public static, or returns something other than an
 * UncaughtExceptionHandler, nothing is called. Exceptions from invoking the method or the handler
 * propagate to the caller.
 */
package app.crash.handler;

import android.os.Build;

import app.context.ContextElementBase;
import app.context.ExecutionContext;
import app.exceptions.ExceptionHandler;
import app.exceptions.HandlerKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class CrashHandler extends ContextElementBase implements ExceptionHandler {
   // Holds this until the reflective lookup has run, then the found Method or null.
   private volatile Object _preHandler = this;

   public CrashHandler() {
      super(HandlerKey.INSTANCE);
   }

   public void invokePreHandler(ExecutionContext context, Throwable throwable) throws IllegalAccessException, InvocationTargetException {
      int sdkInt = Build.VERSION.SDK_INT;
      // Other API levels return at once without any lookup, so the cache is left untouched.
      if (26 <= sdkInt && sdkInt < 28) {
         Object cached = this._preHandler;
         Method method;
         // A null result is cached as well, so a failed lookup is never retried on later calls.
         if (cached != this) {
            method = (Method)cached;
         } else {
            try {
               method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
               if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                  method = null;
               }
            } catch (Throwable lookupError) {
               method = null;
            }

            this._preHandler = method;
         }

         Object preHandler;
         if (method != null) {
            preHandler = method.invoke(null);
         } else {
            preHandler = null;
         }

         Thread.UncaughtExceptionHandler handler = null;
         if (preHandler instanceof Thread.UncaughtExceptionHandler) {
            handler = (Thread.UncaughtExceptionHandler)preHandler;
         }

         if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), throwable);
         }
      }

   }
}
