/*
 * Declares a sealed hierarchy in which each abstract subclass adds one required member (a session,
 * artwork bytes, a suspending request handler, or nothing) on top of shared open properties. By
 * default, controller and duration are null.
 */
package player.core

import IIKkIiJliMVJ.KiIIIJjvviIIIiIi_2
import IIKkIiJliMVJ.mLIIiLiiI_2

sealed class PlayerBase {

    open val defaultConfig: iKlVvvJINm.KiIIIJjvviIIIiIi_2
        get() = iKlVvvJINm.KiIIIJjvviIIIiIi_2.mVvnjiIIIiIi.mVvnjiIIIiIi()

    open val controller: iKlVvvJINm.JJnvllKMvj_2?
        get() = null

    open val duration: Long?
        get() = null

    abstract class PlayerProvider : PlayerBase() {
        abstract val session: mLIIiLiiI_2
    }

    abstract class ArtworkProvider : PlayerBase() {
        abstract val artworkBytes: ByteArray
    }

    abstract class CoroutineHandler : PlayerBase() {
        abstract suspend fun handle(request: KiIIIJjvviIIIiIi_2)
    }

    abstract class PlayerBaseAdapter : PlayerBase()
}
