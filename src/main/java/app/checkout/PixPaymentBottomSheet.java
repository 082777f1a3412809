/*
 * Shows a Pix payment in a bottom sheet that cannot be dragged. The sheet carries the amount and
 * order number, counts down the payment window on a CircularTimerView, and gives three buttons
 * PixButtonClickListener handlers with indices 0, 1 and 2. onCreateDialog looks up every view of
 * pix_bottom_sheet, builds binding, then sets up and starts the timer. onStart fills the texts and
 * click listeners, and onResume compares the wall clock with dueDate to set the timer progress or
 * to show the not-concluded panel. onStart, onResume and onDestroy all read the binding that only
 * onCreateDialog sets, and onDestroy cancels the timer.
 */
package app.checkout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.uzairiqbal.circulartimerview.CircularTimerView;
import com.uzairiqbal.circulartimerview.TimeFormatEnum;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.databinding.order.TimerLayoutBinding;
import pricing.PriceFormatter;
import app.util.text.TextAppender;
import kotlin.jvm.internal.Intrinsics;
import caltanor.fgl.com.cosmossupermercado.R;

public final class PixPaymentBottomSheet extends BottomSheetDialogFragment {

  public static final int DEFAULT_ZERO = 0;

  /**
   * The absolute end of the payment window. onResume measures the remaining time against it each
   * time the sheet resumes.
   */
  public final Date dueDate;
  public final String buttonText;
  /**
   * The full length of the window, used as the denominator of the timer progress in onResume.
   */
  public final double durationSeconds;
  /**
   * The window in minutes. It is cast to long for the timer and to int for the label, so fractions
   * are cut off.
   */
  public final double durationMinutes;
  public final double amount;
  /**
   * Stored as text only to be shown after "Nº" in the subtitle.
   */
  public final String orderNumber;

  /**
   * Set once in onCreateDialog, after every view lookup has succeeded.
   */
  public TimerLayoutBinding binding;

  public PixPaymentBottomSheet(Date dueDate, String buttonText, double durationSeconds, double amount, String orderNumber) {
    this.dueDate = dueDate;
    this.buttonText = buttonText;
    this.durationSeconds = durationSeconds;
    this.amount = amount;
    this.orderNumber = orderNumber;
    // Computed after durationSeconds is set, because it is derived from it. For example, 1800
    // seconds gives 30.0 minutes and 150 seconds gives 2.5.
    this.durationMinutes = this.durationSeconds / 60;
  }

  /** The order detail's Pix payment (PixPaymentClickListener), whose order number is a number. */
  public PixPaymentBottomSheet(Date dueDate, String buttonText, double durationSeconds, double amount, int orderNumber) {
    // The number is turned into its decimal text, so 1234 becomes "1234".
    this(dueDate, buttonText, durationSeconds, amount, String.valueOf(orderNumber));
  }

