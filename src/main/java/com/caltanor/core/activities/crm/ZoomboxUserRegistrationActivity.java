/*
 * Builds a customer registration screen from form options passed as a JSON string in the launching
 * intent. onCreate parses those options before calling super.onCreate. It then inflates the layout
 * and binds every view through inflateBinding and findRequiredView, and hides each input whose
 * field configuration marks it invisible. Next it fills seven spinners from the option lists,
 * giving each a selection listener, relabels the privacy switch, and installs digit masks on four
 * text inputs. Last, it hands the activity to VvalidatorKt.form with a ZoomboxFormSetupAction. The
 * binding field is set once in onCreate, and every later step reads it back from that field.
 */
package com.caltanor.core.activities.crm;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import com.afollestad.vvalidator.VvalidatorKt;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import kotlin.jvm.internal.Intrinsics;


import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.callbacks.FocusChangeListener;
import app.ui.callbacks.PrivacySwitchListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltanor.core.enums.RegisterField;
import com.caltanor.core.model.crm.zoombox.BasicFieldItem;
import com.caltanor.core.model.crm.zoombox.BasicItem;
import com.caltanor.core.model.crm.zoombox.BasicItemClassificationClient;
import com.caltanor.core.model.crm.zoombox.RegisterClientField;
import com.caltanor.core.model.crm.zoombox.TypeStore;
import com.caltanor.core.model.crm.zoombox.ZoomboxRegisterFormOptions;

import app.databinding.order.RegistrationBinding;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import caltanor.fgl.com.cosmossupermercado.R;

import app.crm.login.ClassificationSelectListener;
import app.crm.login.FamilyGroupSelectionListener;
import app.crm.login.MaritalStatusSelectionListener;
import app.crm.login.PersonTypeSelectListener;
import app.crm.login.ProfessionSelectListener;
import app.crm.login.SexSelectionListener;
import app.crm.login.StoreSelectionListener;
import app.crm.login.ZoomboxFormSetupAction;

import app.util.text.SharedInstances;

/**
 * Activity that holds the parsed options and the view binding in public fields; the listeners and
 * the form setup created in onCreate each receive the activity itself, so they can reach this
 * state.
 */
public final class ZoomboxUserRegistrationActivity extends AppCompatActivity {
  /**
   * LinkedHashMap keeps its entries in insertion order; the field is public, so the objects handed
   * this activity can reach it directly.
   */
  public final Map<String, Object> formValues = new LinkedHashMap();

  /**
   * Compile-time constant, so code elsewhere that references it gets the value 0 inlined and must
   * be recompiled if it changes.
   */
  public static final int UNSET_CODE = 0;

  public final int initialStep = 4;

  /**
   * Stays null when the intent carries no "OPTION_FORM" extra; every options-driven step in
   * onCreate tests it first, so hiding, spinner filling and relabelling are all skipped in that
   * case.
   */
  public ZoomboxRegisterFormOptions formOptions;

