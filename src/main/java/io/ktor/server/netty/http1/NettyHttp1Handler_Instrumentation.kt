/*
 * Woven into Ktor's Netty HTTP/1 handler so that each traced handleRequest call becomes a web
 * transaction, takes in incoming distributed trace headers and is named before the handler's own
 * code runs.
 */
package io.ktor.server.netty.http1

import com.newrelic.api.agent.NewRelic
import com.newrelic.api.agent.Trace
import com.newrelic.api.agent.TransactionNamePriority
import com.newrelic.api.agent.TransportType
import com.newrelic.api.agent.weaver.Weave
import com.newrelic.api.agent.weaver.Weaver
import com.newrelic.instrumentation.ktor.netty.KtorNettyHeaders
import com.newrelic.instrumentation.ktor.netty.Utils
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.http.HttpRequest

@Weave(originalName = "io.ktor.server.netty.http1.NettyHttp1Handler")
class NettyHttp1Handler_Instrumentation {

    @Trace
    private fun handleRequest(context: ChannelHandlerContext, message: HttpRequest) {
        val txn = NewRelic.getAgent().transaction

        if (!txn.isWebTransaction) {
            txn.convertToWebTransaction()
        }

        txn.acceptDistributedTraceHeaders(TransportType.HTTP, KtorNettyHeaders(message.headers()))

        val txName = Utils.getTransactionName(message)

        // A null or empty name from Utils leaves the current transaction name unchanged.
        if (!txName.isNullOrEmpty()) {
            txn.setTransactionName(TransactionNamePriority.CUSTOM_LOW, false, "KtorNetty", txName)
        }

        // Runs the handler's own handleRequest body once the agent setup is done.
        Weaver.callOriginal()
    }
}
