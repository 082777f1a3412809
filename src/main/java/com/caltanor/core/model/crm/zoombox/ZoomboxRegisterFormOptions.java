/*
 * Holds the Zoombox registration form as Gson reads it: the per-entry flags under "campos" and one
 * list of choices for each selectable entry. A key missing from the JSON leaves its field null,
 * lists included, so callers check a list before iterating it.
 */
package com.caltanor.core.model.crm.zoombox;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The Zoombox registration form: which fields it shows and the choices of its lists. */
public class ZoomboxRegisterFormOptions {
    @SerializedName("campos")
    public RegisterClientField registerClientField;
    /**
     * This list uses BasicItemClassificationClient, which has the same id and description shape as
     * BasicItem.
     */
    @SerializedName("classificacaocliente")
    public List<BasicItemClassificationClient> classificationClient;
    @SerializedName("grupofamiliar")
    public List<BasicItem> familyGroupTypes;
    @SerializedName("sexo")
    public List<BasicItem> gender;
    @SerializedName("estadocivil")
    public List<BasicItem> maritalStatus;
    @SerializedName("profissao")
    public List<BasicItem> profession;
    /**
     * TypeStore items carry a name instead of a description.
     */
    @SerializedName("loja")
    public List<TypeStore> store;
    @SerializedName("tipopessoa")
    public List<BasicItem> typePerson;

    public final RegisterClientField getRegisterClientField() {
        return this.registerClientField;
    }

    public final List<BasicItemClassificationClient> getClassificationClient() {
        return this.classificationClient;
    }

    public final List<BasicItem> getFamilyGroupTypes() {
        return this.familyGroupTypes;
    }

    public final List<BasicItem> getGender() {
        return this.gender;
    }

    public final List<BasicItem> getMaritalStatus() {
        return this.maritalStatus;
    }

    public final List<BasicItem> getProfession() {
        return this.profession;
    }

    public final List<TypeStore> getStore() {
        return this.store;
    }

    public final List<BasicItem> getTypePerson() {
        return this.typePerson;
    }
}
