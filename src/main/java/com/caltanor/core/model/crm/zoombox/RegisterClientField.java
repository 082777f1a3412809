/*
 * Maps each of the 29 entries of the Zoombox registration form, keyed by its JSON name, to a
 * BasicFieldItem that tells whether the form shows the entry and whether it must be filled. Gson
 * fills the fields, and a key missing from the JSON leaves its field null. BasicFieldItem holds
 * Boolean wrappers, so its flags can be null as well, and readers have to check both the item and
 * the flag.
 */
package com.caltanor.core.model.crm.zoombox;

import com.google.gson.annotations.SerializedName;

/** How the Zoombox registration form shows each of its fields. */
public class RegisterClientField {
    @SerializedName("aceite")
    public BasicFieldItem aggrement;
    @SerializedName("cep")
    public BasicFieldItem cep;
    @SerializedName("cidade")
    public BasicFieldItem city;
    /**
     * Only the visibility and required flags live in this class. ZoomboxRegisterFormOptions holds
     * the list choices under similarly named keys, for classification, family group, gender,
     * marital status, profession, store and person type.
     */
    @SerializedName("classificacao")
    public BasicFieldItem classification;
    @SerializedName("complemento")
    public BasicFieldItem complement;
    /**
     * This entry has its own flags, so the form can show or require it apart from the email entry.
     */
    @SerializedName("confirmaremail")
    public BasicFieldItem confirmEmail;
    /**
     * Likewise, this entry is flagged apart from the password entry.
     */
    @SerializedName("confirmarsenha")
    public BasicFieldItem confirmPassword;
    @SerializedName("cpfcnpj")
    public BasicFieldItem cpfCnpj;
    @SerializedName("nascimento")
    public BasicFieldItem dateBirth;
    @SerializedName("rg")
    public BasicFieldItem documentRG;
    @SerializedName("email")
    public BasicFieldItem email;
    @SerializedName("grupofamiliar")
    public BasicFieldItem familyGroup;
    @SerializedName("sexo")
    public BasicFieldItem gender;
    @SerializedName("estadocivil")
    public BasicFieldItem maritalStatus;
    @SerializedName("nome")
    public BasicFieldItem name;
    @SerializedName("bairro")
    public BasicFieldItem neighborhood;
    @SerializedName("numero")
    public BasicFieldItem number;
    @SerializedName("observacao")
    public BasicFieldItem observation;
    @SerializedName("senha")
    public BasicFieldItem password;
    @SerializedName("politicaprivacidade")
    public BasicFieldItem privacyPolicy;
    @SerializedName("profissao")
    public BasicFieldItem profession;
    @SerializedName("recebernotificacao")
    public BasicFieldItem receiveNotification;
    @SerializedName("receberoferta")
    public BasicFieldItem receiveOffer;
    @SerializedName("razaosocial")
    public BasicFieldItem socialReason;
    @SerializedName("estado")
    public BasicFieldItem state;
    /**
     * ZoomboxRegisterFormOptions keeps a TypeStore list under the same "loja" key. Its items carry
     * an id and a name, unlike the id and description of BasicItem.
     */
    @SerializedName("loja")
    public BasicFieldItem store;
    @SerializedName("rua")
    public BasicFieldItem street;
    @SerializedName("telefone")
    public BasicFieldItem telephone;
    @SerializedName("tipopessoa")
    public BasicFieldItem typePerson;

    /**
     * Each getter returns its field as Gson left it, with no default put in its place, so a null
     * result means the key was missing from the JSON.
     */
    public final BasicFieldItem getAggrement() {
        return this.aggrement;
    }

    public final BasicFieldItem getCep() {
        return this.cep;
    }

    public final BasicFieldItem getCity() {
        return this.city;
    }

    public final BasicFieldItem getClassification() {
        return this.classification;
    }

    public final BasicFieldItem getComplement() {
        return this.complement;
    }

    public final BasicFieldItem getConfirmEmail() {
        return this.confirmEmail;
    }

    public final BasicFieldItem getConfirmPassword() {
        return this.confirmPassword;
    }

    public final BasicFieldItem getCpfCnpj() {
        return this.cpfCnpj;
    }

    public final BasicFieldItem getDateBirth() {
        return this.dateBirth;
    }

    public final BasicFieldItem getDocumentRG() {
        return this.documentRG;
    }

    public final BasicFieldItem getEmail() {
        return this.email;
    }

    public final BasicFieldItem getFamilyGroup() {
        return this.familyGroup;
    }

    public final BasicFieldItem getGender() {
        return this.gender;
    }

    public final BasicFieldItem getMaritalStatus() {
        return this.maritalStatus;
    }

    public final BasicFieldItem getName() {
        return this.name;
    }

    public final BasicFieldItem getNeighborhood() {
        return this.neighborhood;
    }

    public final BasicFieldItem getNumber() {
        return this.number;
    }

    public final BasicFieldItem getObservation() {
        return this.observation;
    }

    public final BasicFieldItem getPassword() {
        return this.password;
    }

    public final BasicFieldItem getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public final BasicFieldItem getProfession() {
        return this.profession;
    }

    public final BasicFieldItem getReceiveNotification() {
        return this.receiveNotification;
    }

    public final BasicFieldItem getReceiveOffer() {
        return this.receiveOffer;
    }

    public final BasicFieldItem getSocialReason() {
        return this.socialReason;
    }

    public final BasicFieldItem getState() {
        return this.state;
    }

    public final BasicFieldItem getStore() {
        return this.store;
    }

    public final BasicFieldItem getStreet() {
        return this.street;
    }

    public final BasicFieldItem getTelephone() {
        return this.telephone;
    }

    public final BasicFieldItem getTypePerson() {
        return this.typePerson;
    }
}
