package com.android.cast.dlna.dmc

import org.jupnp.android.AndroidUpnpServiceImpl

/**
 * The bound service that hosts the UPnP stack for [DLNACastManager]. jUPnP's Android service
 * builds the router, registry and control point; its binder is the AndroidUpnpService that the
 * manager reads on connection.
 */
class DLNACastService : AndroidUpnpServiceImpl()
