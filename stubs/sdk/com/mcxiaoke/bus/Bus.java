// Stand-in for mcxiaoke's bus (not served): post calls the registered @BusReceiver methods that take the event.
package com.mcxiaoke.bus;

import com.mcxiaoke.bus.annotation.BusReceiver;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Bus {
    static final Bus DEFAULT = new Bus();
    final ArrayList<Object> mReceivers = new ArrayList<Object>();

    public static Bus getDefault() {
        return DEFAULT;
    }

    public void register(Object receiver) {
        mReceivers.add(receiver);
    }

    public void unregister(Object receiver) {
        mReceivers.remove(receiver);
    }

    public void post(Object event) {
        for (Object receiver : mReceivers) {
            for (Method method : receiver.getClass().getMethods()) {
                if (method.isAnnotationPresent(BusReceiver.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(receiver, event);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
