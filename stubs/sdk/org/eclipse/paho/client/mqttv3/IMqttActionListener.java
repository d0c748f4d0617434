// Stand-in for the paho listener bundled in the YunBa push SDK (not served).
package org.eclipse.paho.client.mqttv3;

public interface IMqttActionListener {
    void onSuccess(IMqttToken token);

    void onFailure(IMqttToken token, Throwable throwable);
}
