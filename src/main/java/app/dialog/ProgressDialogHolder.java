package app.dialog;

import app.checkout.LoadingDialog;

/**
 * The one loading dialog the app shows at a time. Screens put a new LoadingDialog here before a
 * request, and the request's callback dismisses whatever it finds here.
 */
public final class ProgressDialogHolder {
    public static LoadingDialog currentDialog;

    private ProgressDialogHolder() {
    }
}
