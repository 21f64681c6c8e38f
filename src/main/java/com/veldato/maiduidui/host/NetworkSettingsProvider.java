/*
 * Supplies the network module's DNS settings: a new HttpDnsResolver on each getDns call, and a
 * host string read from preferences on each getHost call.
 */
package com.veldato.maiduidui.host;

import com.veldato.maiduidui.core.modules.network.NetworkConfig;

import app.util2.SpHelper;

import app.network.HttpDnsResolver;

import okhttp3.Dns;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkSettingsProvider implements NetworkConfig.DnsProvider {
    @Override
    @Nullable
    public Dns getDns() {
        return new HttpDnsResolver();
    }

    @Override
    @NotNull
    public String getHost() {
        String string = SpHelper.getString("NETWORK_MODULE_METRICS_ABTEST");
        return string;
    }
}
