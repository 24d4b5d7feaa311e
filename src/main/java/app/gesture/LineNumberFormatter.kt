package app.gesture

import ab.a_2

class LineNumberFormatter : a_2.b_2() {

    override fun o(element: StackTraceElement): String? {
        return super.o(element) + ", line: " + element.lineNumber
    }
}
