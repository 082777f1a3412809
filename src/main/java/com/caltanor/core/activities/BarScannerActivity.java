/*
 * Scans barcodes with a ZXingScannerView. onCreate restores the flash, autofocus and camera
 * settings from saved state, checks the layout, sets the toolbar with an up arrow and adds the
 * scanner view to the content frame. onResume registers this activity as the result handler and
 * starts the camera with those settings. onPause stops the camera and closes the "scan_results"
 * and "format_selector" dialogs. Each decoded barcode shows a loading dialog, resolves the current
 * market ID and goes to searchByBarcode with a BarcodeSearchCallback. onSaveInstanceState writes
 * the same three keys that onCreate reads.
 */
package com.caltanor.core.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;
import com.google.gson.GsonBuilder;
import com.google.zxing.Result;
import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import app.network.ApiClientHolder;

import app.config.AppContext;

import callbacks.BarcodeSearchCallback;
import app.ui.callbacks.PrivacySwitchListener;

import com.caltanor.core.model.Market;

import app.checkout.LoadingDialog;



import app.dialog.ProgressDialogHolder;

import caltanor.fgl.com.cosmossupermercado.R;

import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;

public final class BarScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler
{
    /**
     * Constant fixed to 0 by the static initializer below.
     */
    public static final int DEFAULT_INDEX;
    public ZXingScannerView scannerView;
    public boolean flashOn;
    public boolean autoFocus;
    /**
     * Camera ID passed to startCamera. It starts at -1 and keeps -1 when no CAMERA_ID was saved.
     */
    public int cameraId;

    public BarScannerActivity()
    {
        super();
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
        if (savedInstanceState != null) {
            this.flashOn = savedInstanceState.getBoolean("FLASH_STATE", false);
            // Defaults when keys are missing: autofocus on, flash off, camera ID -1.
            this.autoFocus = savedInstanceState.getBoolean("AUTO_FOCUS_STATE", true);
            this.cameraId = savedInstanceState.getInt("CAMERA_ID", -1);
        } else {
            this.flashOn = false;
            this.autoFocus = true;
            this.cameraId = -1;
        }
        View inflate = getLayoutInflater().inflate(R.layout.bar_scanner_activity, null, false);
        i = R.id.content_frame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
        if (frameLayout != null) {
            i = R.id.toogleFlash;
            ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(inflate, i);
            if (toggleButton != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, i);
                if (toolbar != null) {
                    // No binding object is kept here. The views are looked up again with
                    // findViewById after setContentView.
                    setContentView((RelativeLayout) inflate);
                    View findViewById = findViewById(R.id.toolbar);
                    Toolbar toolbar2 = (Toolbar) findViewById;
                    setSupportActionBar(toolbar2);
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null)
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                    View findViewById2 = findViewById(R.id.content_frame);
                    ViewGroup frameLayout2 = (ViewGroup) findViewById2;
                    View findViewById3 = findViewById(R.id.toogleFlash);
                    ToggleButton toggleButton2 = (ToggleButton) findViewById3;
                    // Created here and held in a field, which onResume and onPause use.
                    this.scannerView = new ZXingScannerView(this);
                    // ALL_FORMATS lets the scanner decode every barcode format it supports.
                    this.scannerView.setFormats(ZXingScannerView.ALL_FORMATS);
                    frameLayout2.addView(this.scannerView);
                    toggleButton2.setOnCheckedChangeListener(new PrivacySwitchListener(this));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Closes the dialog fragment with the given tag and does nothing when no fragment has that
     * tag.
     */
    public final void dismissDialogByTag(String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dialogFragment != null)
            dialogFragment.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZXingScannerView view = this.scannerView;
        // Set on every resume, so scans reach handleResult while the screen is in front.
        view.setResultHandler(this);
        BarcodeScannerView scannerView2 = this.scannerView;
        int i = this.cameraId;
        // The camera is opened on the scanner's own handler thread, which startCamera creates
        // fresh after each stopCamera in onPause.
        // The saved camera ID is passed as is, including -1.
        scannerView2.startCamera(i);
        BarcodeScannerView scannerView3 = this.scannerView;
        // The saved flash and autofocus settings are applied again on every resume, after the
        // camera has started.
        scannerView3.setFlash(this.flashOn);
        BarcodeScannerView scannerView4 = this.scannerView;
        scannerView4.setAutoFocus(this.autoFocus);
    }

    @Override
    public void handleResult(Result rawResult) {
        // getText returns the decoded content of the scanned code.
        String barcode = rawResult.getText();
        LoadingDialog it = new LoadingDialog(this, null, 2);
        // Stored in the static holder so code outside this method can reach and close it.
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
        // The same market lookup as the about screen: cached value first, then the JSON saved
        // under CURRENT_MARKET_V7.
        if (currentMarket == null) {
            try {
                PreferenceStore store = AppContext.getDb();
                if (store.getString("CURRENT_MARKET_V7").length() == 0) {
                    currentMarket = null;
                }
                else {
                    String jsonMarket = store.getString("CURRENT_MARKET_V7");
                    GsonBuilder jsonBuilder = new GsonBuilder();
                    currentMarket = BrandCache.currentMarket = jsonBuilder.create().fromJson(jsonMarket, Market.class);
                }
            } catch (Exception e) {
                currentMarket = BrandCache.currentMarket = null;
            }
        }
        String id = currentMarket == null ? null : currentMarket.getId();
        if (id == null) {
            // Unlike the about screen, there is no config fallback: with no market found, the
            // search is sent with an empty market ID, e.g. searchByBarcode("", code, callback).
            id = "";
        }
        // The callback receives the activity and the scanned barcode.
        ApiClientHolder.INSTANCE.getService().searchByBarcode(id, barcode, new BarcodeSearchCallback(this, barcode));
    }

    @Override
    public void onPause() {
        super.onPause();
        BarcodeScannerView baseScannerView = this.scannerView;
        // Releases the camera only when one is open (so a second pause skips it) and quits the
        // scanner thread so it does not outlive the paused screen.
        baseScannerView.stopCamera();
        String str = "scan_results";
        // Closes the result and format dialogs by their fragment tags whenever the screen leaves
        // the front.
        this.dismissDialogByTag(str);
        String str2 = "format_selector";
        this.dismissDialogByTag(str2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)   {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads, so the settings survive the activity being
        // recreated.
        outState.putBoolean("FLASH_STATE", this.flashOn);
        outState.putBoolean("AUTO_FOCUS_STATE", this.autoFocus);
        outState.putInt("CAMERA_ID", this.cameraId);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the toolbar up arrow enabled in onCreate. Finishing closes the screen, and
        // returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
