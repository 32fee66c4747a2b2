package com.garberen.android.api;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;

import com.garberen.bakerblock.R;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

/**
 * Shows a failure as a snackbar on the given view: the server's message, else the given string,
 * else the generic network error.
 */
public abstract class SnackbarErrorHandler implements ApiRequest.ApiRequestCallback {
    private final View view;
    @StringRes private final int errorMessage;

    public SnackbarErrorHandler(View view) {
        this(view, R.string.network_error_message);
    }

    public SnackbarErrorHandler(View view, @StringRes int errorMessage) {
        this.view = view;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onFailure(Integer status, String message, ApiRequest request, JSONObject response) {
        // A null or empty server message falls back to errorMessage.
        if (TextUtils.isEmpty(message)) {
            Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
