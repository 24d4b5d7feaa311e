/*
 * Pairs each supported language with its ISO code and picks the current one from the JVM default
 * locale.
 */
package ua.lanlefen.domain.models

import java.util.Locale

enum class Language(val value: String) {
    Ukrainian("uk"),
    Russian("ru");

    companion object {
        fun current(): Language {
            val currentLanguage = Locale.getDefault().language
            // Any language other than "uk" falls back to Russian; for example, a default locale of
            // "en" gives Russian.
            return if (currentLanguage == Ukrainian.value) Ukrainian else Russian
        }
    }
}
