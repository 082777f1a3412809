package com.caltanor.core.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.r_2;

import api.ApiClientHolder;

import app.config.AppContext;

import callbacks.BarcodeSearchCallback;
import app.ui.callbacks.PrivacySwitchListener;

import com.caltanor.core.model.Market;

import app.checkout.LoadingDialog;

import l8.o0_2;

import lb.q_2;

import loading.ProgressDialogHolder;

import caltanor.fgl.com.cosmossupermercado.R;

import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;

/**
 * Barcode scanner screen. Each scan is looked up for the current market, and the camera is
 * released on every pause.
 */
public final class BarScannerActivity extends j.h_2 implements cf.a.b
{
    public static final int DEFAULT_INDEX;
    public cf.a scannerView;
    public boolean flashOn;
    public boolean autoFocus;
    public int cameraId;

    public BarScannerActivity()
    {
        super();
        // Default -1, the same fallback used when restoring state in onCreate.
        this.cameraId = -1;
    }

    static
    {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        int i;
        super.onCreate(savedInstanceState);
        // Keys and defaults (false, true, -1) must match the values in onSaveInstanceState and in
        // the else branch.
        if (savedInstanceState != null) {
            this.flashOn = savedInstanceState.getBoolean("FLASH_STATE", false);
            this.autoFocus = savedInstanceState.getBoolean("AUTO_FOCUS_STATE", true);
            this.cameraId = savedInstanceState.getInt("CAMERA_ID", -1);
        } else {
            this.flashOn = false;
            this.autoFocus = true;
            this.cameraId = -1;
        }
        View inflate = getLayoutInflater().inflate(R.layout.bar_scanner_activity, null, false);
        i = R.id.content_frame;
        FrameLayout frameLayout = (FrameLayout) o0_2.i(inflate, i);
        if (frameLayout != null) {
            i = R.id.toogleFlash;
            ToggleButton toggleButton = (ToggleButton) o0_2.i(inflate, i);
            if (toggleButton != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) o0_2.i(inflate, i);
                if (toolbar != null) {
                    // The root is a RelativeLayout. The views are then looked up again by ID after
                    // setContentView.
                    setContentView((RelativeLayout) inflate);
                    View findViewById = findViewById(R.id.toolbar);
                    Toolbar toolbar2 = (Toolbar) findViewById;
                    N().y(toolbar2);
                    j.a supportActionBar = O();
                    if (supportActionBar != null)
                        supportActionBar.m(true);
                    View findViewById2 = findViewById(R.id.content_frame);
                    ViewGroup frameLayout2 = (ViewGroup) findViewById2;
                    View findViewById3 = findViewById(R.id.toogleFlash);
                    ToggleButton toggleButton2 = (ToggleButton) findViewById3;
                    this.scannerView = new cf.a(this);
                    // Formats are set before the scanner view is added to the content frame.
                    this.scannerView.setFormats(cf.a.J);
                    frameLayout2.addView(this.scannerView);
                    toggleButton2.setOnCheckedChangeListener(new PrivacySwitchListener(this));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Does nothing when no fragment carries the tag.
     */
    public final void dismissDialogByTag(String tag) {
        r_2 fragmentManager = this.K();
        y0.c_2 dialogFragment = (y0.c_2) fragmentManager.I(tag);
        if (dialogFragment != null)
            dialogFragment.C0();
    }

    @Override
    public void onResume() {
        super.onResume();
        cf.a view = this.scannerView;
        // Set on every resume, so scans reach E while the screen is in front.
        view.setResultHandler(this);
        bf.a scannerView2 = this.scannerView;
        int i = this.cameraId;
        // The camera is opened on the scanner's own handler thread
        if (scannerView2.t == null) {
            // Created lazily. onPause quits it and clears the field, so each resume gets a fresh
            // thread, because a quit HandlerThread cannot be restarted.
            scannerView2.t = new bf.c_2(scannerView2);
        }
        bf.c_2 scanThread = scannerView2.t;
        Handler handler = new Handler(scanThread.getLooper());
        // The saved camera ID is passed as is, including -1.
        handler.post(new bf.b(scanThread, i));
        bf.a scannerView3 = this.scannerView;
        scannerView3.setFlash(this.flashOn);
        bf.a scannerView4 = this.scannerView;
        scannerView4.setAutoFocus(this.autoFocus);
    }

    @Override
    public void E(q_2 rawResult) {
        String barcode = rawResult.a;
        // A non-cancellable dialog, kept in the holder and shown unless the activity is finishing.
        LoadingDialog it = new LoadingDialog(this, null, 2);
        ProgressDialogHolder.currentDialog = it;
        it.setCancelable(false);
        if (!isFinishing()) {
            LoadingDialog currentDialog = ProgressDialogHolder.currentDialog;
            if (currentDialog != null) {
                currentDialog.show();
            }
        }

        // Load the current market from the preferences when it is not cached yet
        Market currentMarket = BrandCache.currentMarket;
        if (currentMarket == null) {
            try {
                PreferenceStore store = AppContext.getDb();
                if (store.getString("CURRENT_MARKET_V7").length() == 0) {
                    currentMarket = null;
                }
                else {
                    String jsonMarket = store.getString("CURRENT_MARKET_V7");
                    db.l_2 jsonBuilder = new db.l_2();
                    currentMarket = BrandCache.currentMarket = jsonBuilder.a().c(jsonMarket, Market.class);
                }
            } catch (Exception e) {
                currentMarket = BrandCache.currentMarket = null;
            }
        }
        String id = currentMarket == null ? null : currentMarket.getId();
        // Without a market, the search is sent with an empty ID; there is no fallback to the
        // config.
        if (id == null) {
            id = "";
        }
        ApiClientHolder.INSTANCE.getService().searchByBarcode(id, barcode, new BarcodeSearchCallback(this, barcode));
    }

    @Override
    public void onPause() {
        super.onPause();
        bf.a baseScannerView = this.scannerView;
        // Camera references are cleared and the camera released only when one is open. Nulling p
        // makes a second pause skip this block.
        if (baseScannerView.p != null) {
            baseScannerView.q.f();
            bf.d cameraHandler = baseScannerView.q;
            cameraHandler.p = null;
            cameraHandler.v = null;
            baseScannerView.p.a.release();
            baseScannerView.p = null;
        }
        HandlerThread scanThread = baseScannerView.t;
        if (scanThread != null) {
            // Quits the scanner thread so it does not outlive the paused screen.
            scanThread.quit();
            baseScannerView.t = null;
        }
        String str = "scan_results";
        // Dialog fragments with these tags are closed on every pause.
        this.dismissDialogByTag(str);
        String str2 = "format_selector";
        this.dismissDialogByTag(str2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)   {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putBoolean("FLASH_STATE", this.flashOn);
        outState.putBoolean("AUTO_FOCUS_STATE", this.autoFocus);
        outState.putInt("CAMERA_ID", this.cameraId);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the scanner.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