  /**
   * Assigned once in onCreate from inflateBinding; the throwUninitializedPropertyAccessException
   * guard after each read only fires if the field is read before that assignment.
   */
  public RegistrationBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Intent intent = getIntent();
    // Kotlin-style null checks throw only when their argument is null; the checks on the two local
    // literals always pass, so only the getIntent result can fail here.
    Intrinsics.checkNotNullExpressionValue(intent, "intent");
    Intrinsics.checkNotNullParameter(intent, "<this>");
    String nameObject = "OPTION_FORM";
    Class<ZoomboxRegisterFormOptions> clazz = ZoomboxRegisterFormOptions.class;
    Intrinsics.checkNotNullParameter(nameObject, "nameObject");
    Intrinsics.checkNotNullParameter(clazz, "class");
    // A missing extra yields null, which leaves parsedOptions null instead of failing, and every
    // options-driven step below is then skipped.
    String stringExtra = intent.getStringExtra(nameObject);
    Object parsedOptions;
    if (stringExtra != null) {
      SharedInstances sharedInstances = SharedInstances.INSTANCE;
      // The call goes through the static client field; the local sharedInstances reference is not
      // used for it.
      parsedOptions = SharedInstances.client.fromJson(stringExtra, ZoomboxRegisterFormOptions.class);
    } else {
      parsedOptions = null;
    } 
    ZoomboxRegisterFormOptions zoomboxRegisterFormOptions1 = (ZoomboxRegisterFormOptions)parsedOptions;
    this.formOptions = zoomboxRegisterFormOptions1;
    // super.onCreate runs after the options are parsed but before any view is inflated, so
    // formOptions is already final for this creation when the layout appears.
    super.onCreate(savedInstanceState);
    // Inflated with a null parent and attachToRoot false, so the root reaches the screen only
    // through setContentView below; inflateBinding casts this root to RelativeLayout.
    View view = getLayoutInflater().inflate(R.layout.zoombox_user_registration_activity, null, false);
    // All view lookups happen here, so a layout lacking any required id throws before
    // setContentView is reached.
    RegistrationBinding registrationBinding = inflateBinding(view);
    this.binding = registrationBinding;
    setContentView(view);
    // Reads the field back instead of using the local; the guard cannot fire because the field was
    // assigned two lines above.
    registrationBinding = this.binding;
    if (registrationBinding == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    // The postal code focus listener is attached before any options are applied, so it is present
    // even when formOptions is null.
    registrationBinding.postalCodeEditText.setOnFocusChangeListener(new FocusChangeListener(this));
    ZoomboxRegisterFormOptions zoomboxRegisterFormOptions2 = this.formOptions;
    if (zoomboxRegisterFormOptions2 != null) {
      // Visibility flags live in the nested RegisterClientField; when it is null, no input is
      // hidden, but the spinner setup below still runs.
      RegisterClientField fields = zoomboxRegisterFormOptions2.getRegisterClientField();
      if (fields != null) {
        // Collects the fields to hide. Each check adds its constant only when the item exists and
        // its visibility equals Boolean.FALSE; a null item, a null visibility or TRUE leaves the
        // field shown. For example, a cep item with visibility false adds CEP, while a city item
        // with no visibility set adds nothing.
        ArrayList<RegisterField> arrayList = new ArrayList();
        BasicFieldItem basicFieldItem = fields.getAggrement();
        // areEqual compares against the boxed FALSE and accepts a null visibility without
        // throwing, which is why an unset flag counts as visible.
        boolean isHidden = (basicFieldItem == null) ? false : Intrinsics.areEqual(basicFieldItem.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.AGGREMENT); 
        BasicFieldItem basicFieldItem1 = fields.getCep();
        isHidden = (basicFieldItem1 == null) ? false : Intrinsics.areEqual(basicFieldItem1.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.CEP); 
        BasicFieldItem basicFieldItem2 = fields.getCity();
        isHidden = (basicFieldItem2 == null) ? false : Intrinsics.areEqual(basicFieldItem2.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.CITY); 
        BasicFieldItem basicFieldItem3 = fields.getClassification();
        isHidden = (basicFieldItem3 == null) ? false : Intrinsics.areEqual(basicFieldItem3.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.CLASSIFICATION); 
        BasicFieldItem basicFieldItem4 = fields.getComplement();
        isHidden = (basicFieldItem4 == null) ? false : Intrinsics.areEqual(basicFieldItem4.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.COMPLEMENT); 
        BasicFieldItem basicFieldItem5 = fields.getConfirmEmail();
        isHidden = (basicFieldItem5 == null) ? false : Intrinsics.areEqual(basicFieldItem5.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.CONFIRM_EMAIL); 
        BasicFieldItem basicFieldItem6 = fields.getConfirmPassword();
        isHidden = (basicFieldItem6 == null) ? false : Intrinsics.areEqual(basicFieldItem6.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.CONFIRM_PASSWORD); 
        BasicFieldItem basicFieldItem7 = fields.getCpfCnpj();
        isHidden = (basicFieldItem7 == null) ? false : Intrinsics.areEqual(basicFieldItem7.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.CPF_CNPJ); 
        BasicFieldItem basicFieldItem8 = fields.getDateBirth();
        isHidden = (basicFieldItem8 == null) ? false : Intrinsics.areEqual(basicFieldItem8.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.DATE_BIRTH); 
        BasicFieldItem basicFieldItem9 = fields.getDocumentRG();
        isHidden = (basicFieldItem9 == null) ? false : Intrinsics.areEqual(basicFieldItem9.getVisibility(), Boolean.FALSE);
        // The RG item is tested like the others; the view it hides is decided by its ordinal in
        // the switch below.
        if (isHidden)
          arrayList.add(RegisterField.DOCUMENT_RG); 
        BasicFieldItem basicFieldItem10 = fields.getEmail();
        isHidden = (basicFieldItem10 == null) ? false : Intrinsics.areEqual(basicFieldItem10.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.EMAIL); 
        BasicFieldItem basicFieldItem11 = fields.getFamilyGroup();
        isHidden = (basicFieldItem11 == null) ? false : Intrinsics.areEqual(basicFieldItem11.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.FAMILY_GROUP); 
        BasicFieldItem basicFieldItem12 = fields.getGender();
        isHidden = (basicFieldItem12 == null) ? false : Intrinsics.areEqual(basicFieldItem12.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.GENDER); 
        BasicFieldItem basicFieldItem13 = fields.getMaritalStatus();
        isHidden = (basicFieldItem13 == null) ? false : Intrinsics.areEqual(basicFieldItem13.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.MARITAL_STATUS); 
        BasicFieldItem basicFieldItem14 = fields.getName();
        isHidden = (basicFieldItem14 == null) ? false : Intrinsics.areEqual(basicFieldItem14.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.NAME); 
        BasicFieldItem basicFieldItem15 = fields.getNeighborhood();
        isHidden = (basicFieldItem15 == null) ? false : Intrinsics.areEqual(basicFieldItem15.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.NEIGHBORNHOOD); 
        BasicFieldItem basicFieldItem16 = fields.getNumber();
        isHidden = (basicFieldItem16 == null) ? false : Intrinsics.areEqual(basicFieldItem16.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.NUMBER); 
        BasicFieldItem basicFieldItem17 = fields.getObservation();
        isHidden = (basicFieldItem17 == null) ? false : Intrinsics.areEqual(basicFieldItem17.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.OBSERVATION); 
        // The neighborhood item is read a second time here, so a hidden neighborhood puts
        // NEIGHBORNHOOD in the list twice; the second pass through the loop only sets the same
        // view to gone again.
        BasicFieldItem basicFieldItem18 = fields.getNeighborhood();
        isHidden = (basicFieldItem18 == null) ? false : Intrinsics.areEqual(basicFieldItem18.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.NEIGHBORNHOOD); 
        BasicFieldItem basicFieldItem19 = fields.getPassword();
        isHidden = (basicFieldItem19 == null) ? false : Intrinsics.areEqual(basicFieldItem19.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.PASSWORD); 
        BasicFieldItem basicFieldItem20 = fields.getPrivacyPolicy();
        isHidden = (basicFieldItem20 == null) ? false : Intrinsics.areEqual(basicFieldItem20.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.PRIVACY_POLICY); 
        BasicFieldItem basicFieldItem21 = fields.getProfession();
        isHidden = (basicFieldItem21 == null) ? false : Intrinsics.areEqual(basicFieldItem21.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.PROFESSION); 
        BasicFieldItem basicFieldItem22 = fields.getReceiveNotification();
        isHidden = (basicFieldItem22 == null) ? false : Intrinsics.areEqual(basicFieldItem22.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.RECEIVE_NOTIFICATION); 
        BasicFieldItem basicFieldItem23 = fields.getReceiveOffer();
        isHidden = (basicFieldItem23 == null) ? false : Intrinsics.areEqual(basicFieldItem23.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.RECEIVE_OFFER); 
        BasicFieldItem basicFieldItem24 = fields.getSocialReason();
        isHidden = (basicFieldItem24 == null) ? false : Intrinsics.areEqual(basicFieldItem24.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.SOCIAL_REASON); 
        BasicFieldItem basicFieldItem25 = fields.getState();
        isHidden = (basicFieldItem25 == null) ? false : Intrinsics.areEqual(basicFieldItem25.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.STATE); 
        BasicFieldItem basicFieldItem26 = fields.getStreet();
        isHidden = (basicFieldItem26 == null) ? false : Intrinsics.areEqual(basicFieldItem26.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.STREET); 
        BasicFieldItem basicFieldItem27 = fields.getTelephone();
        isHidden = (basicFieldItem27 == null) ? false : Intrinsics.areEqual(basicFieldItem27.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.TELEPHONE); 
        BasicFieldItem basicFieldItem28 = fields.getTypePerson();
        isHidden = (basicFieldItem28 == null) ? false : Intrinsics.areEqual(basicFieldItem28.getVisibility(), Boolean.FALSE);
        if (isHidden)
          arrayList.add(RegisterField.TYPE_PERSON); 
        BasicFieldItem basicFieldItem29 = fields.getStore();
        isHidden = (basicFieldItem29 == null) ? false : Intrinsics.areEqual(basicFieldItem29.getVisibility(), Boolean.FALSE);
        // STORE is added the same way as the other fields, only through a local variable first.
        if (isHidden) {
          RegisterField field22 = RegisterField.STORE;
          arrayList.add(field22);
        } 
        // Hide the input of every field that the form options mark as not visible
        if (arrayList != null)
          for (RegisterField it : arrayList) {
            RegistrationBinding hiddenFieldBinding;
            // Ordinal 21 and any ordinal without a case hide nothing. Every other case reloads
            // this.binding and calls setVisibility(8) on one layout, spinner or switch row.
            switch (it.ordinal()) {
              case 21:
              default:
                continue;
              // Example: a list holding the ordinal-0 and ordinal-1 constants hides
              // aggrementSwitchLayout on the first iteration and cepTextInputLayout on the second.
              case 0:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.aggrementSwitchLayout.setVisibility(8);
                continue;
              case 1:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                // Text fields are hidden through their TextInputLayout wrapper, so the hint and
                // any error line go with the edit text.
                hiddenFieldBinding.cepTextInputLayout.setVisibility(8);
                continue;
              case 2:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.cityTextInputLayout.setVisibility(8);
                continue;
              case 3:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.complementTextInputLayout.setVisibility(8);
                continue;
              case 4:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.confirmTextInputLayout.setVisibility(8);
                continue;
              case 5:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.passwordConfirmTextInputLayout.setVisibility(8);
                continue;
              case 6:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.cpfTextInputLayout.setVisibility(8);
                continue;
              case 7:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.rgTextInputLayout.setVisibility(8);
                continue;
              case 8:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.birthDateTextInputLayout.setVisibility(8);
                continue;
              case 9:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.emailTextInputLayout.setVisibility(8);
                continue;
              case 10:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                // Spinners have no wrapper and are hidden directly, but the spinner setup further
                // down still fills them with items and listeners.
                hiddenFieldBinding.familyGroupSpinner.setVisibility(8);
                continue;
              case 11:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.genderSpinner.setVisibility(8);
                continue;
              case 12:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.maritalStatusSpinner.setVisibility(8);
                continue;
              case 13:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.fullNameTextInputLayout.setVisibility(8);
                continue;
              case 14:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.neighborhoodTextInputLayout.setVisibility(8);
                continue;
              case 15:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.numberTextInputLayout.setVisibility(8);
                continue;
              case 16:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.passwordTextInputLayout.setVisibility(8);
                continue;
              case 17:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                // Switch fields are hidden through the LinearLayout row that holds the switch and
                // its label.
                hiddenFieldBinding.privacyPolicyLayout.setVisibility(8);
                continue;
              case 18:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.professionSpinner.setVisibility(8);
                continue;
              case 19:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.receiveNotificationLayout.setVisibility(8);
                continue;
              case 20:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.receiveOfferLayout.setVisibility(8);
                continue;
              case 22:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.stateTextInputLayout.setVisibility(8);
                continue;
              case 23:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.storeSpinner.setVisibility(8);
                continue;
              case 24:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.streetTextInputLayout.setVisibility(8);
                continue;
              case 25:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                // The telephone-related cases hide two different phone layouts depending on
                // ordinal; the view they hide is fixed here, not derived from the field name.
                hiddenFieldBinding.secondPhoneNumberTextInputLayout.setVisibility(8);
                continue;
              case 26:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.firstPhoneNumberTextInputLayout.setVisibility(8);
                continue;
              case 27:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.typePersonSpinner.setVisibility(8);
                continue;
              case 28:
                hiddenFieldBinding = this.binding;
                if (hiddenFieldBinding == null)
                  Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                hiddenFieldBinding.classificationClientSpinner.setVisibility(8);
                continue;
            } 
          }  
      } 
    } 
    // Spinner setup runs whenever options exist, even if RegisterClientField was null above, and
    // it also fills spinners whose field was just hidden.
    ZoomboxRegisterFormOptions zoomboxRegisterFormOptions = this.formOptions;
    if (zoomboxRegisterFormOptions != null) {
      RegistrationBinding registrationBinding1 = this.binding;
      if (registrationBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      // Every spinner below follows one pattern: read a list from the options, copy its non-null
      // labels into a string list, wrap it in an ArrayAdapter with layout id 17367049, and attach
      // a listener built from the original list and this activity.
      Spinner gender = registrationBinding1.genderSpinner;
      Intrinsics.checkNotNullExpressionValue(gender, "binding.genderSpinner");
      List<BasicItem> genderDetails = zoomboxRegisterFormOptions.getGender();
      ArrayList<String> formattedGenderDetails = new ArrayList();
      // A null list leaves the adapter empty, and the listener then receives null. Null
      // descriptions are skipped, so adapter position p equals index p of genderDetails only while
      // no earlier entry lacks a description. With descriptions [null, "A", "B"], "A" sits at
      // position 0 but is entry 1.
      if (genderDetails != null)
        for (BasicItem item : genderDetails) {
          String it = item.getDescription();
          if (it == null)
            continue; 
          formattedGenderDetails.add(it);
        }  
      ArrayAdapter arrayAdapter1 = new ArrayAdapter(this, 17367049, formattedGenderDetails);
      gender.setAdapter(arrayAdapter1);
      // The listener gets the unfiltered genderDetails list, not the label list shown in the
      // spinner.
      gender.setOnItemSelectedListener(new SexSelectionListener(genderDetails, this));
      registrationBinding1 = this.binding;
      if (registrationBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      Spinner maritalStatus = registrationBinding1.maritalStatusSpinner;
      Intrinsics.checkNotNullExpressionValue(maritalStatus, "binding.maritalStatusSpinner");
      // Despite its name, this variable holds the raw option list; maritalStatusList holds the
      // labels.
      List<BasicItem> formattedMaritalStatusDetails = zoomboxRegisterFormOptions.getMaritalStatus();
      ArrayList<String> maritalStatusList = new ArrayList();
      if (formattedMaritalStatusDetails != null)
        for (BasicItem basicItem : formattedMaritalStatusDetails) {
          String str = basicItem.getDescription();
          if (str == null)
            continue; 
          maritalStatusList.add(str);
        }  
      ArrayAdapter<String> inputDataAdapter2 = new ArrayAdapter(this, 17367049, maritalStatusList);
      maritalStatus.setAdapter(inputDataAdapter2);
      // As with gender, the listener receives the raw list, which may be null or longer than the
      // label list.
      maritalStatus.setOnItemSelectedListener(new MaritalStatusSelectionListener(formattedMaritalStatusDetails, this));
      registrationBinding1 = this.binding;
      if (registrationBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      Spinner familyGroup = registrationBinding1.familyGroupSpinner;
      Intrinsics.checkNotNullExpressionValue(familyGroup, "binding.familyGroupSpinner");
      // Family groups come from getFamilyGroupTypes and are labelled by description like the other
      // BasicItem lists.
      List<BasicItem> formattedFamilyGroupDetails = zoomboxRegisterFormOptions.getFamilyGroupTypes();
      ArrayList<String> familyGroupList = new ArrayList();
      if (formattedFamilyGroupDetails != null)
        for (BasicItem basicItem : formattedFamilyGroupDetails) {
          String str = basicItem.getDescription();
          if (str == null)
            continue; 
          familyGroupList.add(str);
        }  
      ArrayAdapter inputDataAdapter3 = new ArrayAdapter(this, 17367049, familyGroupList);
      familyGroup.setAdapter(inputDataAdapter3);
      familyGroup.setOnItemSelectedListener(new FamilyGroupSelectionListener(formattedFamilyGroupDetails, this));
      registrationBinding1 = this.binding;
      if (registrationBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      Spinner store = registrationBinding1.storeSpinner;
      Intrinsics.checkNotNullExpressionValue(store, "binding.storeSpinner");
      // Stores arrive as TypeStore items and are labelled by getName instead of getDescription; a
      // store without a name is left out of the spinner.
      List<TypeStore> formattedStoreDetails = zoomboxRegisterFormOptions.getStore();
      ArrayList<String> storeList = new ArrayList();
      if (formattedStoreDetails != null)
        for (TypeStore typeStore : formattedStoreDetails) {
          String it = typeStore.getName();
          if (it == null)
            continue; 
          storeList.add(it);
        }  
      ArrayAdapter inputDataAdapter4 = new ArrayAdapter(this, 17367049, storeList);
      store.setAdapter(inputDataAdapter4);
      // StoreSelectionListener gets the TypeStore list, so position mapping follows the same rule
      // as the description-based spinners.
      store.setOnItemSelectedListener(new StoreSelectionListener(formattedStoreDetails, this));
      registrationBinding1 = this.binding;
      if (registrationBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      Spinner profession = registrationBinding1.professionSpinner;
      Intrinsics.checkNotNullExpressionValue(profession, "binding.professionSpinner");
      List<BasicItem> formattedProfessionDetails = zoomboxRegisterFormOptions.getProfession();
      ArrayList<String> professionList = new ArrayList();
      if (formattedProfessionDetails != null)
        for (BasicItem basicItem : formattedProfessionDetails) {
          String str = basicItem.getDescription();
          if (str == null)
            continue; 
          professionList.add(str);
        }  
      ArrayAdapter inputDataAdapter5 = new ArrayAdapter(this, 17367049, professionList);
      profession.setAdapter(inputDataAdapter5);
      // Profession labels follow the same skip-null rule, so an empty or absent profession list
      // leaves the spinner without entries.
      profession.setOnItemSelectedListener(new ProfessionSelectListener(formattedProfessionDetails, this));
      registrationBinding1 = this.binding;
      if (registrationBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      Spinner typePerson = registrationBinding1.typePersonSpinner;
      Intrinsics.checkNotNullExpressionValue(typePerson, "binding.typePersonSpinner");
      List<BasicItem> formattedTypePersonDetails = zoomboxRegisterFormOptions.getTypePerson();
      ArrayList<String> typePersonList = new ArrayList();
      if (formattedTypePersonDetails != null)
        for (BasicItem basicItem : formattedTypePersonDetails) {
          String str = basicItem.getDescription();
          if (str == null)
            continue; 
          typePersonList.add(str);
        }  
      ArrayAdapter inputDataAdapter6 = new ArrayAdapter(this, 17367049, typePersonList);
      typePerson.setAdapter(inputDataAdapter6);
      // Person type labels follow the same skip-null rule; the listener receives the raw BasicItem
      // list.
      typePerson.setOnItemSelectedListener(new PersonTypeSelectListener(formattedTypePersonDetails, this));
      registrationBinding1 = this.binding;
      if (registrationBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      Spinner classificationClient = registrationBinding1.classificationClientSpinner;
      Intrinsics.checkNotNullExpressionValue(classificationClient, "binding.classificationClientSpinner");
      // Classification uses BasicItemClassificationClient items but is labelled by getDescription,
      // like the BasicItem lists.
      List<BasicItemClassificationClient> formattedClassificationClientDetails = zoomboxRegisterFormOptions.getClassificationClient();
      ArrayList<String> classificationClientList = new ArrayList();
      if (formattedClassificationClientDetails != null)
        for (BasicItemClassificationClient basicItemClassificationClient : formattedClassificationClientDetails) {
          String str = basicItemClassificationClient.getDescription();
          if (str == null)
            continue; 
          classificationClientList.add(str);
        }  
      ArrayAdapter inputDataAdapter7 = new ArrayAdapter(this, 17367049, classificationClientList);
      classificationClient.setAdapter(inputDataAdapter7);
      classificationClient.setOnItemSelectedListener(new ClassificationSelectListener(formattedClassificationClientDetails, this));
    } 
    // The label is replaced whenever a privacy policy item exists, whatever its visibility flag;
    // with no item, the text from the layout stays.
    ZoomboxRegisterFormOptions zoomboxRegisterFormOptions3 = this.formOptions;
    if (zoomboxRegisterFormOptions3 != null) {
      RegisterClientField registerClientField1 = zoomboxRegisterFormOptions3.getRegisterClientField();
      if (registerClientField1 != null) {
        BasicFieldItem basicFieldItem = registerClientField1.getPrivacyPolicy();
        if (basicFieldItem != null) {
          RegistrationBinding privacyBinding = this.binding;
          if (privacyBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding"); 
          // A fixed literal overrides the layout text for the switch label; it is not taken from
          // the options.
          privacyBinding.privacyPolicySwitchTextView.setText("Li e concordo com a política de privacidade do Supermercado.");
        } 
      } 
    } 
    RegistrationBinding binding = this.binding;
    if (binding == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    // The privacy switch listener is installed unconditionally, even when the options are absent
    // or the privacy row was hidden.
    binding.privacyPolicySwitch.setOnCheckedChangeListener(new PrivacySwitchListener(this));
    binding = this.binding;
    if (binding == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    EditText documentCpfEditText = binding.documentCpfEditText;
    Intrinsics.checkNotNullExpressionValue(documentCpfEditText, "binding.documentCpfEditText");
    // Masks from the inputmask library treat each [0] as one required digit and insert characters
    // outside brackets as literals. Typing 12345678901 shows 123.456.789-01. The listener both
    // watches and rewrites the same field it is added to.
    MaskedTextChangedListener cpfMask = new MaskedTextChangedListener("[000].[000].[000]-[00]", documentCpfEditText);
    documentCpfEditText.addTextChangedListener(cpfMask);
    binding = this.binding;
    if (binding == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    EditText birthDateEditText = binding.birthDateEditText;
    Intrinsics.checkNotNullExpressionValue(birthDateEditText, "binding.birthDateEditText");
    // Eight digits 12345678 display as 12/34/5678; the mask checks only that each slot is a digit,
    // not calendar ranges.
    MaskedTextChangedListener birthDateMask = new MaskedTextChangedListener("[00]/[00]/[0000]", birthDateEditText);
    birthDateEditText.addTextChangedListener(birthDateMask);
    binding = this.binding;
    if (binding == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    EditText postalCodeEditText = binding.postalCodeEditText;
    Intrinsics.checkNotNullExpressionValue(postalCodeEditText, "binding.postalCodeEditText");
    // Typing 12345678 becomes 12345-678. This text listener works alongside the focus listener set
    // earlier on the same field.
    MaskedTextChangedListener postalCodeMask = new MaskedTextChangedListener("[00000]-[000]", postalCodeEditText);
    postalCodeEditText.addTextChangedListener(postalCodeMask);
    binding = this.binding;
    if (binding == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    EditText phoneNumberEditText = binding.phoneNumberEditText;
    Intrinsics.checkNotNullExpressionValue(phoneNumberEditText, "binding.phoneNumberEditText");
    // Eleven digits 11987654321 display as (11)98765-4321, because [0] followed by [0000] reads as
    // five consecutive digits; fewer digits leave the trailing part of the mask unfilled.
    MaskedTextChangedListener phoneNumber = new MaskedTextChangedListener("([00])[0][0000]-[0000]", phoneNumberEditText);
    phoneNumberEditText.addTextChangedListener(phoneNumber);
    // Validation setup comes last, after every view and listener above is in place; the
    // ZoomboxFormSetupAction receives this activity.
    VvalidatorKt.form(this, new ZoomboxFormSetupAction(this));
  }

  // Looks up every view of the layout in order; the first missing one aborts with its resource name
  private static RegistrationBinding inflateBinding(View view) {
    // Each assignment casts to its declared type at this call site, so an id bound to a view of
    // another class throws ClassCastException here rather than inside findRequiredView.
    SwitchMaterial aggrementSwitch = findRequiredView(view, R.id.aggrementSwitch);
    LinearLayout aggrementSwitchLayout = findRequiredView(view, R.id.aggrementSwitchLayout);
    TextView aggrementSwitchTextView = findRequiredView(view, R.id.aggrementSwitchTextView);
    TextInputEditText birthDateEditText = findRequiredView(view, R.id.birthDateEditText);
    TextInputLayout birthDateTextInputLayout = findRequiredView(view, R.id.birthDateTextInputLayout);
    TextInputLayout cepTextInputLayout = findRequiredView(view, R.id.cepTextInputLayout);
    TextInputEditText cityEditText = findRequiredView(view, R.id.cityEditText);
    TextInputLayout cityTextInputLayout = findRequiredView(view, R.id.cityTextInputLayout);
    Spinner classificationClientSpinner = findRequiredView(view, R.id.classificationClientSpinner);
    TextInputEditText complementEditText = findRequiredView(view, R.id.complementEditText);
    TextInputLayout complementTextInputLayout = findRequiredView(view, R.id.complementTextInputLayout);
    TextInputEditText confirmEmailEditText = findRequiredView(view, R.id.confirmEmailEditText);
    TextInputLayout confirmTextInputLayout = findRequiredView(view, R.id.confirmTextInputLayout);
    TextInputLayout cpfTextInputLayout = findRequiredView(view, R.id.cpfTextInputLayout);
    TextInputEditText documentCpfEditText = findRequiredView(view, R.id.documentCpfEditText);
    TextInputEditText documentRgEditText = findRequiredView(view, R.id.documentRgEditText);
    TextInputEditText emailEditText = findRequiredView(view, R.id.emailEditText);
    TextInputLayout emailTextInputLayout = findRequiredView(view, R.id.emailTextInputLayout);
    Spinner familyGroupSpinner = findRequiredView(view, R.id.familyGroupSpinner);
    TextInputLayout firstPhoneNumberTextInputLayout = findRequiredView(view, R.id.firstPhoneNumberTextInputLayout);
    TextInputEditText fullNameEditText = findRequiredView(view, R.id.fullNameEditText);
    TextInputLayout fullNameTextInputLayout = findRequiredView(view, R.id.fullNameTextInputLayout);
    Spinner genderSpinner = findRequiredView(view, R.id.genderSpinner);
    Spinner maritalStatusSpinner = findRequiredView(view, R.id.maritalStatusSpinner);
    TextInputEditText neighborhoodEditText = findRequiredView(view, R.id.neighborhoodEditText);
    TextInputLayout neighborhoodTextInputLayout = findRequiredView(view, R.id.neighborhoodTextInputLayout);
    TextView notificationSwitchTextView = findRequiredView(view, R.id.notificationSwitchTextView);
    TextInputEditText numberEditText = findRequiredView(view, R.id.numberEditText);
    TextInputLayout numberTextInputLayout = findRequiredView(view, R.id.numberTextInputLayout);
    TextInputEditText passwordConfirmEditText = findRequiredView(view, R.id.passwordConfirmEditText);
    TextInputLayout passwordConfirmTextInputLayout = findRequiredView(view, R.id.passwordConfirmTextInputLayout);
    TextInputEditText passwordEditText = findRequiredView(view, R.id.passwordEditText);
    TextInputLayout passwordTextInputLayout = findRequiredView(view, R.id.passwordTextInputLayout);
    TextInputEditText phoneNumberEditText = findRequiredView(view, R.id.phoneNumberEditText);
    TextInputEditText postalCodeEditText = findRequiredView(view, R.id.postalCodeEditText);
    LinearLayout privacyPolicyLayout = findRequiredView(view, R.id.privacyPolicyLayout);
    SwitchMaterial privacyPolicySwitch = findRequiredView(view, R.id.privacyPolicySwitch);
    TextView privacyPolicySwitchTextView = findRequiredView(view, R.id.privacyPolicySwitchTextView);
    Spinner professionSpinner = findRequiredView(view, R.id.professionSpinner);
    LinearLayout receiveNotificationLayout = findRequiredView(view, R.id.receiveNotificationLayout);
    SwitchMaterial receiveNotificationSwitch = findRequiredView(view, R.id.receiveNotificationSwitch);
    LinearLayout receiveOfferLayout = findRequiredView(view, R.id.receiveOfferLayout);
    SwitchMaterial receiveOfferSwitch = findRequiredView(view, R.id.receiveOfferSwitch);
    TextView receiveOfferSwitchTextView = findRequiredView(view, R.id.receiveOfferSwitchTextView);
    TextInputLayout rgTextInputLayout = findRequiredView(view, R.id.rgTextInputLayout);
    // The save button is looked up like every other view, so a layout without it fails here even
    // though onCreate never touches it directly.
    Button saveButton = findRequiredView(view, R.id.saveButton);
    TextInputLayout secondPhoneNumberTextInputLayout = findRequiredView(view, R.id.secondPhoneNumberTextInputLayout);
    TextInputEditText stateEditText = findRequiredView(view, R.id.stateEditText);
    TextInputLayout stateTextInputLayout = findRequiredView(view, R.id.stateTextInputLayout);
    Spinner storeSpinner = findRequiredView(view, R.id.storeSpinner);
    TextInputEditText streetEditText = findRequiredView(view, R.id.streetEditText);
    TextInputLayout streetTextInputLayout = findRequiredView(view, R.id.streetTextInputLayout);
    TextInputEditText telephoneNumberEditText = findRequiredView(view, R.id.telephoneNumberEditText);
    Toolbar toolbar = findRequiredView(view, R.id.toolbar);
    AppBarLayout toolbarLayout = findRequiredView(view, R.id.toolbarLayout);
    Spinner typePersonSpinner = findRequiredView(view, R.id.typePersonSpinner);
    // The root must be a RelativeLayout, or this cast throws. Arguments must follow the
    // RegistrationBinding constructor order exactly; many parameters share a type, so swapping two
    // of them still compiles but binds the wrong views.
    return new RegistrationBinding((RelativeLayout)view, aggrementSwitch, aggrementSwitchLayout,
        aggrementSwitchTextView, birthDateEditText, birthDateTextInputLayout, cepTextInputLayout,
        cityEditText, cityTextInputLayout, classificationClientSpinner, complementEditText,
        complementTextInputLayout, confirmEmailEditText, confirmTextInputLayout, cpfTextInputLayout,
        documentCpfEditText, documentRgEditText, emailEditText, emailTextInputLayout, familyGroupSpinner,
        firstPhoneNumberTextInputLayout, fullNameEditText, fullNameTextInputLayout, genderSpinner,
        maritalStatusSpinner, neighborhoodEditText, neighborhoodTextInputLayout, notificationSwitchTextView,
        numberEditText, numberTextInputLayout, passwordConfirmEditText, passwordConfirmTextInputLayout,
        passwordEditText, passwordTextInputLayout, phoneNumberEditText, postalCodeEditText,
        privacyPolicyLayout, privacyPolicySwitch, privacyPolicySwitchTextView, professionSpinner,
        receiveNotificationLayout, receiveNotificationSwitch, receiveOfferLayout, receiveOfferSwitch,
        receiveOfferSwitchTextView, rgTextInputLayout, saveButton, secondPhoneNumberTextInputLayout,
        stateEditText, stateTextInputLayout, storeSpinner, streetEditText, streetTextInputLayout,
        telephoneNumberEditText, toolbar, toolbarLayout, typePersonSpinner);
  }

  /**
   * Generic lookup whose T is chosen by the assignment at each call site; the warning is
   * suppressed because the cast is erased at runtime.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T findRequiredView(View root, int id) {
    // findChildViewById searches the children of root, not root itself, and returns null when root
    // is not a ViewGroup, so an id placed on the root view is reported as missing.
    T found = (T)ViewBindings.findChildViewById(root, id);
    if (found == null)
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id))); 
    // A non-null result is returned only after the check, so every binding field built from it is
    // non-null.
    return found;
  }
}
