package callbacks;

import com.caltanor.core.activities.InformationActivity;

/** Reloads the data step (its fields are filled again from the stored address and customer). */
public final class ReloadCallback implements Runnable {
    public final InformationActivity activity;

    public ReloadCallback(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.recreate();
    }
}
