package mask

/***
 * Class for storing the string together with the caret position
 **/
class CaretString(
    val string: String,

    //The position to place the caret to
    val caretPosition: Int,

    //Which way the caret should be placed
    val caretGravity: CaretGravity
) {

    /**
     * Returns a new [CaretString] with the string reversed
     * and the caret position counted from the end of the string.
     */
    fun trim(): CaretString {
        // Counted from the end of the original string before transforming it: length 10 with caret
        // 7 gives 3.
        val originalPosition = string.length - caretPosition
        return CaretString(string.reversed(), originalPosition, caretGravity)
    }

    /**
     * Gravity compares by reference, because Autoskip and Autocomplete do not override equals. Two
     * separately created Autoskip(true) values therefore make otherwise identical CaretStrings
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaretString) return false

        if (string != other.string) return false
        if (caretPosition != other.caretPosition) return false
        if (caretGravity != other.caretGravity) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal instances hash alike.
        var result = string.hashCode()
        result = 31 * result + caretPosition.hashCode()
        result = 31 * result + caretGravity.hashCode()
        return result
    }

    override fun toString(): String {
        return "CaretString(string=$string, caretPosition=$caretPosition, caretGravity=$caretGravity)"
    }

    /**
     * Caret gravity, either [Autocomplete] or [Autoskip].
     *
     * [Autocomplete] and [Autoskip] both can have either `true` or `false`, that's why the
     * special functions [isAutocomplete] and [isAutoskip] are described.
     */
    sealed class CaretGravity {

        class Autoskip(autoskipValue: Boolean) : CaretGravity() {
            val enabled: Boolean = autoskipValue
        }

        class Autocomplete(autocompleteValue: Boolean) : CaretGravity() {
            val enabled: Boolean = autocompleteValue
        }

        /**
         * Returns a value of [Autocomplete.enabled], only if caret gravity is [Autocomplete]
         */
        val isAutocomplete: Boolean
            get() = this is Autocomplete && this.enabled

        /**
         * Returns a value of [Autoskip.enabled], only if caret gravity is [Autoskip]
         */
        val isAutoskip: Boolean
            get() = this is Autoskip && this.enabled
    }
}
