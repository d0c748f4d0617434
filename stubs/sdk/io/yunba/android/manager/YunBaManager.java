// Stand-in for the YunBa push SDK (not served): setAlias reports success.
package io.yunba.android.manager;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class YunBaManager {
    public static void setAlias(Context context, final String alias, IMqttActionListener listener) {
        listener.onSuccess(new IMqttToken() {
            @Override
            public String getAlias() {
                return alias;
            }
        });
    }
}
