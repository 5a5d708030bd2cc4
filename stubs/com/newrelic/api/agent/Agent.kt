// Stand-in for the agent's API: it only records what it is told.
package com.newrelic.api.agent

enum class HeaderType { HTTP }
enum class TransportType { HTTP }
enum class TransactionNamePriority { CUSTOM_LOW }
annotation class Trace

interface Headers {
    fun getHeaderType(): HeaderType?
    fun getHeader(name: String): String?
    fun getHeaders(name: String): Collection<String>?
    fun setHeader(name: String?, value: String?)
    fun addHeader(name: String?, value: String?)
    fun getHeaderNames(): Collection<String>?
    fun containsHeader(name: String): Boolean
}

class Transaction {
    var isWebTransaction = false
    var name: String? = null
    var headers: Headers? = null

    fun convertToWebTransaction() { isWebTransaction = true }
    fun acceptDistributedTraceHeaders(type: TransportType, headers: Headers) { this.headers = headers }
    /**
     * Ignores priority and override and always returns true, unlike the agent, which can refuse a
     * lower-priority name.
     */
    fun setTransactionName(priority: TransactionNamePriority, override: Boolean, category: String, vararg parts: String): Boolean {
        name = listOf(category, *parts).joinToString("/")
        return true
    }
}

object Agent { var transaction = Transaction() }

object NewRelic { fun getAgent() = Agent }
