// Stand-in for IronSource's web controller message handler (com.ironsource.sdk:mediationsdk, renamed by R8 to v_2 / vh_2):
// only the members this app calls.
package com.ironsource.sdk.controller

import com.ironsource.vh_2

/** Handles messages from the controller web view; [a] takes one and returns the reply. */
class v_2 {
    val received = ArrayList<vh_2>()

    companion object {
        @JvmStatic
        fun a(controller: v_2, message: vh_2): Any? {
            controller.received.add(message)
            return message.payload
        }
    }
}
