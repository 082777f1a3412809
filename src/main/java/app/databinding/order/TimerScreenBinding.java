package app.databinding.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.caltanor.core.views.SpinnerView;
import com.uzairiqbal.circulartimerview.CircularTimerView;

/**
 * Holds the views of the timer screen layout.
 *
 */
public final class TimerScreenBinding {

    /**
     * The root layout of the timer screen.
     *
     */
    public final LinearLayout rootLayout;

    /**
     * The spinner view.
     *
     */
    public final SpinnerView durationSpinner;

    /**
     * The start button.
     *
     */
    public final Button startButton;

    /**
     * The stop button.
     *
     */
    public final Button stopButton;

    /**
     * The idle layout.
     *
     */
    public final ConstraintLayout idleLayout;

    /**
     * The running layout.
     *
     */
    public final ConstraintLayout runningLayout;

    /**
     * The time label.
     *
     */
    public final TextView timeLabel;

    /**
     * The controls container.
     *
     */
    public final LinearLayout controlsContainer;

    /**
     * The reset button.
     *
     */
    public final Button resetButton;

    /**
     * The close button.
     *
     */
    public final ImageButton closeButton;

    /**
     * The title text.
     *
     */
    public final TextView titleText;

    /**
     * The subtitle text.
     *
     */
    public final TextView subtitleText;

    /**
     * The status text.
     *
     */
    public final TextView statusText;

    /**
     * The pause button.
     *
     */
    public final Button pauseButton;

    /**
     * The history list.
     *
     */
    public final RecyclerView historyList;

    /**
     * The history title.
     *
     */
    public final TextView historyTitle;

    /**
     * The finish button.
     *
     */
    public final Button finishButton;

    /**
     * The elapsed text.
     *
     */
    public final TextView elapsedText;

    /**
     * The summary layout.
     *
     */
    public final ConstraintLayout summaryLayout;

    /**
     * The summary text.
     *
     */
    public final TextView summaryText;

    /**
     * The footer layout.
     *
     */
    public final ConstraintLayout footerLayout;

    /**
     * The footer text.
     *
     */
    public final TextView footerText;

    /**
     * The icon image.
     *
     */
    public final ImageView iconImage;

    /**
     * The extra button.
     *
     */
    public final Button extraButton;

    /**
     * The hint text.
     *
     */
    public final TextView hintText;

    /**
     * The counter text.
     *
     */
    public final TextView counterText;

    /**
     * The remaining text.
     *
     */
    public final TextView remainingText;

    /**
     * The circular timer view.
     *
     */
    public final CircularTimerView timerView;

    /**
     * The progress layout.
     *
     */
    public final ConstraintLayout progressLayout;

    /**
     * The progress text.
     *
     */
    public final TextView progressText;

    /**
     * The progress label.
     *
     */
    public final TextView progressLabel;

