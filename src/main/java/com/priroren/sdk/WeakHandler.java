/*
 * Handler that forwards each message to an IHandler held only through a weak reference, so pending
 * messages do not keep the target alive. Once the target is collected, or for a null message,
 * handleMessage does nothing. The two-argument constructor binds the handler to the given looper.
 */
package com.priroren.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<IHandler> mHandlerRef;

    public WeakHandler(IHandler handler) {
        this.mHandlerRef = new WeakReference<>(handler);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        this.mHandlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = mHandlerRef.get();
        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }
    }

    public interface IHandler {
        void handleMsg(Message message);
    }
}
