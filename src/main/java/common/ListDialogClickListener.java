package common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Click listener of a list dialog (AlertDialog.Builder.setAdapter). The clicked row's position
 * indexes the list the rows were built from, in the same order, and the callback receives
 * (position, item). The list closes itself after a click.
 */
public final class ListDialogClickListener implements DialogInterface.OnClickListener {

    public final Function2 callback;
    public final List list;
    // Which list the dialog shows (0 markets, 2 neighborhoods); every kind hands the item over
    // the same way.
    public final int kind;

    public ListDialogClickListener(Function2 callback, List list, int kind) {
        this.callback = callback;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.invoke(Integer.valueOf(which), this.list.get(which));
    }
}
