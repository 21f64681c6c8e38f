/*
 * Drives one UPnP media renderer through jUPnP. Each control method goes through run, which fails
 * at once when the renderer is released or the device's service lacks the action. Otherwise run
 * builds a jUPnP action callback and hands it to the control point, and that callback's success or
 * failure goes through succeed and fail, which deliver the ControlCallback result on the main
 * thread. At construction the AVTransport and RenderingControl services are subscribed for GENA
 * events, and their LastChange values for transport state, volume and mute are passed to the
 * PlayerEventListener one by one. release ends those subscriptions and turns every later control
 * into an immediate failure.
 */
package com.android.cast.dlna.dmc.control

import app.cast.discovery.DeviceCapabilityProfile
import app.dlna.control.ActionNames
import app.dlna.control.ControlCallback
import app.dlna.control.PlayerEventListener
import app.dlna.control.Renderer
import com.android.cast.dlna.core.LogPhase
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import android.os.Handler
import android.os.Looper
import org.jupnp.controlpoint.ActionCallback
import org.jupnp.controlpoint.ControlPoint
import org.jupnp.controlpoint.SubscriptionCallback
import org.jupnp.model.ModelUtil
import org.jupnp.model.action.ActionInvocation
import org.jupnp.model.gena.CancelReason
import org.jupnp.model.gena.GENASubscription
import org.jupnp.model.message.UpnpResponse
import org.jupnp.model.meta.Device
import org.jupnp.model.meta.Service
import org.jupnp.model.types.UDAServiceType
import org.jupnp.model.types.UnsignedIntegerFourBytes
import org.jupnp.support.avtransport.callback.GetMediaInfo
import org.jupnp.support.avtransport.callback.GetPositionInfo
import org.jupnp.support.avtransport.callback.GetTransportInfo
import org.jupnp.support.avtransport.callback.Next
import org.jupnp.support.avtransport.callback.Pause
import org.jupnp.support.avtransport.callback.Play
import org.jupnp.support.avtransport.callback.Previous
import org.jupnp.support.avtransport.callback.Seek
import org.jupnp.support.avtransport.callback.SetAVTransportURI
import org.jupnp.support.avtransport.callback.Stop
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser
import org.jupnp.support.avtransport.lastchange.AVTransportVariable
import org.jupnp.support.contentdirectory.DIDLParser
import org.jupnp.support.contentdirectory.callback.Browse
import org.jupnp.support.contentdirectory.callback.Search
import org.jupnp.support.lastchange.LastChange
import org.jupnp.support.lastchange.LastChangeParser
import org.jupnp.support.model.BrowseFlag
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.MediaInfo
import org.jupnp.support.model.PositionInfo
import org.jupnp.support.model.ProtocolInfo
import org.jupnp.support.model.Res
import org.jupnp.support.model.TransportInfo
import org.jupnp.support.model.item.VideoItem
import org.jupnp.support.renderingcontrol.callback.GetMute
import org.jupnp.support.renderingcontrol.callback.GetVolume
import org.jupnp.support.renderingcontrol.callback.SetMute
import org.jupnp.support.renderingcontrol.callback.SetVolume
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable

/**
 * The renderer of one connected device: each control runs the device's UPnP action through the
 * control point and answers its callback on the main thread. The AVTransport and
 * RenderingControl LastChange events are subscribed at creation and handed to the listener.
 */
