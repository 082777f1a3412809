package com.caltanor.core.model;

/**
 * A card typed on the card payment form (PaymentFragment, CardSubmitAction) with its holder and
 * billing address, kept on the current order until the payment is authorized. The expiry is typed
 * as MM/AA; the security code and expiry are null for a card that is only billed ("faturar").
 */
public final class CardInfo {
    public final String cardHolderName;
    public final String expirationDate;
    public final String cardHolderCpf;
    public final String cvv;
    public final String cep;
    public final String cardHolderBirthDate;
    public final String reference;
    public final String street;
    public final String cardNumber;
    public final String number;
    public final String complement;
    public final String neighborhood;
    public final String city;
    public final String state;

    public CardInfo(String cardHolderName, String expirationDate, String cardHolderCpf, String cvv, String cep,
            String cardHolderBirthDate, String reference, String street, String cardNumber, String number,
            String complement, String neighborhood, String city, String state) {
        this.cardHolderName = cardHolderName;
        this.expirationDate = expirationDate;
        this.cardHolderCpf = cardHolderCpf;
        this.cvv = cvv;
        this.cep = cep;
        this.cardHolderBirthDate = cardHolderBirthDate;
        this.reference = reference;
        this.street = street;
        this.cardNumber = cardNumber;
        this.number = number;
        this.complement = complement;
        this.neighborhood = neighborhood;
        this.city = city;
        this.state = state;
    }

    /** The card network from the number's first digits: 4 Visa, 51-55 / 2 Mastercard, 34 / 37 Amex, else Elo. */
    public final String getBrand() {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("\\D", "");
        if (digits.startsWith("4")) {
            return "visa";
        }
        if (digits.matches("^(5[1-5]|2[2-7]).*")) {
            return "mastercard";
        }
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return "amex";
        }
        return "elo";
    }

    /** The expiry as the gateway takes it, MMAA (e.g. "12/30" gives "1230"); null when none was typed. */
    public final String getMerconnectPayFormatterExpirationDate() {
        return expirationDate == null ? null : expirationDate.replaceAll("\\D", "");
    }

    public final String getCardHolderName() {
        return cardHolderName;
    }

    public final String getCardHolderCpf() {
        return cardHolderCpf;
    }

    public final String getCardHolderBirthDate() {
        return cardHolderBirthDate;
    }

    public final String getCardNumber() {
        return cardNumber;
    }

    public final String getCvv() {
        return cvv;
    }

    public final String getCep() {
        return cep;
    }

    public final String getReference() {
        return reference;
    }

    public final String getStreet() {
        return street;
    }

    public final String getNumber() {
        return number;
    }

    public final String getComplement() {
        return complement;
    }

    public final String getNeighborhood() {
        return neighborhood;
    }

    public final String getCity() {
        return city;
    }

    public final String getState() {
        return state;
    }
}
