/*
 * Maps each subscription (provider, type name, key path, value) to its listeners and keeps the
 * server's last answer for it; both maps are guarded by locking on the subscriptions map.
 * subscribe sends Subscribe only for a subscription's first listener, and unsubscribe sends
 * Unsubscribe only when its last listener leaves. onMessage rebuilds the subscription from each
 * message. Answers are stored and passed on, and Information rows are parsed with the type's
 * parser and delivered to that subscription's listeners. After a reopen, or after a close followed
 * by a reconnect, every held subscription is sent again and the stored answers are cleared.
 */
package com.privovio.data_additionalinformation.datasource

import android.util.Log
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.integration.model.IntegrationEnvironment
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.WebSocket

/**
 * [AdditionalInformationWebSocketDataSource] over a [WebSocketDataSource].
 *
 * Messages are JSON text. The client sends
 * `{"Action":"Subscribe"|"Unsubscribe","Provider":..,"TypeName":..,"Version":..,"KeyNamePath":[..]|null,"Value":..|null}`;
 * the server answers `{"Action":"Subscribed"|"SubscribeFailed", <the same subscription fields>}`
 * and pushes `{"Action":"Information", <the subscription fields>, "Data":[[row], ...]}` where each
 * row is positional in the order of the type's attribute names.
 */
class AdditionalInformationWebSocketDataSourceImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    webSocketDataSourceFactory: WebSocketDataSource.Factory,
    request: Request,
    setting: Setting,
    webSocketFactory: WebSocket.Factory,
) : AdditionalInformationWebSocketDataSource, WebSocketListener {

    /**
     * One subscription as the server knows it.
     */
    private data class Subscription(
        val provider: String,
        val typeName: String,
        val keyNamePath: List<String>?,
        val value: String?,
    )

    private val gson = Gson()

    /**
     * The scheduler has a single daemon thread, so pending resubscribe checks run one at a time
     * and do not keep the process alive.
     */
    private val resubscribeScheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "附加資訊WS-resubscribe").apply { isDaemon = true }
    }

    /**
     * The insertion order is the order in which resubscribeAll sends the subscriptions again.
     * Every read and write of this map and of answers happens inside synchronized(subscriptions).
     */
    private val subscriptions = LinkedHashMap<Subscription, MutableSet<AdditionalInformationWebSocketListener>>()

    /** The server's answer to each held subscription (accepted or not); none while it is asked. */
    private val answers = HashMap<Subscription, Boolean>()

    /**
     * Declared after the maps, so they are already initialised when this object is handed to the
     * factory as its listener.
     */
    private val webSocket: WebSocketDataSource = webSocketDataSourceFactory.newDataSource(
        request = request,
        setting = setting,
        webSocketFactory = webSocketFactory,
        listener = this
    )

    override fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        key: InformationKey,
        providerType: ProviderType,
        keyNamePath: List<String>?,
        value: String?,
    ) {
        // Built before the lock; for an unregistered key this throws and nothing changes.
        val subscription = subscriptionOf(key, providerType, keyNamePath, value)
        // The listener is added and the stored answer is read under one lock. A concurrent
        // answered() call therefore either stores its answer before this read or already includes
        // this listener, so the listener is told once.
        val (isNew, answer) = synchronized(subscriptions) {
            val listeners = subscriptions.getOrPut(subscription) { LinkedHashSet() }
            listeners.add(listener)
            (listeners.size == 1) to answers[subscription]
        }
        // Sending happens outside the lock. Example: a second listener on a subscription that the
        // server already accepted gets onSubscribed at once, and nothing is sent.
        if (isNew) {
            webSocket.send(messageOf(ACTION_SUBSCRIBE, subscription))
        } else {
            // Tell the new listener the server's answer if it came; if not, it is told with the others when it comes.
            when (answer) { true -> listener.onSubscribed(); false -> listener.onSubscribeFailed(); null -> Unit }
        }
    }

    override fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        key: InformationKey,
        providerType: ProviderType,
        keyNamePath: List<String>?,
        value: String?,
    ) {
        val subscription = subscriptionOf(key, providerType, keyNamePath, value)
        val isLast = synchronized(subscriptions) {
            // An unknown subscription returns without sending anything.
            val listeners = subscriptions[subscription] ?: return
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                subscriptions.remove(subscription)
                // The answer is dropped as well, so a later first listener waits for a new answer.
                answers.remove(subscription)
                true
            } else {
                false
            }
        }
        // A closed link holds no subscriptions on the server, so there is nothing to end; sending
        // would only open a connection for it.
        if (isLast && webSocket.stateFlow.value != WebSocketState.CLOSED) {
            webSocket.send(messageOf(ACTION_UNSUBSCRIBE, subscription))
        }
    }

    override fun reset() {
        // Clears everything locally without sending Unsubscribe, then disconnects.
        synchronized(subscriptions) { subscriptions.clear(); answers.clear() }
        webSocket.disconnect()
    }

    private fun subscriptionOf(
        key: InformationKey,
        providerType: ProviderType,
        keyNamePath: List<String>?,
        value: String?,
    ): Subscription {
        // Throws for a key with no registered config.
        val config = configHelper.getConfigByKey(key)
        return Subscription(providerType.value, config.typeName, keyNamePath, value)
    }

    private fun messageOf(action: String, subscription: Subscription): String {
        val json = JsonObject()
        json.addProperty(FIELD_ACTION, action)
        json.addProperty(FIELD_PROVIDER, subscription.provider)
        json.addProperty(FIELD_TYPE_NAME, subscription.typeName)
        // The version is looked up by type name at send time, so it follows the currently
        // registered config.
        json.addProperty(FIELD_VERSION, configHelper.getConfigByTypeName(subscription.typeName)?.version)
        json.add(FIELD_KEY_NAME_PATH, subscription.keyNamePath?.let { path ->
            JsonArray().apply { path.forEach { add(it) } }
        })
        json.addProperty(FIELD_VALUE, subscription.value)
        return gson.toJson(json)
    }

    /**
     * A copy is taken under the lock, so listeners are called outside it. A listener can then
     * subscribe or unsubscribe from a callback without changing the list being walked.
     */
    private fun listenersOf(subscription: Subscription): List<AdditionalInformationWebSocketListener> =
        synchronized(subscriptions) { subscriptions[subscription]?.toList().orEmpty() }

    /**
     * distinct() means a listener on several subscriptions is called once.
     */
    private fun allListeners(): List<AdditionalInformationWebSocketListener> =
        synchronized(subscriptions) { subscriptions.values.flatten().distinct() }

    /** Keeps the server's answer to a held subscription and gives its listeners, at once, so one added meanwhile is told once. */
    private fun answered(subscription: Subscription, accepted: Boolean): List<AdditionalInformationWebSocketListener> =
        synchronized(subscriptions) {
            // The answer is stored only while the subscription is held, so an answer that arrives
            // after the last unsubscribe is not kept. The lock is re-entrant, so listenersOf can
            // lock again here.
            if (subscription in subscriptions) answers[subscription] = accepted
            listenersOf(subscription)
        }

    private fun resubscribeAll() {
        // The server answers each again; until then a new listener is told nothing.
        val all = synchronized(subscriptions) { answers.clear(); subscriptions.keys.toList() }
        // Sends outside the lock, one Subscribe message per held subscription.
        all.forEach { webSocket.send(messageOf(ACTION_SUBSCRIBE, it)) }
    }

    override fun onMessage(text: String) {
        // Text that is not JSON, or not a JSON object, is ignored.
        val message = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        // Rebuilt from the message so it equals the key used at subscribe time. A missing Provider
        // defaults to I_REALTIME_PROVIDER's value, a missing TypeName drops the message, and a
        // missing KeyNamePath or Value becomes null.
        val subscription = Subscription(
            provider = message.get(FIELD_PROVIDER)?.takeUnless { it.isJsonNull }?.asString
                ?: ProviderType.I_REALTIME_PROVIDER.value,
            typeName = message.get(FIELD_TYPE_NAME)?.takeUnless { it.isJsonNull }?.asString ?: return,
            keyNamePath = message.get(FIELD_KEY_NAME_PATH)?.takeUnless { it.isJsonNull }?.asJsonArray
                ?.map { it.asString },
            value = message.get(FIELD_VALUE)?.takeUnless { it.isJsonNull }?.asString
        )
        // Any other or absent Action is ignored.
        when (message.get(FIELD_ACTION)?.asString) {
            ACTION_SUBSCRIBED -> answered(subscription, true).forEach { it.onSubscribed() }
            ACTION_SUBSCRIBE_FAILED -> answered(subscription, false).forEach { it.onSubscribeFailed() }
            ACTION_INFORMATION -> {
                // A type with no registered config, or a message without Data, is ignored.
                val parser = configHelper.getConfigByTypeName(subscription.typeName)?.parser ?: return
                val rows = message.get(FIELD_DATA)?.takeUnless { it.isJsonNull }?.asJsonArray ?: return
                // Each row is parsed on its own: JSON null cells become "", and a row that fails
                // is logged and skipped while the rest are still delivered.
                val informationList = rows.mapNotNull { row ->
                    runCatching<AdditionalInformation> {
                        parser.parse(row.asJsonArray.map { cell -> if (cell.isJsonNull) "" else cell.asString })
                    }.onFailure { log("Unparsable ${subscription.typeName} row: $row", it) }.getOrNull()
                }
                // The listeners are taken once, and every parsed record goes to each of them in
                // row order.
                val listeners = listenersOf(subscription)
                informationList.forEach { information ->
                    listeners.forEach { it.onInformation(information) }
                }
            }
        }
    }

    override fun onMessage(bytes: ByteArray) {
        // Bytes are decoded as UTF-8 and handled like text.
        onMessage(String(bytes, Charsets.UTF_8))
    }

    override fun onClosed() {
        // The server closed the link. The data source reconnects right after this call unless it
        // was a normal closure; once it has decided, the subscriptions are queued for the new link.
        resubscribeScheduler.schedule({
            // The check runs RESUBSCRIBE_CHECK_DELAY_MILLIS (200 ms) after the close. If the state
            // is still CLOSED, nothing is sent, but the subscriptions stay in the map.
            if (webSocket.stateFlow.value != WebSocketState.CLOSED) {
                resubscribeAll()
            }
        }, RESUBSCRIBE_CHECK_DELAY_MILLIS, TimeUnit.MILLISECONDS)
    }

    override fun onFailed(throwable: Throwable) {
        // Every distinct listener gets the error; the subscriptions and answers are kept.
        allListeners().forEach { it.onError(throwable) }
    }

    override fun onReOpen() {
        // resubscribeAll clears the stored answers before sending.
        resubscribeAll()
    }

    private fun log(message: String, throwable: Throwable? = null) {
        // Logs only in debug builds.
        if (IntegrationEnvironment.isDebug()) {
            Log.d(TAG, message, throwable)
        }
    }

    private companion object {
        const val TAG = "附加資訊WS"

        const val RESUBSCRIBE_CHECK_DELAY_MILLIS = 200L

        const val FIELD_ACTION = "Action"
        const val FIELD_PROVIDER = "Provider"
        const val FIELD_TYPE_NAME = "TypeName"
        const val FIELD_VERSION = "Version"
        const val FIELD_KEY_NAME_PATH = "KeyNamePath"
        const val FIELD_VALUE = "Value"
        const val FIELD_DATA = "Data"

        const val ACTION_SUBSCRIBE = "Subscribe"
        const val ACTION_UNSUBSCRIBE = "Unsubscribe"
        const val ACTION_SUBSCRIBED = "Subscribed"
        const val ACTION_SUBSCRIBE_FAILED = "SubscribeFailed"
        const val ACTION_INFORMATION = "Information"
    }
}
