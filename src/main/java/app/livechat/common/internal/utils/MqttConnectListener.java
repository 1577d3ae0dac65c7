package app.livechat.common.internal.utils;

import com.ixlefen.freevideochat.indiangirlsvideocall.utils.MQTTService;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Connect result of MQTTService: once connected it subscribes to this device's own id, the topic
 * partners publish to; a failed connect drops the client so the next service start tries again.
 */
public class MqttConnectListener implements IMqttActionListener {
    public MqttConnectListener(MQTTService service) {
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        MQTTService.retryCount = 0;
        try {
            MQTTService.client.subscribe(MQTTService.clientId, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        MQTTService.client = null;
    }
}
