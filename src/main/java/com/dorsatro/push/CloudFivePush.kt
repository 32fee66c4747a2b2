package com.dorsatro.push

import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Push registration: hands every incoming push to the sink, keeps the FCM token and this
 * device's id, and subscribes topics once a token is known.
 */
object CloudFivePush {

    /** Receives every push message as an Intent; set by configure. */
    lateinit var sink: IntentSink

    /**
     * Set by configure. Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var appContext: Context

    /**
     * Built on first use, which must come after configure has set appContext.
     */
    private val deviceStore by lazy(DeviceStoreFactory(this))

    /** The latest FCM token, null until Firebase has handed one out. */
    var token: String? = null
        private set

    /** Made once and kept in this package's CloudFivePush preferences. */
    var deviceId: String? = null
        private set

    @JvmStatic
    fun configure(context: Context, sink: IntentSink) {
        // The application context is kept, so no activity is held for the life of this object.
        appContext = context.applicationContext
        this.sink = sink
        // From the google_app_id etc. resources; gives the running app when one is already up.
        FirebaseApp.initializeApp(appContext)
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(InstanceIdListener(this))
    }

    /** Subscribes the topic once the token is known. */
    @JvmStatic
    fun subscribe(topic: String) {
        // Each call waits for the instance id on its own, so topics asked for before a token
        // exists still get subscribed.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TokenRegistrationListener(this, topic))
    }

    internal fun storeToken(token: String) {
        this.token = token
        deviceId = deviceStore.getOrCreateDeviceId()
    }
}

/**
 * The token and device id are stored before subscribing, so both are set by the time the topic
 * request goes out.
 */
internal fun registerTopic(owner: CloudFivePush, topic: String, token: String) {
    owner.storeToken(token)
    FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener { task ->
        // Only logged; the next subscribe call tries again.
        if (!task.isSuccessful) Log.w("CloudFivePush", "subscribeToTopic $topic failed", task.exception)
    }
}