    /**
     * Constructor of the class. Views without a field here are not kept.
     *
     * @param rootLayout the root layout of the timer screen.
     *
     * @param durationDivider the duration divider.
     *
     * @param durationSpinner the spinner view.
     *
     * @param startButton the start button.
     *
     * @param stopButton the stop button.
     *
     * @param backButton the back button.
     *
     * @param topDivider the top divider.
     *
     * @param idleLayout the idle layout.
     *
     * @param runningLayout the running layout.
     *
     * @param timeLabel the time label.
     *
     * @param controlsContainer the controls container.
     *
     * @param resetButton the reset button.
     *
     * @param closeButton the close button.
     *
     * @param titleText the title text.
     *
     * @param subtitleText the subtitle text.
     *
     * @param statusText the status text.
     *
     * @param pauseButton the pause button.
     *
     * @param historyLayout the history layout.
     *
     * @param historyList the history list.
     *
     * @param historyTitle the history title.
     *
     * @param finishButton the finish button.
     *
     * @param actionsContainer the actions container.
     *
     * @param elapsedText the elapsed text.
     *
     * @param summaryLayout the summary layout.
     *
     * @param summaryText the summary text.
     *
     * @param footerLayout the footer layout.
     *
     * @param footerText the footer text.
     *
     * @param headerText the header text.
     *
     * @param iconImage the icon image.
     *
     * @param extraButton the extra button.
     *
     * @param hintText the hint text.
     *
     * @param counterText the counter text.
     *
     * @param remainingText the remaining text.
     *
     * @param timerView the circular timer view.
     *
     * @param progressLayout the progress layout.
     *
     * @param progressText the progress text.
     *
     * @param toolbarContainer the toolbar container.
     *
     * @param toolbar the toolbar.
     *
     * @param appBarLayout the app bar layout.
     *
     * @param progressLabel the progress label.
     */
    public TimerScreenBinding(LinearLayout rootLayout, View durationDivider,
                              SpinnerView durationSpinner, Button startButton,
                              Button stopButton, ImageButton backButton,
                              View topDivider, ConstraintLayout idleLayout,
                              ConstraintLayout runningLayout, TextView timeLabel,
                              LinearLayout controlsContainer, Button resetButton,
                              ImageButton closeButton, TextView titleText,
                              TextView subtitleText, TextView statusText,
                              Button pauseButton, ConstraintLayout historyLayout,
                              RecyclerView historyList, TextView historyTitle,
                              Button finishButton, LinearLayout actionsContainer,
                              TextView elapsedText, ConstraintLayout summaryLayout,
                              TextView summaryText, ConstraintLayout footerLayout,
                              TextView footerText, TextView headerText,
                              ImageView iconImage, Button extraButton, TextView hintText, TextView counterText,
                              TextView remainingText, CircularTimerView timerView, ConstraintLayout progressLayout,
                              TextView progressText, LinearLayoutCompat toolbarContainer, Toolbar toolbar,
                              AppBarLayout appBarLayout, TextView progressLabel) {
        // Of the 40 parameters 31 are stored. durationDivider, backButton, topDivider,
        // historyLayout, actionsContainer, headerText, toolbarContainer, toolbar and appBarLayout
        // are accepted but not kept, so this binding gives no access to them.
        this.rootLayout = rootLayout;
        // durationSpinner is a SpinnerView. The View just before it, durationDivider, is dropped.
        this.durationSpinner = durationSpinner;
        this.startButton = startButton;
        // startButton, stopButton, resetButton, pauseButton, finishButton and extraButton are all
        // Button, so the compiler cannot catch a swap among them.
        this.stopButton = stopButton;
        // idleLayout, runningLayout, summaryLayout, footerLayout and progressLayout are
        // ConstraintLayout, as is the dropped historyLayout. An argument put in the wrong one of
        // these six slots still compiles.
        this.idleLayout = idleLayout;
        this.runningLayout = runningLayout;
        this.timeLabel = timeLabel;
        this.controlsContainer = controlsContainer;
        this.resetButton = resetButton;
        // closeButton is kept while backButton, also an ImageButton, is dropped. Swapping those
        // two arguments compiles and stores the back button as closeButton.
        this.closeButton = closeButton;
        // Fourteen parameters are TextView, and headerText is the only one of them dropped.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.pauseButton = pauseButton;
        // historyList is kept, but historyLayout next to it is not.
        this.historyList = historyList;
        this.historyTitle = historyTitle;
        this.finishButton = finishButton;
        this.elapsedText = elapsedText;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.extraButton = extraButton;
        this.hintText = hintText;
        this.counterText = counterText;
        this.remainingText = remainingText;
        this.timerView = timerView;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        // progressLabel is the last parameter and comes after the three dropped toolbar views.
        this.progressLabel = progressLabel;
    }

    // The order detail's panels (order_detail_activity), set by inflate: the capture-up offer and
    // the pending Pix payment.
    public View captureUpContainer;
    public CircularTimerView timer;
    public TextView timerText;
    public View pixContainer;
    public TextView pixHowToPayText;
    public View copyCodeContainer;
    public View paymentNotConcludedContainer;

    /**
     * The order detail (order_detail_activity): its item list, loading spinner, capture-up offer
     * (price label, accept and deny buttons) and Pix panel. Views the layout does not have are null.
     */
    public static TimerScreenBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(caltanor.fgl.com.cosmossupermercado.R.layout.order_detail_activity, null, false);
        TimerScreenBinding binding = new TimerScreenBinding((LinearLayout) root, null,
                root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.durationSpinner),
                root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.startButton), null, null, null, null, null,
                root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.timeLabel), null, null, null, null, null, null, null, null,
                root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.historyList), null, null, null, null, null, null, null, null, null, null,
                root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.extraButton), null, null, null, null, null, null, null, null, null, null);
        binding.captureUpContainer = root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.captureUpContainer);
        binding.timer = root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.timer);
        binding.timerText = root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.timerText);
        binding.pixContainer = root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.pixContainer);
        binding.pixHowToPayText = root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.pixHowToPayText);
        binding.copyCodeContainer = root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.copyCodeContainer);
        binding.paymentNotConcludedContainer = root.findViewById(caltanor.fgl.com.cosmossupermercado.R.id.paymentNotConcludedContainer);
        return binding;
    }
}
