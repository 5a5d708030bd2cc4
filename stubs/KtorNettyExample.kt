// Stand-in for the agent's part: hands a request to the woven handler in a fresh transaction.
import com.newrelic.api.agent.*
import io.ktor.server.netty.http1.NettyHttp1Handler_Instrumentation
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.embedded.EmbeddedChannel
import io.netty.handler.codec.http.*

fun handleRequest(request: HttpRequest): Transaction {
    val txn = Transaction()
    // Unlike New Relic's Agent interface, read via getTransaction(), this stub lets the
    // transaction be assigned.
    Agent.transaction = txn
    val context = EmbeddedChannel(ChannelInboundHandlerAdapter()).pipeline().firstContext()
    NettyHttp1Handler_Instrumentation::class.java.declaredMethods.single { it.name == "handleRequest" }
        .apply { isAccessible = true }
        .invoke(NettyHttp1Handler_Instrumentation(), context, request)
    return txn
}

fun main(args: Array<String>) {
    val request = DefaultHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.GET, args[0])
    args.drop(1).forEach { request.headers().add(it.substringBefore(':'), it.substringAfter(':')) }
    handleRequest(request).run { println("web=$isWebTransaction name=$name headers=${headers?.getHeaderNames()}") }
}
