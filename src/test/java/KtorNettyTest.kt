/*
 * Drives the woven Netty request handler through handleRequest and checks the resulting
 * transaction: web type, a name built from the path, headers that ignore writes, plus
 * coroutine-name lookup.
 */
import com.newrelic.instrumentation.ktor.netty.getCoroutineName
import io.netty.handler.codec.http.*
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.*
import org.junit.Test

class KtorNettyTest {
    private fun request(uri: String) = DefaultHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.GET, uri)

    @Test
    fun requestRunsInNamedWebTransaction() {
        val txn = handleRequest(request("/users/7?tab=1").apply { headers().add("traceparent", "00-1-01") })
        assertTrue(txn.isWebTransaction)
        // Category and path are joined with "/", so "KtorNetty" and "/users/7" give the double
        // slash.
        assertEquals("KtorNetty//users/7", txn.name)
        txn.headers!!.run {
            setHeader("traceparent", "x")
            assertEquals("00-1-01", getHeader("traceparent"))
            assertEquals(emptyList<String>(), getHeaders("b3"))
        }
        // A bare query string leaves an empty path, which must leave the name unset.
        assertNull(handleRequest(request("?tab=1")).name)
    }

    @Test
    fun coroutineNameIsReadFromContext() {
        assertEquals("worker", CoroutineName("worker").getCoroutineName())
        assertNull(EmptyCoroutineContext.getCoroutineName())
    }
}
