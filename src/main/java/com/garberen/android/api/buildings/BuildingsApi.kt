package com.garberen.android.api.buildings

import com.garberen.android.Application
import com.garberen.android.api.user.CurrentUserRequest

/**
 * Refreshes the current user and building from users/current.json and stores them as the session;
 * an expired session (HTTP 401) signs out.
 */
object BuildingsApi {
    fun fetch(success: () -> Unit, failure: () -> Unit) = CurrentUserRequest.fetch(
        { json ->
            Application.getInstance().setSession(json)
            success()
        },
        { code, _, _, _ ->
            if (code == 401) Application.getInstance().logout()
            failure()
        }
    )
}
