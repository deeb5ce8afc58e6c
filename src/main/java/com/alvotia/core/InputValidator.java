/*
 * Static checks for user-entered strings: CPF numbers, phone numbers, id strings, free text and
 * codes. Apart from the length bounds and the CPF check-digit arithmetic, every check matches
 * against a regular expression fetched from KeyProvider on each call. The nested CpfValidator adds
 * check-digit verification on top of a format regex. isValidDocument and isValidPhoneOrId combine
 * the single checks with short-circuiting ORs and return false for null instead of throwing.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Locale;

public class InputValidator {

    /**
     * Both bounds are inclusive, so text of 3 to 254 characters can pass isValidText.
     */
    private static final int MIN_LENGTH = 3;
    private static final int MAX_LENGTH = 254;

    public static boolean isCpf(@NonNull String input) {
        return CpfValidator.isValid(input);
    }

    public static boolean isValidPhoneOrId(String input) {
        return input != null && (isPhoneNumber(input) || matchesIdPattern(input));
    }

    public static boolean isValidText(@NonNull String input) {
        return input.length() >= MIN_LENGTH && input.length() <= MAX_LENGTH
                && input.matches((KeyProvider.textRegex()));
    }

    public static boolean isNormalizedCode(@NonNull String input){
        // Spaces are removed and the rest is upper-cased with the device's default locale before
        // matching; only the local copy changes, not the caller's string.
        input = input.replaceAll(" ", "").toUpperCase(Locale.getDefault());
        return input.matches((KeyProvider.codeRegex()));
    }

    public static boolean matchesIdPattern(@NonNull String input) {
        return input.matches((KeyProvider.idRegex()));
    }

    public static boolean isPhoneNumber(@NonNull String input){
        // The four phone patterns are tried in order, and the first match ends the check.
        return input.matches((KeyProvider.firstPhoneRegex())) || input.matches((KeyProvider.secondPhoneRegex())) ||
                input.matches((KeyProvider.thirdPhoneRegex())) || input.matches((KeyProvider.fourthPhoneRegex()));
    }

    public static boolean isValidDocument(String input) {
        // The CPF check runs first, so a string that passes it never reaches the text or code
        // patterns.
        return input != null && (isCpf(input) || isValidText(input) || isNormalizedCode(input));
    }

    /**
     * Cannot be instantiated; isValid is its only public entry point.
     */
    public static class CpfValidator {

        private static final int BASE_LENGTH = 9;
        private static final int FIRST_WEIGHT = 10;

        private CpfValidator() {
            // disable init
        }

        /**
         * charAt(0) needs at least one character, so an empty string throws here instead of
         * returning true.
         */
        private static boolean allSameDigits(@NonNull String cpf) {
            char firstDigit = cpf.charAt(0);

            for (int i = 1; i < cpf.length(); ++i) {
                if (firstDigit != cpf.charAt(i)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Meaningful only for the characters '0' to '9', which extractDigits guarantees.
         */
        private static int digitValue(char digit) {
            return digit - '0';
        }

        /**
         * Multiplies each digit by a falling weight, takes the sum mod 11, and returns "0" for a
         * remainder below 2, otherwise 11 minus the remainder. For base 111444777 with weight 10
         * the sum is 162, 162 % 11 = 8, so the digit is "3".
         */
        private static String computeCheckDigit(@NonNull String base, int weight) {
            int accumulator = 0;
            for (char currentDigit : base.toCharArray()) {
                accumulator += digitValue(currentDigit) * weight;
                // weights count down and wrap from 2 back to 9
                weight--;
                if (weight < 2) {
                    weight = 9;
                }
            }

            int module = accumulator % 11;
            if (module < 2) {
                return "0";
            } else {
                return Integer.toString(11 - module);
            }
        }

        public static boolean isValid(String input) {
            return CpfValidator.isValidCpf(input);
        }

        private static String extractDigits(@NonNull String cpf) {
            StringBuilder dest = new StringBuilder();

            for (char cur : cpf.toCharArray()) {
                if (Character.isDigit(cur)) {
                    dest.append(cur);
                }
            }

            return dest.toString();
        }

        private static boolean isValidCpf(String input) {
            return CpfValidator.checkCpf(input);
        }

        /**
         * Digits are compared after extraction, so punctuation that the regex allows plays no part
         * in the check-digit arithmetic.
         */
        private static boolean checkCpf(@NonNull String cpf) {
            // basic format check
            if (!cpf.matches((KeyProvider.cpfRegex())))
                return false;

            cpf = extractDigits(cpf);

            // Repeated digits are rejected explicitly because 11111111111 passes the arithmetic
            // (sums 54 and 65, both leaving remainder 10, giving check digits 1 and 1).
            if (allSameDigits(cpf))
                return false;

            // add check digits to base and compare with the given number
            String expected = cpf.substring(0, BASE_LENGTH);
            // The second digit is computed over the base plus the first digit with a starting
            // weight of 11. For 1114447773 the sum is 204, remainder 6, digit 5, so 111.444.777-35
            // is valid. substring(0, BASE_LENGTH) throws if fewer than nine digits remain.
            expected += computeCheckDigit(expected, FIRST_WEIGHT);
            expected += computeCheckDigit(expected, FIRST_WEIGHT + 1);

            // Equality also requires exactly eleven digits, since expected always has nine plus
            // two.
            return cpf.equals(expected);
        }

    }

}
