/*
 * Pulls a verification code out of incoming SMS broadcasts and hands it to codeCallback. onReceive
 * decodes each PDU, keeps messages from one fixed sender whose body starts with a fixed prefix,
 * and passes on the text after the colon. The receiver neither registers itself with context nor
 * adds itself to a lifecycle, so unregister depends on both having been done.
 */
package ua.lanlefen.digitalassistant.presentation.screens.authorization.fragments.messageVerification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class MessageBroadcastReceiver(
    private val context: Context,
    private val codeCallback: (String?) -> Unit
) : BroadcastReceiver(), LifecycleObserver {

    override fun onReceive(context: Context, intent: Intent?) {
        // The pdus extra is read as an array, and the format extra is passed to
        // SmsMessage.createFromPdu. A null intent or missing extras gives null pdus, which leads
        // to an empty list and no callback.
        val code = intent?.extras?.get("pdus")
                .let { it as? Array<*> }
                .let { pdus ->
                    intent
                            ?.extras
                            ?.getString("format")
                            .let { format ->
                                mutableListOf<ByteArray?>().apply {
                                    // Entries that are not ByteArray are dropped before decoding.
                                    pdus?.forEach { add(it as? ByteArray) }
                                }
                                        .filterNotNull()
                                        .fold(
                                                initial = mutableListOf<String?>(),
                                                operation = { list, pdu ->
                                                    runCatching {
                                                        // Each PDU adds one list entry. The entry is the
                                                        // code, or null when decoding throws, the body is
                                                        // null, or the sender or prefix does not match.
                                                        SmsMessage.createFromPdu(pdu, format)
                                                                .let { sms ->
                                                                    sms?.displayMessageBody
                                                                            ?.takeIf {
                                                                                // The sender must match exactly, while the prefix
                                                                                // match ignores case. For example, a body made of
                                                                                // the prefix followed by " 1234" yields "1234" after
                                                                                // substringAfter and trim.
                                                                                sms.displayOriginatingAddress == "EXAMPLE"
                                                                                        && it.startsWith(
                                                                                        prefix = "Код для авторизации в ЦП:",
                                                                                        ignoreCase = true
                                                                                )
                                                                            }
                                                                            ?.substringAfter(":")
                                                                            ?.trim()
                                                                }
                                                    }
                                                            .getOrNull()
                                                            .let(list::add)
                                                    list
                                                }
                                        )
                                        .filterNotNull()
                                        .lastOrNull()
                            }
                }

        // Only the last matching code among the PDUs is delivered, and the callback is skipped
        // when none matched.
        if (code != null) codeCallback.invoke(code)
    }

    /**
     * Runs on ON_PAUSE of any lifecycle this receiver observes. unregisterReceiver throws
     * IllegalArgumentException if the receiver is not currently registered with context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregister() {
        context.unregisterReceiver(this@MessageBroadcastReceiver)
    }

}
