package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.customreviews.CustomReview;
import com.caltanor.core.model.customreviews.CustomReviewQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiClientHolder;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.adapter.CustomReviewAdapter;

/**
 * The store's questions about an order (ReviewErrorAction, after fetchOrderReview), answered in
 * CustomReviewAdapter's rows; "send" takes the stars given to the order and every answer (each
 * question needs one) to the server, and FeedbackSaveResult thanks or shows the error. Without a
 * review (the order has no questions) only the stars are sent.
 */
public final class ReviewDialog extends Dialog {
    public final Context context;
    public final CustomReview review;
    public final String orderId;
    public final int rating;
    public final int position;
    public final Function0 onSuccess;
    // question id → answer, as the rows report them
    public final Map<Integer, String> answers = new HashMap<>();

    /** Kotlin's default-argument form: bit 32 of mask leaves onSuccess out. */
    public ReviewDialog(Context context, CustomReview review, String orderId, int rating, int position, Function0 onSuccess, int mask) {
        super(context);
        this.context = context;
        this.review = review;
        this.orderId = orderId;
        this.rating = rating;
        this.position = position;
        this.onSuccess = (mask & 32) != 0 ? null : onSuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_dialog);
        ((TextView) findViewById(R.id.reviewTitle)).setText(context.getString(R.string.review_title, orderId));
        RecyclerView list = findViewById(R.id.reviewQuestionsList);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new CustomReviewAdapter(questions(), (questionId, answer) -> {
            answers.put(questionId, answer);
            return Unit.INSTANCE;
        }));
        findViewById(R.id.reviewSendButton).setOnClickListener(view -> send());
    }

    private List<CustomReviewQuestion> questions() {
        return review != null ? review.getQuestions() : new ArrayList<>();
    }

    public final void send() {
        for (CustomReviewQuestion question : questions()) {
            String answer = answers.get(question.getId());
            if (answer == null || answer.isEmpty()) {
                Toast.makeText(context, R.string.answer_all, Toast.LENGTH_LONG).show();
                return;
            }
        }
        ApiClientHolder.instance.getOrderApi().saveOrderReview(orderId, rating, answers, new FeedbackSaveResult(this));
    }
}
