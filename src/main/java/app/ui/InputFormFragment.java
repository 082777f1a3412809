package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * A one-field form. The hint comes from the "hint" argument; the host validates the text and
 * shows its error on textInput. Tapping the form clears that error (ClickListener kind 0).
 */
public final class InputFormFragment extends Fragment {
    public TextInputLayout textInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.input_form_fragment, container, false);
        textInput = view.findViewById(R.id.textInput);
        Bundle arguments = getArguments();
        if (arguments != null) {
            textInput.setHint(arguments.getString("hint"));
        }
        view.setOnClickListener(new ClickListener(this));
        return view;
    }

    /**
     * The typed text, "" before the view exists.
     */
    public final String getText() {
        if (textInput == null || textInput.getEditText() == null) {
            return "";
        }
        return String.valueOf(textInput.getEditText().getText());
    }
}
