/*
 * Stamps the line number given at construction onto each opencsv exception passed to accept.
 */
package app.csv;

import com.opencsv.exceptions.CsvException;
import com.opencsv.exceptions.CsvFieldAssignmentException;

import java.util.function.Consumer;

public final class LineNumberSetter implements Consumer {
    public final long lineNumber;

    public LineNumberSetter(long lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * The argument must be a CsvFieldAssignmentException; any other CsvException or object fails
     * the cast with ClassCastException.
     */
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((CsvFieldAssignmentException) ((CsvException) obj)).setLineNumber(this.lineNumber);
    }
}
