package com.google.firebase.sessions

import firebase.Firebase
import firebase.app
import session.SessionDetails

/**
 * SessionFirelogPublisher is used to publish sessions to Firelog.
 */
internal interface SessionFirelogPublisher {
  /** Publishes a session to Firelog. */
  fun logSession(sessionDetails: SessionDetails)

  companion object {
    fun getInstance(): SessionFirelogPublisher {
      // Looks up the instance registered on the default Firebase app on each call.
      return Firebase.app[SessionFirelogPublisher::class.java]
    }
  }
}
