/*
 * Declares the player contract on top of PlayerApi.PlayerControls, covering playlist editing,
 * index and URL tracking, repeat and shuffle settings, transport and position queries, listener
 * registration and release. Playback state is exposed as MutableLiveData of AdEventData, so
 * callers can both observe it and post to it.
 */
package player

import playback.AdEventData
import playback.PlayerApi
import event.PlayerEventListener

import androidx.lifecycle.MutableLiveData

import com.lzx.starrysky.SongInfo

/* player/PlayerController.kt — 播放器抽象接口 */
interface PlayerController : PlayerApi.PlayerControls {
    fun getPlaylist(): List<SongInfo>
    fun getCurrentSong(): SongInfo?
    fun getCurrentIndex(): Int
    fun setCurrentIndex(index: Int)
    fun getPlayingUrl(): String
    fun setPlayingUrl(url: String)
    fun setStateListener(listener: PlayerApi.StateListener)
    fun addPlayerEventListener(listener: PlayerEventListener?)
    fun removePlayerEventListener(listener: PlayerEventListener?)
    fun playSongList(songs: List<SongInfo>, startIndex: Int)
    fun appendSongs(songs: List<SongInfo>)
    fun enqueueSong(song: SongInfo)
    fun replaceSong(index: Int, song: SongInfo)
    fun removeSong(song: SongInfo)
    fun getRepeatMode(): RepeatMode
    fun isShuffled(): Boolean
    /**
     * The repeat mode is passed in as an Int, but getRepeatMode returns a RepeatMode, so callers
     * convert between the two forms.
     */
    fun setShuffleMode(repeatMode: Int, shuffled: Boolean)
    fun clearPlaylist()
    fun getPlayerState(): MutableLiveData<AdEventData>
    fun playUrl(url: String)
    fun resumePlayback()
    fun stopPlayback()
    fun skipToPrevious()
    fun skipToNext()
    fun seekTo(positionMs: Long)
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getBufferedPosition(): Long
    fun isPlaying(): Boolean
    fun isLoading(): Boolean
    fun releasePlayer()
}
