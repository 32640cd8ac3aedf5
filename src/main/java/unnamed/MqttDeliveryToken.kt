/*
 * Delivery token for an MQTT message. It passes the client, context and listener to MqttTokenBase
 * with null as the fourth argument, and getMessage returns the message it was built with.
 */
package unnamed

import info.mqtt.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttDeliveryToken(client: MqttAndroidClient, userContext: Any?, listener: IMqttActionListener?, @JvmField val mMessage: MqttMessage) : MqttTokenBase(client, userContext, listener, null), IMqttDeliveryToken {

    override fun getMessage(): MqttMessage = mMessage
}