  /**
   * The system's rebuild of a shown sheet after a rotation or a restore. Its data is not
   * kept, so onCreate closes the sheet.
   */
  public PixPaymentBottomSheet() {
    // Every data field is null or zero here; onCreate closes such a rebuilt sheet before it is
    // used.
    this(null, null, 0, 0, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A non-null bundle means the system has rebuilt the fragment without its data.
    // setShowsDialog(false) comes before dismiss so that this instance no longer tries to run as a
    // dialog built from the empty fields.
    if (savedInstanceState != null) {
      setShowsDialog(false);
      dismiss();
    }
  }

  @Override
  public int getTheme() {
    return R.style.AppBottomSheetDialogTheme;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // The layout is inflated without a parent, and dialog.setContentView attaches it later.
    View view = getLayoutInflater().inflate(R.layout.pix_bottom_sheet, null, false);
    // i always holds the id being looked up, because each step sets it just before its lookup.
    // When any lookup fails, the code after the nested checks names that id in the exception.
    int i = R.id.aboveLine;
    View aboveLine = ViewBindings.findChildViewById(view, R.id.aboveLine);
    if (aboveLine != null) {
      i = R.id.belowLine;
      View belowLine = ViewBindings.findChildViewById(view, R.id.belowLine);
      if (belowLine != null) {
        i = R.id.codeTextView;
        TextView codeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.codeTextView);
        if (codeTextView != null) {
          i = R.id.copyCodeButton;
          Button copyCodeButton = (Button) ViewBindings.findChildViewById(view, R.id.copyCodeButton);
          if (copyCodeButton != null) {
            i = R.id.copyCodeContainer;
            LinearLayout copyCodeContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.copyCodeContainer);
            if (copyCodeContainer != null) {
              i = R.id.copyCodeEditText;
              Button copyCodeEditText = (Button) ViewBindings.findChildViewById(view, R.id.copyCodeEditText);
              if (copyCodeEditText != null) {
                i = R.id.copyCodeImageView;
                ImageButton copyCodeImageView = (ImageButton) ViewBindings.findChildViewById(view, R.id.copyCodeImageView);
                if (copyCodeImageView != null) {
                  i = R.id.linearList1;
                  LinearLayout linearList1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearList1);
                  if (linearList1 != null) {
                    i = R.id.linearList2;
                    LinearLayout linearList2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearList2);
                    if (linearList2 != null) {
                      i = R.id.linearList3;
                      LinearLayout linearList3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearList3);
                      if (linearList3 != null) {
                        i = R.id.linearList4;
                        LinearLayout linearList4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearList4);
                        if (linearList4 != null) {
                          i = R.id.paymentNotConcludedContainer;
                          ConstraintLayout paymentNotConcludedContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.paymentNotConcludedContainer);
                          if (paymentNotConcludedContainer != null) {
                            i = R.id.pixImage;
                            ImageView pixImage = (ImageView) ViewBindings.findChildViewById(view, R.id.pixImage);
                            if (pixImage != null) {
                              i = R.id.pixPaymentTitle;
                              TextView pixPaymentTitle = (TextView) ViewBindings.findChildViewById(view, R.id.pixPaymentTitle);
                              if (pixPaymentTitle != null) {
                                i = R.id.refuseButton;
                                Button refuseButton = (Button) ViewBindings.findChildViewById(view, R.id.refuseButton);
                                if (refuseButton != null) {
                                  i = R.id.stepListContainer;
                                  ConstraintLayout stepListContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.stepListContainer);
                                  if (stepListContainer != null) {
                                    i = R.id.subtitleTextView;
                                    TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleTextView);
                                    if (subtitleTextView != null) {
                                      i = R.id.textView2;
                                      TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
                                      if (textView2 != null) {
                                        i = R.id.timer;
                                        CircularTimerView timer = (CircularTimerView) ViewBindings.findChildViewById(view, R.id.timer);
                                        if (timer != null) {
                                          i = R.id.timerContainer;
                                          ConstraintLayout timerContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.timerContainer);
                                          if (timerContainer != null) {
                                            i = R.id.timerText;
                                            TextView timerText = (TextView) ViewBindings.findChildViewById(view, R.id.timerText);
                                            if (timerText != null) {
                                              i = R.id.titleTextView;
                                              TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
                                              if (titleTextView != null) {
                                                // Reached only when every looked-up view exists. The
                                                // root view is cast to ConstraintLayout, so the
                                                // layout's root must be one.
                                                this.binding = new TimerLayoutBinding((ConstraintLayout) view, aboveLine, belowLine, codeTextView, copyCodeButton, copyCodeContainer, copyCodeEditText, copyCodeImageView, linearList1, linearList2, linearList3, linearList4, paymentNotConcludedContainer, pixImage, pixPaymentTitle, refuseButton, stepListContainer, subtitleTextView, textView2, timer, timerContainer, timerText, titleTextView);
                                                // Dragging is turned off, so the user cannot swipe
                                                // the sheet closed and must use the dialog's own
                                                // controls.
                                                dialog.getBehavior().setDraggable(false);


                                                TimerLayoutBinding tutorial = this.binding;
                                                if (tutorial == null) {
                                                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                  throw null;
                                                }

                                                dialog.setContentView(tutorial.getRoot());
                                                // TutorialPageHolder gets this sheet and runs when
                                                // the dialog is shown.
                                                dialog.setOnShowListener(new TutorialPageHolder(this));

                                                TimerLayoutBinding binding = this.binding;
                                                if (binding == null) {
                                                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                  throw null;
                                                }

                                                ((CircularTimerView) binding.timerView).setStrokeWidthDimension(5.0f);

                                                // The timer length below is durationMinutes cast to
                                                // long. For example, 150 seconds becomes 2.5 and
                                                // then runs as 2 minutes.
                                                TimerLayoutBinding binding1 = this.binding;
                                                if (binding1 == null) {
                                                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                  throw null;
                                                }

                                                // Countdown over the payment window, in minutes
                                                ((CircularTimerView) binding1.timerView).setCircularTimerListener(new CountdownDisplay(this), (long) this.durationMinutes, TimeFormatEnum.MINUTES, 1L);

                                                // The countdown starts when the dialog is created,
                                                // not when it is shown. onDestroy cancels the
                                                // countDownTimer that the timer view holds.
                                                TimerLayoutBinding binding2 = this.binding;
                                                if (binding2 == null) {
                                                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                  throw null;
                                                }

                                                ((CircularTimerView) binding2.timerView).startTimer();


                                                return dialog;
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }


    // getResourceName turns the failed id into its resource name, so the message says which view
    // the layout lacks.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Any exception from the cancel call is caught and printed. That includes the
   * uninitialized-binding one when onCreateDialog never ran, so this method never throws.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();

    try {
      TimerLayoutBinding binding = this.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }

      ((CircularTimerView) binding.timerView).countDownTimer.cancel();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The remaining time is taken from the wall clock on every call, not from the timer view. A null
   * dueDate counts as no time left, so it always shows the not-concluded state. Throws if
   * onCreateDialog has not set the binding.
   */
  @Override
  public void onResume() {
    super.onResume();

    Date now = new Date();
    // The remaining time is in milliseconds. For example, a dueDate 10 minutes ahead gives about
    // 600000, and a past dueDate gives a negative value.
    long timeLeft = dueDate != null ? dueDate.getTime() - now.getTime() : 0L;

    // toSeconds truncates, so 1999 ms becomes 1 second.
    long timeLeftSeconds = TimeUnit.MILLISECONDS.toSeconds(timeLeft);

    // Once the due date has passed, show the "not concluded" state instead of the timer
    if (timeLeft <= 0L) {
      // The not-concluded panel is shown, and both the circular timer and its text are hidden.
      TimerLayoutBinding binding = this.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }

      View view = binding.panel;
      Intrinsics.checkNotNullExpressionValue(view, "binding.paymentNotConcludedContainer");
      view.setVisibility(View.VISIBLE);

      TimerLayoutBinding binding1 = this.binding;
      if (binding1 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }

      View view1 = (CircularTimerView) binding1.timerView;
      Intrinsics.checkNotNullExpressionValue(view1, "binding.timer");
      view1.setVisibility(View.GONE);

      TimerLayoutBinding binding2 = this.binding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }

      View view2 = binding2.counterView;
      Intrinsics.checkNotNullExpressionValue(view2, "binding.timerText");
      view2.setVisibility(View.GONE);
    } else {
      // The share of the window already used. For example, with durationSeconds 1800 and 1200
      // seconds left, (1800 − 1200) / 1800 = 0.333.
      double percent = (durationSeconds - timeLeftSeconds) / durationSeconds;

      // The share is scaled by 100 before it is passed to setProgress, so 0.333 becomes 33.3.
      TimerLayoutBinding binding = this.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }

      ((CircularTimerView) binding.timerView).setProgress(percent * 100);
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // PriceFormatter formats the amount, the amount and "Nº" plus the order number are wrapped in
    // bold tags and put into pix_subtitle, and the whole string is parsed as HTML. The tags
    // therefore render as bold rather than as text.
    Spanned amountText = Html.fromHtml(
      getString(R.string.pix_subtitle,
      "<b>" + PriceFormatter.format(Double.valueOf(amount)) + "</b>",
      "<b>Nº " + orderNumber + "</b>")
    );

    TimerLayoutBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    binding.valueView.setText(amountText);

    TimerLayoutBinding binding1 = this.binding;
    if (binding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // The label is bold text, a line break, then the whole minutes cast to int. For example, 1800
    // seconds gives 30, and 150 seconds gives 2 rather than 2.5.
    binding1.counterView.setText(Html.fromHtml(
      getString(R.string.payment_timer_normal,
      "<b>Tempo para o pagamento:</b><br/>",
      TextAppender.append(new StringBuilder().append("<b>"), (int) this.durationMinutes, " minutos</b>"))
    ));

    // buttonText comes from the constructor, and with the no-argument constructor it is null.
    TimerLayoutBinding binding2 = this.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    ((Button) binding2.secondaryButton).setText(this.buttonText);

    // Each button gets a PixButtonClickListener over this sheet with its own index: 0 here, 1 for
    // primaryButton and 2 for closeButton. The listeners are set again on each onStart, and each
    // one replaces the last.
    TimerLayoutBinding binding3 = this.binding;
    if (binding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    ((Button) binding3.actionButton).setOnClickListener(new PixButtonClickListener(this, 0));

    TimerLayoutBinding binding4 = this.binding;
    if (binding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    ((Button) binding4.primaryButton).setOnClickListener(new PixButtonClickListener(this, 1));

    TimerLayoutBinding binding5 = this.binding;
    if (binding5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    ((ImageButton) binding5.closeButton).setOnClickListener(new PixButtonClickListener(this, 2));
  }

  public final void copyToClipboard(String text) {
    // The service is looked up from the current context, and requireContext throws if the sheet is
    // detached.
    ClipboardManager clipboard = ContextCompat.getSystemService(this.requireContext(), ClipboardManager.class);

    // "label" is only the clip's description; the copied content is text.
    ClipData clip = ClipData.newPlainText("label", text);

    // If the clipboard service is unavailable, nothing is copied and no error is raised.
    if (clipboard != null)
      clipboard.setPrimaryClip(clip);
  }

}
