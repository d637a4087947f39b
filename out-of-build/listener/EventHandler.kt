/*
 * Declares a suspending handler that turns a context holding a PlayerRequest and LoadSize into a
 * PlayerResult.
 */
package listener

import load.LoadSize

import request.PlayerRequest
import request.PlayerResult

/** 事件处理函数接口。 */
interface EventHandler {

    suspend fun onEvent(context: EventContext): PlayerResult

    interface EventContext {
        val context: PlayerRequest
        val size: LoadSize
    }
}
