/*
 * Returns the name of a coroutine context's CoroutineName, or null when absent.
 */
package com.newrelic.instrumentation.ktor.netty

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName

public fun CoroutineContext.getCoroutineName(): String? = this[CoroutineName]?.name
