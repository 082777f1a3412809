package com.caltanor.core.enums;

/**
 * Fields of the Zoombox registration form that the form options can hide. The registration screen
 * switches on the ordinals, so the order is that of its hiding switch.
 */
public enum RegisterField {
    AGGREMENT,
    CEP,
    CITY,
    COMPLEMENT,
    CONFIRM_EMAIL,
    CONFIRM_PASSWORD,
    CPF_CNPJ,
    DOCUMENT_RG,
    DATE_BIRTH,
    EMAIL,
    FAMILY_GROUP,
    GENDER,
    MARITAL_STATUS,
    NAME,
    NEIGHBORNHOOD,
    NUMBER,
    PASSWORD,
    PRIVACY_POLICY,
    PROFESSION,
    RECEIVE_NOTIFICATION,
    RECEIVE_OFFER,
    SOCIAL_REASON,
    STATE,
    STORE,
    STREET,
    TELEPHONE,
    OBSERVATION,
    TYPE_PERSON,
    CLASSIFICATION
}
