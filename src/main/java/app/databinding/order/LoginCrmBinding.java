/*
 * Wraps the CPF login screen. inflate builds login_crm_activity, then finds the title, the CPF
 * field and its layout, and the continue and skip buttons among the root's children, and hands
 * them to the constructor. Lookups run in a fixed order and stop at the first view not found.
 */
package app.databinding.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Views of login_crm_activity (LoginCRMActivity).
 */
public final class LoginCrmBinding {
    public final LinearLayout root;
    public final TextView titleTextView;
    public final TextInputLayout cpfLayout;
    public final EditText cpfField;
    public final Button continueButton;
    public final Button skipButton;

    public LoginCrmBinding(LinearLayout root, TextView titleTextView, TextInputLayout cpfLayout, EditText cpfField,
                           Button continueButton, Button skipButton) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.cpfLayout = cpfLayout;
        this.cpfField = cpfField;
        this.continueButton = continueButton;
        this.skipButton = skipButton;
    }

    /**
     * The layout is inflated without a parent, so the caller attaches root itself. id is
     * reassigned before each lookup, so after a break it names the view that failed. For example,
     * if both buttons are absent, the error names loginCrmContinueButton, because the lookup stops
     * there and never tries the skip button.
     */
    public static LoginCrmBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.login_crm_activity, null, false);
        int id;
        missingId: {
            id = R.id.loginCrmTitle;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.loginCrmCpfLayout;
            TextInputLayout cpfLayout = ViewBindings.findChildViewById(rootView, id);
            if (cpfLayout == null) {
                break missingId;
            }
            id = R.id.loginCrmCpfField;
            EditText cpfField = ViewBindings.findChildViewById(rootView, id);
            if (cpfField == null) {
                break missingId;
            }
            id = R.id.loginCrmContinueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.loginCrmSkipButton;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            // The cast assumes the layout's top view is a LinearLayout. Any other root type throws
            // ClassCastException here, even after all five lookups have succeeded.
            return new LoginCrmBinding((LinearLayout) rootView, titleTextView, cpfLayout, cpfField, continueButton, skipButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
