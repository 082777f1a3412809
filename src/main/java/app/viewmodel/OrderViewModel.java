package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltanor.core.api.responses.CaptureUpResponse;

/**
 * State of the last placed order shown on a screen: its capture-up offer (null when there is
 * none).
 */
public abstract class OrderViewModel extends ViewModel {
    private final MutableLiveData<CaptureUpResponse> captureUp = new MutableLiveData<>();

    public final MutableLiveData<CaptureUpResponse> getCaptureUp() {
        return captureUp;
    }
}
