// Stand-in for the paho token bundled in the YunBa push SDK (not served).
package org.eclipse.paho.client.mqttv3;

public interface IMqttToken {
    String getAlias();
}
