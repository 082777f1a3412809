/*
 * Checks Brazilian CPF and CNPJ numbers given as bare digit strings. It recomputes their two
 * mod-11 check digits and compares them with the last two characters. Strings of one repeated
 * digit and strings of the wrong length are refused before any arithmetic. isValid chooses the
 * rule by length alone.
 */
package app.recommendation;

import java.util.InputMismatchException;

public final class DocumentValidator {

    public static final boolean isValidCnpj(String cnpj) {
        if ("00000000000000".equals(cnpj) ||
                "11111111111111".equals(cnpj) ||
                "22222222222222".equals(cnpj) ||
                "33333333333333".equals(cnpj) ||
                "44444444444444".equals(cnpj) ||
                "55555555555555".equals(cnpj) ||
                "66666666666666".equals(cnpj) ||
                "77777777777777".equals(cnpj) ||
                "88888888888888".equals(cnpj) ||
                "99999999999999".equals(cnpj) ||
                cnpj.length() != 14) {
            return false;
        }
        try {
            // Check digits use weights 2..9, repeating, from right to left
            int sum1 = 0;
            int p = 2;
            // Indices 11 down to 0 cover the first twelve digits, so the body of the number gets
            // weights 2..9 then 2..5 from the right.
            for (int index = 11; index >= 0; index--) {
                sum1 += (cnpj.charAt(index) - '0') * p;
                if (++p == 10) {
                    p = 2;
                }
            }
            int r1 = sum1 % 11;
            // A remainder of 0 or 1 gives check digit 0; otherwise the digit is 11 minus the
            // remainder. Example: sum 100 leaves remainder 1, giving '0'; sum 101 leaves remainder
            // 2, giving '9'.
            char digit1 = r1 != 0 && r1 != 1 ? (char) (11 - r1 + '0') : '0';
            int sum2 = 0;
            p = 2;
            // The second pass also weighs index 12, the first check digit.
            for (int index = 12; index >= 0; index--) {
                sum2 += (cnpj.charAt(index) - '0') * p;
                if (++p == 10) {
                    p = 2;
                }
            }
            int r2 = sum2 % 11;
            char digit2 = r2 != 0 && r2 != 1 ? (char) (11 - r2 + '0') : '0';
            // Characters are compared, so a non-digit at index 12 or 13 simply fails the match.
            return digit1 == cnpj.charAt(12) && digit2 == cnpj.charAt(13);
        } catch (InputMismatchException ex) {
            return false;
        }
    }

    public static final boolean isValidCpf(String cpf) {
        if ("00000000000".equals(cpf) ||
                "11111111111".equals(cpf) ||
                "22222222222".equals(cpf) ||
                "33333333333".equals(cpf) ||
                "44444444444".equals(cpf) ||
                "55555555555".equals(cpf) ||
                "66666666666".equals(cpf) ||
                "77777777777".equals(cpf) ||
                "88888888888".equals(cpf) ||
                "99999999999".equals(cpf) ||
                cpf.length() != 11) {
            return false;
        }
        try {
            // First check digit: weights 10..2 over the first nine digits
            int sum = 0;
            int firstVerifP = 10;
            for (int index = 0; index < 9; index++) {
                sum += (cpf.charAt(index) - '0') * firstVerifP;
                firstVerifP--;
            }
            // 11 - sum % 11 lies in 1..11, and 10 and 11 map to 0. Example: sum 209 leaves
            // remainder 0, so check is 11 and the digit is '0'. Sum 212 leaves remainder 3, so
            // check is 8 and the digit is '8'.
            int check = 11 - sum % 11;
            char firstVerif = check != 10 && check != 11 ? (char) (check + '0') : '0';
            // Second check digit: weights 11..2 over the first ten digits
            sum = 0;
            int secondVerifP = 11;
            for (int index = 0; index < 10; index++) {
                sum += (cpf.charAt(index) - '0') * secondVerifP;
                secondVerifP--;
            }
            check = 11 - sum % 11;
            char secondVerif = check != 10 && check != 11 ? (char) (check + '0') : '0';
            // Both computed digits must match the characters at indices 9 and 10.
            return firstVerif == cpf.charAt(9) && secondVerif == cpf.charAt(10);
        } catch (InputMismatchException ex) {
            return false;
        }
    }

    /**
     * A CPF (11 digits) or a CNPJ (14 digits), by the length of the digits given.
     */
    public static final boolean isValid(String document) {
        // Any length other than 14, including 11, goes to the CPF check, which itself refuses
        // lengths other than 11.
        return document.length() == 14 ? isValidCnpj(document) : isValidCpf(document);
    }
}
