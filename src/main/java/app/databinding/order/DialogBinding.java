package app.databinding.order;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one of two dialog layouts that share this class.
 * {@link #classId} tells which constructor filled the fields, so the
 * fields whose type differs between the layouts are typed as {@link Object}.
 *
 */
public final class DialogBinding {

    /**
     * Which of the two layouts this binding holds: 0 or 1.
     *
     */
    public final int classId;

    /**
     * The root layout of the dialog.
     *
     */
    public final ConstraintLayout root;

    /**
     * The primary button.
     *
     */
    public final Button primaryButton;

    /**
     * The dialog's title.
     *
     */
    public final TextView titleText;

    /**
     * The dialog's message.
     *
     */
    public final TextView messageText;

    /**
     * The secondary button.
     *
     */
    public final Button secondaryButton;

    /**
     * A button in layout 0, a check box in layout 1.
     *
     */
    public final Object toggleBox;

    /**
     * A text view in layout 0, a linear layout in layout 1.
     *
     */
    public final Object extraView;

    /**
     * The dialog's input field.
     *
     */
    public final EditText inputField;

    /**
     * A text view in layout 0, a linear layout in layout 1.
     *
     */
    public final Object footerContainer;

    /**
     * Creates the binding for the layout with class id 0.
     *
     * @param root the root layout of the dialog.
     *
     * @param primaryButton the primary button.
     *
     * @param titleText the dialog's title.
     *
     * @param messageText the dialog's message.
     *
     * @param secondaryButton the secondary button.
     *
     * @param toggleBox the button stored as the toggle box.
     *
     * @param extraView the text view stored as the extra view.
     *
     * @param inputField the dialog's input field.
     *
     * @param footerContainer the text view stored as the footer container.
     */
    public DialogBinding(ConstraintLayout root, Button primaryButton,
                         TextView titleText, TextView messageText,
                         Button secondaryButton, Button toggleBox,
                         TextView extraView, EditText inputField,
                         TextView footerContainer) {
        // Layout 0 stores a Button in toggleBox and TextViews in extraView and footerContainer.
        // The two overloads are told apart by these types, and their parameter order differs.
        this.classId = 0;
        this.root = root;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.secondaryButton = secondaryButton;
        // CheckBox is a subclass of Button. Casting toggleBox to Button works for both layouts,
        // while a CheckBox cast works only when classId is 1.
        this.toggleBox = toggleBox;
        // TextView and LinearLayout are both Views, so only a View cast fits extraView and
        // footerContainer in both layouts.
        this.extraView = extraView;
        this.inputField = inputField;
        this.footerContainer = footerContainer;
    }

    /**
     * Creates the binding for the layout with class id 1.
     *
     * @param root the root layout of the dialog.
     *
     * @param toggleBox the dialog's check box.
     *
     * @param primaryButton the primary button.
     *
     * @param inputField the dialog's input field.
     *
     * @param extraView the linear layout stored as the extra view.
     *
     * @param secondaryButton the secondary button.
     *
     * @param titleText the dialog's title.
     *
     * @param messageText the dialog's message.
     *
     * @param footerContainer the linear layout stored as the footer container.
     */
    public DialogBinding(ConstraintLayout root, CheckBox toggleBox,
                         Button primaryButton, EditText inputField,
                         LinearLayout extraView, Button secondaryButton,
                         TextView titleText, TextView messageText,
                         LinearLayout footerContainer) {
        // Unlike layout 0, toggleBox comes second and inputField fourth here. Call sites must
        // follow this order.
        this.classId = 1;
        this.root = root;
        this.toggleBox = toggleBox;
        this.primaryButton = primaryButton;
        this.inputField = inputField;
        this.extraView = extraView;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerContainer = footerContainer;
    }
}
