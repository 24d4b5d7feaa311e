/*
 * A Timber debug tree whose tags append the source line, for example "MyClass, line: 42".
 */
package app.gesture

import timber.log.Timber

class LineNumberFormatter : Timber.DebugTree() {

    override fun createStackElementTag(element: StackTraceElement): String? {
        return super.createStackElementTag(element) + ", line: " + element.lineNumber
    }
}
