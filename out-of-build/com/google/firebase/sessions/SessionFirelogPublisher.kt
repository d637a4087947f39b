package com.google.firebase.sessions

import firebase.Firebase
import firebase.app
import session.SessionDetails

/**
 * SessionFirelogPublisher is used to publish sessions to Firelog.
 */
internal interface SessionFirelogPublisher {
  /** Publishes a session to Firelog. */
  fun mVvnjiIIIiIi(sessionDetails: SessionDetails)

  companion object {
    fun mVvnjiIIIiIi(): SessionFirelogPublisher {
      // Looks up the instance registered on the default Firebase app on each call.
      return Firebase.app[SessionFirelogPublisher::class.java]
    }
  }
}
