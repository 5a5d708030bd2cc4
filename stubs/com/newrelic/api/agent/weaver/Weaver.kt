// Stand-in for the agent's weaver API; the agent puts the original body where callOriginal() stands.
package com.newrelic.api.agent.weaver

annotation class Weave(val originalName: String)

object Weaver {
    fun callOriginal() {}
}
