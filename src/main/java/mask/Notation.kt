/*
 * Holds one mask notation (a character, an optional accepted-character set and an optional flag)
 * and compares notations by value.
 */
package mask

class Notation {
    var character = '\u0000'
        private set

    var characterSet: String? = null
        private set

    var optional = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notation) return false

        if (character != other.character) return false
        if (characterSet != other.characterSet) return false
        if (optional != other.optional) return false

        return true
    }

    override fun hashCode(): Int {
        var result = character.hashCode()
        // A null characterSet hashes as 0, which agrees with equals treating two null sets as
        // equal.
        result = 31 * result + (characterSet?.hashCode() ?: 0)
        result = 31 * result + if (optional) 1 else 0
        return result
    }

    override fun toString(): String {
        return "Notation(character=$character, " +
                "characterSet=$characterSet, " +
                "isOptional=$optional)"
    }
}
