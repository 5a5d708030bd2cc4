package com.newrelic.instrumentation.ktor.netty

import io.netty.handler.codec.http.HttpRequest

object Utils {
    /** The request's path: its URI without the query string. */
    fun getTransactionName(request: HttpRequest): String? = request.uri().substringBefore('?')
}
