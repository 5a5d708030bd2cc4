/*
 * Adapts Netty request headers to the agent's read-only Headers view, so the agent can read
 * incoming distributed trace headers; both write methods ignore their arguments.
 */
package com.newrelic.instrumentation.ktor.netty

import com.newrelic.api.agent.HeaderType
import com.newrelic.api.agent.Headers
import io.netty.handler.codec.http.HttpHeaders

class KtorNettyHeaders(private val nettyHeaders: HttpHeaders) : Headers {
    override fun getHeaderType(): HeaderType? = HeaderType.HTTP

    override fun getHeader(name: String): String? = nettyHeaders[name]

    /**
     * A null result from getAll becomes an empty list, so callers get a collection instead of
     * null.
     */
    override fun getHeaders(name: String): Collection<String>? = nettyHeaders.getAll(name) ?: emptyList()

    override fun setHeader(name: String?, value: String?) {
        // Not used.
    }

    override fun addHeader(name: String?, value: String?) {
        // Not used.
    }

    override fun getHeaderNames(): Collection<String>? = nettyHeaders.names()

    override fun containsHeader(name: String): Boolean = nettyHeaders.contains(name)
}
