/*
 * Requests the help topics for the configured brand id. On success it joins them into one text
 * view; on failure it shows the error in a long toast instead.
 */
package com.caltanor.core.activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.model.BrandInfo;

import app.analytics.ToastHolder;
import app.config.AppConfig;
import app.network.ApiClientHolder;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;

/**
 * Help (the main menu's HELP): the brand's help topics from the server, each question followed by
 * its answer.
 */
public final class HelpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.main_menu_help);
        setContentView(R.layout.help_activity);
        ApiClientHolder.getApi().loadBrandInfo(AppConfig.Companion.getInstance().config.brandId, (info, error) -> {
            // The toast goes in a shared slot, and the one still showing is cancelled first, so
            // repeated failures don't queue up toasts.
            if (info == null) {
                Toast previous = ToastHolder.currentToast;
                if (previous != null) {
                    previous.cancel();
                }
                ToastHolder.currentToast = Toast.makeText(this, error, Toast.LENGTH_LONG);
                ToastHolder.currentToast.show();
                return Unit.INSTANCE;
            }
            StringBuilder text = new StringBuilder();
            for (BrandInfo.HelpTopic topic : info.getHelpTopics()) {
                // Topics are separated by a blank line, question and answer by one newline; an
                // empty topic list leaves the text empty.
                if (text.length() > 0) {
                    text.append("\n\n");
                }
                text.append(topic.getQuestion()).append('\n').append(topic.getAnswer());
            }
            ((TextView) findViewById(R.id.helpTopicsTextView)).setText(text.toString());
            return Unit.INSTANCE;
        });
    }
}
