/*
 * Speech recognition listener for the product search screen. At the start and end of speech it
 * toggles the activity's isRecording flag and the voice button's label and left icon. It writes
 * the first recognized phrase into the search field. The remaining callbacks do nothing, and each
 * binding read throws if the binding was never set.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.widget.Button;
import android.widget.EditText;

import app.databinding.DeliveryDialogBinding;
import com.caltanor.core.activities.ProductsSearchActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import caltanor.fgl.com.cosmossupermercado.R;

public final class VoiceSearchListener implements RecognitionListener {
   public final ProductsSearchActivity activity;

   public VoiceSearchListener(ProductsSearchActivity activity) {
      this.activity = activity;
   }

   /**
    * Shows the listening label with the recording icon; the icon goes in the left slot and the
    * other sides stay empty.
    */
   public void onBeginningOfSpeech() {
      this.activity.isRecording = true;
      DeliveryDialogBinding current = this.activity.binding;
      DeliveryDialogBinding binding = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      ((Button)binding.voiceSearchButton).setText((CharSequence)"Escutando...");
      Drawable drawable = this.activity.getDrawable(R.drawable.ic_recordaudio);
      current = this.activity.binding;
      binding = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      ((Button)binding.voiceSearchButton).setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
   }

   public void onBufferReceived(byte[] buffer) {
   }

   /**
    * Restores the idle label and mic icon that onBeginningOfSpeech replaced.
    */
   public void onEndOfSpeech() {
      this.activity.isRecording = false;
      DeliveryDialogBinding current = this.activity.binding;
      DeliveryDialogBinding binding = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      ((Button)binding.voiceSearchButton).setText((CharSequence)"Busca por voz");
      Drawable drawable = this.activity.getDrawable(R.drawable.ic_mic);
      current = this.activity.binding;
      binding = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      ((Button)binding.voiceSearchButton).setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
   }

   /**
    * Errors change nothing: if speech began but never ended, isRecording and the button stay in
    * the listening state.
    */
   public void onError(int error) {
   }

   public void onEvent(int eventType, Bundle params) {
   }

   public void onPartialResults(Bundle partialResults) {
   }

   public void onReadyForSpeech(Bundle params) {
   }

   /**
    * Reads the recognizer's "results_recognition" list. A null bundle or list is ignored, but an
    * empty list would throw when its first entry is read.
    */
   public void onResults(Bundle results) {
      if (results != null) {
         ArrayList<String> matches = results.getStringArrayList("results_recognition");
         if (matches != null) {
            // Only the first match is written into the search field, replacing its text.
            DeliveryDialogBinding current = this.activity.binding;
            DeliveryDialogBinding binding = current;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               binding = null;
            }

            ((EditText)binding.searchField).setText((CharSequence)matches.get(0));
         }
      }
   }

   public void onRmsChanged(float rmsdB) {
   }
}
