/*
 * Email and password sign-in screen. A shared text watcher keeps the sign-in menu item enabled
 * only while both fields have text. Sign-in, or Enter in the password field, runs attemptLogin.
 * attemptLogin checks the fields and then sends a TokenRequest whose LoginCallback hides the
 * overlay and either stores the session and opens home or sets an error on the password field. Two
 * links open the first-time-user and activation-code screens, and a hidden view opens a dialog
 * that edits the stored app name and endpoint. Several fields are package-private because the
 * listener classes in this package read them.
 */
package com.garberen.android.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garberen.android.Application;
import com.garberen.android.api.user.TokenRequest;
import com.garberen.android.ui.views.ProgressOverlay;
import com.garberen.bakerblock.R;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Null until onCreateOptionsMenu runs, so updateSignInButton checks it.
     */
    private Menu optionsMenu;

    /**
     * Package-private so EmailFocusListener can set its error.
     */
    EditText emailEdit;

    /**
     * Package-private so LoginCallback can set its error and focus it.
     */
    EditText passwordEdit;
    private TextView firstTimeUserLink;
    private TextView activationCodeLink;
    private View secretView;
    /**
     * Package-private so LoginCallback can hide it.
     */
    ProgressOverlay loadingIndicator;

    /**
     * The constructor only stores this activity, so creating the watcher before onCreate is fine;
     * it reaches the views only when text changes.
     */
    private final TextWatcher textWatcher = new LoginFieldWatcher(this);

    /**
     * The password is checked before the email, so when both fail, focus ends on the email field.
     * For example, "" and "" give two errors with focus on email, while "bob" and "x" give an
     * invalid-email error only.
     */
    final void attemptLogin() {
        // Reset errors
        emailEdit.setError(null);
        // Errors from a previous attempt are cleared so they do not linger after the input is
        // fixed.
        passwordEdit.setError(null);

        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(password)) {
            passwordEdit.setError(getString(R.string.error_field_required));
            focusView = passwordEdit;
            cancel = true;
        }

        if (TextUtils.isEmpty(email)) {
            emailEdit.setError(getString(R.string.error_field_required));
            focusView = emailEdit;
            cancel = true;
        } else if (isInvalidEmail(email)) {
            emailEdit.setError(getString(R.string.error_invalid_email));
            focusView = emailEdit;
            cancel = true;
        }

        // Every branch that sets cancel also sets focusView, so it is non-null here.
        if (cancel) {
            // There was an error; don't attempt login and focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner while performing the login attempt.
            loadingIndicator.show();
            performLogin(email, password);
        }
    }

    /**
     * Only checks for an '@'. So "a@b" and even "@" pass, while "ab" fails.
     */
    boolean isInvalidEmail(String email) {
        return !email.contains("@");
    }

    private void performLogin(String email, String password) {
        TokenRequest tokenRequest = new TokenRequest(email, password, new LoginCallback(this));
        tokenRequest.execute();
    }

    /**
     * Only checks that both fields are non-empty; the email format is checked on submit and on
     * focus change.
     */
    final void updateSignInButton() {
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        MenuItem signInButton;
        // options menu may not be ready
        if (optionsMenu != null) {
            signInButton = optionsMenu.findItem(R.id.action_signin);
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                signInButton.setEnabled(true);
            } else {
                signInButton.setEnabled(false);
            }
        }
    }

    private void setupListeners() {
        emailEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);

        // Checks the email as soon as the field gains or loses focus.
        emailEdit.setOnFocusChangeListener(new EmailFocusListener(this));

        // Submit when clicking the ENTER key on keyboard too.
        passwordEdit.setOnEditorActionListener(new SubmitOnEditorActionListener(this));

        firstTimeUserLink.setOnClickListener(new OpenFirstTimeUserClickListener(this));
        activationCodeLink.setOnClickListener(new OpenActivationCodeClickListener(this));
        // Tapping the hidden view opens the endpoint dialog.
        secretView.setOnClickListener(new ShowEndpointDialogClickListener(this));
    }

    /**
     * The preset and clear buttons only change the dialog inputs. Values are saved only by
     * EndpointDialogCallback on the positive button; the negative button leaves the stored values
     * alone.
     */
    final void showEndpointDialog() {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        dialogBuilder.title(R.string.endpoint_hax_dialog_title);
        dialogBuilder.customView(R.layout.dialog_endpoint_hax, true);
        dialogBuilder.positiveText(R.string.endpoint_hax_dialog_positive);
        dialogBuilder.negativeText(R.string.endpoint_hax_dialog_negative);
        dialogBuilder.onPositive(new EndpointDialogCallback(this));
        // The custom view exists only once the dialog is built, so the inputs are looked up after
        // this call.
        final com.afollestad.materialdialogs.MaterialDialog dialog = dialogBuilder.show();
        View view = dialog.getCustomView();
        final EditText appNameEdit = view.findViewById(R.id.appNameInput);
        // Both inputs start with the currently stored values.
        appNameEdit.setText(Application.getInstance().getAppName());
        final EditText endpointEdit = view.findViewById(R.id.endpointInput);
        endpointEdit.setText(Application.getInstance().getEndpoint());
        view.findViewById(R.id.devButton).setOnClickListener(new DevEndpointClickListener(this, endpointEdit));
        view.findViewById(R.id.qaButton).setOnClickListener(new QaEndpointClickListener(this, endpointEdit));
        view.findViewById(R.id.prodButton).setOnClickListener(new ProdEndpointClickListener(this, endpointEdit));
        view.findViewById(R.id.clearButton).setOnClickListener(
                new ClearFieldsClickListener(this, appNameEdit, endpointEdit));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailEdit = findViewById(R.id.email);
        passwordEdit = findViewById(R.id.password);
        firstTimeUserLink = findViewById(R.id.first_time_user_link);
        activationCodeLink = findViewById(R.id.activation_code_link);
        secretView = findViewById(R.id.secret_hax_view);
        setTitle(R.string.title_activity_login);
        // Must run after the findViewById calls, which it needs to be non-null.
        setupListeners();
        loadingIndicator = new ProgressOverlay(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before inflation so updateSignInButton can find action_signin.
        optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_signin) {
            attemptLogin();
            return true;
        }
        // Only sign-in is handled, and other items return false without calling super.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.sendScreenView("Login Email");
    }
}
