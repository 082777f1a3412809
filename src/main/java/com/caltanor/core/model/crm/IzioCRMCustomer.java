package com.caltanor.core.model.crm;

import com.google.gson.annotations.SerializedName;

/**
 * Customer record of the Izio loyalty club, looked up by document.
 */
public class IzioCRMCustomer {
    @SerializedName("name")
    public String name;
    @SerializedName("cpf")
    public String cpf;
    @SerializedName("email")
    public String email;
    /** "dd/MM/yyyy" */
    @SerializedName("birth_date")
    public String birthDate;
    /** Whether the customer already created a club password. */
    @SerializedName("has_password")
    public boolean hasPassword;

    public final String getName() {
        return this.name;
    }

    public final String getCpf() {
        return this.cpf;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }
}