class CastControlImpl(
    private val controlPoint: ControlPoint,
    private val device: Device<*, *, *>,
    private val listener: PlayerEventListener,
    private var diagnosticTagsProvider: () -> Map<String, String>,
    @Suppress("UNUSED_PARAMETER") profile: DeviceCapabilityProfile?,
) : Renderer {
    /**
     * Every instance creates its own Logger with the same tag, while filtering and sinks are
     * shared through Logger's companion.
     */
    private val logger = Logger.create("CastControl")
    /**
     * The three services are looked up once. A device that does not offer one leaves it null, and
     * every control that needs it then fails with the not-supported message and never reaches the
     * network.
     */
    private val avTransport: Service<*, *>? = device.findService(UDAServiceType("AVTransport"))
    private val renderingControl: Service<*, *>? = device.findService(UDAServiceType("RenderingControl"))
    private val contentDirectory: Service<*, *>? = device.findService(UDAServiceType("ContentDirectory"))
    /**
     * Used from the constructor, from release and from jUPnP threads, so each access holds its
     * monitor.
     */
    private val subscriptions = mutableListOf<SubscriptionCallback>()
    /**
     * Bound to the main looper; onMain posts listener and callback work through it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Volatile because release may run on one thread while jUPnP threads read the flag in ended
     * and in run.
     */
    @Volatile
    private var released = false

    /**
     * Must stay below the property declarations. Kotlin runs initializers in source order, so
     * subscribe needs subscriptions, mainHandler and the services to be set before this block
     * runs. A device with neither service subscribes to nothing.
     */
    init {
        subscribe(avTransport, AVTransportLastChangeParser())
        subscribe(renderingControl, RenderingControlLastChangeParser())
    }

    /**
     * The provider is called again on each log call, so a replacement applies to every later
     * warning.
     */
    fun setDiagnosticTagsProvider(provider: () -> Map<String, String>) {
        diagnosticTagsProvider = provider
    }

    /** Ends the event subscriptions; later controls fail at once. */
    fun release() {
        // Set before the subscriptions end, so the ended callbacks that end() can trigger see it
        // and do not report onDisconnected. run also checks it.
        released = true
        synchronized(subscriptions) {
            subscriptions.forEach { it.end() }
            subscriptions.clear()
        }
    }

    /**
     * Does nothing for a missing service. The callback is recorded before execute, so release can
     * end it even if the subscription is not established yet.
     */
    private fun subscribe(service: Service<*, *>?, parser: LastChangeParser) {
        if (service == null) return
        val callback = object : SubscriptionCallback(service) {
            override fun established(subscription: GENASubscription<*>) {
                // Each established subscription reports the device as connected, so a device with
                // both services reports it twice.
                onMain { listener.onConnected(device) }
            }

            override fun failed(subscription: GENASubscription<*>?, responseStatus: UpnpResponse?, exception: Exception?, defaultMsg: String?) {
                this@CastControlImpl.logger.warnTagged(NetworkLayer.PROTOCOL, LogPhase.CONNECTION, "SUBSCRIPTION_FAILED", defaultMsg ?: "subscription failed", diagnosticTagsProvider())
                // A failed subscription is reported as degraded, not disconnected, and the control
                // methods do not depend on the subscription.
                onMain { listener.onSubscriptionDegraded(device, defaultMsg ?: "subscribe_failed") }
            }

            override fun ended(subscription: GENASubscription<*>?, reason: CancelReason?, responseStatus: UpnpResponse?) {
                // Only an end that comes before release reports onDisconnected, with the cancel
                // reason's name, or subscribe_ended when there is none.
                if (!released) onMain { listener.onDisconnected(device, reason?.name ?: "subscribe_ended") }
            }

            override fun eventReceived(subscription: GENASubscription<*>) {
                // Events without a LastChange variable are ignored, and an XML value that the
                // parser rejects is dropped without a log.
                val xml = subscription.currentValues["LastChange"]?.value?.toString() ?: return
                val lastChange = runCatching { LastChange(parser, xml) }.getOrNull() ?: return
                // Each instance ID can carry a transport state, a volume and a mute value. Absent
                // ones are skipped, and each value found is posted on its own, in that order.
                lastChange.instanceIDs.forEach { id ->
                    listOfNotNull(
                        lastChange.getEventedValue(id, AVTransportVariable.TransportState::class.java),
                        lastChange.getEventedValue(id, RenderingControlVariable.Volume::class.java),
                        lastChange.getEventedValue(id, RenderingControlVariable.Mute::class.java),
                    ).forEach { value -> onMain { listener.onEventChanged(value) } }
                }
            }

            // Gaps in the event sequence are ignored, so the listener only sees values that
            // arrive.
            override fun eventsMissed(subscription: GENASubscription<*>?, numberOfMissedEvents: Int) {}
        }
        synchronized(subscriptions) { subscriptions.add(callback) }
        // execute starts the subscription without waiting, and the callback methods above run
        // later on jUPnP threads.
        controlPoint.execute(callback)
    }

    /** Runs the action built for the service, or fails when the device lacks the service. */
    private fun <T> run(service: Service<*, *>?, callback: ControlCallback<T>?, action: String, build: (Service<*, *>) -> ActionCallback) {
        // The action name is checked against the service description, so a device that has
        // AVTransport but lacks an optional action fails here. After release, every control
        // reports "<action>: released" to its callback on the main thread.
        if (released || service == null || service.getAction(action) == null) {
            fail(callback, if (released) "$action: released" else "$action: not supported")
            return
        }
        // build runs only after the checks, so the jUPnP callback is created only for an action
        // the service declares. execute does not wait, and the reply arrives on a jUPnP thread.
        controlPoint.execute(build(service))
    }

    private fun onMain(block: () -> Unit) {
        // On the main thread the block runs at once, keeping the caller's order, and on any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun <T> succeed(callback: ControlCallback<T>?, result: T) {
        // With a null callback the result is dropped.
        if (callback != null) onMain { callback.onSuccess(result) }
    }

    private fun <T> fail(callback: ControlCallback<T>?, message: String?) {
        // Every failure is logged, even without a callback, including the released and
        // not-supported refusals from run. A null message is logged as "action failed" and reaches
        // the callback as "failed".
        logger.warnTagged(NetworkLayer.PROTOCOL, LogPhase.CONNECTION, "ACTION_FAILED", message ?: "action failed", diagnosticTagsProvider())
        if (callback != null) onMain { callback.onFailure(message ?: "failed") }
    }

    /**
     * The controls below all follow one pattern: run picks the service and the action name, the
     * lambda builds the jUPnP callback, and its success or failure ends in succeed or fail. speed
     * is passed to the device as given.
     */
    override fun play(speed: String, callback: ControlCallback<Unit>?) = run(avTransport, callback, ActionNames.ACTION_PLAY) {
        object : Play(it, speed) {
            override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun pause(callback: ControlCallback<Unit>?) = run(avTransport, callback, ActionNames.ACTION_PAUSE) {
        object : Pause(it) {
            override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun stop(callback: ControlCallback<Unit>?) = run(avTransport, callback, ActionNames.ACTION_STOP) {
        object : Stop(it) {
            override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun next(callback: ControlCallback<Unit>?) = run(avTransport, callback, ActionNames.ACTION_NEXT) {
        object : Next(it) {
            override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun previous(callback: ControlCallback<Unit>?) = run(avTransport, callback, ActionNames.ACTION_PREVIOUS) {
        object : Previous(it) {
            override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    /** The position is in milliseconds; the device gets it as REL_TIME "HH:MM:SS". */
    override fun seek(position: Long, callback: ControlCallback<Unit>?) = run(avTransport, callback, ActionNames.ACTION_SEEK) {
        // Only whole seconds are sent. Example: 90500 ms becomes 90 s, which goes out as 00:01:30,
        // so the sub-second part is lost.
        object : Seek(it, ModelUtil.toTimeString(position / 1000)) {
            override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun setAVTransportURI(uri: String, title: String, callback: ControlCallback<Unit>?) =
        run(avTransport, callback, ActionNames.ACTION_SET_AV_TRANSPORT_URI) {
            // The URI goes with DIDL-Lite metadata built from it and the title, and that metadata
            // is empty if it cannot be generated.
            object : SetAVTransportURI(it, uri, metadata(uri, title)) {
                override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
                override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
            }
        }

    /** jUPnP has no SetNextAVTransportURI callback, so the action is filled in by name. */
    override fun setNextAVTransportURI(uri: String, title: String, callback: ControlCallback<Unit>?) =
        run(avTransport, callback, ActionNames.ACTION_SET_NEXT_AV_TRANSPORT_URI) { service ->
            @Suppress("UNCHECKED_CAST")
            val invocation = ActionInvocation(service.getAction(ActionNames.ACTION_SET_NEXT_AV_TRANSPORT_URI) as org.jupnp.model.meta.Action<Service<*, *>>)
            // The inputs are set by name on a bare invocation. Instance 0 matches the default
            // instance ID of the jUPnP callbacks used by the other controls.
            invocation.setInput("InstanceID", UnsignedIntegerFourBytes(0))
            invocation.setInput("NextURI", uri)
            invocation.setInput("NextURIMetaData", metadata(uri, title))
            object : ActionCallback(invocation) {
                override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
                override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
            }
        }

    override fun getTransportInfo(callback: ControlCallback<TransportInfo>?) = run(avTransport, callback, ActionNames.ACTION_GET_TRANSPORT_INFO) {
        object : GetTransportInfo(it) {
            /**
             * Query controls pass the parsed reply to succeed instead of Unit.
             */
            override fun received(invocation: ActionInvocation<*>?, transportInfo: TransportInfo) = succeed(callback, transportInfo)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun getPositionInfo(callback: ControlCallback<PositionInfo>?) = run(avTransport, callback, ActionNames.ACTION_GET_POSITION_INFO) {
        object : GetPositionInfo(it) {
            override fun received(invocation: ActionInvocation<*>?, positionInfo: PositionInfo) = succeed(callback, positionInfo)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun getMediaInfo(callback: ControlCallback<MediaInfo>?) = run(avTransport, callback, ActionNames.ACTION_GET_MEDIA_INFO) {
        object : GetMediaInfo(it) {
            override fun received(invocation: ActionInvocation<*>?, mediaInfo: MediaInfo) = succeed(callback, mediaInfo)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun setVolume(volume: Int, callback: ControlCallback<Unit>?) = run(renderingControl, callback, ActionNames.ACTION_SET_VOLUME) {
        // The Int volume is widened to the Long that the jUPnP callback takes.
        object : SetVolume(it, volume.toLong()) {
            override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun getVolume(callback: ControlCallback<Int>?) = run(renderingControl, callback, ActionNames.ACTION_GET_VOLUME) {
        object : GetVolume(it) {
            override fun received(invocation: ActionInvocation<*>?, currentVolume: Int) = succeed(callback, currentVolume)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun setMute(mute: Boolean, callback: ControlCallback<Unit>?) = run(renderingControl, callback, ActionNames.ACTION_SET_MUTE) {
        object : SetMute(it, mute) {
            override fun success(invocation: ActionInvocation<*>?) = succeed(callback, Unit)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    override fun getMute(callback: ControlCallback<Boolean>?) = run(renderingControl, callback, ActionNames.ACTION_GET_MUTE) {
        object : GetMute(it) {
            override fun received(invocation: ActionInvocation<*>?, currentMute: Boolean) = succeed(callback, currentMute)
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
        }
    }

    /**
     * ContentDirectory actions use their literal UPnP names instead of ActionNames constants, and
     * startIndex and maxCount are widened to the Long values the callback takes.
     */
    override fun browse(objectId: String, flag: BrowseFlag, filter: String, startIndex: Int, maxCount: Int, callback: ControlCallback<DIDLContent>?) =
        run(contentDirectory, callback, "Browse") {
            object : Browse(it, objectId, flag, filter, startIndex.toLong(), maxCount.toLong()) {
                override fun received(invocation: ActionInvocation<*>?, didl: DIDLContent) = succeed(callback, didl)
                /**
                 * Progress status is ignored, so only the final DIDL content or a failure reaches
                 * the callback.
                 */
                override fun updateStatus(status: Status?) {}
                override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
            }
        }

    override fun search(containerId: String, searchCriteria: String, filter: String, startIndex: Int, maxCount: Int, callback: ControlCallback<DIDLContent>?) =
        run(contentDirectory, callback, "Search") {
            object : Search(it, containerId, searchCriteria, filter, startIndex.toLong(), maxCount.toLong()) {
                override fun received(invocation: ActionInvocation<*>?, didl: DIDLContent) = succeed(callback, didl)
                override fun updateStatus(status: Status?) {}
                override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) = fail(callback, defaultMsg)
            }
        }

    /** DIDL-Lite metadata of one video item; empty when it cannot be generated. */
    private fun metadata(uri: String, title: String): String = runCatching {
        // The protocol info accepts any video MIME type over HTTP GET. The item id is the URI's
        // hash code, so the same URI gives the same id, and the item has parent 0 and an empty
        // creator.
        val res = Res(ProtocolInfo("http-get:*:video/*:*"), null, uri)
        DIDLParser().generate(DIDLContent().addItem(VideoItem(uri.hashCode().toString(), "0", title, "", res)))
    }.getOrDefault("")
}
