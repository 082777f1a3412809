/*
 * Inflates chat_activity and holds its views. inflate looks up each required child in turn and
 * builds the binding only when all of them are found; getRoot hands the caller the view to
 * display.
 */
package app.databinding.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Binding of the chat screen (chat_activity): the message list and the text shown while the
 * conversation is empty.
 */
public final class ListItemBinding implements ViewBinding {

  public final LinearLayout root;
  public final RecyclerView messageList;
  public final TextView emptyTextView;

  public ListItemBinding(LinearLayout root, RecyclerView messageList, TextView emptyTextView) {
    this.root = root;
    this.messageList = messageList;
    this.emptyTextView = emptyTextView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the root. id always holds
   * the view being sought, so the thrown message names the first one missing: messageList is
   * checked before emptyTextView.
   */
  public static ListItemBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.chat_activity, null, false);
    int id = R.id.messageList;
    RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
    if (messageList != null) {
      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView != null) {
        // The root is cast to LinearLayout, so the layout's top view must be one.
        return new ListItemBinding((LinearLayout) rootView, messageList, emptyTextView);
      }
    }
    // Reached when either lookup returns null; the resource name of the sought id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
